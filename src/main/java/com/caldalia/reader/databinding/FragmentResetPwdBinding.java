/*
 * Declares the typed view handles and the view-model slot for the reset-password layout, plus
 * factories that inflate or bind that layout. A subclass constructor hands in the six views, which
 * become final fields. mViewModel is left for the subclass's setViewModel to assign, and
 * getViewModel returns it. Every inflate and bind path ends in a ViewDataBinding helper with the
 * layout fragment_reset_pwd, using the default component when none is given.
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
import com.caldalia.reader.ui.logingroup.ResetPsdViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class FragmentResetPwdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearPwd;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView errorTip;

  @NonNull
  public final EditText inputPwd;

  @NonNull
  public final View line;

  @NonNull
  public final FancyButton reset;

  @Bindable
  protected ResetPsdViewModel mViewModel;

  protected FragmentResetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearPwd, ImageView close, TextView errorTip, EditText inputPwd, View line,
      FancyButton reset) {
    // _localFieldCount goes to the base class as the number of observable slots the subclass will
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.clearPwd = clearPwd;
    this.close = close;
    this.errorTip = errorTip;
    this.inputPwd = inputPwd;
    this.line = line;
    this.reset = reset;
  }

  public abstract void setViewModel(@Nullable ResetPsdViewModel viewModel);

  @Nullable
  public ResetPsdViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentResetPwdBinding>inflateInternal(inflater, R.layout.fragment_reset_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentResetPwdBinding>inflateInternal(inflater, R.layout.fragment_reset_pwd, null, false, component);
  }

  public static FragmentResetPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses the fragment_reset_pwd layout id, and the cast assumes the view is the root
    // of that layout.
    return (FragmentResetPwdBinding)bind(component, view, R.layout.fragment_reset_pwd);
  }
}
