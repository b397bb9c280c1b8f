/*
 * Gives typed access to the close, login and loginMark views of the dialog_login_invite layout,
 * each set once in the constructor. The static inflate and bind methods find the layout by
 * R.layout.dialog_login_invite and return this binding type. The shorter forms supply
 * DataBindingUtil's default component to ViewDataBinding.inflateInternal.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public abstract class DialogLoginInviteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  /**
   * login is typed as plain View, so only View methods such as listeners and visibility can be
   * used without a cast.
   */
  @NonNull
  public final View login;

  @NonNull
  public final ImageView loginMark;

  /**
   * close and loginMark are both ImageView, so swapping those two arguments still compiles but
   * binds each field to the other view.
   */
  protected DialogLoginInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, View login, ImageView loginMark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.login = login;
    this.loginMark = loginMark;
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static DialogLoginInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoginInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLoginInviteBinding>inflateInternal(inflater, R.layout.dialog_login_invite, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view somewhere.
   */
  @NonNull
  public static DialogLoginInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoginInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLoginInviteBinding>inflateInternal(inflater, R.layout.dialog_login_invite, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. It must come from dialog_login_invite, since the result
   * is cast to this class.
   */
  public static DialogLoginInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoginInviteBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLoginInviteBinding)bind(component, view, R.layout.dialog_login_invite);
  }
}
