/*
 * Declares the binding for the fragment_register_act layout: thirteen view fields, a bindable
 * RegisterActViewModel slot and static factories. The inflate overloads inflate the layout and
 * build the binding through ViewDataBinding.inflateInternal. The bind overloads attach a binding
 * to a hierarchy that was already inflated from that layout. Subclasses implement setViewModel.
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
import com.caldalia.reader.ui.logingroup.RegisterActViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class FragmentRegisterActBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearCode;

  @NonNull
  public final ImageView clearEmail;

  @NonNull
  public final ImageView clearPwd;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView errorTip;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final EditText inputCode;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputPwd;

  @NonNull
  public final View lineCode;

  @NonNull
  public final View lineEmail;

  @NonNull
  public final View linePwd;

  @NonNull
  public final FancyButton register;

  @Bindable
  protected RegisterActViewModel mViewModel;

  /**
   * The parameters come in the order the fields are declared. Several share a type (four
   * ImageViews, three EditTexts, three Views), so swapping two of them would compile but connect
   * the wrong view to a field.
   */
  protected FragmentRegisterActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearCode, ImageView clearEmail, ImageView clearPwd, ImageView close,
      TextView errorTip, TextView getCode, EditText inputCode, EditText inputEmail,
      EditText inputPwd, View lineCode, View lineEmail, View linePwd, FancyButton register) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearCode = clearCode;
    this.clearEmail = clearEmail;
    this.clearPwd = clearPwd;
    this.close = close;
    this.errorTip = errorTip;
    this.getCode = getCode;
    this.inputCode = inputCode;
    this.inputEmail = inputEmail;
    this.inputPwd = inputPwd;
    this.lineCode = lineCode;
    this.lineEmail = lineEmail;
    this.linePwd = linePwd;
    this.register = register;
  }

  public abstract void setViewModel(@Nullable RegisterActViewModel viewModel);

  @Nullable
  public RegisterActViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRegisterActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the new hierarchy is
    // not added to it.
    return ViewDataBinding.<FragmentRegisterActBinding>inflateInternal(inflater, R.layout.fragment_register_act, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new hierarchy gets no parent layout parameters and is
    // not attached.
    return ViewDataBinding.<FragmentRegisterActBinding>inflateInternal(inflater, R.layout.fragment_register_act, null, false, component);
  }

  public static FragmentRegisterActBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterActBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_register_act, since the lookup is
    // made with that layout id.
    return (FragmentRegisterActBinding)bind(component, view, R.layout.fragment_register_act);
  }
}
