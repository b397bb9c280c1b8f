/*
 * Gives typed access to the fifteen views of the dialog_pdf_convert_group layout, each held in a
 * public final field that the constructor sets once. The static inflate and bind methods find the
 * layout by R.layout.dialog_pdf_convert_group and return this binding type. Every inflate overload
 * ends in ViewDataBinding.inflateInternal, and the shorter forms supply DataBindingUtil's default
 * component. Seven of the views are FancyButton: cancel, cancel2, leave, open, packUp, retry and
 * undo.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class DialogPdfConvertGroupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  /**
   * cancel and cancel2 are two separate buttons, so a listener or visibility change on one does
   * not affect the other.
   */
  @NonNull
  public final FancyButton cancel;

  @NonNull
  public final FancyButton cancel2;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FancyButton leave;

  @NonNull
  public final TextView name;

  @NonNull
  public final FancyButton open;

  @NonNull
  public final FancyButton packUp;

  /**
   * progress is the only ProgressBar and resultGroup the only LinearLayout among the fields.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout resultGroup;

  @NonNull
  public final FancyButton retry;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView title;

  @NonNull
  public final FancyButton undo;

  /**
   * Parameters arrive in field-name order. With seven FancyButton and four TextView among them, a
   * swapped argument of the same type still compiles and binds the wrong view.
   */
  protected DialogPdfConvertGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, FancyButton cancel, FancyButton cancel2, ImageView icon, FancyButton leave,
      TextView name, FancyButton open, FancyButton packUp, ProgressBar progress,
      LinearLayout resultGroup, FancyButton retry, TextView subTitle, TextView tip, TextView title,
      FancyButton undo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cancel = cancel;
    this.cancel2 = cancel2;
    this.icon = icon;
    this.leave = leave;
    this.name = name;
    this.open = open;
    this.packUp = packUp;
    this.progress = progress;
    this.resultGroup = resultGroup;
    this.retry = retry;
    this.subTitle = subTitle;
    this.tip = tip;
    this.title = title;
    this.undo = undo;
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only supplies layout
   * parameters and the caller adds the view.
   */
  @NonNull
  public static DialogPdfConvertGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPdfConvertGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPdfConvertGroupBinding>inflateInternal(inflater, R.layout.dialog_pdf_convert_group, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root element do not become
   * layout parameters.
   */
  @NonNull
  public static DialogPdfConvertGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPdfConvertGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPdfConvertGroupBinding>inflateInternal(inflater, R.layout.dialog_pdf_convert_group, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. It must come from dialog_pdf_convert_group, since the
   * result is cast to this class.
   */
  public static DialogPdfConvertGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPdfConvertGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPdfConvertGroupBinding)bind(component, view, R.layout.dialog_pdf_convert_group);
  }
}
