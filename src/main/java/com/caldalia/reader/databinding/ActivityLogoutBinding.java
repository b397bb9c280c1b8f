/*
 * Base class for the logout layout's binding. It exposes the contact text view and the lod and nav
 * views as final fields, and stores the LogoutViewModel that the concrete setViewModel receives.
 * The static inflate overloads build the layout through inflateInternal, and bind attaches to a
 * view that is already inflated. Overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.logout.LogoutViewModel;

public abstract class ActivityLogoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView contact;

  @NonNull
  public final View lod;

  @NonNull
  public final View nav;

  /**
   * getViewModel returns whatever the concrete setViewModel last stored here, or null before that.
   */
  @Bindable
  protected LogoutViewModel mViewModel;

  /**
   * _localFieldCount sizes the table of observed fields; ActivityLogoutBindingImpl passes 0
   * because it observes nothing.
   */
  protected ActivityLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contact, View lod, View nav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contact = contact;
    this.lod = lod;
    this.nav = nav;
  }

  public abstract void setViewModel(@Nullable LogoutViewModel viewModel);

  @Nullable
  public LogoutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityLogoutBinding>inflateInternal(inflater, R.layout.activity_logout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Here there is no parent, so no layout parameters come from a parent and the result is not
    // attached anywhere.
    return ViewDataBinding.<ActivityLogoutBinding>inflateInternal(inflater, R.layout.activity_logout, null, false, component);
  }

  public static ActivityLogoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_logout layout for the cast to hold.
    return (ActivityLogoutBinding)bind(component, view, R.layout.activity_logout);
  }
}
