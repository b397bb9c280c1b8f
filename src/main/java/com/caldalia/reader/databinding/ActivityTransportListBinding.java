/*
 * Holds the RecyclerView and nav views of R.layout.activity_transport_list plus a
 * TransportListViewModel slot as an abstract binding, and offers static methods that inflate that
 * layout or wrap an existing root of it. Overloads without a component forward with
 * DataBindingUtil.getDefaultComponent(), so all routes end in inflateInternal or bind with the
 * same layout id.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.transportlist.TransportListViewModel;

/**
 * Base binding for activity_transport_list: holds the views of R.layout.activity_transport_list
 * that its callers use, plus the bound TransportListViewModel.
 */
public abstract class ActivityTransportListBinding extends ViewDataBinding {
  /**
   * The field shares its name with the RecyclerView type, so inside this class an unqualified
   * RecyclerView in an expression means the field, while in declarations it still names the
   * imported class.
   */
  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final View nav;

  @Bindable
  protected TransportListViewModel mViewModel;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected ActivityTransportListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RecyclerView, View nav) {
    // Parameters are in ASCII order of the field names, which puts RecyclerView before nav because
    // capitals sort first.
    super(_bindingComponent, _root, _localFieldCount);
    this.RecyclerView = RecyclerView;
    this.nav = nav;
  }

  /**
   * Null until a model is set.
   */
  @Nullable
  public TransportListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable TransportListViewModel viewModel);

  @NonNull
  public static ActivityTransportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTransportListBinding>inflateInternal(inflater, R.layout.activity_transport_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTransportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller places the returned root.
    return ViewDataBinding.<ActivityTransportListBinding>inflateInternal(inflater, R.layout.activity_transport_list, null, false, component);
  }

  public static ActivityTransportListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransportListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_transport_list for the cast to hold.
    return (ActivityTransportListBinding)bind(component, view, R.layout.activity_transport_list);
  }
}
