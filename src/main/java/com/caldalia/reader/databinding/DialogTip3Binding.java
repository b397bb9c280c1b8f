/*
 * Holds typed references to the views of the dialog_tip3 layout: two button TextViews, a title, a
 * subtitle, a Space and a LinearLayout named parent. It also offers inflate and bind factories for
 * that layout. Every factory routes into the library with R.layout.dialog_tip3 and substitutes the
 * default component when the caller passes none.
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
import androidx.legacy.widget.Space;

import com.caldalia.reader.R;

public abstract class DialogTip3Binding extends ViewDataBinding {
  @NonNull
  public final TextView leftButton;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final Space space1;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * The fields are final and set only here, so a subclass must pass each view in this alphabetical
   * parameter order.
   */
  protected DialogTip3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftButton, LinearLayout parent, TextView rightButton, Space space1,
      TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.parent = parent;
    this.rightButton = rightButton;
    this.space1 = space1;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static DialogTip3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true and a non-null root, the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTip3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTip3Binding>inflateInternal(inflater, R.layout.dialog_tip3, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTip3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTip3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false, so the view is returned detached.
    return ViewDataBinding.<DialogTip3Binding>inflateInternal(inflater, R.layout.dialog_tip3, null, false, component);
  }

  public static DialogTip3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTip3Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding; the cast narrows its result to
    // DialogTip3Binding.
    return (DialogTip3Binding)bind(component, view, R.layout.dialog_tip3);
  }
}
