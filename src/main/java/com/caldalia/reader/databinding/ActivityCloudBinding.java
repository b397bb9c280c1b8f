/*
 * Gives typed access to the views of the activity_cloud layout and holds the CloudViewModel they
 * display. Callers get an instance from a static inflate or bind factory, and each factory reaches
 * the ViewDataBinding helpers with the same layout resource. The concrete subclass fills the final
 * view fields through the protected constructor and applies the model in its binding pass.
 * setViewModel is abstract so the subclass can mark its state dirty and schedule that pass.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.cloud.CloudViewModel;

public abstract class ActivityCloudBinding extends ViewDataBinding {
  @NonNull
  public final TextView all;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final View lod;

  @NonNull
  public final FrameLayout navGather;

  @NonNull
  public final View navGroup;

  @NonNull
  public final RelativeLayout selectGroup;

  @NonNull
  public final TextView selectTitle;

  @NonNull
  public final WebView webview;

  /**
   * The subclass setter writes this field and getViewModel reads it; it stays null until a model
   * is supplied.
   */
  @Bindable
  protected CloudViewModel mViewModel;

  /**
   * Stores views the subclass has already located. _localFieldCount sizes the base class's table
   * of observed fields.
   */
  protected ActivityCloudBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView all, TextView cancel, View lod, FrameLayout navGather, View navGroup,
      RelativeLayout selectGroup, TextView selectTitle, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.all = all;
    this.cancel = cancel;
    this.lod = lod;
    this.navGather = navGather;
    this.navGroup = navGroup;
    this.selectGroup = selectGroup;
    this.selectTitle = selectTitle;
    this.webview = webview;
  }

  public abstract void setViewModel(@Nullable CloudViewModel viewModel);

  @Nullable
  public CloudViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCloudBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root supplies layout parameters and is attached to only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudBinding>inflateInternal(inflater, R.layout.activity_cloud, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated hierarchy is left detached, and the caller must add getRoot()
    // to a container itself.
    return ViewDataBinding.<ActivityCloudBinding>inflateInternal(inflater, R.layout.activity_cloud, null, false, component);
  }

  public static ActivityCloudBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_cloud instead of inflating a new one.
    return (ActivityCloudBinding)bind(component, view, R.layout.activity_cloud);
  }
}
