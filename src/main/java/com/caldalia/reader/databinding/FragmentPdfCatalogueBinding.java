/*
 * Abstract binding type for R.layout.fragment_pdf_catalogue that holds a RecyclerView, three
 * loading views and the bound PdfCatalogueViewModel. FragmentPdfCatalogueBindingImpl passes the
 * views to the constructor from its bindings array, and they are fixed from then on. The static
 * factories inflate the layout or bind an existing view, filling in DataBindingUtil's default
 * component when none is given.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.pdfcatalogue.PdfCatalogueViewModel;

/**
 * Base binding for fragment_pdf_catalogue: holds the views of R.layout.fragment_pdf_catalogue that
 * its callers use, plus the bound PdfCatalogueViewModel.
 */
public abstract class FragmentPdfCatalogueBinding extends ViewDataBinding {
  /**
   * The field shares its name with its type; where an expression uses the plain name RecyclerView,
   * it means this field.
   */
  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final ImageView loadingImg;

  @NonNull
  public final RelativeLayout loadingPage;

  @NonNull
  public final TextView loadingTxt;

  /**
   * Stays null until setViewModel runs.
   */
  @Bindable
  protected PdfCatalogueViewModel mViewModel;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected FragmentPdfCatalogueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RecyclerView, ImageView loadingImg, RelativeLayout loadingPage,
      TextView loadingTxt) {
    // The superclass is constructed first, before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.RecyclerView = RecyclerView;
    this.loadingImg = loadingImg;
    this.loadingPage = loadingPage;
    this.loadingTxt = loadingTxt;
  }

  @Nullable
  public PdfCatalogueViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass only stores the value. No rebind or property change follows, because no
   * expression reads it.
   */
  public abstract void setViewModel(@Nullable PdfCatalogueViewModel viewModel);

  @NonNull
  public static FragmentPdfCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding; attachToRoot decides whether the
    // view is added to root.
    return ViewDataBinding.<FragmentPdfCatalogueBinding>inflateInternal(inflater, R.layout.fragment_pdf_catalogue, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPdfCatalogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is left detached.
    return ViewDataBinding.<FragmentPdfCatalogueBinding>inflateInternal(inflater, R.layout.fragment_pdf_catalogue, null, false, component);
  }

  public static FragmentPdfCatalogueBinding bind(@NonNull View view) {
    // Unlike the inflate overloads, this is not marked @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPdfCatalogueBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.fragment_pdf_catalogue for the cast to hold.
    return (FragmentPdfCatalogueBinding)bind(component, view, R.layout.fragment_pdf_catalogue);
  }
}
