/*
 * Typed holder for the activity_security layout. card1, the two list groups and nav are plain
 * views, while logout, phonenum and userid are child bindings for included item_setting_group
 * layouts, so their inner views are reached through those bindings. mViewModel holds the
 * SecurityViewModel that the concrete subclass applies. The inflate and bind factories all resolve
 * R.layout.activity_security through ViewDataBinding, filling in DataBindingUtil's default
 * component when none is given.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.security.SecurityViewModel;

public abstract class ActivitySecurityBinding extends ViewDataBinding {
  @NonNull
  public final CardView card1;

  @NonNull
  public final LinearLayout listGroup;

  @NonNull
  public final LinearLayout listGroup2;

  /**
   * A binding, not a view; its root view is reached with getRoot(), which is where the subclass
   * sets the click listener.
   */
  @NonNull
  public final ItemSettingGroupBinding logout;

  @NonNull
  public final View nav;

  @NonNull
  public final ItemSettingGroupBinding phonenum;

  @NonNull
  public final ItemSettingGroupBinding userid;

  @Bindable
  protected SecurityViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass reserves; the subclass passes
   * 3, one per child binding.
   */
  protected ActivitySecurityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card1, LinearLayout listGroup, LinearLayout listGroup2, ItemSettingGroupBinding logout,
      View nav, ItemSettingGroupBinding phonenum, ItemSettingGroupBinding userid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card1 = card1;
    this.listGroup = listGroup;
    this.listGroup2 = listGroup2;
    this.logout = logout;
    this.nav = nav;
    this.phonenum = phonenum;
    this.userid = userid;
  }

  public abstract void setViewModel(@Nullable SecurityViewModel viewModel);

  @Nullable
  public SecurityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySecurityBinding>inflateInternal(inflater, R.layout.activity_security, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is not attached, and the caller must add the root view
    // itself, for example with setContentView.
    return ViewDataBinding.<ActivitySecurityBinding>inflateInternal(inflater, R.layout.activity_security, null, false, component);
  }

  public static ActivitySecurityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySecurityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySecurityBinding)bind(component, view, R.layout.activity_security);
  }
}
