/*
 * Provides static ways to get a binding for R.layout.dialog_file_operation, a layout that exposes
 * no child views, only the root held by the base ViewDataBinding. Calls without a component fetch
 * DataBindingUtil's default one and forward to the deprecated overloads. Those inflate via
 * inflateInternal or obtain a binding for an existing view.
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
 * Base binding for dialog_file_operation: holds only the root of R.layout.dialog_file_operation.
 */
public abstract class DialogFileOperationBinding extends ViewDataBinding {
  /**
   * Subclasses pass 0 for _localFieldCount, which leaves the base nothing to observe.
   */
  protected DialogFileOperationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogFileOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFileOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given but attachToRoot is false, root is used only to build layout params for
    // the new view, which stays detached.
    return ViewDataBinding.<DialogFileOperationBinding>inflateInternal(inflater, R.layout.dialog_file_operation, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFileOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFileOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFileOperationBinding>inflateInternal(inflater, R.layout.dialog_file_operation, null, false, component);
  }

  public static DialogFileOperationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If the view already has a binding, that one is returned, so two calls on the same view give
   * the same object.
   */
  @Deprecated
  public static DialogFileOperationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.dialog_file_operation for the cast to hold.
    return (DialogFileOperationBinding)bind(component, view, R.layout.dialog_file_operation);
  }
}
