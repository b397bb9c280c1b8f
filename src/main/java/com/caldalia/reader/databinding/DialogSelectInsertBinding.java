/*
 * Provides the abstract binding type for dialog_select_insert, with no view fields beyond the
 * root. The inflate overloads without a component fill in DataBindingUtil.getDefaultComponent()
 * and delegate, so every inflate path ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_select_insert. bind follows the same route through ViewDataBinding.bind and
 * casts the result.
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
 * Base binding for dialog_select_insert: holds only the root of R.layout.dialog_select_insert.
 */
public abstract class DialogSelectInsertBinding extends ViewDataBinding {
  /**
   * The count passed to super is how many observable fields the binding tracks.
   */
  protected DialogSelectInsertBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogSelectInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates; root may be null, and the view is added to it only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component reaches inflateInternal as an untyped Object.
    return ViewDataBinding.<DialogSelectInsertBinding>inflateInternal(inflater, R.layout.dialog_select_insert, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectInsertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSelectInsertBinding>inflateInternal(inflater, R.layout.dialog_select_insert, null, false, component);
  }

  /**
   * Attaches a binding to an existing view instead of inflating a new one.
   */
  public static DialogSelectInsertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectInsertBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.dialog_select_insert for the cast to hold.
    return (DialogSelectInsertBinding)bind(component, view, R.layout.dialog_select_insert);
  }
}
