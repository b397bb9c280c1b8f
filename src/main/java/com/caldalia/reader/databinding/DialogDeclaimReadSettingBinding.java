/*
 * Holds the four views of dialog_declaim_read_setting: a close TextView, a hide ImageView and two
 * SeekBars. It provides ways to get a binding for that layout. Each inflate path ends in
 * inflateInternal with R.layout.dialog_declaim_read_setting, and bind passes the same id to the
 * base bind. Overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public abstract class DialogDeclaimReadSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView close;

  @NonNull
  public final ImageView hide;

  /**
   * seekbar and seekbar2 share a type, so mixing them up compiles; only the constructor's
   * parameter order keeps them apart.
   */
  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final SeekBar seekbar2;

  /**
   * A subclass must pass views in this order (close, hide, seekbar, seekbar2). _localFieldCount
   * sets how many observable fields the base class tracks.
   */
  protected DialogDeclaimReadSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView close, ImageView hide, SeekBar seekbar, SeekBar seekbar2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.hide = hide;
    this.seekbar = seekbar;
    this.seekbar2 = seekbar2;
  }

  @NonNull
  public static DialogDeclaimReadSettingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root. With false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeclaimReadSettingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeclaimReadSettingBinding>inflateInternal(inflater, R.layout.dialog_declaim_read_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeclaimReadSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeclaimReadSettingBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the tree detached, so its top-level layout_ attributes wait
    // until it is added to a parent.
    return ViewDataBinding.<DialogDeclaimReadSettingBinding>inflateInternal(inflater, R.layout.dialog_declaim_read_setting, null, false, component);
  }

  /**
   * The view should come from dialog_declaim_read_setting, since the binding is looked up by that
   * layout id.
   */
  public static DialogDeclaimReadSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeclaimReadSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogDeclaimReadSettingBinding)bind(component, view, R.layout.dialog_declaim_read_setting);
  }
}
