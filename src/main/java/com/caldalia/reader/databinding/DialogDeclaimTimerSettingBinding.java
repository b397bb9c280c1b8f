/*
 * Exposes seventeen views of R.layout.dialog_declaim_timer_setting as final public fields. These
 * are seven RelativeLayouts itm1 to itm7, seven ImageViews sct1 to sct7, the TextViews ccl and
 * sue, and a plain View h2Space. The static inflate overloads inflate the layout into a new
 * binding, and bind attaches one to a view already inflated from it. Overloads without a component
 * read DataBindingUtil.getDefaultComponent() and forward to the ones that take it, so every path
 * ends in one ViewDataBinding call with this layout id. The fields are set once, in the protected
 * constructor, which only a subclass calls.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

/**
 * Base binding for dialog_declaim_timer_setting: holds the views of
 * R.layout.dialog_declaim_timer_setting that its callers use.
 */
public abstract class DialogDeclaimTimerSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView ccl;

  /**
   * A plain View; its layout id is h2_space.
   */
  @NonNull
  public final View h2Space;

  @NonNull
  public final RelativeLayout itm1;

  @NonNull
  public final RelativeLayout itm2;

  @NonNull
  public final RelativeLayout itm3;

  @NonNull
  public final RelativeLayout itm4;

  @NonNull
  public final RelativeLayout itm5;

  @NonNull
  public final RelativeLayout itm6;

  @NonNull
  public final RelativeLayout itm7;

  @NonNull
  public final ImageView sct1;

  @NonNull
  public final ImageView sct2;

  @NonNull
  public final ImageView sct3;

  @NonNull
  public final ImageView sct4;

  @NonNull
  public final ImageView sct5;

  @NonNull
  public final ImageView sct6;

  @NonNull
  public final ImageView sct7;

  @NonNull
  public final TextView sue;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected DialogDeclaimTimerSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ccl, View h2Space, RelativeLayout itm1, RelativeLayout itm2,
      RelativeLayout itm3, RelativeLayout itm4, RelativeLayout itm5, RelativeLayout itm6,
      RelativeLayout itm7, ImageView sct1, ImageView sct2, ImageView sct3, ImageView sct4,
      ImageView sct5, ImageView sct6, ImageView sct7, TextView sue) {
    // The base is built first, then each field takes the argument at the same position. Seven
    // RelativeLayout and seven ImageView parameters sit side by side, so two swapped arguments of
    // one type compile and silently swap fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ccl = ccl;
    this.h2Space = h2Space;
    this.itm1 = itm1;
    this.itm2 = itm2;
    this.itm3 = itm3;
    this.itm4 = itm4;
    this.itm5 = itm5;
    this.itm6 = itm6;
    this.itm7 = itm7;
    this.sct1 = sct1;
    this.sct2 = sct2;
    this.sct3 = sct3;
    this.sct4 = sct4;
    this.sct5 = sct5;
    this.sct6 = sct6;
    this.sct7 = sct7;
    this.sue = sue;
  }

  @NonNull
  public static DialogDeclaimTimerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, keeping the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeclaimTimerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the binding still wraps the newly added
    // layout, not root.
    return ViewDataBinding.<DialogDeclaimTimerSettingBinding>inflateInternal(inflater, R.layout.dialog_declaim_timer_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeclaimTimerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeclaimTimerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent and no attach, so no parent layout parameters are applied.
    return ViewDataBinding.<DialogDeclaimTimerSettingBinding>inflateInternal(inflater, R.layout.dialog_declaim_timer_setting, null, false, component);
  }

  public static DialogDeclaimTimerSettingBinding bind(@NonNull View view) {
    // Binds to an existing view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeclaimTimerSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.dialog_declaim_timer_setting for the cast to hold.
    return (DialogDeclaimTimerSettingBinding)bind(component, view, R.layout.dialog_declaim_timer_setting);
  }
}
