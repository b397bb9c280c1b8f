/*
 * Declares the typed handle for the fragment_me7 layout: twelve final fields reference its views,
 * and mViewModel holds the bindable MeViewModel. The static inflate and bind methods all resolve
 * to R.layout.fragment_me7 and let ViewDataBinding create the instance. The concrete subclass
 * fills the fields through the protected constructor and implements setViewModel.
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

import com.google.android.material.card.MaterialCardView;
import com.caldalia.reader.R;
import com.caldalia.reader.ui.me.MeViewModel;

public abstract class FragmentMe7Binding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout aboutGroup;

  @NonNull
  public final MaterialCardView group1;

  @NonNull
  public final MaterialCardView group2;

  @NonNull
  public final MaterialCardView group3;

  @NonNull
  public final MaterialCardView group4;

  @NonNull
  public final MaterialCardView group5;

  @NonNull
  public final RelativeLayout helpGroup;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameMember;

  @NonNull
  public final ImageView nameNext;

  @NonNull
  public final RelativeLayout settingGroup;

  @NonNull
  public final RelativeLayout updateGroup;

  @Bindable
  protected MeViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable slots the
   * binding can register. Each view argument is stored once in its final field.
   */
  protected FragmentMe7Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout aboutGroup, MaterialCardView group1, MaterialCardView group2,
      MaterialCardView group3, MaterialCardView group4, MaterialCardView group5,
      RelativeLayout helpGroup, TextView name, TextView nameMember, ImageView nameNext,
      RelativeLayout settingGroup, RelativeLayout updateGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutGroup = aboutGroup;
    this.group1 = group1;
    this.group2 = group2;
    this.group3 = group3;
    this.group4 = group4;
    this.group5 = group5;
    this.helpGroup = helpGroup;
    this.name = name;
    this.nameMember = nameMember;
    this.nameNext = nameNext;
    this.settingGroup = settingGroup;
    this.updateGroup = updateGroup;
  }

  public abstract void setViewModel(@Nullable MeViewModel viewModel);

  @Nullable
  public MeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Without a component these overloads use DataBindingUtil.getDefaultComponent(); the deprecated
   * component-taking versions do the inflation.
   */
  @NonNull
  public static FragmentMe7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMe7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMe7Binding>inflateInternal(inflater, R.layout.fragment_me7, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMe7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMe7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attaching, so the view is inflated on its own.
    return ViewDataBinding.<FragmentMe7Binding>inflateInternal(inflater, R.layout.fragment_me7, null, false, component);
  }

  /**
   * Binds to a view already inflated from fragment_me7 instead of inflating a new one.
   */
  public static FragmentMe7Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMe7Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMe7Binding)bind(component, view, R.layout.fragment_me7);
  }
}
