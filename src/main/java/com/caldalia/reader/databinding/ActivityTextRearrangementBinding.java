/*
 * Declares the ten views of the text rearrangement screen and the TextRearrangementViewModel slot
 * as an abstract binding, with static methods that inflate R.layout.activity_text_rearrangement or
 * wrap an existing root of it. The overloads without a component forward to the ones with one,
 * passing DataBindingUtil.getDefaultComponent(), so every route reaches inflateInternal or bind
 * with this layout id. Views are stored once by the constructor; the view model is written by the
 * subclass's setViewModel and read back by getViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.textreset.TextRearrangementViewModel;

/**
 * Base binding for activity_text_rearrangement: holds the views of
 * R.layout.activity_text_rearrangement that its callers use, plus the bound
 * TextRearrangementViewModel.
 */
public abstract class ActivityTextRearrangementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView bookIcon;

  @NonNull
  public final LinearLayout bottomGroup;

  @NonNull
  public final ImageView fontIcon;

  @NonNull
  public final TextView location;

  @NonNull
  public final View navBar;

  @NonNull
  public final ImageView readBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final LinearLayout topGroup;

  /**
   * Stays null until the subclass setter stores a model.
   */
  @Bindable
  protected TextRearrangementViewModel mViewModel;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected ActivityTextRearrangementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIcon, ImageView bookIcon, LinearLayout bottomGroup,
      ImageView fontIcon, TextView location, View navBar, ImageView readBg,
      RecyclerView recyclerView, View statusBar, LinearLayout topGroup) {
    // Constructor parameters follow the field names in alphabetical order, not the layout's order,
    // so backIcon comes first and topGroup last.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.bookIcon = bookIcon;
    this.bottomGroup = bottomGroup;
    this.fontIcon = fontIcon;
    this.location = location;
    this.navBar = navBar;
    this.readBg = readBg;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.topGroup = topGroup;
  }

  /**
   * Returns whatever the last setViewModel stored, including null.
   */
  @Nullable
  public TextRearrangementViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable TextRearrangementViewModel viewModel);

  /**
   * With attachToRoot true the inflated root is added to root; either way the binding for the new
   * views is returned.
   */
  @NonNull
  public static ActivityTextRearrangementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTextRearrangementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTextRearrangementBinding>inflateInternal(inflater, R.layout.activity_text_rearrangement, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, leaving placement of the root to the caller.
   */
  @NonNull
  public static ActivityTextRearrangementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTextRearrangementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTextRearrangementBinding>inflateInternal(inflater, R.layout.activity_text_rearrangement, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one.
   */
  public static ActivityTextRearrangementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTextRearrangementBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_text_rearrangement for the cast to hold.
    return (ActivityTextRearrangementBinding)bind(component, view, R.layout.activity_text_rearrangement);
  }
}
