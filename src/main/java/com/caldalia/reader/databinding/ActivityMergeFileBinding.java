/*
 * Base class for the binding of R.layout.activity_merge_file. It exposes back, cancel and title
 * text views, a swipe recycler view, a start button and a top RelativeLayout as final fields, and
 * stores the PdfMergeViewModel handed to the abstract setViewModel. Static inflate overloads build
 * the layout through inflateInternal, and bind attaches to an already inflated view. Overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.pdfmerge.PdfMergeViewModel;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class ActivityMergeFileBinding extends ViewDataBinding {
  @NonNull
  public final TextView back;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final FancyButton start;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topGroup;

  /**
   * getViewModel returns the value the concrete setViewModel last stored here, or null before any
   * call.
   */
  @Bindable
  protected PdfMergeViewModel mViewModel;

  /**
   * Views come in alphabetical field order. back, cancel and title are all TextViews, so swapping
   * two of them would compile yet wire the wrong views.
   */
  protected ActivityMergeFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView back, TextView cancel, SwipeRecyclerView recyclerView, FancyButton start,
      TextView title, RelativeLayout topGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cancel = cancel;
    this.recyclerView = recyclerView;
    this.start = start;
    this.title = title;
    this.topGroup = topGroup;
  }

  public abstract void setViewModel(@Nullable PdfMergeViewModel viewModel);

  @Nullable
  public PdfMergeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMergeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMergeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityMergeFileBinding>inflateInternal(inflater, R.layout.activity_merge_file, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMergeFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMergeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is not attached and gets no parent layout parameters.
    return ViewDataBinding.<ActivityMergeFileBinding>inflateInternal(inflater, R.layout.activity_merge_file, null, false, component);
  }

  public static ActivityMergeFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMergeFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view is the root of an activity_merge_file layout.
    return (ActivityMergeFileBinding)bind(component, view, R.layout.activity_merge_file);
  }
}
