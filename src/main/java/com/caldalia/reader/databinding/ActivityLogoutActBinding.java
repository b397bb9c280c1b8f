/*
 * Abstract binding for the logout layout. It exposes the haveRead image, the logoutAct button and
 * the nav view plus a LogoutActViewModel, and leaves setViewModel to a subclass. Its static
 * inflate and bind helpers resolve R.layout.activity_logout_act through ViewDataBinding, using
 * DataBindingUtil's default component when none is passed.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.logoutact.LogoutActViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class ActivityLogoutActBinding extends ViewDataBinding {
  @NonNull
  public final ImageView haveRead;

  @NonNull
  public final FancyButton logoutAct;

  @NonNull
  public final View nav;

  /**
   * Holds the model set through setViewModel; it is null until then and is returned by
   * getViewModel.
   */
  @Bindable
  protected LogoutActViewModel mViewModel;

  /**
   * The subclass passes in views it has already mapped from the inflated layout; they are stored
   * as is.
   */
  protected ActivityLogoutActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView haveRead, FancyButton logoutAct, View nav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.haveRead = haveRead;
    this.logoutAct = logoutAct;
    this.nav = nav;
  }

  public abstract void setViewModel(@Nullable LogoutActViewModel viewModel);

  @Nullable
  public LogoutActViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot true the layout is added to root.
   */
  @NonNull
  public static ActivityLogoutActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogoutActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLogoutActBinding>inflateInternal(inflater, R.layout.activity_logout_act, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the returned root.
   */
  @NonNull
  public static ActivityLogoutActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogoutActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLogoutActBinding>inflateInternal(inflater, R.layout.activity_logout_act, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_logout_act layout, since the result is cast to
   * this type.
   */
  public static ActivityLogoutActBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogoutActBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLogoutActBinding)bind(component, view, R.layout.activity_logout_act);
  }
}
