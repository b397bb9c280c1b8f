/*
 * Base binding for the viewmodel_null_binding layout. It has no view fields, and its only state is
 * a bindable viewModel reference of type BaseViewModelDesign, which the subclass writes and
 * getViewModel reads. Static inflate and bind overloads resolve R.layout.viewmodel_null_binding
 * through ViewDataBinding, with DataBindingUtil's default component wherever none is given.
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

import com.caldalia.reader.R;
import com.caldalia.reader.ui.base.design.BaseViewModelDesign;

public abstract class ViewmodelNullBindingBinding extends ViewDataBinding {
  /**
   * Protected so the concrete subclass can assign it in setViewModel. It stays null until the
   * first call.
   */
  @Bindable
  protected BaseViewModelDesign mViewModel;

  protected ViewmodelNullBindingBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the concrete binding decides what assigning the model does to its dirty state.
   */
  public abstract void setViewModel(@Nullable BaseViewModelDesign viewModel);

  @Nullable
  public BaseViewModelDesign getViewModel() {
    // Returns whatever setViewModel last stored, which may be null.
    return mViewModel;
  }

  @NonNull
  public static ViewmodelNullBindingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view joins root; with false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewmodelNullBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewmodelNullBindingBinding>inflateInternal(inflater, R.layout.viewmodel_null_binding, root, attachToRoot, component);
  }

  @NonNull
  public static ViewmodelNullBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewmodelNullBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout parameters.
    return ViewDataBinding.<ViewmodelNullBindingBinding>inflateInternal(inflater, R.layout.viewmodel_null_binding, null, false, component);
  }

  @NonNull
  public static ViewmodelNullBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewmodelNullBindingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from viewmodel_null_binding.
    return (ViewmodelNullBindingBinding)bind(component, view, R.layout.viewmodel_null_binding);
  }
}
