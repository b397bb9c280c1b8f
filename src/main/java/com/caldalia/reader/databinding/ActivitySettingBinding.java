/*
 * Gives a screen typed handles to the views of R.layout.activity_setting and a SettingViewModel,
 * where two entries, clear and security, are bindings of an included layout rather than plain
 * views. The constructor stores each handle, as located by ActivitySettingBindingImpl, in a final
 * public field. inflate builds the hierarchy from the layout, bind wraps an existing root, and the
 * shorter overloads forward DataBindingUtil's default component so all paths end in
 * ViewDataBinding.inflateInternal or bind with the same layout id.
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
import com.caldalia.reader.ui.setting.SettingViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Base binding for activity_setting: one field per view that ActivitySettingBindingImpl locates,
 * plus the bound SettingViewModel.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  /**
   * The included row's views are reached through this binding's own fields, and the row's root
   * view is this binding's getRoot().
   */
  @NonNull
  public final ItemSettingGroupBinding clear;

  @NonNull
  public final FancyButton exitAccount;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout listGroup;

  @NonNull
  public final View nav;

  @NonNull
  public final ItemSettingGroupBinding security;

  /**
   * Null until setViewModel stores one; getViewModel returns it unchanged.
   */
  @Bindable
  protected SettingViewModel mViewModel;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemSettingGroupBinding clear, FancyButton exitAccount, View line1, LinearLayout listGroup,
      View nav, ItemSettingGroupBinding security) {
    // Parameter order must match what the subclass passes: clear and security share a type, as do
    // line1 and nav, so a swap still compiles.
    super(_bindingComponent, _root, _localFieldCount);
    this.clear = clear;
    this.exitAccount = exitAccount;
    this.line1 = line1;
    this.listGroup = listGroup;
    this.nav = nav;
    this.security = security;
  }

  @Nullable
  public SettingViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, returning a detached root.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_setting for the cast to hold.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
