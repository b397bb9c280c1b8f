/*
 * Holds typed references to the views of the crop-PDF activity layout, along with the
 * CropPdfViewModel they are bound to. Every static inflate and bind method ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_crop_pdf. The subclass that
 * comes back fills the view fields through the protected constructor and implements setViewModel.
 * getViewModel returns whatever setViewModel last stored.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.caldalia.reader.R;
import com.caldalia.reader.ui.croppdf.CropPdfViewModel;

public abstract class ActivityCropPdfBinding extends ViewDataBinding {
  @NonNull
  public final ImageView auto;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView complete;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final View lod;

  @NonNull
  public final View nav;

  @NonNull
  public final ImageView setting;

  /**
   * Written only through the subclass's setViewModel, so it is null until that runs.
   */
  @Bindable
  protected CropPdfViewModel mViewModel;

  /**
   * Each view is stored as passed; the subclass casts them from the array of views it mapped out
   * of the inflated layout.
   */
  protected ActivityCropPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView auto, LinearLayout bottom, ImageView close, ImageView complete,
      CropImageView cropImageView, View lod, View nav, ImageView setting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.auto = auto;
    this.bottom = bottom;
    this.close = close;
    this.complete = complete;
    this.cropImageView = cropImageView;
    this.lod = lod;
    this.nav = nav;
    this.setting = setting;
  }

  public abstract void setViewModel(@Nullable CropPdfViewModel viewModel);

  @Nullable
  public CropPdfViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCropPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCropPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCropPdfBinding>inflateInternal(inflater, R.layout.activity_crop_pdf, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCropPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCropPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCropPdfBinding>inflateInternal(inflater, R.layout.activity_crop_pdf, null, false, component);
  }

  @NonNull
  public static ActivityCropPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCropPdfBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in is expected to be the root of an activity_crop_pdf inflation, since the
    // result is cast to this type.
    return (ActivityCropPdfBinding)bind(component, view, R.layout.activity_crop_pdf);
  }
}
