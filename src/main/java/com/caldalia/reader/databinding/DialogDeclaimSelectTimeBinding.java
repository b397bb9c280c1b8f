/*
 * Exposes five views of R.layout.dialog_declaim_select_time as final public fields: two WheelView
 * pickers and three TextViews. It also offers static factories for getting an instance. The
 * inflate overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate
 * to the overloads that take one, which call inflateInternal with the layout id. bind does the
 * same for a view that is already inflated. The fields are set once, in a constructor only a
 * subclass can call, so callers get the views through a factory.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.contrarywind.view.WheelView;

/**
 * Base binding for dialog_declaim_select_time: holds the views of
 * R.layout.dialog_declaim_select_time that its callers use.
 */
public abstract class DialogDeclaimSelectTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView cl;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView minute;

  @NonNull
  public final TextView se;

  @NonNull
  public final TextView title;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected DialogDeclaimSelectTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cl, WheelView hour, WheelView minute, TextView se,
      TextView title) {
    // Passes the root and the observed-field count to ViewDataBinding, then assigns the fields in
    // parameter order. A subclass that swaps two arguments of the same type, such as hour and
    // minute, swaps those fields without a compile error.
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.hour = hour;
    this.minute = minute;
    this.se = se;
    this.title = title;
  }

  @NonNull
  public static DialogDeclaimSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with whatever component DataBindingUtil holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeclaimSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the new view is
    // added to root, and the binding still wraps the inflated layout.
    return ViewDataBinding.<DialogDeclaimSelectTimeBinding>inflateInternal(inflater, R.layout.dialog_declaim_select_time, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeclaimSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeclaimSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated view stays unattached and gets
    // no parent layout parameters.
    return ViewDataBinding.<DialogDeclaimSelectTimeBinding>inflateInternal(inflater, R.layout.dialog_declaim_select_time, null, false, component);
  }

  public static DialogDeclaimSelectTimeBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeclaimSelectTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.dialog_declaim_select_time for the cast to hold.
    return (DialogDeclaimSelectTimeBinding)bind(component, view, R.layout.dialog_declaim_select_time);
  }
}
