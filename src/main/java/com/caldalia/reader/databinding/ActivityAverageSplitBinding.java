/*
 * Declares the typed binding for the average split screen. Its public fields hold the page count,
 * the editable average field with its explanation, the back, cancel and start controls, and the
 * top bar. A subclass maps them from the inflated tree and passes them to the protected
 * constructor. Every inflate and bind factory uses R.layout.activity_average_split through the
 * data binding library, and the view model that the subclass's setViewModel stores is read back by
 * getViewModel.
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

public abstract class ActivityAverageSplitBinding extends ViewDataBinding {

  @NonNull
  public final EditText average;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView explain;

  @NonNull
  public final TextView pageSum;

  /**
   * start is a FancyButton, while back and cancel are plain TextViews.
   */
  @NonNull
  public final FancyButton start;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topGroup;

  @Bindable
  protected SplitViewModel mViewModel;

  protected ActivityAverageSplitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText average, TextView back, TextView cancel, TextView explain, TextView pageSum,
      FancyButton start, TextView title, RelativeLayout topGroup) {
    // _localFieldCount tells the base class how many local observable fields the subclass will
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.average = average;
    this.back = back;
    this.cancel = cancel;
    this.explain = explain;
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

  @NonNull
  public static ActivityAverageSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false the parent only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAverageSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAverageSplitBinding>inflateInternal(inflater, R.layout.activity_average_split, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAverageSplitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAverageSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAverageSplitBinding>inflateInternal(inflater, R.layout.activity_average_split, null, false, component);
  }

  public static ActivityAverageSplitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAverageSplitBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns a binding for an already inflated activity_average_split root rather than inflating
    // a new one.
    return (ActivityAverageSplitBinding)bind(component, view, R.layout.activity_average_split);
  }
}
