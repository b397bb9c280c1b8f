/*
 * Gives fragment_apply a typed entry point. Static inflate helpers build a FragmentApplyBinding
 * from R.layout.fragment_apply, and bind helpers build one for an already inflated root, both
 * through ViewDataBinding. The overloads without a component forward DataBindingUtil's default
 * component to the deprecated ones, which do the work. The class keeps no views or variables of
 * its own.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

/**
 * Base binding for fragment_apply: holds only the root of R.layout.fragment_apply.
 */
public abstract class FragmentApplyBinding extends ViewDataBinding {
  /**
   * Only subclasses construct it; _localFieldCount is the number of observable fields the base
   * class tracks.
   */
  protected FragmentApplyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent only supplies layout params unless attachToRoot is true, in which case the
    // inflated view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentApplyBinding>inflateInternal(inflater, R.layout.fragment_apply, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the inflated view is standalone and its root layout params are
    // not applied.
    return ViewDataBinding.<FragmentApplyBinding>inflateInternal(inflater, R.layout.fragment_apply, null, false, component);
  }

  /**
   * Passes the default component, which is null unless one was set on DataBindingUtil.
   */
  public static FragmentApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentApplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.fragment_apply for the cast to hold.
    return (FragmentApplyBinding)bind(component, view, R.layout.fragment_apply);
  }
}
