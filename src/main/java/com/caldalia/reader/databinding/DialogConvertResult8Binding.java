/*
 * Gives typed, final references to the six views of dialog_convert_result8: a close ImageView, the
 * content, savePath and title TextViews, and two FancyButtons, leave and open. Every inflate
 * overload ends in inflateInternal with R.layout.dialog_convert_result8, and bind passes the same
 * id to the base bind. Overloads without a component parameter use
 * DataBindingUtil.getDefaultComponent().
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

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class DialogConvertResult8Binding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final FancyButton leave;

  @NonNull
  public final FancyButton open;

  @NonNull
  public final TextView savePath;

  @NonNull
  public final TextView title;

  /**
   * Parameters are in alphabetical field-name order, not layout order, so a subclass must match
   * it. The three TextViews and the two FancyButtons could be swapped without a compile error.
   */
  protected DialogConvertResult8Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, TextView content, FancyButton leave, FancyButton open, TextView savePath,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.content = content;
    this.leave = leave;
    this.open = open;
    this.savePath = savePath;
    this.title = title;
  }

  /**
   * With attachToRoot true, the tree is added to root. Either way, the binding for the inflated
   * layout is returned.
   */
  @NonNull
  public static DialogConvertResult8Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConvertResult8Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogConvertResult8Binding>inflateInternal(inflater, R.layout.dialog_convert_result8, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConvertResult8Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConvertResult8Binding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false gives a parentless tree, whose top-level XML layout_ attributes are
    // ignored until it is added to a parent.
    return ViewDataBinding.<DialogConvertResult8Binding>inflateInternal(inflater, R.layout.dialog_convert_result8, null, false, component);
  }

  /**
   * The view should come from dialog_convert_result8, since lookup goes by that layout id.
   */
  public static DialogConvertResult8Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConvertResult8Binding bind(@NonNull View view, @Nullable Object component) {
    return (DialogConvertResult8Binding)bind(component, view, R.layout.dialog_convert_result8);
  }
}
