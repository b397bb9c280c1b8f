/*
 * Abstract binding for the login group layout. It holds the layout's single FragmentContainerView
 * and a LoginGroupViewModel, and leaves setViewModel to a subclass. Its static inflate and bind
 * helpers all resolve R.layout.activity_login_group through ViewDataBinding, using
 * DataBindingUtil's default component when none is passed.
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
import androidx.fragment.app.FragmentContainerView;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.logingroup.LoginGroupViewModel;

public abstract class ActivityLoginGroupBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @Bindable
  protected LoginGroupViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks, passed on to
   * ViewDataBinding.
   */
  protected ActivityLoginGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainerView = fragmentContainerView;
  }

  public abstract void setViewModel(@Nullable LoginGroupViewModel viewModel);

  @Nullable
  public LoginGroupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginGroupBinding>inflateInternal(inflater, R.layout.activity_login_group, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static ActivityLoginGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginGroupBinding>inflateInternal(inflater, R.layout.activity_login_group, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_login_group layout, since the result is cast to
   * this type.
   */
  public static ActivityLoginGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginGroupBinding)bind(component, view, R.layout.activity_login_group);
  }
}
