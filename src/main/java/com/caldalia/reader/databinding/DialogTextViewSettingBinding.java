/*
 * Declares the typed view references for the dialog_text_view_setting layout and the static entry
 * points that produce them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and both bind overloads end in ViewDataBinding.bind. Each of them substitutes
 * the default component when the caller passes none. The protected constructor is the only place
 * the final fields are set, so a subclass must supply every view at construction, and the views
 * cannot be swapped afterwards.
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
import com.google.android.material.slider.Slider;
import com.jackwang.ioscheck.IOSSwitchButton;
import com.caldalia.reader.R;

public abstract class DialogTextViewSettingBinding extends ViewDataBinding {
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

  /**
   * There are only four selection images against five bgGroup cards, so code that pairs them by
   * number has no image for bgGroup5.
   */
  @NonNull
  public final ImageView bgSelect1;

  @NonNull
  public final ImageView bgSelect2;

  @NonNull
  public final ImageView bgSelect3;

  @NonNull
  public final ImageView bgSelect4;

  /**
   * The four lsGroup cards have no selection images of their own in this class.
   */
  @NonNull
  public final MaterialCardView lsGroup1;

  @NonNull
  public final MaterialCardView lsGroup2;

  @NonNull
  public final MaterialCardView lsGroup3;

  @NonNull
  public final MaterialCardView lsGroup4;

  @NonNull
  public final Slider slider;

  /**
   * Parameters follow the alphabetical order of the fields. _localFieldCount tells the base class
   * how many observable fields to track; the subclass passes zero.
   */
  protected DialogTextViewSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOSSwitchButton awaken, MaterialCardView bgGroup1, MaterialCardView bgGroup2,
      MaterialCardView bgGroup3, MaterialCardView bgGroup4, MaterialCardView bgGroup5,
      ImageView bgSelect1, ImageView bgSelect2, ImageView bgSelect3, ImageView bgSelect4,
      MaterialCardView lsGroup1, MaterialCardView lsGroup2, MaterialCardView lsGroup3,
      MaterialCardView lsGroup4, Slider slider) {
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
    this.lsGroup1 = lsGroup1;
    this.lsGroup2 = lsGroup2;
    this.lsGroup3 = lsGroup3;
    this.lsGroup4 = lsGroup4;
    this.slider = slider;
  }

  @NonNull
  public static DialogTextViewSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root; otherwise
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTextViewSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides what inflateInternal inflates and which binding class it returns,
    // hence the typed result.
    return ViewDataBinding.<DialogTextViewSettingBinding>inflateInternal(inflater, R.layout.dialog_text_view_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTextViewSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned view is detached and has no layout parameters from
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTextViewSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTextViewSettingBinding>inflateInternal(inflater, R.layout.dialog_text_view_setting, null, false, component);
  }

  public static DialogTextViewSettingBinding bind(@NonNull View view) {
    // Looks up the binding for a view already inflated from this layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTextViewSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library resolves the binding from the layout id, and the cast narrows its
    // ViewDataBinding result to this type.
    return (DialogTextViewSettingBinding)bind(component, view, R.layout.dialog_text_view_setting);
  }
}
