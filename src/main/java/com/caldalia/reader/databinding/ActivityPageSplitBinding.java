/*
 * Holds the view references and static entry points for the activity_page_split layout. It has
 * eight final view fields and a bindable SplitViewModel. Concrete subclasses implement
 * setViewModel. The overloads without a component use DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads that take one.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.pdfsplit.SplitViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class ActivityPageSplitBinding extends ViewDataBinding {
  @NonNull
  public final TextView back;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView explain;

  @NonNull
  public final EditText page;

  @NonNull
  public final TextView pageSum;

  @NonNull
  public final FancyButton start;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topGroup;

  /**
   * This bindable property is returned by getViewModel and is null until set.
   */
  @Bindable
  protected SplitViewModel mViewModel;

  /**
   * The already located views are stored once here, and _localFieldCount passes to ViewDataBinding
   * unchanged.
   */
  protected ActivityPageSplitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView back, TextView cancel, TextView explain, EditText page, TextView pageSum,
      FancyButton start, TextView title, RelativeLayout topGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cancel = cancel;
    this.explain = explain;
    this.page = page;
    this.pageSum = pageSum;
    this.start = start;
    this.title = title;
    this.topGroup = topGroup;
  }

  public abstract void setViewModel(@Nullable SplitViewModel viewModel);

  @Nullable
  public SplitViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ActivityPageSplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPageSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The result is whatever binding inflateInternal creates for activity_page_split.
    return ViewDataBinding.<ActivityPageSplitBinding>inflateInternal(inflater, R.layout.activity_page_split, null, false, bindingComponent);
  }

  /**
   * Here root supplies layout params to the new root view and is its parent only when attachToRoot
   * is true.
   */
  @NonNull
  public static ActivityPageSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPageSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityPageSplitBinding>inflateInternal(inflater, R.layout.activity_page_split, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view already inflated from activity_page_split rather than inflating one.
   */
  @NonNull
  public static ActivityPageSplitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPageSplitBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast narrows ViewDataBinding's bind result for this layout id.
    return (ActivityPageSplitBinding)bind(bindingComponent, view, R.layout.activity_page_split);
  }
}
