/*
 * Holds the pay-status layout's binding type: one FancyButton field, sure, and a bindable
 * PayStatusViewModel. Its static inflate and bind methods all resolve to
 * R.layout.activity_pay_status. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.paystatus.PayStatusViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class ActivityPayStatusBinding extends ViewDataBinding {
  @NonNull
  public final FancyButton sure;

  /**
   * This bindable property is read by getViewModel and is null until set.
   */
  @Bindable
  protected PayStatusViewModel mViewModel;

  /**
   * The located button is stored once, and _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityPayStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FancyButton sure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sure = sure;
  }

  public abstract void setViewModel(@Nullable PayStatusViewModel viewModel);

  @Nullable
  public PayStatusViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static ActivityPayStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityPayStatusBinding>inflateInternal(inflater, R.layout.activity_pay_status, null, false, bindingComponent);
  }

  /**
   * Here root supplies layout params to the new root view, and it becomes its parent only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityPayStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityPayStatusBinding>inflateInternal(inflater, R.layout.activity_pay_status, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps an already inflated activity_pay_status view instead of inflating a new one.
   */
  @NonNull
  public static ActivityPayStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayStatusBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityPayStatusBinding)bind(bindingComponent, view, R.layout.activity_pay_status);
  }
}
