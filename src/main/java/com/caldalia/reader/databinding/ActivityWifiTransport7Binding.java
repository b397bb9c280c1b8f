/*
 * Declares the typed fields of activity_wifi_transport7 (address, close and share) and the bound
 * WifiTransportViewModel, leaving setViewModel to a subclass. The subclass in this package stores
 * the model, marks it dirty and wires its click listener onto close and share on the next rebind.
 * Each inflate overload ends in inflateInternal with R.layout.activity_wifi_transport7, using
 * DataBindingUtil.getDefaultComponent() when no component is given. bind wraps an existing root
 * view of that layout.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.wifitransport.WifiTransportViewModel;

/**
 * Base binding for activity_wifi_transport7: holds the views of R.layout.activity_wifi_transport7
 * that its callers use, plus the bound WifiTransportViewModel.
 */
public abstract class ActivityWifiTransport7Binding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView share;

  /**
   * Protected so the subclass can write it directly; getViewModel reads it, and it is null until a
   * model is set.
   */
  @Bindable
  protected WifiTransportViewModel mViewModel;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected ActivityWifiTransport7Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView address, ImageView close, TextView share) {
    // The views are assigned right after super, so the fields are final and set once per binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.close = close;
    this.share = share;
  }

  @Nullable
  public WifiTransportViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The implementation in this package also sets dirty flag 0 and requests a rebind, so the new
   * listener reaches the views.
   */
  public abstract void setViewModel(@Nullable WifiTransportViewModel viewModel);

  @NonNull
  public static ActivityWifiTransport7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiTransport7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<ActivityWifiTransport7Binding>inflateInternal(inflater, R.layout.activity_wifi_transport7, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWifiTransport7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiTransport7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<ActivityWifiTransport7Binding>inflateInternal(inflater, R.layout.activity_wifi_transport7, null, false, component);
  }

  public static ActivityWifiTransport7Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWifiTransport7Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_wifi_transport7 for the cast to hold.
    return (ActivityWifiTransport7Binding)bind(component, view, R.layout.activity_wifi_transport7);
  }
}
