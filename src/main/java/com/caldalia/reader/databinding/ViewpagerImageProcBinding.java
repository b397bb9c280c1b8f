/*
 * Wraps the viewpager_image_proc layout, whose single exposed view is a CropImageView from the
 * edgedetect library, stored as imageCrop. Static inflate and bind overloads turn
 * R.layout.viewpager_image_proc into a binding through ViewDataBinding, and DataBindingUtil's
 * default component fills in wherever none is passed.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvetor.edgedetect.CropImageView;
import com.caldalia.reader.R;

public abstract class ViewpagerImageProcBinding extends ViewDataBinding {
  /**
   * The only view reference. The concrete binding passes the layout's root here.
   */
  @NonNull
  public final CropImageView imageCrop;

  /**
   * Takes the resolved CropImageView once; the field is final.
   */
  protected ViewpagerImageProcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CropImageView imageCrop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCrop = imageCrop;
  }

  @NonNull
  public static ViewpagerImageProcBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // attachToRoot true inserts the view into root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewpagerImageProcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewpagerImageProcBinding>inflateInternal(inflater, R.layout.viewpager_image_proc, root, attachToRoot, component);
  }

  @NonNull
  public static ViewpagerImageProcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewpagerImageProcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree that the caller must add to a parent.
    return ViewDataBinding.<ViewpagerImageProcBinding>inflateInternal(inflater, R.layout.viewpager_image_proc, null, false, component);
  }

  @NonNull
  public static ViewpagerImageProcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewpagerImageProcBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from viewpager_image_proc.
    return (ViewpagerImageProcBinding)bind(component, view, R.layout.viewpager_image_proc);
  }
}
