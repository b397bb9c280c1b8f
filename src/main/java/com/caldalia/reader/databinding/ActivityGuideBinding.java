/*
 * Gives callers a binding for activity_guide whose only state is the GuideViewModel they set. The
 * inflate and bind overloads mirror each other: those without a component add DataBindingUtil's
 * default one, and all inflation ends in inflateInternal with R.layout.activity_guide.
 * ActivityGuideBindingImpl maps just the root, so there are no view fields. Its setViewModel
 * stores the model without scheduling a rebind, so setting it changes nothing on screen.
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
import com.caldalia.reader.ui.guide.GuideViewModel;

/**
 * Base binding for activity_guide: holds only the root of R.layout.activity_guide, plus the bound
 * GuideViewModel.
 */
public abstract class ActivityGuideBinding extends ViewDataBinding {
  /**
   * Written only through setViewModel, directly or via setVariable with id 2, and stays null until
   * a caller sets it, so getViewModel can return null.
   */
  @Bindable
  protected GuideViewModel mViewModel;

  protected ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public GuideViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable GuideViewModel viewModel);

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false inflates the layout detached, for callers that add the root
    // view themselves.
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, null, false, component);
  }

  public static ActivityGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_guide for the cast to hold.
    return (ActivityGuideBinding)bind(component, view, R.layout.activity_guide);
  }
}
