/*
 * Exposes the views of dialog_custom_styling_color: a back ImageView, a RecyclerView, a
 * MaterialCardView cc0, eight FrameLayouts cg0 to cg7, and eight views cs0 to cs7. Of these, cs1
 * to cs6 are ColorSelectView, while cs0 and cs7 are plain ImageViews, so code that walks the cs
 * views by number must treat both ends apart. Every inflate and bind path resolves through
 * R.layout.dialog_custom_styling_color, and the shorter overloads fill in
 * DataBindingUtil.getDefaultComponent(). All fields are final and set only by the constructor.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.caldalia.reader.R;
import com.caldalia.reader.ui.widget.ColorSelectView;

public abstract class DialogCustomStylingColorBinding extends ViewDataBinding {
  /**
   * Named the same as its type; in an expression inside this class, RecyclerView means this view,
   * while in a type position it still means the class.
   */
  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final ImageView back;

  /**
   * cc0 is the only MaterialCardView; there is no cc1 to cc7 alongside the other numbered groups.
   */
  @NonNull
  public final MaterialCardView cc0;

  @NonNull
  public final FrameLayout cg0;

  @NonNull
  public final FrameLayout cg1;

  @NonNull
  public final FrameLayout cg2;

  @NonNull
  public final FrameLayout cg3;

  @NonNull
  public final FrameLayout cg4;

  @NonNull
  public final FrameLayout cg5;

  @NonNull
  public final FrameLayout cg6;

  @NonNull
  public final FrameLayout cg7;

  /**
   * cs0 is an ImageView like cs7, not a ColorSelectView like cs1 to cs6, so the eight cs fields
   * can't share one ColorSelectView-typed array.
   */
  @NonNull
  public final ImageView cs0;

  @NonNull
  public final ColorSelectView cs1;

  @NonNull
  public final ColorSelectView cs2;

  @NonNull
  public final ColorSelectView cs3;

  @NonNull
  public final ColorSelectView cs4;

  @NonNull
  public final ColorSelectView cs5;

  @NonNull
  public final ColorSelectView cs6;

  @NonNull
  public final ImageView cs7;

  /**
   * Parameters follow field-name order with the capitalised name first. The eight FrameLayouts and
   * six ColorSelectViews share types, so a swap among them would still compile, and a subclass
   * must pass views in exactly this order.
   */
  protected DialogCustomStylingColorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView RecyclerView, ImageView back, MaterialCardView cc0,
      FrameLayout cg0, FrameLayout cg1, FrameLayout cg2, FrameLayout cg3, FrameLayout cg4,
      FrameLayout cg5, FrameLayout cg6, FrameLayout cg7, ImageView cs0, ColorSelectView cs1,
      ColorSelectView cs2, ColorSelectView cs3, ColorSelectView cs4, ColorSelectView cs5,
      ColorSelectView cs6, ImageView cs7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RecyclerView = RecyclerView;
    this.back = back;
    this.cc0 = cc0;
    this.cg0 = cg0;
    this.cg1 = cg1;
    this.cg2 = cg2;
    this.cg3 = cg3;
    this.cg4 = cg4;
    this.cg5 = cg5;
    this.cg6 = cg6;
    this.cg7 = cg7;
    this.cs0 = cs0;
    this.cs1 = cs1;
    this.cs2 = cs2;
    this.cs3 = cs3;
    this.cs4 = cs4;
    this.cs5 = cs5;
    this.cs6 = cs6;
    this.cs7 = cs7;
  }

  @NonNull
  public static DialogCustomStylingColorBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the tree joins root. With false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomStylingColorBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The type argument holds only while the layout id maps to a subclass of this class.
    return ViewDataBinding.<DialogCustomStylingColorBinding>inflateInternal(inflater, R.layout.dialog_custom_styling_color, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCustomStylingColorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomStylingColorBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // A null root gives a detached tree with no parent layout params until the caller adds it
    // somewhere.
    return ViewDataBinding.<DialogCustomStylingColorBinding>inflateInternal(inflater, R.layout.dialog_custom_styling_color, null, false, component);
  }

  /**
   * Lookup goes by layout id, so the view should have been inflated from
   * dialog_custom_styling_color.
   */
  public static DialogCustomStylingColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomStylingColorBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogCustomStylingColorBinding)bind(component, view, R.layout.dialog_custom_styling_color);
  }
}
