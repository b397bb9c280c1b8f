/*
 * Supplies static inflate and bind methods that return a binding for R.layout.dialog_file_rename7,
 * which exposes no named child views. The component-free overloads pass DataBindingUtil's default
 * component to the deprecated ones. Those call into ViewDataBinding with this layout's resource
 * id, so every path yields a binding for the same layout.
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
 * Base binding for dialog_file_rename7: holds only the root of R.layout.dialog_file_rename7.
 */
public abstract class DialogFileRename7Binding extends ViewDataBinding {
  /**
   * Passes its arguments straight to ViewDataBinding, which keeps the root and sizes its observer
   * table from _localFieldCount.
   */
  protected DialogFileRename7Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogFileRename7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFileRename7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFileRename7Binding>inflateInternal(inflater, R.layout.dialog_file_rename7, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFileRename7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFileRename7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form called with a null parent and attachToRoot false.
    return ViewDataBinding.<DialogFileRename7Binding>inflateInternal(inflater, R.layout.dialog_file_rename7, null, false, component);
  }

  public static DialogFileRename7Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFileRename7Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.dialog_file_rename7 for the cast to hold.
    return (DialogFileRename7Binding)bind(component, view, R.layout.dialog_file_rename7);
  }
}
