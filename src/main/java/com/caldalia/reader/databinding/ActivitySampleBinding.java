/*
 * Gives a screen a binding for R.layout.activity_sample that exposes no child views, only the root
 * and a SampleViewModel reference. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, and the shorter ones supply
 * DataBindingUtil's default component. Construction and the effect of setViewModel are left to the
 * concrete subclass, which is what inflate and bind return.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.sample.java.SampleViewModel;

/**
 * Base binding for activity_sample: holds only the root of R.layout.activity_sample, plus the bound
 * SampleViewModel.
 */
public abstract class ActivitySampleBinding extends ViewDataBinding {
  /**
   * Null until setViewModel stores a model; getViewModel returns that reference unchanged.
   */
  @Bindable
  protected SampleViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding; it counts observed fields, and the subclass
   * passes 0.
   */
  protected ActivitySampleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public SampleViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable SampleViewModel viewModel);

  @NonNull
  public static ActivitySampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies layout parameters without the inflated view being
    // added to it.
    return ViewDataBinding.<ActivitySampleBinding>inflateInternal(inflater, R.layout.activity_sample, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySampleBinding>inflateInternal(inflater, R.layout.activity_sample, null, false, component);
  }

  public static ActivitySampleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySampleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_sample for the cast to hold.
    return (ActivitySampleBinding)bind(component, view, R.layout.activity_sample);
  }
}
