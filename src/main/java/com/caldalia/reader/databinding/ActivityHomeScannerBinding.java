/*
 * Exposes the fragment container of activity_home_scanner and holds a HomeScannerViewModel for
 * callers. ActivityHomeScannerBindingImpl finds R.id.fragment_container into slot 1 and hands it
 * to the constructor. The FrameLayout root takes slot 0 and is kept only by the subclass.
 * Overloads without a component add DataBindingUtil's default one. The inflate pairs then call
 * inflateInternal with R.layout.activity_home_scanner, and bind casts what the library returns.
 * The view model is stored but never read by an expression.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.norvetor.scanner.ui.home.HomeScannerViewModel;

/**
 * Base binding for activity_home_scanner: holds the views of R.layout.activity_home_scanner that
 * its callers use, plus the bound HomeScannerViewModel.
 */
public abstract class ActivityHomeScannerBinding extends ViewDataBinding {
  /**
   * Slot 1 of the subclass's bindings array: a view found under the root FrameLayout in slot 0,
   * and distinct from that root.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @Bindable
  protected HomeScannerViewModel mViewModel;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected ActivityHomeScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @Nullable
  public HomeScannerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass's version only assigns mViewModel and does not call notifyPropertyChanged, so
   * observers of this binding are not told of the change.
   */
  public abstract void setViewModel(@Nullable HomeScannerViewModel viewModel);

  @NonNull
  public static ActivityHomeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeScannerBinding>inflateInternal(inflater, R.layout.activity_home_scanner, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeScannerBinding>inflateInternal(inflater, R.layout.activity_home_scanner, null, false, component);
  }

  public static ActivityHomeScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeScannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_home_scanner for the cast to hold.
    return (ActivityHomeScannerBinding)bind(component, view, R.layout.activity_home_scanner);
  }
}
