/*
 * Holds typed references to seven views of activity_image_to_pdf together with an
 * Img2PdfViewModel: the back, cancel and title texts, the name field, the top group, a swipeable
 * list and a start button. A subclass builds it through the protected constructor, passing the
 * views in the declared parameter order, and implements setViewModel. Inflation goes through
 * inflateInternal with R.layout.activity_image_to_pdf. The overloads without a component first add
 * DataBindingUtil's default one, and bind casts the binding the library returns for an existing
 * root.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.img2pdf.Img2PdfViewModel;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Base binding for activity_image_to_pdf: one field per view that ActivityImageToPdfBindingImpl
 * locates, plus the bound Img2PdfViewModel.
 */
public abstract class ActivityImageToPdfBinding extends ViewDataBinding {
  @NonNull
  public final TextView back;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText name;

  /**
   * Typed as SwipeRecyclerView, so the subclass's cast fails if the layout declares a plain
   * RecyclerView under this id.
   */
  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final FancyButton start;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topGroup;

  /**
   * Null until setViewModel runs; getViewModel returns this field as it is.
   */
  @Bindable
  protected Img2PdfViewModel mViewModel;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected ActivityImageToPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView back, TextView cancel, EditText name, SwipeRecyclerView recyclerView,
      FancyButton start, TextView title, RelativeLayout topGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cancel = cancel;
    this.name = name;
    this.recyclerView = recyclerView;
    this.start = start;
    this.title = title;
    this.topGroup = topGroup;
  }

  @Nullable
  public Img2PdfViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable Img2PdfViewModel viewModel);

  @NonNull
  public static ActivityImageToPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form keeps root and attachToRoot, so a given parent still supplies layout
    // params to the root view even when the view is not attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageToPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImageToPdfBinding>inflateInternal(inflater, R.layout.activity_image_to_pdf, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImageToPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageToPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root view gets no layout params from one and is left detached.
    return ViewDataBinding.<ActivityImageToPdfBinding>inflateInternal(inflater, R.layout.activity_image_to_pdf, null, false, component);
  }

  public static ActivityImageToPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageToPdfBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_image_to_pdf for the cast to hold.
    return (ActivityImageToPdfBinding)bind(component, view, R.layout.activity_image_to_pdf);
  }
}
