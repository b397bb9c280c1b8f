/*
 * Declares the typed handle for the email login layout. It has nine public final view fields
 * filled once by the constructor, a @Bindable view model slot whose setter a subclass supplies,
 * and static inflate and bind entry points. Each inflate overload ends in inflateInternal with
 * R.layout.fragment_email_login, and the non-deprecated overloads pass DataBindingUtil's default
 * component. bind wraps a view that already holds that layout.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.logingroup.EmailLoginViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class FragmentEmailLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearEmail;

  @NonNull
  public final ImageView clearPwd;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView errorTip;

  @NonNull
  public final TextView forgotPwd;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputPwd;

  @NonNull
  public final FancyButton login;

  @NonNull
  public final TextView registerAct;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns it as is, so it stays null
   * until a model is set.
   */
  @Bindable
  protected EmailLoginViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observables the subclass may register; the
   * views arrive already cast from the subclass's binding slots.
   */
  protected FragmentEmailLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearEmail, ImageView clearPwd, ImageView close, TextView errorTip,
      TextView forgotPwd, EditText inputEmail, EditText inputPwd, FancyButton login,
      TextView registerAct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearEmail = clearEmail;
    this.clearPwd = clearPwd;
    this.close = close;
    this.errorTip = errorTip;
    this.forgotPwd = forgotPwd;
    this.inputEmail = inputEmail;
    this.inputPwd = inputPwd;
    this.login = login;
    this.registerAct = registerAct;
  }

  public abstract void setViewModel(@Nullable EmailLoginViewModel viewModel);

  @Nullable
  public EmailLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one has been set on
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot decides whether the inflated view is added to root; when root is null, nothing
    // is attached.
    return ViewDataBinding.<FragmentEmailLoginBinding>inflateInternal(inflater, R.layout.fragment_email_login, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<FragmentEmailLoginBinding>inflateInternal(inflater, R.layout.fragment_email_login, null, false, bindingComponent);
  }

  public static FragmentEmailLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on view being the root of a fragment_email_login layout.
    return (FragmentEmailLoginBinding)bind(bindingComponent, view, R.layout.fragment_email_login);
  }
}
