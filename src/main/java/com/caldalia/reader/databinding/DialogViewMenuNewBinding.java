/*
 * Gives typed access to the dialog_view_menu_new layout's two LinearLayout groups, annotGroup and
 * readGroup, each paired with an ImageView. It also provides inflate and bind factories. Every
 * factory passes R.layout.dialog_view_menu_new to the library and fills in the default component
 * when none is given.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public abstract class DialogViewMenuNewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout annotGroup;

  @NonNull
  public final ImageView annotSelect;

  @NonNull
  public final LinearLayout readGroup;

  @NonNull
  public final ImageView readSelect;

  /**
   * The four views are fixed here, in alphabetical parameter order, and cannot be reassigned.
   */
  protected DialogViewMenuNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout annotGroup, ImageView annotSelect, LinearLayout readGroup,
      ImageView readSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.annotGroup = annotGroup;
    this.annotSelect = annotSelect;
    this.readGroup = readGroup;
    this.readSelect = readSelect;
  }

  @NonNull
  public static DialogViewMenuNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, layout parameters come from it, and attachToRoot decides whether the
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogViewMenuNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogViewMenuNewBinding>inflateInternal(inflater, R.layout.dialog_view_menu_new, root, attachToRoot, component);
  }

  @NonNull
  public static DialogViewMenuNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogViewMenuNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false, so the returned view is detached.
    return ViewDataBinding.<DialogViewMenuNewBinding>inflateInternal(inflater, R.layout.dialog_view_menu_new, null, false, component);
  }

  public static DialogViewMenuNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogViewMenuNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding from the layout id; the cast narrows it to this type.
    return (DialogViewMenuNewBinding)bind(component, view, R.layout.dialog_view_menu_new);
  }
}
