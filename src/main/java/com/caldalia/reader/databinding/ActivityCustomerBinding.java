/*
 * Holds typed references to two views of the customer activity layout and to the CustomerViewModel
 * paired with it. Every static inflate and bind method resolves through ViewDataBinding using
 * R.layout.activity_customer. The subclass that comes back fills the two view fields through the
 * protected constructor and implements setViewModel. The model is stored in mViewModel and
 * returned by getViewModel.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.customer.CustomerViewModel;

public abstract class ActivityCustomerBinding extends ViewDataBinding {
  @NonNull
  public final View nav;

  @NonNull
  public final LinearLayout phoneNumber;

  /**
   * Holds whatever the subclass's setViewModel last stored; null before that.
   */
  @Bindable
  protected CustomerViewModel mViewModel;

  /**
   * Only nav and phoneNumber are exposed; the subclass keeps the layout's other views itself.
   */
  protected ActivityCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View nav, LinearLayout phoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nav = nav;
    this.phoneNumber = phoneNumber;
  }

  public abstract void setViewModel(@Nullable CustomerViewModel viewModel);

  @Nullable
  public CustomerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component for callers that have none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerBinding>inflateInternal(inflater, R.layout.activity_customer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the caller adds the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerBinding>inflateInternal(inflater, R.layout.activity_customer, null, false, component);
  }

  @NonNull
  public static ActivityCustomerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library result to this type; the view should come from an activity_customer
    // inflation.
    return (ActivityCustomerBinding)bind(component, view, R.layout.activity_customer);
  }
}
