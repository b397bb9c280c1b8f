/*
 * Declares the typed view fields of dialog_pdf_tool and the static factories that create a binding
 * or attach one. Each inflate overload that takes no component fills in
 * DataBindingUtil.getDefaultComponent() and delegates to its sibling. Every inflate path therefore
 * ends in ViewDataBinding.inflateInternal with R.layout.dialog_pdf_tool. Both bind overloads end
 * in ViewDataBinding.bind in the same way and cast its result. The fields are public final and are
 * set once, by the constructor, which a concrete subclass calls with the views it has found.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

/**
 * Base binding for dialog_pdf_tool: holds the views of R.layout.dialog_pdf_tool that its callers
 * use.
 */
public abstract class DialogPdfToolBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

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

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected DialogPdfToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, LinearLayout pdf2cad, LinearLayout pdf2excel, LinearLayout pdf2img,
      LinearLayout pdf2ppt, LinearLayout pdf2word, LinearLayout pdfCompress,
      LinearLayout pdfDecrypt, LinearLayout pdfEncrypt, LinearLayout pdfExtract,
      LinearLayout pdfMerge, LinearLayout pdfReplace, LinearLayout pdfSplit) {
    // The super call has to come first; the count it passes is how many observable fields the
    // binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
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
  }

  /**
   * A null root is allowed; the view is attached to root only when attachToRoot is true.
   */
  @NonNull
  public static DialogPdfToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPdfToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed untyped as Object and goes straight to inflateInternal.
    return ViewDataBinding.<DialogPdfToolBinding>inflateInternal(inflater, R.layout.dialog_pdf_tool, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, through the two-argument overload.
   */
  @NonNull
  public static DialogPdfToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPdfToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the new tree is never attached here, so the caller
    // must add the root view itself.
    return ViewDataBinding.<DialogPdfToolBinding>inflateInternal(inflater, R.layout.dialog_pdf_tool, null, false, component);
  }

  /**
   * Binds a view that already exists instead of inflating one, using the default component.
   */
  public static DialogPdfToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPdfToolBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.dialog_pdf_tool for the cast to hold.
    return (DialogPdfToolBinding)bind(component, view, R.layout.dialog_pdf_tool);
  }
}
