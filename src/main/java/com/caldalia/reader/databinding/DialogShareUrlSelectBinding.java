/*
 * Defines the typed handle for the dialog_share_url_select layout: ten public final view fields,
 * filled once by the protected constructor and never reassigned. The static inflate overloads
 * create the view tree through ViewDataBinding.inflateInternal with
 * R.layout.dialog_share_url_select, and the bind overloads wrap a view that already exists. Both
 * kinds return the binding typed as this abstract class. Overloads that take no component fall
 * back to DataBindingUtil.getDefaultComponent() and forward to the component-taking forms.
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

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Base binding for dialog_share_url_select: holds the views of R.layout.dialog_share_url_select
 * that its callers use.
 */
public abstract class DialogShareUrlSelectBinding extends ViewDataBinding {
  @NonNull
  public final FancyButton cancel;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FancyButton creat;

  @NonNull
  public final RelativeLayout encryptGroup;

  @NonNull
  public final ImageView encryptSelect;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout openGroup;

  @NonNull
  public final ImageView openSelect;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected DialogShareUrlSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FancyButton cancel, ImageView close, FancyButton creat, RelativeLayout encryptGroup,
      ImageView encryptSelect, ImageView img, RelativeLayout openGroup, ImageView openSelect,
      TextView subtitle, TextView title) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its table of watched
    // observable fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.close = close;
    this.creat = creat;
    this.encryptGroup = encryptGroup;
    this.encryptSelect = encryptSelect;
    this.img = img;
    this.openGroup = openGroup;
    this.openSelect = openSelect;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static DialogShareUrlSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, the inflated tree is not added to root;
    // root then only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareUrlSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogShareUrlSelectBinding>inflateInternal(inflater, R.layout.dialog_share_url_select, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareUrlSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareUrlSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with no attachment gives the caller a detached tree whose root has no
    // parent-derived layout parameters; the caller must add it to a container itself.
    return ViewDataBinding.<DialogShareUrlSelectBinding>inflateInternal(inflater, R.layout.dialog_share_url_select, null, false, component);
  }

  public static DialogShareUrlSelectBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads, so bound and inflated instances
    // get the same one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareUrlSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.dialog_share_url_select for the cast to hold.
    return (DialogShareUrlSelectBinding)bind(component, view, R.layout.dialog_share_url_select);
  }
}
