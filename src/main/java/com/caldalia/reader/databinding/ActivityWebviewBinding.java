/*
 * Declares the typed fields of activity_webview (nav and webview) and the bound WebviewViewModel,
 * leaving setViewModel to a subclass. Each inflate overload ends in inflateInternal with
 * R.layout.activity_webview, and those without a component use
 * DataBindingUtil.getDefaultComponent(). bind wraps an existing root view of that layout in the
 * same way.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.webview.WebviewViewModel;

/**
 * Base binding for activity_webview: holds the views of R.layout.activity_webview that its callers
 * use, plus the bound WebviewViewModel.
 */
public abstract class ActivityWebviewBinding extends ViewDataBinding {
  @NonNull
  public final View nav;

  @NonNull
  public final WebView webview;

  /**
   * Null until setViewModel stores a model; getViewModel returns it as is.
   */
  @Bindable
  protected WebviewViewModel mViewModel;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View nav, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nav = nav;
    this.webview = webview;
  }

  @Nullable
  public WebviewViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable WebviewViewModel viewModel);

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout parameters from the XML are not resolved against a
    // container.
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, null, false, component);
  }

  public static ActivityWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_webview for the cast to hold.
    return (ActivityWebviewBinding)bind(component, view, R.layout.activity_webview);
  }
}
