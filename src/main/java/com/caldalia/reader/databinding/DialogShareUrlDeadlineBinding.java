/*
 * Exposes the share-URL deadline dialog's views as public final fields. These are an image, a
 * title, a subtitle, a close icon, and four option rows, each a RelativeLayout paired with an
 * ImageView marker. The static inflate and bind overloads create or attach the binding for
 * R.layout.dialog_share_url_deadline. The ones without a component fill in DataBindingUtil's
 * default component and forward to the deprecated Object-typed versions.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public abstract class DialogShareUrlDeadlineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  /**
   * The four RelativeLayout rows come in pairs with the ImageView fields that share their prefix:
   * oneDay, sevenDay, thirtyDay and forever. Code that toggles a choice has to update the marker
   * that belongs to the same row.
   */
  @NonNull
  public final RelativeLayout foreverDayGroup;

  @NonNull
  public final ImageView foreverDaySelect;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout oneDayGroup;

  @NonNull
  public final ImageView oneDaySelect;

  @NonNull
  public final RelativeLayout sevenDayGroup;

  @NonNull
  public final ImageView sevenDaySelect;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RelativeLayout thirtyDayGroup;

  @NonNull
  public final ImageView thirtyDaySelect;

  @NonNull
  public final TextView title;

  /**
   * Parameters are in alphabetical order by field name, not in on-screen order. A subclass must
   * pass views in exactly this order, because neighbouring parameters of the same type, such as
   * the ImageViews, would otherwise be swapped without any error.
   */
  protected DialogShareUrlDeadlineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView close, RelativeLayout foreverDayGroup,
      ImageView foreverDaySelect, ImageView img, RelativeLayout oneDayGroup, ImageView oneDaySelect,
      RelativeLayout sevenDayGroup, ImageView sevenDaySelect, TextView subtitle,
      RelativeLayout thirtyDayGroup, ImageView thirtyDaySelect, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.foreverDayGroup = foreverDayGroup;
    this.foreverDaySelect = foreverDaySelect;
    this.img = img;
    this.oneDayGroup = oneDayGroup;
    this.oneDaySelect = oneDaySelect;
    this.sevenDayGroup = sevenDayGroup;
    this.sevenDaySelect = sevenDaySelect;
    this.subtitle = subtitle;
    this.thirtyDayGroup = thirtyDayGroup;
    this.thirtyDaySelect = thirtyDaySelect;
    this.title = title;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static DialogShareUrlDeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogShareUrlDeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_share_url_deadline through inflateInternal and returns the binding
    // tied to that layout.
    return ViewDataBinding.<DialogShareUrlDeadlineBinding>inflateInternal(inflater, R.layout.dialog_share_url_deadline, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attachment, using the default component.
   */
  @NonNull
  public static DialogShareUrlDeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogShareUrlDeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogShareUrlDeadlineBinding>inflateInternal(inflater, R.layout.dialog_share_url_deadline, null, false, component);
  }

  /**
   * Wraps views already inflated from dialog_share_url_deadline instead of inflating again.
   */
  public static DialogShareUrlDeadlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogShareUrlDeadlineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view from this layout.
    return (DialogShareUrlDeadlineBinding)bind(component, view, R.layout.dialog_share_url_deadline);
  }
}
