/*
 * Gives typed access to the gif and good views of the dialog_long_drag_sort layout, each set once
 * in the constructor. The static inflate and bind methods find the layout by
 * R.layout.dialog_long_drag_sort and return this binding type. The shorter forms supply
 * DataBindingUtil's default component to ViewDataBinding.inflateInternal.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class DialogLongDragSortBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gif;

  @NonNull
  public final FancyButton good;

  /**
   * gif is an ImageView and good is a FancyButton, so swapping the two arguments fails to compile
   * rather than binding the wrong view.
   */
  protected DialogLongDragSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gif, FancyButton good) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gif = gif;
    this.good = good;
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static DialogLongDragSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLongDragSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLongDragSortBinding>inflateInternal(inflater, R.layout.dialog_long_drag_sort, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view somewhere.
   */
  @NonNull
  public static DialogLongDragSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLongDragSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLongDragSortBinding>inflateInternal(inflater, R.layout.dialog_long_drag_sort, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. It must come from dialog_long_drag_sort, since the
   * result is cast to this class.
   */
  public static DialogLongDragSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLongDragSortBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLongDragSortBinding)bind(component, view, R.layout.dialog_long_drag_sort);
  }
}
