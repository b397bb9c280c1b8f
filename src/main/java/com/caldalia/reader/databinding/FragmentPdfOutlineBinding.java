/*
 * Holds the typed view references and the view-model slot for the fragment_pdf_outline layout,
 * plus the static ways to get one. Every inflate and bind overload ends in a ViewDataBinding call
 * with R.layout.fragment_pdf_outline and a binding component, which is the default one unless the
 * caller passes one. FragmentPdfOutlineBindingImpl then calls the protected constructor, which
 * fills each view field once.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.pdfoutline.PdfOutlineViewModel;

/**
 * Base binding for fragment_pdf_outline: holds the views of R.layout.fragment_pdf_outline that its
 * callers use, plus the bound PdfOutlineViewModel.
 */
public abstract class FragmentPdfOutlineBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor, so it always refers to the view in
   * the layout instance this binding was made from.
   */
  @NonNull
  public final TextView add;

  @NonNull
  public final LinearLayout bottomGroup;

  @NonNull
  public final TextView edit;

  @NonNull
  public final ImageView loadingImg;

  @NonNull
  public final RelativeLayout loadingPage;

  @NonNull
  public final TextView loadingTxt;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected PdfOutlineViewModel mViewModel;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected FragmentPdfOutlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView add, LinearLayout bottomGroup, TextView edit, ImageView loadingImg,
      RelativeLayout loadingPage, TextView loadingTxt, RecyclerView recyclerView) {
    // The base class gets the root view and the number of observable fields to watch;
    // FragmentPdfOutlineBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.bottomGroup = bottomGroup;
    this.edit = edit;
    this.loadingImg = loadingImg;
    this.loadingPage = loadingPage;
    this.loadingTxt = loadingTxt;
    this.recyclerView = recyclerView;
  }

  @Nullable
  public PdfOutlineViewModel getViewModel() {
    // Returns the last value setViewModel stored, or null before any call.
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable PdfOutlineViewModel viewModel);

  /**
   * With attachToRoot false, root only lends layout parameters, and the caller adds the returned
   * root view itself.
   */
  @NonNull
  public static FragmentPdfOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated form takes an explicit binding component; the other overloads pass
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static FragmentPdfOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPdfOutlineBinding>inflateInternal(inflater, R.layout.fragment_pdf_outline, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentPdfOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPdfOutlineBinding>inflateInternal(inflater, R.layout.fragment_pdf_outline, null, false, component);
  }

  public static FragmentPdfOutlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPdfOutlineBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.fragment_pdf_outline for the cast to hold.
    return (FragmentPdfOutlineBinding)bind(component, view, R.layout.fragment_pdf_outline);
  }
}
