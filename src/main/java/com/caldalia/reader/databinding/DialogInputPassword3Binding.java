/*
 * Gives typed access to the views of the dialog_input_password3 layout. Each public final field
 * holds one view from that layout and is set once by the constructor. The static inflate and bind
 * methods find the layout by R.layout.dialog_input_password3 and return this binding type. Every
 * inflate overload ends in ViewDataBinding.inflateInternal, and the shorter forms supply
 * DataBindingUtil's default component.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.caldalia.reader.R;

public abstract class DialogInputPassword3Binding extends ViewDataBinding {
  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout parent;

  /**
   * password is the only EditText among the fields; the other text views are TextView, so typed
   * input is read through this field.
   */
  @NonNull
  public final EditText password;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final Space space1;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * View parameters arrive in field-name order, not layout order. Five of them are TextView, so
   * two swapped arguments would still compile and silently bind the wrong view.
   */
  protected DialogInputPassword3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorMsg, TextView leftButton, View line, LinearLayout parent, EditText password,
      TextView rightButton, Space space1, TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMsg = errorMsg;
    this.leftButton = leftButton;
    this.line = line;
    this.parent = parent;
    this.password = password;
    this.rightButton = rightButton;
    this.space1 = space1;
    this.subTitle = subTitle;
    this.title = title;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters and the caller must add the view itself.
   */
  @NonNull
  public static DialogInputPassword3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputPassword3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogInputPassword3Binding>inflateInternal(inflater, R.layout.dialog_input_password3, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so layout_ attributes on the layout's root element
   * do not become layout parameters.
   */
  @NonNull
  public static DialogInputPassword3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputPassword3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogInputPassword3Binding>inflateInternal(inflater, R.layout.dialog_input_password3, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one; the view must come from
   * dialog_input_password3, since the result is cast to this class.
   */
  public static DialogInputPassword3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInputPassword3Binding bind(@NonNull View view, @Nullable Object component) {
    return (DialogInputPassword3Binding)bind(component, view, R.layout.dialog_input_password3);
  }
}
