/*
 * Exposes the four views of the suggestion screen and its SuggestViewModel as a binding base
 * class, with static entry points that either inflate R.layout.activity_suggest or wrap a root
 * already inflated from it. Each inflate and bind overload without a component argument forwards
 * to its twin with DataBindingUtil.getDefaultComponent(), so both routes end in one
 * ViewDataBinding call with the same layout id. The view fields are assigned once in the
 * constructor and never change; only mViewModel changes, through the subclass's setViewModel.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.suggest.SuggestViewModel;

/**
 * Base binding for activity_suggest: holds the views of R.layout.activity_suggest that its callers
 * use, plus the bound SuggestViewModel.
 */
public abstract class ActivitySuggestBinding extends ViewDataBinding {
  @NonNull
  public final EditText contact;

  @NonNull
  public final View nav;

  @NonNull
  public final EditText suggest;

  @NonNull
  public final TextView suggestSubmit;

  /**
   * Null until setViewModel runs; the subclass writes it and getViewModel only reads it, so
   * getViewModel returns null before then.
   */
  @Bindable
  protected SuggestViewModel mViewModel;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected ActivitySuggestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText contact, View nav, EditText suggest, TextView suggestSubmit) {
    // The field count sizes the base class's table of observed fields, so it must exceed every
    // local field id the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.contact = contact;
    this.nav = nav;
    this.suggest = suggest;
    this.suggestSubmit = suggestSubmit;
  }

  @Nullable
  public SuggestViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable SuggestViewModel viewModel);

  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySuggestBinding>inflateInternal(inflater, R.layout.activity_suggest, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySuggestBinding>inflateInternal(inflater, R.layout.activity_suggest, null, false, component);
  }

  public static ActivitySuggestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuggestBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_suggest for the cast to hold.
    return (ActivitySuggestBinding)bind(component, view, R.layout.activity_suggest);
  }
}
