/*
 * Gives a screen typed handles to five views of R.layout.activity_split_mode, namely the
 * averageGroup, customGroup and pageGroup rows plus the back and cancel texts, together with a
 * SplitViewModel. ActivitySplitModeBindingImpl locates the views and passes them to the
 * constructor, which stores each in a final field. Creation goes through inflate, which inflates
 * the layout, or through bind on an existing root; the short overloads supply DataBindingUtil's
 * default component, and all end in ViewDataBinding.inflateInternal or bind with the same layout
 * id.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.pdfsplit.SplitViewModel;

/**
 * Base binding for activity_split_mode: holds the views of R.layout.activity_split_mode that its
 * callers use, plus the bound SplitViewModel.
 */
public abstract class ActivitySplitModeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout averageGroup;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout customGroup;

  @NonNull
  public final LinearLayout pageGroup;

  /**
   * Null until setViewModel runs; getViewModel returns the stored reference unchanged.
   */
  @Bindable
  protected SplitViewModel mViewModel;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected ActivitySplitModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout averageGroup, TextView back, TextView cancel, LinearLayout customGroup,
      LinearLayout pageGroup) {
    // Three LinearLayout and two TextView parameters share types, so the subclass must keep
    // argument order or views get swapped silently.
    super(_bindingComponent, _root, _localFieldCount);
    this.averageGroup = averageGroup;
    this.back = back;
    this.cancel = cancel;
    this.customGroup = customGroup;
    this.pageGroup = pageGroup;
  }

  @Nullable
  public SplitViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind that applies its click
   * listener to all five views.
   */
  public abstract void setViewModel(@Nullable SplitViewModel viewModel);

  @NonNull
  public static ActivitySplitModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplitModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplitModeBinding>inflateInternal(inflater, R.layout.activity_split_mode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplitModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplitModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is detached.
    return ViewDataBinding.<ActivitySplitModeBinding>inflateInternal(inflater, R.layout.activity_split_mode, null, false, component);
  }

  public static ActivitySplitModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplitModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_split_mode for the cast to hold.
    return (ActivitySplitModeBinding)bind(component, view, R.layout.activity_split_mode);
  }
}
