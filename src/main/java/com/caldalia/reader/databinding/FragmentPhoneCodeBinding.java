/*
 * Holds the typed view references and the view-model slot for the fragment_phone_code layout, plus
 * the static factories. Each inflate overload inflates R.layout.fragment_phone_code through
 * ViewDataBinding.inflateInternal, and each bind overload wraps an existing root view. The binding
 * component is the default one unless a deprecated overload supplies it. The subclass sets the
 * view fields once through the protected constructor.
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
import com.caldalia.reader.ui.logingroup.PhoneCodeViewModel;

/**
 * Base binding for fragment_phone_code: one field per view that FragmentPhoneCodeBindingImpl
 * locates, plus the bound PhoneCodeViewModel.
 */
public abstract class FragmentPhoneCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearInput;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView errorTips;

  /**
   * Typed as EditText, so callers can read and change the entered text directly.
   */
  @NonNull
  public final EditText inputCode;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View inputLine;

  @NonNull
  public final TextView resend;

  /**
   * Stays null until the subclass's setViewModel stores one, and the subclass is the only writer.
   */
  @Bindable
  protected PhoneCodeViewModel mViewModel;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected FragmentPhoneCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearInput, ImageView close, TextView errorTips, EditText inputCode, View inputLine,
      TextView resend) {
    // The count passed up tells the base how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.clearInput = clearInput;
    this.close = close;
    this.errorTips = errorTips;
    this.inputCode = inputCode;
    this.inputLine = inputLine;
    this.resend = resend;
  }

  @Nullable
  public PhoneCodeViewModel getViewModel() {
    // Returns what setViewModel last stored; it does not create a view model.
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable PhoneCodeViewModel viewModel);

  /**
   * If attachToRoot is false, root is used only for layout parameters.
   */
  @NonNull
  public static FragmentPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhoneCodeBinding>inflateInternal(inflater, R.layout.fragment_phone_code, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflated root gets no container layout parameters.
   */
  @NonNull
  public static FragmentPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhoneCodeBinding>inflateInternal(inflater, R.layout.fragment_phone_code, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static FragmentPhoneCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhoneCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.fragment_phone_code for the cast to hold.
    return (FragmentPhoneCodeBinding)bind(component, view, R.layout.fragment_phone_code);
  }
}
