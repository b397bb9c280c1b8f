/*
 * Exposes the views of the fragment_apply2 layout together with the ApplyViewModel it binds. The
 * views are a collapsing app bar with a toolbar and image, a banner inside a card, a title
 * TextView, a RelativeLayout group, two coordinator layouts and seventeen LinearLayout tiles. The
 * library calls the protected constructor with views it has already found, and each view is stored
 * once in a final field. The view model starts null and changes only through the abstract
 * setViewModel, whose implementation stores it in mViewModel and schedules the tile click-listener
 * update. inflate builds a new tree, bind wraps an existing one, and each overload without a
 * component uses DataBindingUtil's default.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caldalia.reader.R;
import com.caldalia.reader.ui.apply.ApplyViewModel;
import com.youth.banner.Banner;

public abstract class FragmentApply2Binding extends ViewDataBinding {
  /**
   * Field names repeat their class names; Java still reads them as types in declarations, but a
   * qualified expression such as AppBarLayout.X written inside this class resolves to the field.
   */
  @NonNull
  public final AppBarLayout AppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout CollapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout CoordinatorLayout;

  @NonNull
  public final ImageView ImageView;

  @NonNull
  public final Toolbar Toolbar;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView bannerGroup;

  @NonNull
  public final LinearLayout cad2pdf;

  @NonNull
  public final LinearLayout excel2pdf;

  @NonNull
  public final LinearLayout img2pdf;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final RelativeLayout navGroup;

  /**
   * A CoordinatorLayout distinct from the CoordinatorLayout field, filled from a different slot.
   */
  @NonNull
  public final CoordinatorLayout parent;

  @NonNull
  public final LinearLayout pdf2cad;

  @NonNull
  public final LinearLayout pdf2excel;

  @NonNull
  public final LinearLayout pdf2img;

  @NonNull
  public final LinearLayout pdf2ppt;

  @NonNull
  public final LinearLayout pdf2word;

  @NonNull
  public final LinearLayout pdfCompress;

  @NonNull
  public final LinearLayout pdfDecrypt;

  @NonNull
  public final LinearLayout pdfEncrypt;

  @NonNull
  public final LinearLayout pdfExtract;

  @NonNull
  public final LinearLayout pdfMerge;

  @NonNull
  public final LinearLayout pdfReplace;

  @NonNull
  public final LinearLayout pdfSplit;

  @NonNull
  public final LinearLayout ppt2pdf;

  @NonNull
  public final LinearLayout word2pdf;

  /**
   * Written by the subclass's setViewModel, which announces the change with
   * notifyPropertyChanged(2).
   */
  @Bindable
  protected ApplyViewModel mViewModel;

  /**
   * Views arrive already cast and are stored one-to-one; the long parameter list must match the
   * subclass's super call position by position.
   */
  protected FragmentApply2Binding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout AppBarLayout, CollapsingToolbarLayout CollapsingToolbarLayout,
      CoordinatorLayout CoordinatorLayout, ImageView ImageView, Toolbar Toolbar, Banner banner,
      CardView bannerGroup, LinearLayout cad2pdf, LinearLayout excel2pdf, LinearLayout img2pdf,
      TextView mainTitle, RelativeLayout navGroup, CoordinatorLayout parent, LinearLayout pdf2cad,
      LinearLayout pdf2excel, LinearLayout pdf2img, LinearLayout pdf2ppt, LinearLayout pdf2word,
      LinearLayout pdfCompress, LinearLayout pdfDecrypt, LinearLayout pdfEncrypt,
      LinearLayout pdfExtract, LinearLayout pdfMerge, LinearLayout pdfReplace,
      LinearLayout pdfSplit, LinearLayout ppt2pdf, LinearLayout word2pdf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.AppBarLayout = AppBarLayout;
    this.CollapsingToolbarLayout = CollapsingToolbarLayout;
    this.CoordinatorLayout = CoordinatorLayout;
    this.ImageView = ImageView;
    this.Toolbar = Toolbar;
    this.banner = banner;
    this.bannerGroup = bannerGroup;
    this.cad2pdf = cad2pdf;
    this.excel2pdf = excel2pdf;
    this.img2pdf = img2pdf;
    this.mainTitle = mainTitle;
    this.navGroup = navGroup;
    this.parent = parent;
    this.pdf2cad = pdf2cad;
    this.pdf2excel = pdf2excel;
    this.pdf2img = pdf2img;
    this.pdf2ppt = pdf2ppt;
    this.pdf2word = pdf2word;
    this.pdfCompress = pdfCompress;
    this.pdfDecrypt = pdfDecrypt;
    this.pdfEncrypt = pdfEncrypt;
    this.pdfExtract = pdfExtract;
    this.pdfMerge = pdfMerge;
    this.pdfReplace = pdfReplace;
    this.pdfSplit = pdfSplit;
    this.ppt2pdf = ppt2pdf;
    this.word2pdf = word2pdf;
  }

  /**
   * The implementation stores the model, raises its dirty bit and requests a pass; null is
   * accepted and leaves every tile without a click listener after that pass.
   */
  public abstract void setViewModel(@Nullable ApplyViewModel viewModel);

  @Nullable
  public ApplyViewModel getViewModel() {
    // Null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static FragmentApply2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Chains to the component overload, passing DataBindingUtil's default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid compile time dependencies.
   */
  @Deprecated
  @NonNull
  public static FragmentApply2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; with false or a null root, the caller attaches it
    // later.
    return ViewDataBinding.<FragmentApply2Binding>inflateInternal(inflater, R.layout.fragment_apply2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentApply2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid compile time dependencies.
   */
  @Deprecated
  @NonNull
  public static FragmentApply2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the root's layout_ attributes are not turned into layout parameters
    // until the root joins a container.
    return ViewDataBinding.<FragmentApply2Binding>inflateInternal(inflater, R.layout.fragment_apply2, null, false, component);
  }

  public static FragmentApply2Binding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid compile time dependencies.
   */
  @Deprecated
  public static FragmentApply2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from R.layout.fragment_apply2.
    return (FragmentApply2Binding)bind(component, view, R.layout.fragment_apply2);
  }
}
