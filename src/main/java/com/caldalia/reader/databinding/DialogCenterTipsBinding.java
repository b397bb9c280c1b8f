/*
 * Holds the title, content and three button TextViews of the dialog_center_tips layout, with
 * inflate and bind factories for that layout id. Overloads without a component forward
 * DataBindingUtil's default component to the deprecated forms, which call the ViewDataBinding
 * helpers.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public abstract class DialogCenterTipsBinding extends ViewDataBinding {
  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final TextView button3;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  /**
   * All five parameters are TextViews, so argument order alone decides which field gets which
   * view.
   */
  protected DialogCenterTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button1, TextView button2, TextView button3, TextView content, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.content = content;
    this.title = title;
  }

  @NonNull
  public static DialogCenterTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root still supplies layout parameters but does not receive the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCenterTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCenterTipsBinding>inflateInternal(inflater, R.layout.dialog_center_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCenterTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCenterTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated detached.
    return ViewDataBinding.<DialogCenterTipsBinding>inflateInternal(inflater, R.layout.dialog_center_tips, null, false, component);
  }

  public static DialogCenterTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCenterTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view under this layout id and casts the result to this type.
    return (DialogCenterTipsBinding)bind(component, view, R.layout.dialog_center_tips);
  }
}
