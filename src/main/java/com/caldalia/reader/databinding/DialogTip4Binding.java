/*
 * Exposes the views of the dialog_tip4 layout: two button TextViews, a subtitle, a Space and a
 * LinearLayout named parent. Unlike the dialog_tip3 binding, it has no title field. Static
 * factories inflate or bind the layout through the library with R.layout.dialog_tip4, using the
 * default component when none is given.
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

public abstract class DialogTip4Binding extends ViewDataBinding {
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

  /**
   * Each view is assigned exactly once, in alphabetical parameter order; there is no title
   * parameter.
   */
  protected DialogTip4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftButton, LinearLayout parent, TextView rightButton, Space space1,
      TextView subTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.parent = parent;
    this.rightButton = rightButton;
    this.space1 = space1;
    this.subTitle = subTitle;
  }

  @NonNull
  public static DialogTip4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null, it supplies layout parameters; the inflated view is added to root
    // only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTip4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTip4Binding>inflateInternal(inflater, R.layout.dialog_tip4, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTip4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTip4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the caller receives a detached view tree.
    return ViewDataBinding.<DialogTip4Binding>inflateInternal(inflater, R.layout.dialog_tip4, null, false, component);
  }

  public static DialogTip4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTip4Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result to this layout's binding type.
    return (DialogTip4Binding)bind(component, view, R.layout.dialog_tip4);
  }
}
