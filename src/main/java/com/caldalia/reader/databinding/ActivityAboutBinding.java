/*
 * Declares the typed binding for the about screen layout. Public final fields hold its views and
 * three included setting-group bindings, which a subclass resolves from the inflated tree and
 * hands to the protected constructor. Every static inflate and bind factory goes through the data
 * binding library with R.layout.activity_about. The view model is kept in mViewModel: subclasses
 * must implement setViewModel to store it and schedule a rebind, and getViewModel reads it back.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.about.AboutViewModel;

public abstract class ActivityAboutBinding extends ViewDataBinding {

  @NonNull
  public final TextView agreement;

  /**
   * cooperation, officialWebsite and update are child bindings of included layouts, not plain
   * views, so callers reach their root views through getRoot().
   */
  @NonNull
  public final ItemSettingGroupBinding cooperation;

  @NonNull
  public final LinearLayout listGroup;

  @NonNull
  public final CardView listGroupCard;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final CardView logoCard;

  @NonNull
  public final LinearLayout nameGroup;

  @NonNull
  public final View nav;

  @NonNull
  public final ItemSettingGroupBinding officialWebsite;

  @NonNull
  public final ItemSettingGroupBinding update;

  @NonNull
  public final TextView version;

  @Bindable
  protected AboutViewModel mViewModel;

  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreement, ItemSettingGroupBinding cooperation, LinearLayout listGroup,
      CardView listGroupCard, ImageView logo, CardView logoCard, LinearLayout nameGroup, View nav,
      ItemSettingGroupBinding officialWebsite, ItemSettingGroupBinding update,
      TextView version) {
    // _localFieldCount tells the base class how many local observable fields the subclass will
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreement = agreement;
    this.cooperation = cooperation;
    this.listGroup = listGroup;
    this.listGroupCard = listGroupCard;
    this.logo = logo;
    this.logoCard = logoCard;
    this.nameGroup = nameGroup;
    this.nav = nav;
    this.officialWebsite = officialWebsite;
    this.update = update;
    this.version = version;
  }

  public abstract void setViewModel(@Nullable AboutViewModel viewModel);

  @Nullable
  public AboutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false the parent only supplies layout
    // params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the caller must place it in a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns a binding for an already inflated activity_about root rather than inflating a new
    // tree.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
