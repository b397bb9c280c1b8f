/*
 * Holds final references to the twelve views of the dialog_convert layout and offers static ways
 * to get them, either by inflating the layout or by attaching to a view already inflated from it.
 * Every inflate path ends in ViewDataBinding.inflateInternal with R.layout.dialog_convert, and
 * bind hands the same id to the base bind, so the layout id decides which concrete binding comes
 * back. Overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). The
 * fields are set once in the constructor, so a binding's view references never change.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class DialogConvertBinding extends ViewDataBinding {
  /**
   * The field has the same name as its type; Java reads the name by position, so in an expression
   * inside this class NestedScrollView means this view, not the class.
   */
  @NonNull
  public final NestedScrollView NestedScrollView;

  @NonNull
  public final View bottomHeight;

  @NonNull
  public final FancyButton cancel;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final TextView downloadText2;

  @NonNull
  public final LinearLayout group;

  @NonNull
  public final View mark;

  @NonNull
  public final TextView name;

  @NonNull
  public final FancyButton packup;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The views arrive
   * already found and cast by the subclass, in this parameter order; the four TextViews could be
   * swapped without a compile error.
   */
  protected DialogConvertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView NestedScrollView, View bottomHeight, FancyButton cancel, ImageView cover,
      TextView downloadText, TextView downloadText2, LinearLayout group, View mark, TextView name,
      FancyButton packup, ProgressBar progress, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.NestedScrollView = NestedScrollView;
    this.bottomHeight = bottomHeight;
    this.cancel = cancel;
    this.cover = cover;
    this.downloadText = downloadText;
    this.downloadText2 = downloadText2;
    this.group = group;
    this.mark = mark;
    this.name = name;
    this.packup = packup;
    this.progress = progress;
    this.title = title;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout params for the top view.
   */
  @NonNull
  public static DialogConvertBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConvertBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The type argument holds only while R.layout.dialog_convert maps to a subclass of this class.
    return ViewDataBinding.<DialogConvertBinding>inflateInternal(inflater, R.layout.dialog_convert, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConvertBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConvertBinding inflate(LayoutInflater inflater, @Nullable Object component) {
    // A null root with false gives a parentless tree, so the top view's XML layout_ attributes are
    // not applied until the caller adds it to a parent.
    return ViewDataBinding.<DialogConvertBinding>inflateInternal(inflater, R.layout.dialog_convert, null, false, component);
  }

  /**
   * bind looks the binding up by layout id, so the view passed in should come from dialog_convert.
   */
  public static DialogConvertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConvertBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogConvertBinding)bind(component, view, R.layout.dialog_convert);
  }
}
