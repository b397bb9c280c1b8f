/*
 * Abstract binding type for R.layout.fragment_pdf_outline7 that holds the add and edit TextViews,
 * a DraggableTreeView, three loading views and the bound PdfOutlineViewModel.
 * FragmentPdfOutline7BindingImpl passes the views to the constructor from its bindings array, and
 * they are fixed from then on. The static factories inflate the layout or bind an existing view,
 * filling in DataBindingUtil's default component when none is given.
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

import com.caldalia.reader.R;
import com.caldalia.reader.ui.pdfoutline.PdfOutlineViewModel;
import com.syvetor.draggabletreeview.DraggableTreeView;

/**
 * Base binding for fragment_pdf_outline7: holds the views of R.layout.fragment_pdf_outline7 that
 * its callers use, plus the bound PdfOutlineViewModel.
 */
public abstract class FragmentPdfOutline7Binding extends ViewDataBinding {
  /**
   * The binding attaches no listener to add or edit, so any click handling for them must be wired
   * elsewhere.
   */
  @NonNull
  public final TextView add;

  @NonNull
  public final DraggableTreeView draggableTreeView;

  @NonNull
  public final TextView edit;

  @NonNull
  public final ImageView loadingImg;

  @NonNull
  public final RelativeLayout loadingPage;

  @NonNull
  public final TextView loadingTxt;

  /**
   * Stays null until setViewModel runs; getViewModel returns it as is.
   */
  @Bindable
  protected PdfOutlineViewModel mViewModel;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected FragmentPdfOutline7Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView add, DraggableTreeView draggableTreeView, TextView edit, ImageView loadingImg,
      RelativeLayout loadingPage, TextView loadingTxt) {
    // The superclass is constructed first, before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.draggableTreeView = draggableTreeView;
    this.edit = edit;
    this.loadingImg = loadingImg;
    this.loadingPage = loadingPage;
    this.loadingTxt = loadingTxt;
  }

  @Nullable
  public PdfOutlineViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass only stores the value, with no rebind and no property change, because no
   * expression reads it.
   */
  public abstract void setViewModel(@Nullable PdfOutlineViewModel viewModel);

  @NonNull
  public static FragmentPdfOutline7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfOutline7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding; attachToRoot decides whether the
    // view is added to root.
    return ViewDataBinding.<FragmentPdfOutline7Binding>inflateInternal(inflater, R.layout.fragment_pdf_outline7, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPdfOutline7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfOutline7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is left detached.
    return ViewDataBinding.<FragmentPdfOutline7Binding>inflateInternal(inflater, R.layout.fragment_pdf_outline7, null, false, component);
  }

  public static FragmentPdfOutline7Binding bind(@NonNull View view) {
    // Unlike the inflate overloads, this is not marked @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPdfOutline7Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.fragment_pdf_outline7 for the cast to hold.
    return (FragmentPdfOutline7Binding)bind(component, view, R.layout.fragment_pdf_outline7);
  }
}
