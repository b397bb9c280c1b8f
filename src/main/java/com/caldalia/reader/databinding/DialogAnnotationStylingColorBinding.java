/*
 * Declares typed view fields for the dialog_annotation_styling_color layout and the static
 * factories that produce them. The inflate overloads go through ViewDataBinding.inflateInternal
 * with that layout id. The bind overloads wrap a view already inflated from it. Each overload
 * without a component forwards DataBindingUtil's default component to its deprecated counterpart.
 * Fields are final and assigned once in the constructor, so a subclass must supply every view in
 * the declared order.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.caldalia.reader.R;

/**
 * Abstract, so only a subclass that maps the views, such as
 * DialogAnnotationStylingColorBindingImpl, can build it.
 */
public abstract class DialogAnnotationStylingColorBinding extends ViewDataBinding {
  /**
   * This field shares its name with its type. Wherever a variable of that name is in scope, a bare
   * RecyclerView in an expression means the variable, not the class.
   */
  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final ImageView back;

  /**
   * Groups c1g through c6g each have three cards numbered 1 to 3: the first is a MaterialCardView
   * and the other two are CardViews. c7g has no cards.
   */
  @NonNull
  public final RelativeLayout c1g;

  @NonNull
  public final MaterialCardView c1g1;

  @NonNull
  public final CardView c1g2;

  @NonNull
  public final CardView c1g3;

  @NonNull
  public final RelativeLayout c2g;

  @NonNull
  public final MaterialCardView c2g1;

  @NonNull
  public final CardView c2g2;

  @NonNull
  public final CardView c2g3;

  @NonNull
  public final RelativeLayout c3g;

  @NonNull
  public final MaterialCardView c3g1;

  @NonNull
  public final CardView c3g2;

  @NonNull
  public final CardView c3g3;

  @NonNull
  public final RelativeLayout c4g;

  @NonNull
  public final MaterialCardView c4g1;

  @NonNull
  public final CardView c4g2;

  @NonNull
  public final CardView c4g3;

  @NonNull
  public final RelativeLayout c5g;

  @NonNull
  public final MaterialCardView c5g1;

  @NonNull
  public final CardView c5g2;

  @NonNull
  public final CardView c5g3;

  @NonNull
  public final RelativeLayout c6g;

  @NonNull
  public final MaterialCardView c6g1;

  @NonNull
  public final CardView c6g2;

  @NonNull
  public final CardView c6g3;

  @NonNull
  public final RelativeLayout c7g;

  /**
   * Parameter order is the contract with subclasses. Most parameters share a type with their
   * neighbours, so swapping two arguments still compiles but assigns fields to the wrong views.
   * _localFieldCount tells the parent how many observable fields to track.
   */
  protected DialogAnnotationStylingColorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView RecyclerView, ImageView back, RelativeLayout c1g,
      MaterialCardView c1g1, CardView c1g2, CardView c1g3, RelativeLayout c2g,
      MaterialCardView c2g1, CardView c2g2, CardView c2g3, RelativeLayout c3g,
      MaterialCardView c3g1, CardView c3g2, CardView c3g3, RelativeLayout c4g,
      MaterialCardView c4g1, CardView c4g2, CardView c4g3, RelativeLayout c5g,
      MaterialCardView c5g1, CardView c5g2, CardView c5g3, RelativeLayout c6g,
      MaterialCardView c6g1, CardView c6g2, CardView c6g3, RelativeLayout c7g) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RecyclerView = RecyclerView;
    this.back = back;
    this.c1g = c1g;
    this.c1g1 = c1g1;
    this.c1g2 = c1g2;
    this.c1g3 = c1g3;
    this.c2g = c2g;
    this.c2g1 = c2g1;
    this.c2g2 = c2g2;
    this.c2g3 = c2g3;
    this.c3g = c3g;
    this.c3g1 = c3g1;
    this.c3g2 = c3g2;
    this.c3g3 = c3g3;
    this.c4g = c4g;
    this.c4g1 = c4g1;
    this.c4g2 = c4g2;
    this.c4g3 = c4g3;
    this.c5g = c5g;
    this.c5g1 = c5g1;
    this.c5g2 = c5g2;
    this.c5g3 = c5g3;
    this.c6g = c6g;
    this.c6g1 = c6g1;
    this.c6g2 = c6g2;
    this.c6g3 = c6g3;
    this.c7g = c7g;
  }

  @NonNull
  public static DialogAnnotationStylingColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAnnotationStylingColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAnnotationStylingColorBinding>inflateInternal(inflater, R.layout.dialog_annotation_styling_color, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAnnotationStylingColorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is inflated detached and gets no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAnnotationStylingColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAnnotationStylingColorBinding>inflateInternal(inflater, R.layout.dialog_annotation_styling_color, null, false, component);
  }

  public static DialogAnnotationStylingColorBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAnnotationStylingColorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id goes along with the view, so the library binds it as this layout.
    return (DialogAnnotationStylingColorBinding)bind(component, view, R.layout.dialog_annotation_styling_color);
  }
}
