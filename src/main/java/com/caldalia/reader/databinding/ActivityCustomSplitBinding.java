/*
 * Holds typed references to the views of the custom-split activity layout, along with the
 * SplitViewModel bound to it. The static inflate overloads pass R.layout.activity_custom_split to
 * ViewDataBinding.inflateInternal, and the bind overloads pass it to ViewDataBinding.bind. Each
 * returns the concrete subclass, which fills these fields through the protected constructor and
 * supplies setViewModel. The view model is kept in mViewModel and read back through getViewModel.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.pdfsplit.SplitViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class ActivityCustomSplitBinding extends ViewDataBinding {
  @NonNull
  public final TextView add;

  @NonNull
  public final LinearLayout addGroup;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView pageSum;

  @NonNull
  public final ScrollView scrollView;

  /**
   * This start control is a FancyButton, not a plain TextView like add, back and cancel.
   */
  @NonNull
  public final FancyButton start;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topGroup;

  /**
   * Null until the subclass's setViewModel stores a value; it may also be set back to null.
   */
  @Bindable
  protected SplitViewModel mViewModel;

  /**
   * Arguments arrive in declaration order, each cast by the subclass from its mapped view array.
   */
  protected ActivityCustomSplitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView add, LinearLayout addGroup, TextView back, TextView cancel, TextView pageSum,
      ScrollView scrollView, FancyButton start, TextView title, RelativeLayout topGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.addGroup = addGroup;
    this.back = back;
    this.cancel = cancel;
    this.pageSum = pageSum;
    this.scrollView = scrollView;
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
  public static ActivityCustomSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pairs the caller's parent and attach choice with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's component goes straight to inflateInternal, together with this layout's
    // resource id.
    return ViewDataBinding.<ActivityCustomSplitBinding>inflateInternal(inflater, R.layout.activity_custom_split, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomSplitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, passing a null parent and attachToRoot false, so the root view must be
    // added by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomSplitBinding>inflateInternal(inflater, R.layout.activity_custom_split, null, false, component);
  }

  @NonNull
  public static ActivityCustomSplitBinding bind(@NonNull View view) {
    // Fills in the default component and binds an already inflated view of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomSplitBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library result to this type; the view is expected to be the root of an
    // activity_custom_split inflation.
    return (ActivityCustomSplitBinding)bind(component, view, R.layout.activity_custom_split);
  }
}
