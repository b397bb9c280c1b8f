/*
 * Exposes the share-link dialog's three views, one cancel button and two rows, as public final
 * fields, and provides factory methods to create the binding. The inflate overloads either inflate
 * R.layout.dialog_share_link fresh or attach to a view that already holds it. The overloads
 * without a component fill in DataBindingUtil's default component and forward to the deprecated
 * Object-typed variants, which do the work.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class DialogShareLinkBinding extends ViewDataBinding {
  @NonNull
  public final FancyButton cancel;

  @NonNull
  public final LinearLayout link;

  @NonNull
  public final LinearLayout more;

  /**
   * Only subclasses call this constructor, passing views already located in the inflated tree.
   * Each field is assigned once here and never changes.
   */
  protected DialogShareLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FancyButton cancel, LinearLayout link, LinearLayout more) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.link = link;
    this.more = more;
  }

  /**
   * Passing attachToRoot true adds the inflated tree to root. Passing false only uses root for
   * layout parameters.
   */
  @NonNull
  public static DialogShareLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogShareLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_share_link through inflateInternal, so the result is the concrete
    // binding tied to that layout.
    return ViewDataBinding.<DialogShareLinkBinding>inflateInternal(inflater, R.layout.dialog_share_link, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static DialogShareLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogShareLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogShareLinkBinding>inflateInternal(inflater, R.layout.dialog_share_link, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from dialog_share_link rather than inflating a new one.
   */
  public static DialogShareLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogShareLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the looked-up binding to this type, which is only valid for views from this layout.
    return (DialogShareLinkBinding)bind(component, view, R.layout.dialog_share_link);
  }
}
