/*
 * Gives a screen typed access to five views of R.layout.activity_preview_offce and to a
 * PreviewOffceViewModel, while the concrete subclass locates the views and wires them to the
 * model. Instances come from an inflate overload, which inflates the layout, or from bind on an
 * already inflated root. The shorter overloads pass DataBindingUtil's default component to the
 * deprecated ones, so every path ends in ViewDataBinding.inflateInternal or bind with the same
 * layout id. The view fields are final and set once in the constructor, while mViewModel is
 * replaced through setViewModel.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.preview.PreviewOffceViewModel;

/**
 * Base binding for activity_preview_offce: holds the views of R.layout.activity_preview_offce that
 * its callers use, plus the bound PreviewOffceViewModel.
 */
public abstract class ActivityPreviewOffceBinding extends ViewDataBinding {
  @NonNull
  public final TextView convert;

  @NonNull
  public final TextView docName;

  @NonNull
  public final RelativeLayout frame;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final ImageView share;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel hands back that reference
   * unchanged, including null.
   */
  @Bindable
  protected PreviewOffceViewModel mViewModel;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected ActivityPreviewOffceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView convert, TextView docName, RelativeLayout frame, ImageView navBack,
      ImageView share) {
    super(_bindingComponent, _root, _localFieldCount);
    this.convert = convert;
    this.docName = docName;
    this.frame = frame;
    this.navBack = navBack;
    this.share = share;
  }

  @Nullable
  public PreviewOffceViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable PreviewOffceViewModel viewModel);

  @NonNull
  public static ActivityPreviewOffceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewOffceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it; with true the inflated view is added to root.
    return ViewDataBinding.<ActivityPreviewOffceBinding>inflateInternal(inflater, R.layout.activity_preview_offce, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreviewOffceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewOffceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is detached and the caller must add
    // it to a container.
    return ViewDataBinding.<ActivityPreviewOffceBinding>inflateInternal(inflater, R.layout.activity_preview_offce, null, false, component);
  }

  public static ActivityPreviewOffceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreviewOffceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_preview_offce for the cast to hold.
    return (ActivityPreviewOffceBinding)bind(component, view, R.layout.activity_preview_offce);
  }
}
