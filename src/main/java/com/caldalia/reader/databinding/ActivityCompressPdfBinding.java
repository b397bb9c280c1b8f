/*
 * Gives typed access to the views of the activity_compress_pdf layout and holds the
 * PdfCompressViewModel they display. The views include the back, height, middle and low text
 * views, a name field and a start button. Every static inflate and bind factory ends in the
 * ViewDataBinding helpers with the activity_compress_pdf resource. The concrete subclass fills the
 * view fields through the protected constructor and implements setViewModel to schedule its
 * binding pass.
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
import com.caldalia.reader.ui.pdfcompress.PdfCompressViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class ActivityCompressPdfBinding extends ViewDataBinding {
  @NonNull
  public final TextView back;

  @NonNull
  public final TextView height;

  @NonNull
  public final TextView low;

  @NonNull
  public final TextView middle;

  @NonNull
  public final EditText name;

  @NonNull
  public final FancyButton start;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topGroup;

  /**
   * The subclass setter writes this field and getViewModel reads it; it stays null until a model
   * is supplied.
   */
  @Bindable
  protected PdfCompressViewModel mViewModel;

  /**
   * Stores views the subclass has already located. _localFieldCount sizes the base class's table
   * of observed fields.
   */
  protected ActivityCompressPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView back, TextView height, TextView low, TextView middle, EditText name,
      FancyButton start, TextView title, RelativeLayout topGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.height = height;
    this.low = low;
    this.middle = middle;
    this.name = name;
    this.start = start;
    this.title = title;
    this.topGroup = topGroup;
  }

  public abstract void setViewModel(@Nullable PdfCompressViewModel viewModel);

  @Nullable
  public PdfCompressViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCompressPdfBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root supplies layout parameters and is attached to only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompressPdfBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCompressPdfBinding>inflateInternal(inflater, R.layout.activity_compress_pdf, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompressPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompressPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated hierarchy is detached, and the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<ActivityCompressPdfBinding>inflateInternal(inflater, R.layout.activity_compress_pdf, null, false, component);
  }

  public static ActivityCompressPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompressPdfBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_compress_pdf instead of inflating a new one.
    return (ActivityCompressPdfBinding)bind(component, view, R.layout.activity_compress_pdf);
  }
}
