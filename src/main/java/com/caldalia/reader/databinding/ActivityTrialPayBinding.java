/*
 * Exposes forty-two views of R.layout.activity_trial_pay and a TrialPayViewModel slot as an
 * abstract binding, with static methods to inflate the layout or wrap an existing root of it. The
 * view fields are public, final and declared @NonNull, assigned once by the constructor from the
 * arguments a subclass passes in. Overloads without a component forward with
 * DataBindingUtil.getDefaultComponent(), so every route ends in inflateInternal or bind with this
 * layout id. The view model is the only mutable member, written through the subclass's
 * setViewModel and read back by getViewModel.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.trialpay.TrialPayViewModel;
import com.google.android.material.card.MaterialCardView;

/**
 * Base binding for activity_trial_pay: holds the views of R.layout.activity_trial_pay that its
 * callers use, plus the bound TrialPayViewModel.
 */
public abstract class ActivityTrialPayBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreement;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView pay;

  /**
   * The card, describe, price and time families each use the same eight suffixes, 1, 11, 111, 2,
   * 22, 222, 3 and 33, so one suffix picks one matching view in each family.
   */
  @NonNull
  public final MaterialCardView payCard1;

  @NonNull
  public final MaterialCardView payCard11;

  @NonNull
  public final MaterialCardView payCard111;

  @NonNull
  public final MaterialCardView payCard2;

  @NonNull
  public final MaterialCardView payCard22;

  @NonNull
  public final MaterialCardView payCard222;

  @NonNull
  public final MaterialCardView payCard3;

  @NonNull
  public final MaterialCardView payCard33;

  @NonNull
  public final TextView payDescribe1;

  @NonNull
  public final TextView payDescribe11;

  @NonNull
  public final TextView payDescribe111;

  @NonNull
  public final TextView payDescribe2;

  @NonNull
  public final TextView payDescribe22;

  @NonNull
  public final TextView payDescribe222;

  @NonNull
  public final TextView payDescribe3;

  @NonNull
  public final TextView payDescribe33;

  /**
   * Unlike the card families, the groups use only the suffixes 1, 2 and 3.
   */
  @NonNull
  public final FrameLayout payGroup1;

  @NonNull
  public final FrameLayout payGroup2;

  @NonNull
  public final FrameLayout payGroup3;

  @NonNull
  public final TextView payPrice1;

  @NonNull
  public final TextView payPrice11;

  @NonNull
  public final TextView payPrice111;

  @NonNull
  public final TextView payPrice2;

  @NonNull
  public final TextView payPrice22;

  @NonNull
  public final TextView payPrice222;

  @NonNull
  public final TextView payPrice3;

  @NonNull
  public final TextView payPrice33;

  @NonNull
  public final ImageView paySelectimg;

  @NonNull
  public final TextView payTime1;

  @NonNull
  public final TextView payTime11;

  @NonNull
  public final TextView payTime111;

  @NonNull
  public final TextView payTime2;

  @NonNull
  public final TextView payTime22;

  @NonNull
  public final TextView payTime222;

  @NonNull
  public final TextView payTime3;

  @NonNull
  public final TextView payTime33;

  @NonNull
  public final TextView payWay;

  @NonNull
  public final LinearLayout payWayGroup;

  @NonNull
  public final TextView tips;

  /**
   * Null until the subclass setter stores a model; getViewModel returns it unchanged.
   */
  @Bindable
  protected TrialPayViewModel mViewModel;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected ActivityTrialPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreement, ImageView close, TextView pay, MaterialCardView payCard1,
      MaterialCardView payCard11, MaterialCardView payCard111, MaterialCardView payCard2,
      MaterialCardView payCard22, MaterialCardView payCard222, MaterialCardView payCard3,
      MaterialCardView payCard33, TextView payDescribe1, TextView payDescribe11,
      TextView payDescribe111, TextView payDescribe2, TextView payDescribe22,
      TextView payDescribe222, TextView payDescribe3, TextView payDescribe33, FrameLayout payGroup1,
      FrameLayout payGroup2, FrameLayout payGroup3, TextView payPrice1, TextView payPrice11,
      TextView payPrice111, TextView payPrice2, TextView payPrice22, TextView payPrice222,
      TextView payPrice3, TextView payPrice33, ImageView paySelectimg, TextView payTime1,
      TextView payTime11, TextView payTime111, TextView payTime2, TextView payTime22,
      TextView payTime222, TextView payTime3, TextView payTime33, TextView payWay,
      LinearLayout payWayGroup, TextView tips) {
    // The forty-two view parameters follow the field names in ASCII order, so within each family
    // the suffixes run 1, 11, 111, 2, 22, 222, 3, 33 rather than numerically, and a subclass must
    // pass its views in that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreement = agreement;
    this.close = close;
    this.pay = pay;
    this.payCard1 = payCard1;
    this.payCard11 = payCard11;
    this.payCard111 = payCard111;
    this.payCard2 = payCard2;
    this.payCard22 = payCard22;
    this.payCard222 = payCard222;
    this.payCard3 = payCard3;
    this.payCard33 = payCard33;
    this.payDescribe1 = payDescribe1;
    this.payDescribe11 = payDescribe11;
    this.payDescribe111 = payDescribe111;
    this.payDescribe2 = payDescribe2;
    this.payDescribe22 = payDescribe22;
    this.payDescribe222 = payDescribe222;
    this.payDescribe3 = payDescribe3;
    this.payDescribe33 = payDescribe33;
    this.payGroup1 = payGroup1;
    this.payGroup2 = payGroup2;
    this.payGroup3 = payGroup3;
    this.payPrice1 = payPrice1;
    this.payPrice11 = payPrice11;
    this.payPrice111 = payPrice111;
    this.payPrice2 = payPrice2;
    this.payPrice22 = payPrice22;
    this.payPrice222 = payPrice222;
    this.payPrice3 = payPrice3;
    this.payPrice33 = payPrice33;
    this.paySelectimg = paySelectimg;
    this.payTime1 = payTime1;
    this.payTime11 = payTime11;
    this.payTime111 = payTime111;
    this.payTime2 = payTime2;
    this.payTime22 = payTime22;
    this.payTime222 = payTime222;
    this.payTime3 = payTime3;
    this.payTime33 = payTime33;
    this.payWay = payWay;
    this.payWayGroup = payWayGroup;
    this.tips = tips;
  }

  /**
   * Returns the last model stored, or null.
   */
  @Nullable
  public TrialPayViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable TrialPayViewModel viewModel);

  /**
   * With attachToRoot true the new root is added to root; the binding for the inflated views is
   * returned either way.
   */
  @NonNull
  public static ActivityTrialPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as a plain Object and hands it to inflateInternal with this layout id.
   */
  @NonNull
  @Deprecated
  public static ActivityTrialPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTrialPayBinding>inflateInternal(inflater, R.layout.activity_trial_pay, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, leaving placement of the root to the caller.
   */
  @NonNull
  public static ActivityTrialPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrialPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTrialPayBinding>inflateInternal(inflater, R.layout.activity_trial_pay, null, false, component);
  }

  /**
   * Wraps views already inflated from this layout instead of creating new ones.
   */
  public static ActivityTrialPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Twin of bind(View) that takes the component explicitly.
   */
  @Deprecated
  public static ActivityTrialPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_trial_pay for the cast to hold.
    return (ActivityTrialPayBinding)bind(component, view, R.layout.activity_trial_pay);
  }
}
