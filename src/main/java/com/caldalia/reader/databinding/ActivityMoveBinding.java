/*
 * Declares the typed view handles and the MoveViewModel slot for the activity_move layout, with
 * static factories that inflate that layout or bind a view already inflated from it. Each short
 * overload forwards to the overload that takes a component, using DataBindingUtil's default one.
 * That overload calls ViewDataBinding to produce the concrete binding. A subclass assigns the
 * final fields through the protected constructor and supplies setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.move.MoveViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class ActivityMoveBinding extends ViewDataBinding {
  /**
   * Named like its type; in expressions RecyclerView means this field, and in declarations it
   * means the class.
   */
  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final RelativeLayout bthGroup;

  @NonNull
  public final FancyButton cancel;

  @NonNull
  public final View lod;

  @NonNull
  public final FancyButton move;

  @NonNull
  public final View nav;

  /**
   * Stored by the subclass's setViewModel and returned by getViewModel; it is null until set.
   */
  @Bindable
  protected MoveViewModel mViewModel;

  protected ActivityMoveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RecyclerView, RelativeLayout bthGroup, FancyButton cancel, View lod,
      FancyButton move, View nav) {
    // The views are assigned in parameter order. cancel and move are both FancyButton, and lod and
    // nav are both View, so swapping either pair still compiles but wires the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.RecyclerView = RecyclerView;
    this.bthGroup = bthGroup;
    this.cancel = cancel;
    this.lod = lod;
    this.move = move;
    this.nav = nav;
  }

  public abstract void setViewModel(@Nullable MoveViewModel viewModel);

  @Nullable
  public MoveViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the layout is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Only the deprecated overloads name R.layout.activity_move; every other factory reaches this
    // one or its parentless twin.
    return ViewDataBinding.<ActivityMoveBinding>inflateInternal(inflater, R.layout.activity_move, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent, so LayoutInflater does not apply its own root layout
    // parameters.
    return ViewDataBinding.<ActivityMoveBinding>inflateInternal(inflater, R.layout.activity_move, null, false, component);
  }

  public static ActivityMoveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoveBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id identifies which layout the existing view was inflated from, and the result is
    // cast to this type.
    return (ActivityMoveBinding)bind(component, view, R.layout.activity_move);
  }
}
