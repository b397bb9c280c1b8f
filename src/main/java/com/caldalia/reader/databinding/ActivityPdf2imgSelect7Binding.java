/*
 * Declares typed handles for the views of the activity_pdf2img_select7 layout and a slot for its
 * Pdf2ImgSelectViewModel, with static factories that either inflate that layout or wrap a view
 * that is already inflated. Each inflate or bind overload without a component argument fetches
 * DataBindingUtil's default component and forwards to the overload that takes one. That overload
 * calls ViewDataBinding's internal inflate or bind with R.layout.activity_pdf2img_select7. A
 * concrete subclass passes every view to the constructor and implements setViewModel. getViewModel
 * returns the mViewModel that the subclass writes.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.pdf2imgselect.Pdf2ImgSelectViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class ActivityPdf2imgSelect7Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final FrameLayout bottomGroup;

  @NonNull
  public final View lod;

  @NonNull
  public final RelativeLayout nav;

  @NonNull
  public final FrameLayout navBack;

  @NonNull
  public final FancyButton next;

  @NonNull
  public final CoordinatorLayout parent;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final LinearLayout tips;

  @NonNull
  public final TextView title;

  /**
   * Written by the subclass's setViewModel and null until a view model is set, so getViewModel can
   * return null.
   */
  @Bindable
  protected Pdf2ImgSelectViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass listens on. The view arguments
   * are stored unchanged in the matching public final fields.
   */
  protected ActivityPdf2imgSelect7Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RecyclerView, FrameLayout bottomGroup, View lod, RelativeLayout nav,
      FrameLayout navBack, FancyButton next, CoordinatorLayout parent, TextView selectAll,
      LinearLayout tips, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RecyclerView = RecyclerView;
    this.bottomGroup = bottomGroup;
    this.lod = lod;
    this.nav = nav;
    this.navBack = navBack;
    this.next = next;
    this.parent = parent;
    this.selectAll = selectAll;
    this.tips = tips;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable Pdf2ImgSelectViewModel viewModel);

  @Nullable
  public Pdf2ImgSelectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPdf2imgSelect7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdf2imgSelect7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root, following
    // LayoutInflater rules.
    return ViewDataBinding.<ActivityPdf2imgSelect7Binding>inflateInternal(inflater, R.layout.activity_pdf2img_select7, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPdf2imgSelect7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdf2imgSelect7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new tree is attached nowhere and the caller must
    // place getRoot() itself.
    return ViewDataBinding.<ActivityPdf2imgSelect7Binding>inflateInternal(inflater, R.layout.activity_pdf2img_select7, null, false, component);
  }

  public static ActivityPdf2imgSelect7Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPdf2imgSelect7Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view. The cast to this type
    // relies on the view coming from activity_pdf2img_select7.
    return (ActivityPdf2imgSelect7Binding)bind(component, view, R.layout.activity_pdf2img_select7);
  }
}
