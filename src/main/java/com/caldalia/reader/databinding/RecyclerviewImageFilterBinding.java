/*
 * Gives typed access to three views of the recyclerview_image_filter layout: a MaterialCardView,
 * an ImageView named gpuView and a TextView named textType. Static factories inflate the layout
 * into a new binding or attach one to an existing view. Overloads without a component argument
 * pass DataBindingUtil's default component to the deprecated overloads, which forward
 * R.layout.recyclerview_image_filter to ViewDataBinding for inflation or binding.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.caldalia.reader.R;

public abstract class RecyclerviewImageFilterBinding extends ViewDataBinding {
  /**
   * The card container, typed as the Material Components MaterialCardView.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView gpuView;

  @NonNull
  public final TextView textType;

  /**
   * The fields are final and set once here from the views the concrete binding resolves.
   */
  protected RecyclerviewImageFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView cardView, ImageView gpuView, TextView textType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.gpuView = gpuView;
    this.textType = textType;
  }

  @NonNull
  public static RecyclerviewImageFilterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether root becomes the parent; with false it only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerviewImageFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerviewImageFilterBinding>inflateInternal(inflater, R.layout.recyclerview_image_filter, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerviewImageFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerviewImageFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and nothing is attached, so the caller places the returned root.
    return ViewDataBinding.<RecyclerviewImageFilterBinding>inflateInternal(inflater, R.layout.recyclerview_image_filter, null, false, component);
  }

  @NonNull
  public static RecyclerviewImageFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerviewImageFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that view was inflated from recyclerview_image_filter.
    return (RecyclerviewImageFilterBinding)bind(component, view, R.layout.recyclerview_image_filter);
  }
}
