/*
 * Declares the typed views and bound view model of R.layout.activity_catalogue7, with the static
 * calls that inflate or bind it. The back button, title, segmented button group and
 * NoTouchViewPager are exposed as final fields. ActivityCatalogue7BindingImpl attaches no
 * listeners and has no binding expressions, so any wiring of these views happens outside the
 * binding.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.catalogue.CatalogueViewModel;
import com.caldalia.reader.ui.widget.tabbar.NoTouchViewPager;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

/**
 * Base binding for activity_catalogue7: holds the views of R.layout.activity_catalogue7 that its
 * callers use, plus the bound CatalogueViewModel.
 */
public abstract class ActivityCatalogue7Binding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final SegmentedButtonGroup segmentGroup;

  @NonNull
  public final TextView title;

  @NonNull
  public final NoTouchViewPager viewPager;

  /**
   * Only stored: ActivityCatalogue7BindingImpl neither marks itself dirty nor rebinds when a new
   * model is set, so changing it alters no view.
   */
  @Bindable
  protected CatalogueViewModel mViewModel;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected ActivityCatalogue7Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, SegmentedButtonGroup segmentGroup, TextView title,
      NoTouchViewPager viewPager) {
    // The subclass passes segmentGroup from slot 3 and title from slot 2, so the parameter order
    // here differs from the slot order.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.segmentGroup = segmentGroup;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Nullable
  public CatalogueViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable CatalogueViewModel viewModel);

  @NonNull
  public static ActivityCatalogue7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component; with attachToRoot true the root is added to root and
    // this binding is still returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCatalogue7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCatalogue7Binding>inflateInternal(inflater, R.layout.activity_catalogue7, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCatalogue7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCatalogue7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the XML root's layout params are not applied until the caller adds the view
    // to one.
    return ViewDataBinding.<ActivityCatalogue7Binding>inflateInternal(inflater, R.layout.activity_catalogue7, null, false, component);
  }

  public static ActivityCatalogue7Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCatalogue7Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_catalogue7 for the cast to hold.
    return (ActivityCatalogue7Binding)bind(component, view, R.layout.activity_catalogue7);
  }
}
