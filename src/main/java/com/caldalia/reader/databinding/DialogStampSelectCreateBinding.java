/*
 * Gives callers typed access to three views of dialog_stamp_select_create: a cancel TextView and
 * two LinearLayouts. The protected constructor stores them once as public final fields. The static
 * inflate overloads create the layout through ViewDataBinding.inflateInternal, and bind wraps a
 * view that is already inflated. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

/**
 * Base binding for dialog_stamp_select_create: holds the views of
 * R.layout.dialog_stamp_select_create that its callers use.
 */
public abstract class DialogStampSelectCreateBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout imageStamp;

  @NonNull
  public final LinearLayout textStamp;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected DialogStampSelectCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancel, LinearLayout imageStamp, LinearLayout textStamp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.imageStamp = imageStamp;
    this.textStamp = textStamp;
  }

  @NonNull
  public static DialogStampSelectCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added under root, which needs root to be non-null;
    // with false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStampSelectCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogStampSelectCreateBinding>inflateInternal(inflater, R.layout.dialog_stamp_select_create, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStampSelectCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStampSelectCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attachment returns a tree the caller must place in a container itself.
    return ViewDataBinding.<DialogStampSelectCreateBinding>inflateInternal(inflater, R.layout.dialog_stamp_select_create, null, false, component);
  }

  public static DialogStampSelectCreateBinding bind(@NonNull View view) {
    // Builds the binding over existing views instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStampSelectCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.dialog_stamp_select_create for the cast to hold.
    return (DialogStampSelectCreateBinding)bind(component, view, R.layout.dialog_stamp_select_create);
  }
}
