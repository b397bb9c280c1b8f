/*
 * Exposes the twenty-four views of R.layout.dialog_file_operation7 that callers work with as final
 * public fields. These are LinearLayouts, plain Views, three MaterialCardViews, two ImageViews and
 * two TextViews. The static inflate and bind methods return a binding for this layout; the forms
 * without a component supply DataBindingUtil's default one and delegate to the deprecated forms
 * that do the work. The constructor takes the views in alphabetical order of field name and stores
 * each once, while a subclass does the slot-to-parameter mapping.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Base binding for dialog_file_operation7: holds the views of R.layout.dialog_file_operation7 that
 * its callers use.
 */
public abstract class DialogFileOperation7Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addStar;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * deleteLine, removeStarLine and shareLine.
   */
  @NonNull
  public final View addStarLine;

  /**
   * cardGroup5, cardGroup6 and cardGroup7 use the Material Components card class. The layout must
   * declare those ids on a MaterialCardView or the subclass's cast fails when binding.
   */
  @NonNull
  public final MaterialCardView cardGroup5;

  @NonNull
  public final MaterialCardView cardGroup6;

  @NonNull
  public final MaterialCardView cardGroup7;

  @NonNull
  public final LinearLayout convert;

  @NonNull
  public final LinearLayout convertPdf;

  @NonNull
  public final LinearLayout copy;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final View deleteLine;

  @NonNull
  public final LinearLayout deleteNow;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout move;

  @NonNull
  public final LinearLayout print;

  @NonNull
  public final LinearLayout recover;

  @NonNull
  public final LinearLayout removeRecently;

  @NonNull
  public final LinearLayout removeStar;

  @NonNull
  public final View removeStarLine;

  @NonNull
  public final LinearLayout rename;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final View shareLine;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView syncImg;

  @NonNull
  public final TextView title;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected DialogFileOperation7Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addStar, View addStarLine, MaterialCardView cardGroup5,
      MaterialCardView cardGroup6, MaterialCardView cardGroup7, LinearLayout convert,
      LinearLayout convertPdf, LinearLayout copy, LinearLayout delete, View deleteLine,
      LinearLayout deleteNow, ImageView img, LinearLayout move, LinearLayout print,
      LinearLayout recover, LinearLayout removeRecently, LinearLayout removeStar,
      View removeStarLine, LinearLayout rename, LinearLayout share, View shareLine,
      TextView subtitle, ImageView syncImg, TextView title) {
    // Parameter order must match the argument order in the subclass's super call exactly. Swapping
    // two views of the same type, such as two LinearLayouts, still compiles but puts the wrong
    // view in each field.
    super(_bindingComponent, _root, _localFieldCount);
    this.addStar = addStar;
    this.addStarLine = addStarLine;
    this.cardGroup5 = cardGroup5;
    this.cardGroup6 = cardGroup6;
    this.cardGroup7 = cardGroup7;
    this.convert = convert;
    this.convertPdf = convertPdf;
    this.copy = copy;
    this.delete = delete;
    this.deleteLine = deleteLine;
    this.deleteNow = deleteNow;
    this.img = img;
    this.move = move;
    this.print = print;
    this.recover = recover;
    this.removeRecently = removeRecently;
    this.removeStar = removeStar;
    this.removeStarLine = removeStarLine;
    this.rename = rename;
    this.share = share;
    this.shareLine = shareLine;
    this.subtitle = subtitle;
    this.syncImg = syncImg;
    this.title = title;
  }

  @NonNull
  public static DialogFileOperation7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFileOperation7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFileOperation7Binding>inflateInternal(inflater, R.layout.dialog_file_operation7, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFileOperation7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFileOperation7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller has to add the binding's root
    // to a container itself.
    return ViewDataBinding.<DialogFileOperation7Binding>inflateInternal(inflater, R.layout.dialog_file_operation7, null, false, component);
  }

  public static DialogFileOperation7Binding bind(@NonNull View view) {
    // getDefaultComponent returns the component last set with DataBindingUtil.setDefaultComponent,
    // or null if none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFileOperation7Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.dialog_file_operation7 for the cast to hold.
    return (DialogFileOperation7Binding)bind(component, view, R.layout.dialog_file_operation7);
  }
}
