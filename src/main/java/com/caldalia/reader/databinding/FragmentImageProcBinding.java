/*
 * Declares the typed handle for the fragment_image_proc layout: twenty-two final fields reference
 * its views, and mViewModel holds the bindable ImageProcViewModel. Callers get an instance through
 * the static inflate or bind methods, which all resolve to R.layout.fragment_image_proc and let
 * ViewDataBinding create it. The concrete subclass fills the fields through the protected
 * constructor and implements setViewModel.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.norvetor.scanner.ui.image.ImageProcViewModel;
import com.caldalia.reader.R;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Each view field is final and non-null, set once in the constructor from the views the subclass
 * located.
 */
public abstract class FragmentImageProcBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout add;

  @NonNull
  public final TextView allImage;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout bottoomGroup;

  @NonNull
  public final TextView completeCrop;

  @NonNull
  public final TextView completeFilter;

  @NonNull
  public final LinearLayout crop;

  @NonNull
  public final TextView cropCancel;

  @NonNull
  public final RelativeLayout cropOperation;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final TextView export;

  @NonNull
  public final LinearLayout filter;

  @NonNull
  public final TextView filterCancel;

  @NonNull
  public final RelativeLayout filterOperation;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout linearFilter;

  @NonNull
  public final LinearLayout operationGroup;

  @NonNull
  public final RecyclerView recyclerFilter;

  @NonNull
  public final LinearLayout rotate;

  @NonNull
  public final TextView title;

  @NonNull
  public final FancyButton toggleModel;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected ImageProcViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding and fixes how many observable slots the
   * binding can register. The view arguments are stored in the order they arrive.
   */
  protected FragmentImageProcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout add, TextView allImage, ImageView back, FrameLayout bottoomGroup,
      TextView completeCrop, TextView completeFilter, LinearLayout crop, TextView cropCancel,
      RelativeLayout cropOperation, LinearLayout delete, TextView export, LinearLayout filter,
      TextView filterCancel, RelativeLayout filterOperation, FrameLayout frame,
      LinearLayout linearFilter, LinearLayout operationGroup, RecyclerView recyclerFilter,
      LinearLayout rotate, TextView title, FancyButton toggleModel, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.allImage = allImage;
    this.back = back;
    this.bottoomGroup = bottoomGroup;
    this.completeCrop = completeCrop;
    this.completeFilter = completeFilter;
    this.crop = crop;
    this.cropCancel = cropCancel;
    this.cropOperation = cropOperation;
    this.delete = delete;
    this.export = export;
    this.filter = filter;
    this.filterCancel = filterCancel;
    this.filterOperation = filterOperation;
    this.frame = frame;
    this.linearFilter = linearFilter;
    this.operationGroup = operationGroup;
    this.recyclerFilter = recyclerFilter;
    this.rotate = rotate;
    this.title = title;
    this.toggleModel = toggleModel;
    this.viewPager = viewPager;
  }

  /**
   * The subclass decides whether assigning a view model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ImageProcViewModel viewModel);

  @Nullable
  public ImageProcViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The overloads without a component use DataBindingUtil.getDefaultComponent(). The
   * component-taking versions, marked deprecated, do the actual inflation.
   */
  @NonNull
  public static FragmentImageProcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageProcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is added to root.
    return ViewDataBinding.<FragmentImageProcBinding>inflateInternal(inflater, R.layout.fragment_image_proc, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageProcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageProcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attaching, so the view is inflated on its own.
    return ViewDataBinding.<FragmentImageProcBinding>inflateInternal(inflater, R.layout.fragment_image_proc, null, false, component);
  }

  /**
   * Binds to a view already inflated from fragment_image_proc instead of inflating a new one.
   */
  public static FragmentImageProcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageProcBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImageProcBinding)bind(component, view, R.layout.fragment_image_proc);
  }
}
