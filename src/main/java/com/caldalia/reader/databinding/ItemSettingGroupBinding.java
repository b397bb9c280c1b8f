/*
 * Declares the views and SettingViewModel variable for the item_setting_group layout, one settings
 * row with a label, sublabel and next arrow. itemGroup is the row's root container, so click
 * handling or styling for the whole row goes through it. The static factories pass the layout id
 * to ViewDataBinding, which creates the concrete subclass. The component-less overloads fall back
 * to DataBindingUtil's default component.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.setting.SettingViewModel;

public abstract class ItemSettingGroupBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout itemGroup;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView sublabel;

  @Bindable
  protected SettingViewModel mViewModel;

  /**
   * The parameters follow field order (itemGroup, label, next, sublabel), not the layout's id
   * order. Subclasses must cast each slot to the matching position.
   */
  protected ItemSettingGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout itemGroup, TextView label, ImageView next, TextView sublabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemGroup = itemGroup;
    this.label = label;
    this.next = next;
    this.sublabel = sublabel;
  }

  /**
   * The subclass decides whether a new model triggers any rebinding.
   */
  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  @Nullable
  public SettingViewModel getViewModel() {
    // Returns the last stored model, null until one is set.
    return mViewModel;
  }

  @NonNull
  public static ItemSettingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so custom binding adapters registered there apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSettingGroupBinding>inflateInternal(inflater, R.layout.item_setting_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSettingGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns an unattached root, which the caller must add to a
    // container.
    return ViewDataBinding.<ItemSettingGroupBinding>inflateInternal(inflater, R.layout.item_setting_group, null, false, component);
  }

  public static ItemSettingGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails with a cast error unless the view was inflated from item_setting_group.
    return (ItemSettingGroupBinding)bind(component, view, R.layout.item_setting_group);
  }
}
