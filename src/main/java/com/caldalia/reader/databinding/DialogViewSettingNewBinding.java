/*
 * Holds direct references to the views of the dialog_view_setting_new layout, so callers reach a
 * switch, five cards, four images and two more cards without looking each one up by id. The static
 * inflate overloads build a new view tree together with its binding, and bind wraps a tree that
 * already exists. Both routes end in the library, which creates the concrete subclass and passes
 * every located view into the protected constructor. Each view is stored once in a final field and
 * stays the same for the binding's lifetime.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.jackwang.ioscheck.IOSSwitchButton;
import com.caldalia.reader.R;

public abstract class DialogViewSettingNewBinding extends ViewDataBinding {
  @NonNull
  public final IOSSwitchButton awaken;

  @NonNull
  public final MaterialCardView bgGroup1;

  @NonNull
  public final MaterialCardView bgGroup2;

  @NonNull
  public final MaterialCardView bgGroup3;

  @NonNull
  public final MaterialCardView bgGroup4;

  @NonNull
  public final MaterialCardView bgGroup5;

  @NonNull
  public final ImageView bgSelect1;

  @NonNull
  public final ImageView bgSelect2;

  @NonNull
  public final ImageView bgSelect3;

  @NonNull
  public final ImageView bgSelect4;

  @NonNull
  public final MaterialCardView continuousPage;

  @NonNull
  public final MaterialCardView pageTurn;

  /**
   * Receives views the subclass has already located and stores each in the field of the same name;
   * _localFieldCount goes up to the base class as the number of observable fields the binding
   * tracks.
   */
  protected DialogViewSettingNewBinding(Object _bindingComponent, View _root, int _localFieldCount,IOSSwitchButton awaken, MaterialCardView bgGroup1, MaterialCardView bgGroup2, MaterialCardView bgGroup3, MaterialCardView bgGroup4, MaterialCardView bgGroup5, ImageView bgSelect1, ImageView bgSelect2, ImageView bgSelect3, ImageView bgSelect4, MaterialCardView continuousPage, MaterialCardView pageTurn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awaken = awaken;
    this.bgGroup1 = bgGroup1;
    this.bgGroup2 = bgGroup2;
    this.bgGroup3 = bgGroup3;
    this.bgGroup4 = bgGroup4;
    this.bgGroup5 = bgGroup5;
    this.bgSelect1 = bgSelect1;
    this.bgSelect2 = bgSelect2;
    this.bgSelect3 = bgSelect3;
    this.bgSelect4 = bgSelect4;
    this.continuousPage = continuousPage;
    this.pageTurn = pageTurn;
  }

  @NonNull
  public static DialogViewSettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component, which stays null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid compile time dependencies.
   */
  @Deprecated
  @NonNull
  public static DialogViewSettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters, and a null root leaves the layout's own layout_ attributes unapplied.
    return ViewDataBinding.<DialogViewSettingNewBinding>inflateInternal(inflater, R.layout.dialog_view_setting_new, root, attachToRoot, component);
  }

  @NonNull
  public static DialogViewSettingNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and the caller must add it to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid compile time dependencies.
   */
  @Deprecated
  @NonNull
  public static DialogViewSettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false mean the root gets no layout parameters until it is added somewhere.
    return ViewDataBinding.<DialogViewSettingNewBinding>inflateInternal(inflater, R.layout.dialog_view_setting_new, null, false, component);
  }

  public static DialogViewSettingNewBinding bind(@NonNull View view) {
    // Same lookup as the overload below, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid compile time dependencies.
   */
  @Deprecated
  public static DialogViewSettingNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Fetches or creates the binding for view against R.layout.dialog_view_setting_new and casts
    // it, so view should be the root of a tree inflated from that layout.
    return (DialogViewSettingNewBinding)bind(component, view, R.layout.dialog_view_setting_new);
  }
}
