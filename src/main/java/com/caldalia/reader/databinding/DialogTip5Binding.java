/*
 * Exposes the views of the dialog_tip5 layout: a FrameLayout named parent, a MaterialCardView, a
 * LinearLayout named parentGroup, a title, a subtitle, three button TextViews, and two Spaces
 * named spaceLeft and spaceRight. Static inflate and bind methods create or attach the binding
 * through the library with R.layout.dialog_tip5, filling in the default component when none is
 * given.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.google.android.material.card.MaterialCardView;
import com.caldalia.reader.R;

public abstract class DialogTip5Binding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  /**
   * centerButton is a third button beside leftButton and rightButton, and each gap beside it has
   * its own Space field.
   */
  @NonNull
  public final TextView centerButton;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final LinearLayout parentGroup;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final Space spaceLeft;

  @NonNull
  public final Space spaceRight;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Parameters come in alphabetical field order, not layout order, and the subclass must cast its
   * slots into exactly these positions.
   */
  protected DialogTip5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, TextView centerButton, TextView leftButton, FrameLayout parent,
      LinearLayout parentGroup, TextView rightButton, Space spaceLeft, Space spaceRight,
      TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.centerButton = centerButton;
    this.leftButton = leftButton;
    this.parent = parent;
    this.parentGroup = parentGroup;
    this.rightButton = rightButton;
    this.spaceLeft = spaceLeft;
    this.spaceRight = spaceRight;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static DialogTip5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null, it provides layout parameters, and attachToRoot decides whether the
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTip5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTip5Binding>inflateInternal(inflater, R.layout.dialog_tip5, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTip5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTip5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is inflated without a parent, so it stays detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<DialogTip5Binding>inflateInternal(inflater, R.layout.dialog_tip5, null, false, component);
  }

  public static DialogTip5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTip5Binding bind(@NonNull View view, @Nullable Object component) {
    // The library selects the binding from the layout id; the cast narrows it to
    // DialogTip5Binding.
    return (DialogTip5Binding)bind(component, view, R.layout.dialog_tip5);
  }
}
