/*
 * Gives R.layout.dialog_declaim_trial_bg a binding type that exposes only its root, with no view
 * fields. The static inflate overloads create the layout and its binding, and bind wraps a view
 * already inflated from it. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the ones that take it.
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
 * Base binding for dialog_declaim_trial_bg: holds only the root of
 * R.layout.dialog_declaim_trial_bg.
 */
public abstract class DialogDeclaimTrialBgBinding extends ViewDataBinding {
  protected DialogDeclaimTrialBgBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Keeps only the root and the observed-field count; callers reach the layout through
    // getRoot().
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogDeclaimTrialBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeclaimTrialBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root when attachToRoot is true; the binding still wraps the new layout view.
    return ViewDataBinding.<DialogDeclaimTrialBgBinding>inflateInternal(inflater, R.layout.dialog_declaim_trial_bg, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeclaimTrialBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeclaimTrialBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent and no attach.
    return ViewDataBinding.<DialogDeclaimTrialBgBinding>inflateInternal(inflater, R.layout.dialog_declaim_trial_bg, null, false, component);
  }

  public static DialogDeclaimTrialBgBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeclaimTrialBgBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.dialog_declaim_trial_bg for the cast to hold.
    return (DialogDeclaimTrialBgBinding)bind(component, view, R.layout.dialog_declaim_trial_bg);
  }
}
