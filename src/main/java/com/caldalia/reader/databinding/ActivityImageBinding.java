/*
 * Exposes five views of activity_image and the ImageViewModel whose click listener drives the
 * share button. ActivityImageBindingImpl puts shareImg in slot 1 as a tagged view, and nav, image,
 * pdfNameGroup and pdfName in slots 2 to 5. Setting the view model marks it dirty, notifies
 * property id 2 and requests a rebind. executeBindings then reads viewModel.myClickListener and
 * sets it on shareImg. Inflate and bind overloads without a component use DataBindingUtil's
 * default one.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.image.ImageViewModel;
import com.google.android.material.card.MaterialCardView;

/**
 * Base binding for activity_image: holds the views of R.layout.activity_image that its callers use,
 * plus the bound ImageViewModel.
 */
public abstract class ActivityImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final View nav;

  @NonNull
  public final TextView pdfName;

  @NonNull
  public final MaterialCardView pdfNameGroup;

  /**
   * The only view the binding itself changes: its click listener is replaced on each rebind after
   * setViewModel, and set to null when the view model is null.
   */
  @NonNull
  public final ImageView shareImg;

  /**
   * Read by executeBindings only after setViewModel has set flag 0x1 and requested a rebind, so
   * the listener changes when the scheduled rebind runs, not inside the setter.
   */
  @Bindable
  protected ImageViewModel mViewModel;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected ActivityImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, View nav, TextView pdfName, MaterialCardView pdfNameGroup,
      ImageView shareImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.nav = nav;
    this.pdfName = pdfName;
    this.pdfNameGroup = pdfNameGroup;
    this.shareImg = shareImg;
  }

  @Nullable
  public ImageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ImageViewModel viewModel);

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImageBinding>inflateInternal(inflater, R.layout.activity_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityImageBinding>inflateInternal(inflater, R.layout.activity_image, null, false, component);
  }

  public static ActivityImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_image for the cast to hold.
    return (ActivityImageBinding)bind(component, view, R.layout.activity_image);
  }
}
