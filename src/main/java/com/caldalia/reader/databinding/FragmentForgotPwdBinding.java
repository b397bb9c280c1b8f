/*
 * Holds typed references to the views of the fragment_forgot_pwd layout (email input, clear and
 * close icons, error text, divider and a code-request button) and a bindable ForgotPsdViewModel
 * slot. Static inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_forgot_pwd, which returns the concrete binding for that layout. setViewModel
 * is abstract and left to that subclass.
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
import com.caldalia.reader.ui.logingroup.ForgotPsdViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class FragmentForgotPwdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearInput;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView errorTip;

  /**
   * getEmailCode is a FancyButton from a third-party button library, not a platform Button.
   */
  @NonNull
  public final FancyButton getEmailCode;

  @NonNull
  public final EditText inputEmail;

  /**
   * line is typed as a plain View because the code only needs it as a View.
   */
  @NonNull
  public final View line;

  @Bindable
  protected ForgotPsdViewModel mViewModel;

  protected FragmentForgotPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearInput, ImageView close, TextView errorTip, FancyButton getEmailCode,
      EditText inputEmail, View line) {
    // Views are passed in already located and cast, so this constructor only stores them.
    super(_bindingComponent, _root, _localFieldCount);
    this.clearInput = clearInput;
    this.close = close;
    this.errorTip = errorTip;
    this.getEmailCode = getEmailCode;
    this.inputEmail = inputEmail;
    this.line = line;
  }

  public abstract void setViewModel(@Nullable ForgotPsdViewModel viewModel);

  @Nullable
  public ForgotPsdViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentForgotPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForgotPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentForgotPwdBinding>inflateInternal(inflater, R.layout.fragment_forgot_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgotPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForgotPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached, with no layout params from
    // a container.
    return ViewDataBinding.<FragmentForgotPwdBinding>inflateInternal(inflater, R.layout.fragment_forgot_pwd, null, false, component);
  }

  public static FragmentForgotPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgotPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind resolving the binding class from the fragment_forgot_pwd layout id.
    return (FragmentForgotPwdBinding)bind(component, view, R.layout.fragment_forgot_pwd);
  }
}
