/*
 * Declares the abstract binding type for the bsdialog_add_pdf layout and exposes its five
 * LinearLayout views as public fields. Callers get an instance through inflate, which creates and
 * binds a new view tree, or through bind, which wraps a view that is already inflated. In both
 * paths the concrete subclass fills the fields from the views it matched by id.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

/**
 * Base binding for bsdialog_add_pdf: holds the views of R.layout.bsdialog_add_pdf that its callers
 * use.
 */
public abstract class BsdialogAddPdfBinding extends ViewDataBinding {
  /**
   * Each field is final and is set once in the constructor, from the view the subclass found by
   * id.
   */
  @NonNull
  public final LinearLayout blank;

  @NonNull
  public final LinearLayout file;

  @NonNull
  public final LinearLayout pc;

  @NonNull
  public final LinearLayout photo;

  @NonNull
  public final LinearLayout scan;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected BsdialogAddPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout blank, LinearLayout file, LinearLayout pc, LinearLayout photo,
      LinearLayout scan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blank = blank;
    this.file = file;
    this.pc = pc;
    this.photo = photo;
    this.scan = scan;
  }

  @NonNull
  public static BsdialogAddPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component. With attachToRoot false and a non-null root,
    // the root only supplies layout parameters; with true, the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BsdialogAddPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes R.layout.bsdialog_add_pdf so the library's mapper builds the matching subclass for
    // this layout.
    return ViewDataBinding.<BsdialogAddPdfBinding>inflateInternal(inflater, R.layout.bsdialog_add_pdf, root, attachToRoot, component);
  }

  @NonNull
  public static BsdialogAddPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root gets no layout parameters from a container and is
    // not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BsdialogAddPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BsdialogAddPdfBinding>inflateInternal(inflater, R.layout.bsdialog_add_pdf, null, false, component);
  }

  public static BsdialogAddPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BsdialogAddPdfBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.bsdialog_add_pdf for the cast to hold.
    return (BsdialogAddPdfBinding)bind(component, view, R.layout.bsdialog_add_pdf);
  }
}
