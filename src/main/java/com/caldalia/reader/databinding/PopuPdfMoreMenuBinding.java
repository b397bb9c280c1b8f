/*
 * Exposes the views of the popu_pdf_more_menu layout: five TextView entries (addBookmark,
 * compress, crop, print, share, viewSetting are TextViews, six in all), one ImageView beside
 * addBookmark, and five plain View separators named line1 to line5. Static factories either
 * inflate the layout or bind an existing view tree. The overloads without a component substitute
 * DataBindingUtil's default component, and the deprecated overloads pass
 * R.layout.popu_pdf_more_menu to ViewDataBinding, which builds the concrete subclass that resolves
 * the views.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public abstract class PopuPdfMoreMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView addBookmark;

  /**
   * An ImageView, unlike the TextView entries around it.
   */
  @NonNull
  public final ImageView addBookmarkImg;

  @NonNull
  public final TextView compress;

  @NonNull
  public final TextView crop;

  /**
   * line1 to line5 are typed only as View, so callers get no widget-specific methods on them.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final TextView print;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView viewSetting;

  /**
   * The twelve view arguments must arrive in exactly this order, because each one is assigned to
   * the field of the same position.
   */
  protected PopuPdfMoreMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addBookmark, ImageView addBookmarkImg, TextView compress, TextView crop, View line1,
      View line2, View line3, View line4, View line5, TextView print, TextView share,
      TextView viewSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBookmark = addBookmark;
    this.addBookmarkImg = addBookmarkImg;
    this.compress = compress;
    this.crop = crop;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.print = print;
    this.share = share;
    this.viewSetting = viewSetting;
  }

  @NonNull
  public static PopuPdfMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopuPdfMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopuPdfMoreMenuBinding>inflateInternal(inflater, R.layout.popu_pdf_more_menu, root, attachToRoot, component);
  }

  @NonNull
  public static PopuPdfMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopuPdfMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<PopuPdfMoreMenuBinding>inflateInternal(inflater, R.layout.popu_pdf_more_menu, null, false, component);
  }

  @NonNull
  public static PopuPdfMoreMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopuPdfMoreMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view came from popu_pdf_more_menu, because the binding is resolved
    // by that layout id.
    return (PopuPdfMoreMenuBinding)bind(component, view, R.layout.popu_pdf_more_menu);
  }
}
