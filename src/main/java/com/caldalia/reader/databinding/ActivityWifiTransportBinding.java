/*
 * Gives activity_wifi_transport a typed binding that has no view fields and no variables, so the
 * constructor only forwards its arguments. The inflate overloads call inflateInternal with
 * R.layout.activity_wifi_transport, filling in DataBindingUtil.getDefaultComponent() when no
 * component is passed, and bind wraps an existing root view of that layout.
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

/**
 * Base binding for activity_wifi_transport: holds only the root of
 * R.layout.activity_wifi_transport.
 */
public abstract class ActivityWifiTransportBinding extends ViewDataBinding {
  /**
   * The subclass supplies the count of observed fields; it is passed straight through.
   */
  protected ActivityWifiTransportBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityWifiTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot true the inflated layout is added to root.
    return ViewDataBinding.<ActivityWifiTransportBinding>inflateInternal(inflater, R.layout.activity_wifi_transport, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWifiTransportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<ActivityWifiTransportBinding>inflateInternal(inflater, R.layout.activity_wifi_transport, null, false, component);
  }

  public static ActivityWifiTransportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the given component; the overload above passes the default one.
   */
  @Deprecated
  public static ActivityWifiTransportBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_wifi_transport for the cast to hold.
    return (ActivityWifiTransportBinding)bind(component, view, R.layout.activity_wifi_transport);
  }
}
