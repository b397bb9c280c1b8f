/*
 * Exposes the share-URL password dialog's thirteen views as public final fields. These are text
 * views for the URL, deadline and password, two LinearLayout groups, add and delete password
 * labels, cancel and copy buttons, an image, a close icon, and a title and subtitle. The static
 * inflate and bind overloads create or attach the binding for R.layout.dialog_share_url_pwd. The
 * overloads without a component fill in DataBindingUtil's default component and forward to the
 * deprecated Object-typed ones.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class DialogShareUrlPwdBinding extends ViewDataBinding {
  /**
   * addPwd sits alongside the addPwdGroup LinearLayout, and pwd alongside pwdGroup. Both groups
   * are separate fields, so code can reach a group and its text view on their own.
   */
  @NonNull
  public final TextView addPwd;

  @NonNull
  public final LinearLayout addPwdGroup;

  /**
   * cancel and copy are FancyButton instances from the fancybuttons library rather than platform
   * buttons.
   */
  @NonNull
  public final FancyButton cancel;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FancyButton copy;

  @NonNull
  public final TextView deadline;

  @NonNull
  public final TextView deletePwd;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView pwd;

  @NonNull
  public final LinearLayout pwdGroup;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView url;

  /**
   * Parameters are in alphabetical field order. A subclass has to keep this order exactly, because
   * many neighbouring parameters are TextViews that would be swapped silently.
   */
  protected DialogShareUrlPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addPwd, LinearLayout addPwdGroup, FancyButton cancel, ImageView close,
      FancyButton copy, TextView deadline, TextView deletePwd, ImageView img, TextView pwd,
      LinearLayout pwdGroup, TextView subtitle, TextView title, TextView url) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPwd = addPwd;
    this.addPwdGroup = addPwdGroup;
    this.cancel = cancel;
    this.close = close;
    this.copy = copy;
    this.deadline = deadline;
    this.deletePwd = deletePwd;
    this.img = img;
    this.pwd = pwd;
    this.pwdGroup = pwdGroup;
    this.subtitle = subtitle;
    this.title = title;
    this.url = url;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static DialogShareUrlPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogShareUrlPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_share_url_pwd through inflateInternal and returns the binding for
    // that layout.
    return ViewDataBinding.<DialogShareUrlPwdBinding>inflateInternal(inflater, R.layout.dialog_share_url_pwd, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must place the returned root view.
   */
  @NonNull
  public static DialogShareUrlPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogShareUrlPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogShareUrlPwdBinding>inflateInternal(inflater, R.layout.dialog_share_url_pwd, null, false, component);
  }

  /**
   * Wraps views already inflated from dialog_share_url_pwd, using the default component.
   */
  public static DialogShareUrlPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogShareUrlPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is only valid when the view came from this layout.
    return (DialogShareUrlPwdBinding)bind(component, view, R.layout.dialog_share_url_pwd);
  }
}
