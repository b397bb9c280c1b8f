/*
 * Declares the typed view handles and the view-model slot for the activity_move8 layout, plus
 * static factories that inflate that layout or bind to a view already inflated from it. Each
 * factory without a component argument forwards to its overload that takes one, passing
 * DataBindingUtil's default component. Those overloads call ViewDataBinding to build the concrete
 * binding. A subclass fills the final fields through the protected constructor and decides what
 * setViewModel does.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.move.Move8ViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class ActivityMove8Binding extends ViewDataBinding {
  /**
   * The field has the same name as its type. Java reads RecyclerView as the class in declarations
   * and as this field in expressions, so both uses compile side by side.
   */
  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final FancyButton bthGroup;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final View lod;

  @NonNull
  public final RelativeLayout nav;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView title;

  /**
   * Holds whatever the subclass's setViewModel stores; it is null until then, and getViewModel
   * returns it as is.
   */
  @Bindable
  protected Move8ViewModel mViewModel;

  protected ActivityMove8Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RecyclerView, FancyButton bthGroup, TextView cancel, View lod,
      RelativeLayout nav, ImageView navBack, TextView title) {
    // The remaining arguments are assigned to the public final fields in parameter order. Because
    // several share a type (two TextViews), a subclass that swaps them still compiles but wires
    // the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.RecyclerView = RecyclerView;
    this.bthGroup = bthGroup;
    this.cancel = cancel;
    this.lod = lod;
    this.nav = nav;
    this.navBack = navBack;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable Move8ViewModel viewModel);

  @Nullable
  public Move8ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMove8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMove8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take the component as a plain Object and are the only ones here
    // that pass R.layout.activity_move8 to inflateInternal.
    return ViewDataBinding.<ActivityMove8Binding>inflateInternal(inflater, R.layout.activity_move8, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMove8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMove8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns a detached view whose own root layout
    // parameters are not applied by LayoutInflater.
    return ViewDataBinding.<ActivityMove8Binding>inflateInternal(inflater, R.layout.activity_move8, null, false, component);
  }

  public static ActivityMove8Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMove8Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout the existing view came from; the result is
    // cast to this abstract type.
    return (ActivityMove8Binding)bind(component, view, R.layout.activity_move8);
  }
}
