/*
 * Holds typed references to the print, share and viewSetting rows of the popu_more_pdf5 layout,
 * plus static factories that inflate that layout or attach a binding to a view already inflated
 * from it. Each overload without a component argument fills in DataBindingUtil's default component
 * and delegates to the matching overload that takes one. Those overloads pass
 * R.layout.popu_more_pdf5 to ViewDataBinding, which builds the concrete subclass that looks up the
 * three views.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public abstract class PopuMorePdf5Binding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout print;

  @NonNull
  public final RelativeLayout share;

  @NonNull
  public final RelativeLayout viewSetting;

  /**
   * The subclass looks up the three rows and passes them in; the fields are final, so they stay
   * fixed for the binding's lifetime.
   */
  protected PopuMorePdf5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout print, RelativeLayout share, RelativeLayout viewSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.print = print;
    this.share = share;
    this.viewSetting = viewSetting;
  }

  @NonNull
  public static PopuMorePdf5Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopuMorePdf5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopuMorePdf5Binding>inflateInternal(inflater, R.layout.popu_more_pdf5, root, attachToRoot, component);
  }

  @NonNull
  public static PopuMorePdf5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopuMorePdf5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned tree is detached and gets no
    // layout parameters from a parent.
    return ViewDataBinding.<PopuMorePdf5Binding>inflateInternal(inflater, R.layout.popu_more_pdf5, null, false, component);
  }

  @NonNull
  public static PopuMorePdf5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopuMorePdf5Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view was inflated from popu_more_pdf5, because the binding is
    // chosen by that layout id.
    return (PopuMorePdf5Binding)bind(component, view, R.layout.popu_more_pdf5);
  }
}
