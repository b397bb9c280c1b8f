/*
 * Abstract binding for the fragment_select_login layout. It holds the agreement row, the close
 * button, the three login buttons and the agreement selector as public final view references, plus
 * an optional SelectLoginViewModel. The constructor receives the views already found by the
 * subclass. The static inflate and bind methods create or wrap the layout through
 * R.layout.fragment_select_login, using DataBindingUtil's default component when none is given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.logingroup.SelectLoginViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class FragmentSelectLoginBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout agreementGroup;

  @NonNull
  public final TextView agreementLabel;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView emailLogin;

  @NonNull
  public final FancyButton phoneLogin;

  @NonNull
  public final FancyButton qqLogin;

  @NonNull
  public final ImageView selectAgreement;

  @NonNull
  public final FancyButton wechatLogin;

  @Bindable
  protected SelectLoginViewModel mViewModel;

  /**
   * The parameters arrive in a fixed order, so a subclass must pass its array slots in exactly
   * this order.
   */
  protected FragmentSelectLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout agreementGroup, TextView agreementLabel, ImageView close, ImageView emailLogin,
      FancyButton phoneLogin, FancyButton qqLogin, ImageView selectAgreement,
      FancyButton wechatLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementGroup = agreementGroup;
    this.agreementLabel = agreementLabel;
    this.close = close;
    this.emailLogin = emailLogin;
    this.phoneLogin = phoneLogin;
    this.qqLogin = qqLogin;
    this.selectAgreement = selectAgreement;
    this.wechatLogin = wechatLogin;
  }

  public abstract void setViewModel(@Nullable SelectLoginViewModel viewModel);

  @Nullable
  public SelectLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelectLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return (FragmentSelectLoginBinding) ViewDataBinding.<FragmentSelectLoginBinding>inflateInternal(inflater, R.layout.fragment_select_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the root view itself.
    return (FragmentSelectLoginBinding) ViewDataBinding.<FragmentSelectLoginBinding>inflateInternal(inflater, R.layout.fragment_select_login, null, false, component);
  }

  public static FragmentSelectLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that has already been inflated from fragment_select_login, rather than
    // inflating a new one.
    return (FragmentSelectLoginBinding)bind(component, view, R.layout.fragment_select_login);
  }
}
