/*
 * Base binding for fragment_camera. It holds nineteen final view references for camera preview,
 * capture, flashlight and crop controls, plus a bindable CameraViewModel. A subclass fills the
 * views through the protected constructor and implements setViewModel. The static inflate and bind
 * helpers create or attach a binding for R.layout.fragment_camera; the ones without a component
 * pass DataBindingUtil's default component to the deprecated overloads.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.google.android.material.card.MaterialCardView;
import com.norvetor.scanner.ui.scan.CameraViewModel;
import com.norvetor.scanner.widget.CropDetectView;

/**
 * Base binding for fragment_camera: one field per view that FragmentCameraBindingImpl locates, plus
 * the bound CameraViewModel.
 */
public abstract class FragmentCameraBinding extends ViewDataBinding {
  /**
   * Each view field is final and set exactly once in the constructor; which slot supplies it is
   * decided by the subclass.
   */
  @NonNull
  public final TextView auto;

  @NonNull
  public final ImageView autoCrop;

  @NonNull
  public final RelativeLayout bottomGroup;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView cornerMark;

  @NonNull
  public final ImageView flashlight;

  @NonNull
  public final LinearLayout flashlightGroup;

  @NonNull
  public final CropDetectView imageDetect;

  @NonNull
  public final TextView open;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final ImageView preImage;

  @NonNull
  public final RelativeLayout preImageGroup;

  @NonNull
  public final MaterialCardView preNextGroup;

  @NonNull
  public final PreviewView preview;

  @NonNull
  public final View scrimView;

  @NonNull
  public final ImageView takePhoto;

  @NonNull
  public final TextView tipShow;

  @NonNull
  public final RelativeLayout topGroup;

  @Bindable
  protected CameraViewModel mViewModel;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected FragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView auto, ImageView autoCrop, RelativeLayout bottomGroup, TextView cancel,
      TextView close, TextView cornerMark, ImageView flashlight, LinearLayout flashlightGroup,
      CropDetectView imageDetect, TextView open, RelativeLayout parent, ImageView preImage,
      RelativeLayout preImageGroup, MaterialCardView preNextGroup, PreviewView preview,
      View scrimView, ImageView takePhoto, TextView tipShow, RelativeLayout topGroup) {
    // Assignments mirror the parameter list one to one, so reordering parameters without updating
    // the subclass's call would swap views of the same type, such as two TextViews, without any
    // error.
    super(_bindingComponent, _root, _localFieldCount);
    this.auto = auto;
    this.autoCrop = autoCrop;
    this.bottomGroup = bottomGroup;
    this.cancel = cancel;
    this.close = close;
    this.cornerMark = cornerMark;
    this.flashlight = flashlight;
    this.flashlightGroup = flashlightGroup;
    this.imageDetect = imageDetect;
    this.open = open;
    this.parent = parent;
    this.preImage = preImage;
    this.preImageGroup = preImageGroup;
    this.preNextGroup = preNextGroup;
    this.preview = preview;
    this.scrimView = scrimView;
    this.takePhoto = takePhoto;
    this.tipShow = tipShow;
    this.topGroup = topGroup;
  }

  /**
   * Returns mViewModel as it stands, which is null until something assigns it.
   */
  @Nullable
  public CameraViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract, so each layout variant decides how a new model marks its bindings dirty.
   */
  public abstract void setViewModel(@Nullable CameraViewModel viewModel);

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false the parent only provides layout params; when true the inflated
    // view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, R.layout.fragment_camera, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is detached and gets no parent layout params.
    return ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, R.layout.fragment_camera, null, false, component);
  }

  public static FragmentCameraBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.fragment_camera for the cast to hold.
    return (FragmentCameraBinding)bind(component, view, R.layout.fragment_camera);
  }
}
