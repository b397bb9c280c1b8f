/*
 * Gives callers typed access to the progress bar and progress text of
 * R.layout.dialog_down_tbs_progress, and static ways to obtain such a binding. The inflate
 * overloads without a component fetch DataBindingUtil's default component and forward to the
 * overloads that take one, which call inflateInternal with this layout. The bind pair does the
 * same for a view that is already inflated. Both fields are set once in the constructor, which a
 * subclass calls with views taken from its bindings array.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

/**
 * Base binding for dialog_down_tbs_progress: holds the views of R.layout.dialog_down_tbs_progress
 * that its callers use.
 */
public abstract class DialogDownTbsProgressBinding extends ViewDataBinding {
  /**
   * Both fields are final and set only in the constructor. If the layout lacked the matching id,
   * its slot and so this field would stay null despite the annotation.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTxt;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected DialogDownTbsProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextView progressTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.progressTxt = progressTxt;
  }

  @NonNull
  public static DialogDownTbsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDownTbsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflater returns root itself, so the binding is built from the
    // views just added to root rather than from root.
    return ViewDataBinding.<DialogDownTbsProgressBinding>inflateInternal(inflater, R.layout.dialog_down_tbs_progress, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDownTbsProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDownTbsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so layout_ attributes on the layout's root view are not turned into
    // layout params; the caller must add the binding's root to a container itself.
    return ViewDataBinding.<DialogDownTbsProgressBinding>inflateInternal(inflater, R.layout.dialog_down_tbs_progress, null, false, component);
  }

  public static DialogDownTbsProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDownTbsProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.dialog_down_tbs_progress for the cast to hold.
    return (DialogDownTbsProgressBinding)bind(component, view, R.layout.dialog_down_tbs_progress);
  }
}
