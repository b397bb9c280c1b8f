/*
 * Base class for the merge screen's binding. It holds eight views as final fields (a swipe
 * recycler view, two fancy buttons, two image views, a LinearLayout nav bar, a title TextView and
 * the lod view) plus the MergeViewModel stored by the concrete setViewModel. Static inflate
 * overloads build R.layout.activity_merge, and bind attaches to an existing view of that layout.
 * Overloads without a component argument pass DataBindingUtil's default component.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.merge.MergeViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class ActivityMergeBinding extends ViewDataBinding {
  @NonNull
  public final com.yanzhenjie.recyclerview.SwipeRecyclerView SwipeRecyclerView;

  @NonNull
  public final FancyButton addFile;

  @NonNull
  public final ImageView hideLabel;

  @NonNull
  public final View lod;

  @NonNull
  public final FancyButton merge;

  @NonNull
  public final LinearLayout nav;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView navTitle;

  @Bindable
  protected MergeViewModel mViewModel;

  /**
   * Parameters follow the fields' alphabetical order. A subclass passing views out of order would
   * still compile wherever types match, for example addFile and merge are both FancyButton, but
   * would wire the wrong view.
   */
  protected ActivityMergeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.yanzhenjie.recyclerview.SwipeRecyclerView SwipeRecyclerView, FancyButton addFile,
      ImageView hideLabel, View lod, FancyButton merge, LinearLayout nav, ImageView navBack,
      TextView navTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.SwipeRecyclerView = SwipeRecyclerView;
    this.addFile = addFile;
    this.hideLabel = hideLabel;
    this.lod = lod;
    this.merge = merge;
    this.nav = nav;
    this.navBack = navBack;
    this.navTitle = navTitle;
  }

  public abstract void setViewModel(@Nullable MergeViewModel viewModel);

  @Nullable
  public MergeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_merge under root and returns the binding for it;
    // attachToRoot decides whether the new layout is added to root.
    return ViewDataBinding.<ActivityMergeBinding>inflateInternal(inflater, R.layout.activity_merge, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMergeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the layout is inflated free-standing.
    return ViewDataBinding.<ActivityMergeBinding>inflateInternal(inflater, R.layout.activity_merge, null, false, component);
  }

  public static ActivityMergeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMergeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_merge layout.
    return (ActivityMergeBinding)bind(component, view, R.layout.activity_merge);
  }
}
