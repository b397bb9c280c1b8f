/*
 * Wraps the dialog_select_sync_way layout. It holds two LinearLayout groups, cloudCover and
 * localCover, the TextViews cloudTime and localTime, and a cancel TextView. Each static factory
 * either inflates the layout or binds an existing view through ViewDataBinding with this layout
 * id. When no component is given, the factory uses DataBindingUtil's default component.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public abstract class DialogSelectSyncWayBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout cloudCover;

  @NonNull
  public final TextView cloudTime;

  @NonNull
  public final LinearLayout localCover;

  @NonNull
  public final TextView localTime;

  /**
   * Fields are copied in parameter order. Swapping two arguments of the same type, such as
   * cloudTime and localTime, would still compile but attach the wrong views.
   */
  protected DialogSelectSyncWayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, LinearLayout cloudCover, TextView cloudTime, LinearLayout localCover,
      TextView localTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.cloudCover = cloudCover;
    this.cloudTime = cloudTime;
    this.localCover = localCover;
    this.localTime = localTime;
  }

  @NonNull
  public static DialogSelectSyncWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This only adds the default component and forwards, so any change to how inflation works
    // belongs in the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectSyncWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is given this class as its type argument, so no cast is needed here, unlike
    // bind.
    return ViewDataBinding.<DialogSelectSyncWayBinding>inflateInternal(inflater, R.layout.dialog_select_sync_way, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectSyncWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectSyncWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the root view comes back detached.
    return ViewDataBinding.<DialogSelectSyncWayBinding>inflateInternal(inflater, R.layout.dialog_select_sync_way, null, false, component);
  }

  public static DialogSelectSyncWayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectSyncWayBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here tells ViewDataBinding.bind which binding the view is expected to
    // have; the result is then cast to this class.
    return (DialogSelectSyncWayBinding)bind(component, view, R.layout.dialog_select_sync_way);
  }
}
