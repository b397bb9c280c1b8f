/*
 * Declares the typed views and bound CheckMemberViewModel of
 * R.layout.activity_check_member_select, plus the static calls that inflate or bind it. In
 * ActivityCheckMemberSelectBindingImpl, cancel, close and selectPay receive the view model's click
 * listener on each rebind. content, img and label are only looked up by id and exposed here.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.checkmember.CheckMemberViewModel;

/**
 * Base binding for activity_check_member_select: holds the views of
 * R.layout.activity_check_member_select that its callers use, plus the bound CheckMemberViewModel.
 */
public abstract class ActivityCheckMemberSelectBinding extends ViewDataBinding {
  /**
   * One of the three click targets; it shares the view model's single listener with close and
   * selectPay, so that one listener receives clicks from all three.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView selectPay;

  /**
   * Setting it through the subclass rebinds the three click targets; setting it to null removes
   * their listeners.
   */
  @Bindable
  protected CheckMemberViewModel mViewModel;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected ActivityCheckMemberSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancel, ImageView close, LinearLayout content, ImageView img,
      TextView label, TextView selectPay) {
    // The subclass fills these from slots in a different order: close is slot 1, cancel 2,
    // selectPay 3 and content 4.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.close = close;
    this.content = content;
    this.img = img;
    this.label = label;
    this.selectPay = selectPay;
  }

  @Nullable
  public CheckMemberViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by ActivityCheckMemberSelectBindingImpl, which notifies the viewModel property and
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable CheckMemberViewModel viewModel);

  @NonNull
  public static ActivityCheckMemberSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckMemberSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckMemberSelectBinding>inflateInternal(inflater, R.layout.activity_check_member_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckMemberSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckMemberSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the root with no parent; the caller attaches it.
    return ViewDataBinding.<ActivityCheckMemberSelectBinding>inflateInternal(inflater, R.layout.activity_check_member_select, null, false, component);
  }

  public static ActivityCheckMemberSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckMemberSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_check_member_select for the cast to hold.
    return (ActivityCheckMemberSelectBinding)bind(component, view, R.layout.activity_check_member_select);
  }
}
