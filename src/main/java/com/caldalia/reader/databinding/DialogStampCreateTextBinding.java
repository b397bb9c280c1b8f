/*
 * Holds sixteen typed view references for dialog_stamp_create_text: seven TextViews, an EditText,
 * five MaterialCardViews, a LinearLayout and two IOSSwitchButtons. They are assigned once in the
 * protected constructor and exposed as public final fields. Callers get an instance either by
 * inflating the layout through the inflate overloads, which route to
 * ViewDataBinding.inflateInternal, or by wrapping an already inflated root with bind. Overloads
 * that take no component supply DataBindingUtil.getDefaultComponent() and delegate to the
 * component-taking forms, so every creation path ends in inflateInternal or ViewDataBinding.bind.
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

import com.caldalia.reader.R;
import com.google.android.material.card.MaterialCardView;
import com.jackwang.ioscheck.IOSSwitchButton;

/**
 * Base binding for dialog_stamp_create_text: holds the views of R.layout.dialog_stamp_create_text
 * that its callers use.
 */
public abstract class DialogStampCreateTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final MaterialCardView cardGroup;

  @NonNull
  public final TextView complete;

  @NonNull
  public final TextView contentCenter;

  @NonNull
  public final TextView contentCenter2;

  @NonNull
  public final TextView contentUp;

  @NonNull
  public final TextView contentUp2;

  @NonNull
  public final TextView dateDown;

  @NonNull
  public final IOSSwitchButton dateSwitch;

  @NonNull
  public final EditText inputContent;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final MaterialCardView selectColor1;

  @NonNull
  public final MaterialCardView selectColor2;

  @NonNull
  public final MaterialCardView selectColor3;

  @NonNull
  public final MaterialCardView selectColor4;

  @NonNull
  public final IOSSwitchButton timeSwitch;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected DialogStampCreateTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, MaterialCardView cardGroup, TextView complete, TextView contentCenter,
      TextView contentCenter2, TextView contentUp, TextView contentUp2, TextView dateDown,
      IOSSwitchButton dateSwitch, EditText inputContent, LinearLayout parent,
      MaterialCardView selectColor1, MaterialCardView selectColor2, MaterialCardView selectColor3,
      MaterialCardView selectColor4, IOSSwitchButton timeSwitch) {
    // The arguments are stored without null checks, so the @NonNull promise on each field rests on
    // the caller passing views actually found in the layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.cardGroup = cardGroup;
    this.complete = complete;
    this.contentCenter = contentCenter;
    this.contentCenter2 = contentCenter2;
    this.contentUp = contentUp;
    this.contentUp2 = contentUp2;
    this.dateDown = dateDown;
    this.dateSwitch = dateSwitch;
    this.inputContent = inputContent;
    this.parent = parent;
    this.selectColor1 = selectColor1;
    this.selectColor2 = selectColor2;
    this.selectColor3 = selectColor3;
    this.selectColor4 = selectColor4;
    this.timeSwitch = timeSwitch;
  }

  @NonNull
  public static DialogStampCreateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated tree is added to root only when attachToRoot is true; with a non-null root and
    // false, root just provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStampCreateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to R.layout.dialog_stamp_create_text, so the result is built for that
    // layout whatever component is passed.
    return ViewDataBinding.<DialogStampCreateTextBinding>inflateInternal(inflater, R.layout.dialog_stamp_create_text, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStampCreateTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStampCreateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent leaves the root without parent-derived layout parameters until the
    // caller adds it to a container.
    return ViewDataBinding.<DialogStampCreateTextBinding>inflateInternal(inflater, R.layout.dialog_stamp_create_text, null, false, component);
  }

  public static DialogStampCreateTextBinding bind(@NonNull View view) {
    // bind does not inflate; it builds a binding over the views already under view, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStampCreateTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.dialog_stamp_create_text for the cast to hold.
    return (DialogStampCreateTextBinding)bind(component, view, R.layout.dialog_stamp_create_text);
  }
}
