/*
 * Exposes the four views of activity_help that callers use, the nav view and the customer, suggest
 * and order rows, together with a stored HelpViewModel. ActivityHelpBindingImpl locates them by id
 * into slots 1 to 4. It passes them to the constructor in parameter order, not slot order:
 * customer is slot 2, nav 1, order 4 and suggest 3. Inflate and bind overloads without a component
 * supply DataBindingUtil's default one before reaching inflateInternal or bind with
 * R.layout.activity_help. No binding expression reads the view model, and the binding sets no
 * listeners on these rows.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.help.HelpViewModel;

/**
 * Base binding for activity_help: holds the views of R.layout.activity_help that its callers use,
 * plus the bound HelpViewModel.
 */
public abstract class ActivityHelpBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout customer;

  @NonNull
  public final View nav;

  @NonNull
  public final RelativeLayout order;

  @NonNull
  public final RelativeLayout suggest;

  /**
   * Stored by the subclass's setViewModel with no dirty flag and no rebind, so replacing it has no
   * visible effect by itself.
   */
  @Bindable
  protected HelpViewModel mViewModel;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected ActivityHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout customer, View nav, RelativeLayout order, RelativeLayout suggest) {
    // The parameter order must match the subclass's super call, which casts each slot to the
    // declared type; a mismatch there would put the wrong view in a field or fail the cast.
    super(_bindingComponent, _root, _localFieldCount);
    this.customer = customer;
    this.nav = nav;
    this.order = order;
    this.suggest = suggest;
  }

  @Nullable
  public HelpViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable HelpViewModel viewModel);

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpBinding>inflateInternal(inflater, R.layout.activity_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpBinding>inflateInternal(inflater, R.layout.activity_help, null, false, component);
  }

  public static ActivityHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_help for the cast to hold.
    return (ActivityHelpBinding)bind(component, view, R.layout.activity_help);
  }
}
