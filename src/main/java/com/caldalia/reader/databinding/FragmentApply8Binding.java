/*
 * Holds the views of the fragment_apply8 layout and the ApplyViewModel bound to it: an app bar
 * with a collapsing toolbar and image, a title TextView, a RelativeLayout group, two coordinator
 * layouts and seventeen LinearLayout tiles. The library creates a concrete subclass and passes
 * every view into the protected constructor, where each is stored once in a final field. The view
 * model lives in mViewModel and changes only through the abstract setViewModel. inflate creates a
 * new tree from R.layout.fragment_apply8, bind attaches to an existing one, and overloads without
 * a component use DataBindingUtil's default.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caldalia.reader.R;
import com.caldalia.reader.ui.apply.ApplyViewModel;

public abstract class FragmentApply8Binding extends ViewDataBinding {
  /**
   * Fields share their class names; declarations still read them as types, but an expression such
   * as Toolbar.X written inside this class refers to the field, not the class.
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
  public final LinearLayout cad2pdf;

  @NonNull
  public final LinearLayout img2pdf;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final RelativeLayout navGroup;

  @NonNull
  public final LinearLayout office2pdf;

  @NonNull
  public final LinearLayout pageManagement;

  /**
   * Separate from the CoordinatorLayout field; the two are different views.
   */
  @NonNull
  public final CoordinatorLayout parent;

  @NonNull
  public final LinearLayout pdf2cad;

  @NonNull
  public final LinearLayout pdf2cad2;

  @NonNull
  public final LinearLayout pdf2excel;

  @NonNull
  public final LinearLayout pdf2img;

  @NonNull
  public final LinearLayout pdf2img2;

  @NonNull
  public final LinearLayout pdf2ppt;

  @NonNull
  public final LinearLayout pdf2txt;

  @NonNull
  public final LinearLayout pdf2word;

  @NonNull
  public final LinearLayout pdfCompress;

  @NonNull
  public final LinearLayout pdfDecrypt;

  @NonNull
  public final LinearLayout pdfEncrypt;

  @NonNull
  public final LinearLayout pdfMerge;

  @NonNull
  public final LinearLayout pdfSplit;

  @Bindable
  protected ApplyViewModel mViewModel;

  /**
   * The parameter list must line up, position for position, with the subclass's super call; each
   * view is stored unchanged in its matching field.
   */
  protected FragmentApply8Binding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout AppBarLayout, CollapsingToolbarLayout CollapsingToolbarLayout,
      CoordinatorLayout CoordinatorLayout, ImageView ImageView, Toolbar Toolbar,
      LinearLayout cad2pdf, LinearLayout img2pdf, TextView mainTitle, RelativeLayout navGroup,
      LinearLayout office2pdf, LinearLayout pageManagement, CoordinatorLayout parent,
      LinearLayout pdf2cad, LinearLayout pdf2cad2, LinearLayout pdf2excel, LinearLayout pdf2img,
      LinearLayout pdf2img2, LinearLayout pdf2ppt, LinearLayout pdf2txt, LinearLayout pdf2word,
      LinearLayout pdfCompress, LinearLayout pdfDecrypt, LinearLayout pdfEncrypt,
      LinearLayout pdfMerge, LinearLayout pdfSplit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.AppBarLayout = AppBarLayout;
    this.CollapsingToolbarLayout = CollapsingToolbarLayout;
    this.CoordinatorLayout = CoordinatorLayout;
    this.ImageView = ImageView;
    this.Toolbar = Toolbar;
    this.cad2pdf = cad2pdf;
    this.img2pdf = img2pdf;
    this.mainTitle = mainTitle;
    this.navGroup = navGroup;
    this.office2pdf = office2pdf;
    this.pageManagement = pageManagement;
    this.parent = parent;
    this.pdf2cad = pdf2cad;
    this.pdf2cad2 = pdf2cad2;
    this.pdf2excel = pdf2excel;
    this.pdf2img = pdf2img;
    this.pdf2img2 = pdf2img2;
    this.pdf2ppt = pdf2ppt;
    this.pdf2txt = pdf2txt;
    this.pdf2word = pdf2word;
    this.pdfCompress = pdfCompress;
    this.pdfDecrypt = pdfDecrypt;
    this.pdfEncrypt = pdfEncrypt;
    this.pdfMerge = pdfMerge;
    this.pdfSplit = pdfSplit;
  }

  /**
   * Implementations receive null as well as a model, so a null model must be handled by the
   * subclass.
   */
  public abstract void setViewModel(@Nullable ApplyViewModel viewModel);

  @Nullable
  public ApplyViewModel getViewModel() {
    // Null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentApply8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid compile time dependencies.
   */
  @Deprecated
  @NonNull
  public static FragmentApply8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root at once; otherwise root, if not null, only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentApply8Binding>inflateInternal(inflater, R.layout.fragment_apply8, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentApply8Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: no parent is given.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid compile time dependencies.
   */
  @Deprecated
  @NonNull
  public static FragmentApply8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the root's layout_ attributes are not applied until it joins a
    // container.
    return ViewDataBinding.<FragmentApply8Binding>inflateInternal(inflater, R.layout.fragment_apply8, null, false, component);
  }

  public static FragmentApply8Binding bind(@NonNull View view) {
    // Same lookup with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid compile time dependencies.
   */
  @Deprecated
  public static FragmentApply8Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a tree inflated from R.layout.fragment_apply8.
    return (FragmentApply8Binding)bind(component, view, R.layout.fragment_apply8);
  }
}
