/*
 * Holds the typed view references and the view-model slot for the fragment_transport layout, along
 * with its static factories. inflate creates the views from R.layout.fragment_transport, and bind
 * attaches to an existing root. Both delegate to ViewDataBinding with a binding component, which
 * is the default one unless given. The subclass fills the final view fields once through the
 * protected constructor, and it alone writes mViewModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.transport.TransportViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Base binding for fragment_transport: one field per view that FragmentTransportBindingImpl
 * locates, plus the bound TransportViewModel.
 */
public abstract class FragmentTransportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView computerImg;

  /**
   * Typed as the library's FancyButton rather than a platform widget, so callers get that class's
   * own setters without a cast.
   */
  @NonNull
  public final FancyButton connect;

  @NonNull
  public final LinearLayout connectGroup;

  @NonNull
  public final TextView labelDisconnect;

  /**
   * listGroup, listImg and listNum are separate fields, so each can be changed on its own.
   */
  @NonNull
  public final RelativeLayout listGroup;

  @NonNull
  public final ImageView listImg;

  @NonNull
  public final TextView listNum;

  @Bindable
  protected TransportViewModel mViewModel;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected FragmentTransportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView computerImg, FancyButton connect, LinearLayout connectGroup,
      TextView labelDisconnect, RelativeLayout listGroup, ImageView listImg, TextView listNum) {
    // The base records the root and how many observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.computerImg = computerImg;
    this.connect = connect;
    this.connectGroup = connectGroup;
    this.labelDisconnect = labelDisconnect;
    this.listGroup = listGroup;
    this.listImg = listImg;
    this.listNum = listNum;
  }

  @Nullable
  public TransportViewModel getViewModel() {
    // Returns the stored view model, or null if none has been set.
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable TransportViewModel viewModel);

  /**
   * If attachToRoot is false, root supplies layout parameters only, and attaching is left to the
   * caller.
   */
  @NonNull
  public static FragmentTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated form lets the caller choose the binding component instead of the default.
   */
  @NonNull
  @Deprecated
  public static FragmentTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTransportBinding>inflateInternal(inflater, R.layout.fragment_transport, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentTransportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTransportBinding>inflateInternal(inflater, R.layout.fragment_transport, null, false, component);
  }

  /**
   * Attaches to an inflated view rather than creating one.
   */
  public static FragmentTransportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransportBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.fragment_transport for the cast to hold.
    return (FragmentTransportBinding)bind(component, view, R.layout.fragment_transport);
  }
}
