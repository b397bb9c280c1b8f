/*
 * Exposes the views of dialog_declaim_select_bg: a LinearLayout, a NestedScrollView, a hide
 * ImageView, and nine numbered pairs, each a MaterialCardView pageBgN and a TextView pageTxtN for
 * N from 1 to 9. The fields are final, separate and set only in the constructor, with no array
 * behind them. Code that picks a background by number must map the number to a named field itself.
 * Every inflate overload reaches inflateInternal with R.layout.dialog_declaim_select_bg, and bind
 * passes the same id to the base bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.caldalia.reader.R;

public abstract class DialogDeclaimSelectBgBinding extends ViewDataBinding {
  /**
   * Fields named after their own types; in an expression inside this class, LinearLayout and
   * NestedScrollView mean these views, not the classes.
   */
  @NonNull
  public final LinearLayout LinearLayout;

  @NonNull
  public final NestedScrollView NestedScrollView;

  @NonNull
  public final ImageView hide;

  /**
   * Numbering starts at 1, so pageBg1 is the first card and pageBg9 the last; there is no pageBg0.
   */
  @NonNull
  public final MaterialCardView pageBg1;

  @NonNull
  public final MaterialCardView pageBg2;

  @NonNull
  public final MaterialCardView pageBg3;

  @NonNull
  public final MaterialCardView pageBg4;

  @NonNull
  public final MaterialCardView pageBg5;

  @NonNull
  public final MaterialCardView pageBg6;

  @NonNull
  public final MaterialCardView pageBg7;

  @NonNull
  public final MaterialCardView pageBg8;

  @NonNull
  public final MaterialCardView pageBg9;

  /**
   * Numbered 1 to 9 like the cards above, and also with no index 0.
   */
  @NonNull
  public final TextView pageTxt1;

  @NonNull
  public final TextView pageTxt2;

  @NonNull
  public final TextView pageTxt3;

  @NonNull
  public final TextView pageTxt4;

  @NonNull
  public final TextView pageTxt5;

  @NonNull
  public final TextView pageTxt6;

  @NonNull
  public final TextView pageTxt7;

  @NonNull
  public final TextView pageTxt8;

  @NonNull
  public final TextView pageTxt9;

  /**
   * Parameters follow field-name order, capitalised names first: two containers, hide, nine
   * MaterialCardViews, then nine TextViews. Since each group shares one type, a swapped argument
   * would compile, so a subclass must keep this exact order.
   */
  protected DialogDeclaimSelectBgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout LinearLayout, NestedScrollView NestedScrollView,
      ImageView hide, MaterialCardView pageBg1, MaterialCardView pageBg2,
      MaterialCardView pageBg3, MaterialCardView pageBg4, MaterialCardView pageBg5,
      MaterialCardView pageBg6, MaterialCardView pageBg7, MaterialCardView pageBg8,
      MaterialCardView pageBg9, TextView pageTxt1, TextView pageTxt2, TextView pageTxt3,
      TextView pageTxt4, TextView pageTxt5, TextView pageTxt6, TextView pageTxt7,
      TextView pageTxt8, TextView pageTxt9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LinearLayout = LinearLayout;
    this.NestedScrollView = NestedScrollView;
    this.hide = hide;
    this.pageBg1 = pageBg1;
    this.pageBg2 = pageBg2;
    this.pageBg3 = pageBg3;
    this.pageBg4 = pageBg4;
    this.pageBg5 = pageBg5;
    this.pageBg6 = pageBg6;
    this.pageBg7 = pageBg7;
    this.pageBg8 = pageBg8;
    this.pageBg9 = pageBg9;
    this.pageTxt1 = pageTxt1;
    this.pageTxt2 = pageTxt2;
    this.pageTxt3 = pageTxt3;
    this.pageTxt4 = pageTxt4;
    this.pageTxt5 = pageTxt5;
    this.pageTxt6 = pageTxt6;
    this.pageTxt7 = pageTxt7;
    this.pageTxt8 = pageTxt8;
    this.pageTxt9 = pageTxt9;
  }

  @NonNull
  public static DialogDeclaimSelectBgBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the tree joins root. With false, root only supplies layout params
    // for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeclaimSelectBgBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The type argument holds only while this layout id maps to a subclass of this class.
    return ViewDataBinding.<DialogDeclaimSelectBgBinding>inflateInternal(inflater, R.layout.dialog_declaim_select_bg, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeclaimSelectBgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeclaimSelectBgBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // A null root gives a parentless tree with no applied top-level layout params until the caller
    // adds it.
    return ViewDataBinding.<DialogDeclaimSelectBgBinding>inflateInternal(inflater, R.layout.dialog_declaim_select_bg, null, false, component);
  }

  /**
   * The view should come from dialog_declaim_select_bg, because lookup goes by that layout id.
   */
  public static DialogDeclaimSelectBgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeclaimSelectBgBinding bind(@NonNull View view, @Nullable Object component) {
    // Same lookup as above with an explicit component; the cast depends on the layout mapping to
    // this class.
    return (DialogDeclaimSelectBgBinding)bind(component, view, R.layout.dialog_declaim_select_bg);
  }
}
