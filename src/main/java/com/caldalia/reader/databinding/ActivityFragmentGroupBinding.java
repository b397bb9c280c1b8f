/*
 * Gives callers typed access to the frame container of activity_fragment_group, whether the layout
 * is inflated or bound through ViewDataBinding. Each inflate overload without a component passes
 * DataBindingUtil's default one to a deprecated overload, and both deprecated forms call
 * inflateInternal with the layout id. That call returns the concrete
 * ActivityFragmentGroupBindingImpl. The subclass maps R.id.frame to slot 1 and passes it to the
 * constructor below. With no variables and no expressions, binding this layout only locates the
 * view.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

/**
 * Base binding for activity_fragment_group: holds the views of R.layout.activity_fragment_group
 * that its callers use.
 */
public abstract class ActivityFragmentGroupBinding extends ViewDataBinding {
  /**
   * Set once from slot 1 of the subclass's bindings array, and final, so it always refers to the
   * frame found at construction.
   */
  @NonNull
  public final FrameLayout frame;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected ActivityFragmentGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
  }

  @NonNull
  public static ActivityFragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component along, and root is attached to only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFragmentGroupBinding>inflateInternal(inflater, R.layout.activity_fragment_group, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFragmentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFragmentGroupBinding>inflateInternal(inflater, R.layout.activity_fragment_group, null, false, component);
  }

  public static ActivityFragmentGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFragmentGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_fragment_group for the cast to hold.
    return (ActivityFragmentGroupBinding)bind(component, view, R.layout.activity_fragment_group);
  }
}
