/*
 * Holds direct references to the views of the activity_open_member3 layout and to a bindable
 * OpenMemberViewModel3, and creates instances either by inflating that layout or by binding a view
 * already inflated from it. Each inflate and bind overload without a component fetches
 * DataBindingUtil's default component and forwards to the overload that takes one, which calls
 * into ViewDataBinding with R.layout.activity_open_member3. The concrete subclass supplies every
 * view through the protected constructor and implements setViewModel, which stores the model in
 * mViewModel for getViewModel to return.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dld.view.SegmentedControlView;
import com.google.android.material.card.MaterialCardView;
import com.caldalia.reader.R;
import com.caldalia.reader.ui.openmember.OpenMemberViewModel3;

/**
 * The view fields are final and set once by the constructor, so each instance stays tied to the
 * view tree it was built from; each inflate call yields a separate instance with its own views.
 */
public abstract class ActivityOpenMember3Binding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView alipayGroup;

  @NonNull
  public final TextView alipayTitle;

  @NonNull
  public final MaterialCardView dot1;

  @NonNull
  public final MaterialCardView dot2;

  @NonNull
  public final MaterialCardView dot3;

  @NonNull
  public final MaterialCardView dot4;

  @NonNull
  public final MaterialCardView dot5;

  @NonNull
  public final TextView economyMoney;

  @NonNull
  public final LinearLayout foreverGroup;

  @NonNull
  public final TextView foreverOriginal;

  @NonNull
  public final TextView foreverPrice;

  @NonNull
  public final TextView foreverSpecial;

  @NonNull
  public final TextView foreverSymbol;

  @NonNull
  public final TextView foreverTitle;

  @NonNull
  public final LinearLayout halfGroup;

  @NonNull
  public final TextView halfOriginal;

  @NonNull
  public final TextView halfPrice;

  @NonNull
  public final TextView halfSpecial;

  @NonNull
  public final TextView halfSymbol;

  @NonNull
  public final TextView halfTitle;

  @NonNull
  public final View lod;

  @NonNull
  public final TextView morePrivileges;

  @NonNull
  public final RelativeLayout nav;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final MaterialCardView openImmediately;

  @NonNull
  public final FrameLayout payGroup;

  @NonNull
  public final TextView pricePerDay;

  @NonNull
  public final LinearLayout privilegeListBottom;

  @NonNull
  public final LinearLayout privilegeListBottom2;

  @NonNull
  public final LinearLayout privilegeListTop;

  @NonNull
  public final LinearLayout privilegeListTop2;

  @NonNull
  public final TextView purchasingContract;

  @NonNull
  public final TableRow row10;

  @NonNull
  public final TableRow row11;

  @NonNull
  public final TableRow row12;

  @NonNull
  public final TableRow row13;

  @NonNull
  public final TableRow row6;

  @NonNull
  public final TableRow row7;

  @NonNull
  public final TableRow row8;

  @NonNull
  public final TableRow row9;

  @NonNull
  public final SegmentedControlView segmentPort;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final MaterialCardView wechatGroup;

  @NonNull
  public final TextView wechatTitle;

  @NonNull
  public final TextView yearBest;

  @NonNull
  public final LinearLayout yearGroup;

  @NonNull
  public final TextView yearOriginal;

  @NonNull
  public final TextView yearPrice;

  @NonNull
  public final TextView yearSpecial;

  @NonNull
  public final TextView yearSymbol;

  @NonNull
  public final TextView yearTitle;

  /**
   * Written by the subclass's setViewModel and read by getViewModel and executeBindings; it stays
   * null until a model is set, and a pass run while it is null installs a null click listener.
   */
  @Bindable
  protected OpenMemberViewModel3 mViewModel;

  /**
   * Parameters are sorted by name as plain strings, which is why row10 to row13 come before row6,
   * and the subclass must pass views in exactly this order. Many neighbours share a type, such as
   * the TextView and TableRow runs, so a swapped argument still compiles but stores the wrong view
   * in the field. _localFieldCount is handed straight to ViewDataBinding.
   */
  protected ActivityOpenMember3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView alipayGroup, TextView alipayTitle, MaterialCardView dot1,
      MaterialCardView dot2, MaterialCardView dot3, MaterialCardView dot4, MaterialCardView dot5,
      TextView economyMoney, LinearLayout foreverGroup, TextView foreverOriginal,
      TextView foreverPrice, TextView foreverSpecial, TextView foreverSymbol, TextView foreverTitle,
      LinearLayout halfGroup, TextView halfOriginal, TextView halfPrice, TextView halfSpecial,
      TextView halfSymbol, TextView halfTitle, View lod, TextView morePrivileges,
      RelativeLayout nav, ImageView navBack, MaterialCardView openImmediately, FrameLayout payGroup,
      TextView pricePerDay, LinearLayout privilegeListBottom, LinearLayout privilegeListBottom2,
      LinearLayout privilegeListTop, LinearLayout privilegeListTop2, TextView purchasingContract,
      TableRow row10, TableRow row11, TableRow row12, TableRow row13, TableRow row6, TableRow row7,
      TableRow row8, TableRow row9, SegmentedControlView segmentPort, ViewPager2 viewPager2,
      MaterialCardView wechatGroup, TextView wechatTitle, TextView yearBest, LinearLayout yearGroup,
      TextView yearOriginal, TextView yearPrice, TextView yearSpecial, TextView yearSymbol,
      TextView yearTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alipayGroup = alipayGroup;
    this.alipayTitle = alipayTitle;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.dot5 = dot5;
    this.economyMoney = economyMoney;
    this.foreverGroup = foreverGroup;
    this.foreverOriginal = foreverOriginal;
    this.foreverPrice = foreverPrice;
    this.foreverSpecial = foreverSpecial;
    this.foreverSymbol = foreverSymbol;
    this.foreverTitle = foreverTitle;
    this.halfGroup = halfGroup;
    this.halfOriginal = halfOriginal;
    this.halfPrice = halfPrice;
    this.halfSpecial = halfSpecial;
    this.halfSymbol = halfSymbol;
    this.halfTitle = halfTitle;
    this.lod = lod;
    this.morePrivileges = morePrivileges;
    this.nav = nav;
    this.navBack = navBack;
    this.openImmediately = openImmediately;
    this.payGroup = payGroup;
    this.pricePerDay = pricePerDay;
    this.privilegeListBottom = privilegeListBottom;
    this.privilegeListBottom2 = privilegeListBottom2;
    this.privilegeListTop = privilegeListTop;
    this.privilegeListTop2 = privilegeListTop2;
    this.purchasingContract = purchasingContract;
    this.row10 = row10;
    this.row11 = row11;
    this.row12 = row12;
    this.row13 = row13;
    this.row6 = row6;
    this.row7 = row7;
    this.row8 = row8;
    this.row9 = row9;
    this.segmentPort = segmentPort;
    this.viewPager2 = viewPager2;
    this.wechatGroup = wechatGroup;
    this.wechatTitle = wechatTitle;
    this.yearBest = yearBest;
    this.yearGroup = yearGroup;
    this.yearOriginal = yearOriginal;
    this.yearPrice = yearPrice;
    this.yearSpecial = yearSpecial;
    this.yearSymbol = yearSymbol;
    this.yearTitle = yearTitle;
  }

  /**
   * Implementations must store the model in mViewModel so that getViewModel returns it; null is
   * accepted and clears the model.
   */
  public abstract void setViewModel(@Nullable OpenMemberViewModel3 viewModel);

  @Nullable
  public OpenMemberViewModel3 getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityOpenMember3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenMember3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The component is only forwarded to inflateInternal, never checked here, so null is passed
    // through as is.
    return ViewDataBinding.<ActivityOpenMember3Binding>inflateInternal(inflater, R.layout.activity_open_member3, null, false, component);
  }

  @NonNull
  public static ActivityOpenMember3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenMember3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOpenMember3Binding>inflateInternal(inflater, R.layout.activity_open_member3, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOpenMember3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenMember3Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOpenMember3Binding)bind(component, view, R.layout.activity_open_member3);
  }
}
