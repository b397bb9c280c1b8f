/*
 * Gives typed access to the views of the activity_open_member2 layout and to its
 * OpenMemberViewModel2 variable. The views include a banner, three numbered package groups, eight
 * numbered privilege image and text pairs, and a segmented control. Static inflate overloads
 * create the tree through ViewDataBinding.inflateInternal, and bind overloads attach to an
 * existing tree through ViewDataBinding.bind, both with R.layout.activity_open_member2.
 * DataBindingUtil's default component is used when none is given. The concrete subclass locates
 * every view, passes them to the protected constructor and implements setViewModel. The root view
 * has no field here.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dld.view.SegmentedControlView;
import com.caldalia.reader.R;
import com.caldalia.reader.ui.openmember.OpenMemberViewModel2;
import com.youth.banner.Banner;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class ActivityOpenMember2Binding extends ViewDataBinding {
  /**
   * Banner widget from the com.youth.banner library.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView bannerGroup;

  @NonNull
  public final TextView electronicInvoice;

  /**
   * Filled from slot 1 of the subclass's bindings array. It is the one view the subclass locates
   * without an id entry.
   */
  @NonNull
  public final LinearLayout evaluationGroup;

  /**
   * FancyButton from the mehdi.sakout.fancybuttons library.
   */
  @NonNull
  public final FancyButton immediatelyOpened;

  @NonNull
  public final LinearLayout indicator;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View lod;

  @NonNull
  public final RelativeLayout nav;

  @NonNull
  public final ImageView navBack;

  /**
   * pkgGroup1 to pkgGroup3 go with the label, price and original TextViews that carry the same
   * digit. pkgPrice11, pkgPrice22 and pkgPrice33 are separate views from pkgPrice1, pkgPrice2 and
   * pkgPrice3.
   */
  @NonNull
  public final LinearLayout pkgGroup1;

  @NonNull
  public final LinearLayout pkgGroup2;

  @NonNull
  public final LinearLayout pkgGroup3;

  @NonNull
  public final TextView pkgLabel1;

  @NonNull
  public final TextView pkgLabel2;

  @NonNull
  public final TextView pkgLabel3;

  @NonNull
  public final TextView pkgOriginal1;

  @NonNull
  public final TextView pkgOriginal2;

  @NonNull
  public final TextView pkgOriginal3;

  /**
   * Each package number has two price views, such as pkgPrice1 and pkgPrice11. The subclass fills
   * them from different slots (11 and 10), so they are distinct widgets.
   */
  @NonNull
  public final TextView pkgPrice1;

  @NonNull
  public final TextView pkgPrice11;

  @NonNull
  public final TextView pkgPrice2;

  @NonNull
  public final TextView pkgPrice22;

  @NonNull
  public final TextView pkgPrice3;

  @NonNull
  public final TextView pkgPrice33;

  @NonNull
  public final TextView price;

  /**
   * privilegeImg1 to privilegeImg8 pair by number with privilegeTxt1 to privilegeTxt8.
   */
  @NonNull
  public final ImageView privilegeImg1;

  @NonNull
  public final ImageView privilegeImg2;

  @NonNull
  public final ImageView privilegeImg3;

  @NonNull
  public final ImageView privilegeImg4;

  @NonNull
  public final ImageView privilegeImg5;

  @NonNull
  public final ImageView privilegeImg6;

  @NonNull
  public final ImageView privilegeImg7;

  @NonNull
  public final ImageView privilegeImg8;

  @NonNull
  public final TextView privilegeTxt1;

  @NonNull
  public final TextView privilegeTxt2;

  @NonNull
  public final TextView privilegeTxt3;

  @NonNull
  public final TextView privilegeTxt4;

  @NonNull
  public final TextView privilegeTxt5;

  @NonNull
  public final TextView privilegeTxt6;

  @NonNull
  public final TextView privilegeTxt7;

  @NonNull
  public final TextView privilegeTxt8;

  /**
   * SegmentedControlView from the com.dld.view package.
   */
  @NonNull
  public final SegmentedControlView segment;

  @NonNull
  public final TextView serviceAgreement;

  /**
   * Null until setViewModel runs. The subclass's setViewModel is the only writer shown, and
   * getViewModel the only reader.
   */
  @Bindable
  protected OpenMemberViewModel2 mViewModel;

  /**
   * Takes the 43 views by position, with parameters listed in alphabetical field order. There are
   * 23 TextViews among them, so a misplaced argument still compiles but wires the wrong view.
   * _localFieldCount goes straight to the superclass.
   */
  protected ActivityOpenMember2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, CardView bannerGroup, TextView electronicInvoice,
      LinearLayout evaluationGroup, FancyButton immediatelyOpened, LinearLayout indicator, View lod,
      RelativeLayout nav, ImageView navBack, LinearLayout pkgGroup1, LinearLayout pkgGroup2,
      LinearLayout pkgGroup3, TextView pkgLabel1, TextView pkgLabel2, TextView pkgLabel3,
      TextView pkgOriginal1, TextView pkgOriginal2, TextView pkgOriginal3, TextView pkgPrice1,
      TextView pkgPrice11, TextView pkgPrice2, TextView pkgPrice22, TextView pkgPrice3,
      TextView pkgPrice33, TextView price, ImageView privilegeImg1, ImageView privilegeImg2,
      ImageView privilegeImg3, ImageView privilegeImg4, ImageView privilegeImg5,
      ImageView privilegeImg6, ImageView privilegeImg7, ImageView privilegeImg8,
      TextView privilegeTxt1, TextView privilegeTxt2, TextView privilegeTxt3,
      TextView privilegeTxt4, TextView privilegeTxt5, TextView privilegeTxt6,
      TextView privilegeTxt7, TextView privilegeTxt8, SegmentedControlView segment,
      TextView serviceAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bannerGroup = bannerGroup;
    this.electronicInvoice = electronicInvoice;
    this.evaluationGroup = evaluationGroup;
    this.immediatelyOpened = immediatelyOpened;
    this.indicator = indicator;
    this.lod = lod;
    this.nav = nav;
    this.navBack = navBack;
    this.pkgGroup1 = pkgGroup1;
    this.pkgGroup2 = pkgGroup2;
    this.pkgGroup3 = pkgGroup3;
    this.pkgLabel1 = pkgLabel1;
    this.pkgLabel2 = pkgLabel2;
    this.pkgLabel3 = pkgLabel3;
    this.pkgOriginal1 = pkgOriginal1;
    this.pkgOriginal2 = pkgOriginal2;
    this.pkgOriginal3 = pkgOriginal3;
    this.pkgPrice1 = pkgPrice1;
    this.pkgPrice11 = pkgPrice11;
    this.pkgPrice2 = pkgPrice2;
    this.pkgPrice22 = pkgPrice22;
    this.pkgPrice3 = pkgPrice3;
    this.pkgPrice33 = pkgPrice33;
    this.price = price;
    this.privilegeImg1 = privilegeImg1;
    this.privilegeImg2 = privilegeImg2;
    this.privilegeImg3 = privilegeImg3;
    this.privilegeImg4 = privilegeImg4;
    this.privilegeImg5 = privilegeImg5;
    this.privilegeImg6 = privilegeImg6;
    this.privilegeImg7 = privilegeImg7;
    this.privilegeImg8 = privilegeImg8;
    this.privilegeTxt1 = privilegeTxt1;
    this.privilegeTxt2 = privilegeTxt2;
    this.privilegeTxt3 = privilegeTxt3;
    this.privilegeTxt4 = privilegeTxt4;
    this.privilegeTxt5 = privilegeTxt5;
    this.privilegeTxt6 = privilegeTxt6;
    this.privilegeTxt7 = privilegeTxt7;
    this.privilegeTxt8 = privilegeTxt8;
    this.segment = segment;
    this.serviceAgreement = serviceAgreement;
  }

  /**
   * The subclass supplies the body, and null is accepted.
   */
  public abstract void setViewModel(@Nullable OpenMemberViewModel2 viewModel);

  @Nullable
  public OpenMemberViewModel2 getViewModel() {
    // Returns the last value set, or null if setViewModel was never called.
    return mViewModel;
  }

  /**
   * Inflates under root. With attachToRoot false the tree is returned unattached, but root still
   * supplies layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static ActivityOpenMember2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOpenMember2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_open_member2 and returns its binding typed as this class;
    // component may be null.
    return ViewDataBinding.<ActivityOpenMember2Binding>inflateInternal(inflater, R.layout.activity_open_member2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOpenMember2Binding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload that uses a null root and false, so the tree is created detached
    // and without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOpenMember2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOpenMember2Binding>inflateInternal(inflater, R.layout.activity_open_member2, null, false, component);
  }

  /**
   * For an existing tree. The view must be the root of an inflated activity_open_member2 layout.
   */
  @NonNull
  public static ActivityOpenMember2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOpenMember2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view, which is what makes
    // the cast hold.
    return (ActivityOpenMember2Binding)bind(component, view, R.layout.activity_open_member2);
  }
}
