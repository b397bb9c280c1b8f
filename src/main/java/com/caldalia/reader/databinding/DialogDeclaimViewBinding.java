/*
 * Gives R.layout.dialog_declaim_view a binding type with no view fields, so callers reach its
 * views only through getRoot(). The static inflate overloads inflate the layout and return its
 * binding, and bind wraps a view already inflated from it. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that take one.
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
 * Base binding for dialog_declaim_view: holds only the root of R.layout.dialog_declaim_view.
 */
public abstract class DialogDeclaimViewBinding extends ViewDataBinding {
  protected DialogDeclaimViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Only a subclass can call this; it passes the root and the observed-field count to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogDeclaimViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeclaimViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding inflateInternal builds; the result is cast to this type.
    return ViewDataBinding.<DialogDeclaimViewBinding>inflateInternal(inflater, R.layout.dialog_declaim_view, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeclaimViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeclaimViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root stays unattached.
    return ViewDataBinding.<DialogDeclaimViewBinding>inflateInternal(inflater, R.layout.dialog_declaim_view, null, false, component);
  }

  public static DialogDeclaimViewBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeclaimViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.dialog_declaim_view for the cast to hold.
    return (DialogDeclaimViewBinding)bind(component, view, R.layout.dialog_declaim_view);
  }
}
