/*
 * Exposes eleven views of R.layout.dialog_declaim_switch_roles as final public fields. These are
 * four RelativeLayouts item1 to item4, four ImageViews select1 to select4, two TextViews cancel
 * and sure, and a plain View hSpace. Callers get an instance through the static inflate and bind
 * factories. The overloads without a component fetch DataBindingUtil.getDefaultComponent() and
 * forward to the overloads that take one, which pass R.layout.dialog_declaim_switch_roles to
 * ViewDataBinding. The constructor is protected, so only a subclass sets the fields, once each.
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
 * Base binding for dialog_declaim_switch_roles: holds the views of
 * R.layout.dialog_declaim_switch_roles that its callers use.
 */
public abstract class DialogDeclaimSwitchRolesBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View hSpace;

  @NonNull
  public final RelativeLayout item1;

  @NonNull
  public final RelativeLayout item2;

  @NonNull
  public final RelativeLayout item3;

  @NonNull
  public final RelativeLayout item4;

  @NonNull
  public final ImageView select1;

  @NonNull
  public final ImageView select2;

  @NonNull
  public final ImageView select3;

  @NonNull
  public final ImageView select4;

  @NonNull
  public final TextView sure;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected DialogDeclaimSwitchRolesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancel, View hSpace, RelativeLayout item1,
      RelativeLayout item2, RelativeLayout item3, RelativeLayout item4, ImageView select1,
      ImageView select2, ImageView select3, ImageView select4, TextView sure) {
    // Fields are assigned in parameter order. The four RelativeLayouts share one type and the four
    // ImageViews another, so swapping two arguments within a group compiles silently and swaps
    // those fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.hSpace = hSpace;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.select1 = select1;
    this.select2 = select2;
    this.select3 = select3;
    this.select4 = select4;
    this.sure = sure;
  }

  @NonNull
  public static DialogDeclaimSwitchRolesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeclaimSwitchRolesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, attached to root if asked; inflateInternal returns the binding made for
    // this layout id, cast to this type.
    return ViewDataBinding.<DialogDeclaimSwitchRolesBinding>inflateInternal(inflater, R.layout.dialog_declaim_switch_roles, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeclaimSwitchRolesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeclaimSwitchRolesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the view stays detached, and the caller adds binding.getRoot()
    // wherever it is shown.
    return ViewDataBinding.<DialogDeclaimSwitchRolesBinding>inflateInternal(inflater, R.layout.dialog_declaim_switch_roles, null, false, component);
  }

  public static DialogDeclaimSwitchRolesBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeclaimSwitchRolesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.dialog_declaim_switch_roles for the cast to hold.
    return (DialogDeclaimSwitchRolesBinding)bind(component, view, R.layout.dialog_declaim_switch_roles);
  }
}
