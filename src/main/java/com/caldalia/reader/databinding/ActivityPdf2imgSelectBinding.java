/*
 * Declares typed handles for the views of the activity_pdf2img_select layout and a slot for its
 * Pdf2ImgSelectViewModel, with static factories that inflate that layout or wrap an existing view.
 * The overloads without a component fetch DataBindingUtil's default component and forward to the
 * ones that call ViewDataBinding's internal inflate or bind with R.layout.activity_pdf2img_select.
 * A concrete subclass implements setViewModel and passes each view to the constructor, which
 * stores it in a final field. getViewModel returns the protected mViewModel.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public abstract class ActivityPdf2imgSelectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final FrameLayout bottomGroup;

  @NonNull
  public final FancyButton extract;

  @NonNull
  public final View line;

  @NonNull
  public final View lod;

  /**
   * Here nav is a plain View and selectAll an ImageView, unlike the RelativeLayout and TextView of
   * the select7 binding, so code shared between the two must not assume either type.
   */
  @NonNull
  public final View nav;

  @NonNull
  public final FancyButton next;

  @NonNull
  public final CoordinatorLayout parent;

  @NonNull
  public final ImageView selectAll;

  @NonNull
  public final LinearLayout tips;

  /**
   * Written by the subclass's setViewModel and null until then, so getViewModel may return null.
   */
  @Bindable
  protected Pdf2ImgSelectViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass listens on. The views are
   * stored unchanged in the matching final fields.
   */
  protected ActivityPdf2imgSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RecyclerView, FrameLayout bottomGroup, FancyButton extract, View line, View lod,
      View nav, FancyButton next, CoordinatorLayout parent, ImageView selectAll,
      LinearLayout tips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RecyclerView = RecyclerView;
    this.bottomGroup = bottomGroup;
    this.extract = extract;
    this.line = line;
    this.lod = lod;
    this.nav = nav;
    this.next = next;
    this.parent = parent;
    this.selectAll = selectAll;
    this.tips = tips;
  }

  public abstract void setViewModel(@Nullable Pdf2ImgSelectViewModel viewModel);

  @Nullable
  public Pdf2ImgSelectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPdf2imgSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdf2imgSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the inflated tree to root, as LayoutInflater
    // does.
    return ViewDataBinding.<ActivityPdf2imgSelectBinding>inflateInternal(inflater, R.layout.activity_pdf2img_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPdf2imgSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdf2imgSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityPdf2imgSelectBinding>inflateInternal(inflater, R.layout.activity_pdf2img_select, null, false, component);
  }

  public static ActivityPdf2imgSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPdf2imgSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build. The cast relies on the view coming
    // from activity_pdf2img_select.
    return (ActivityPdf2imgSelectBinding)bind(component, view, R.layout.activity_pdf2img_select);
  }
}
