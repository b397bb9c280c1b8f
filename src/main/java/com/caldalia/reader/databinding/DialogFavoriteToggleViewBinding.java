/*
 * Holds the favorite and recently text views of R.layout.dialog_favorite_toggle_view and offers
 * static entry points that return a binding for that layout. The overloads lacking a component
 * pass DataBindingUtil's default component to the deprecated ones. Those either inflate through
 * inflateInternal or obtain a binding for an existing view with bind. A subclass supplies the two
 * views to the constructor, which stores them once in final fields.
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

/**
 * Base binding for dialog_favorite_toggle_view: holds the views of
 * R.layout.dialog_favorite_toggle_view that its callers use.
 */
public abstract class DialogFavoriteToggleViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView favorite;

  @NonNull
  public final TextView recently;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected DialogFavoriteToggleViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView favorite, TextView recently) {
    // The base sizes its table of observed fields from _localFieldCount; the subclass passes 0, so
    // nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.favorite = favorite;
    this.recently = recently;
  }

  @NonNull
  public static DialogFavoriteToggleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFavoriteToggleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflater hands back root itself, so the binding is made from the
    // child views just added to root.
    return ViewDataBinding.<DialogFavoriteToggleViewBinding>inflateInternal(inflater, R.layout.dialog_favorite_toggle_view, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFavoriteToggleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFavoriteToggleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFavoriteToggleViewBinding>inflateInternal(inflater, R.layout.dialog_favorite_toggle_view, null, false, component);
  }

  public static DialogFavoriteToggleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If view already carries a binding, DataBindingUtil returns that one instead of building a new
   * one, so repeated calls on the same view yield the same object.
   */
  @Deprecated
  public static DialogFavoriteToggleViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.dialog_favorite_toggle_view for the cast to hold.
    return (DialogFavoriteToggleViewBinding)bind(component, view, R.layout.dialog_favorite_toggle_view);
  }
}
