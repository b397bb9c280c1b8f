/*
 * Declares typed handles for fourteen views of the activity_my_code layout and a MyCodeViewModel
 * slot, plus static factories that inflate that layout or bind a view already inflated from it.
 * Each short overload fills in DataBindingUtil's default component and forwards to a deprecated
 * overload that calls ViewDataBinding with R.layout.activity_my_code. A subclass passes the views
 * to the protected constructor, which stores them in the final fields, and it defines
 * setViewModel.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.login.MyCodeViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class ActivityMyCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout clearInputCode;

  @NonNull
  public final RelativeLayout codeGroup;

  @NonNull
  public final View codeLine;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final EditText inputCode;

  @NonNull
  public final RelativeLayout inputCodeGroup;

  @NonNull
  public final TextView inputCodeText;

  @NonNull
  public final FancyButton login;

  @NonNull
  public final View mark;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final FancyButton regain;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final TextView userAgreement;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it is null until set.
   */
  @Bindable
  protected MyCodeViewModel mViewModel;

  /**
   * Parameters run in alphabetical order of the field names. Many share a type (five TextViews,
   * three RelativeLayouts, two FancyButtons and two plain Views), so a subclass that passes two of
   * them in the wrong order still compiles but wires the wrong view.
   */
  protected ActivityMyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, RelativeLayout clearInputCode, RelativeLayout codeGroup, View codeLine,
      TextView errorText, EditText inputCode, RelativeLayout inputCodeGroup,
      TextView inputCodeText, FancyButton login, View mark, TextView privacyPolicy,
      FancyButton regain, TextView sendText, TextView userAgreement) {
    // The local field count comes from the subclass; the fields below are only plain assignments
    // with no checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.clearInputCode = clearInputCode;
    this.codeGroup = codeGroup;
    this.codeLine = codeLine;
    this.errorText = errorText;
    this.inputCode = inputCode;
    this.inputCodeGroup = inputCodeGroup;
    this.inputCodeText = inputCodeText;
    this.login = login;
    this.mark = mark;
    this.privacyPolicy = privacyPolicy;
    this.regain = regain;
    this.sendText = sendText;
    this.userAgreement = userAgreement;
  }

  public abstract void setViewModel(@Nullable MyCodeViewModel viewModel);

  @Nullable
  public MyCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the layout is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object in the deprecated overloads, and these are the only
    // factories that pass the layout id to inflateInternal.
    return ViewDataBinding.<ActivityMyCodeBinding>inflateInternal(inflater, R.layout.activity_my_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached, and LayoutInflater
    // does not apply its root layout parameters.
    return ViewDataBinding.<ActivityMyCodeBinding>inflateInternal(inflater, R.layout.activity_my_code, null, false, component);
  }

  public static ActivityMyCodeBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, then goes through the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout the view came from, and the result is cast
    // to this abstract type.
    return (ActivityMyCodeBinding)bind(component, view, R.layout.activity_my_code);
  }
}
