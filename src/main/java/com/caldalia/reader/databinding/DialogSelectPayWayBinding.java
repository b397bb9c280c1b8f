/*
 * Holds typed references to the views of the dialog_select_pay_way layout. Its static factories
 * either inflate that layout or attach to a view that is already inflated. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this one layout id, and the
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

/**
 * The class is abstract, so the factories below always return a subclass instance; the five view
 * fields are final and are set once in the constructor.
 */
public abstract class DialogSelectPayWayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout close;

  @NonNull
  public final LinearLayout wxGroup;

  @NonNull
  public final ImageView wxSelect;

  @NonNull
  public final LinearLayout zfbGroup;

  @NonNull
  public final ImageView zfbSelect;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the views are stored by position, so a
   * subclass must pass them in this exact parameter order.
   */
  protected DialogSelectPayWayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout close, LinearLayout wxGroup, ImageView wxSelect, LinearLayout zfbGroup,
      ImageView zfbSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.wxGroup = wxGroup;
    this.wxSelect = wxSelect;
    this.zfbGroup = zfbGroup;
    this.zfbSelect = zfbSelect;
  }

  @NonNull
  public static DialogSelectPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so this overload and its deprecated sibling end in the same
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectPayWayBinding>inflateInternal(inflater, R.layout.dialog_select_pay_way, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root view unattached, and the caller must
    // add it to a container.
    return ViewDataBinding.<DialogSelectPayWayBinding>inflateInternal(inflater, R.layout.dialog_select_pay_way, null, false, component);
  }

  public static DialogSelectPayWayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectPayWayBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general ViewDataBinding type, so the result is cast back to
    // this class.
    return (DialogSelectPayWayBinding)bind(component, view, R.layout.dialog_select_pay_way);
  }
}
