/*
 * Exposes the confirmDownload and laterOn buttons of the dialog_choice_down_tbs layout. Its
 * inflate and bind factories all end in ViewDataBinding's inflateInternal or bind with that layout
 * id, using DataBindingUtil's default component unless one is passed in.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class DialogChoiceDownTbsBinding extends ViewDataBinding {
  @NonNull
  public final FancyButton confirmDownload;

  @NonNull
  public final FancyButton laterOn;

  /**
   * Both buttons share one type, so swapping the arguments in a subclass call still compiles but
   * assigns confirmDownload to the other button.
   */
  protected DialogChoiceDownTbsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FancyButton confirmDownload, FancyButton laterOn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmDownload = confirmDownload;
    this.laterOn = laterOn;
  }

  @NonNull
  public static DialogChoiceDownTbsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChoiceDownTbsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChoiceDownTbsBinding>inflateInternal(inflater, R.layout.dialog_choice_down_tbs, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChoiceDownTbsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChoiceDownTbsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null as parent and false for attaching, the inflated view stands alone.
    return ViewDataBinding.<DialogChoiceDownTbsBinding>inflateInternal(inflater, R.layout.dialog_choice_down_tbs, null, false, component);
  }

  public static DialogChoiceDownTbsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChoiceDownTbsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (DialogChoiceDownTbsBinding)bind(component, view, R.layout.dialog_choice_down_tbs);
  }
}
