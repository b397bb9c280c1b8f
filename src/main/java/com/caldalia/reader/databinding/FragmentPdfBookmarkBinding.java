/*
 * Abstract binding type for R.layout.fragment_pdf_bookmark that holds six views and the bound
 * PdfBookmarkViewModel. The view fields are final and set once by the constructor, from arguments
 * that FragmentPdfBookmarkBindingImpl takes from its bindings array. setViewModel is left to the
 * subclass, which stores the view model and schedules a rebind. The static factories inflate the
 * layout or bind an existing view, filling in DataBindingUtil's default component when none is
 * given.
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

import com.caldalia.reader.R;
import com.caldalia.reader.ui.pdfbookmark.PdfBookmarkViewModel;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Base binding for fragment_pdf_bookmark: holds the views of R.layout.fragment_pdf_bookmark that
 * its callers use, plus the bound PdfBookmarkViewModel.
 */
public abstract class FragmentPdfBookmarkBinding extends ViewDataBinding {
  /**
   * The field has the same name as its type; where an expression uses the plain name
   * SwipeRecyclerView, it means this field.
   */
  @NonNull
  public final SwipeRecyclerView SwipeRecyclerView;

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

  /**
   * Stays null until a subclass's setViewModel writes it; getViewModel returns it as is.
   */
  @Bindable
  protected PdfBookmarkViewModel mViewModel;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected FragmentPdfBookmarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRecyclerView SwipeRecyclerView, LinearLayout bottomGroup, TextView edit,
      ImageView loadingImg, RelativeLayout loadingPage, TextView loadingTxt) {
    // The superclass is constructed first, before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.SwipeRecyclerView = SwipeRecyclerView;
    this.bottomGroup = bottomGroup;
    this.edit = edit;
    this.loadingImg = loadingImg;
    this.loadingPage = loadingPage;
    this.loadingTxt = loadingTxt;
  }

  @Nullable
  public PdfBookmarkViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass stores the view model, marks it dirty and requests a rebind, which then wires the
   * view model's myClickListener to edit.
   */
  public abstract void setViewModel(@Nullable PdfBookmarkViewModel viewModel);

  @NonNull
  public static FragmentPdfBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding; attachToRoot decides whether the
    // view is added to root.
    return ViewDataBinding.<FragmentPdfBookmarkBinding>inflateInternal(inflater, R.layout.fragment_pdf_bookmark, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPdfBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is left detached.
    return ViewDataBinding.<FragmentPdfBookmarkBinding>inflateInternal(inflater, R.layout.fragment_pdf_bookmark, null, false, component);
  }

  public static FragmentPdfBookmarkBinding bind(@NonNull View view) {
    // Unlike the inflate overloads, this is not marked @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPdfBookmarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.fragment_pdf_bookmark for the cast to hold.
    return (FragmentPdfBookmarkBinding)bind(component, view, R.layout.fragment_pdf_bookmark);
  }
}
