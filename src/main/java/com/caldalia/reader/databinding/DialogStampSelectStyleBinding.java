/*
 * Declares the typed view handle for dialog_stamp_select_style: fourteen public final fields
 * covering six layouts, four TextViews, an ImageView, a RecyclerView, a SegmentedControlView and a
 * Space. The protected constructor assigns them once from arguments that a subclass supplies. The
 * static inflate overloads create the layout through ViewDataBinding.inflateInternal with
 * R.layout.dialog_stamp_select_style, and the bind overloads attach a binding to a root that is
 * already inflated. Overloads that take no component use DataBindingUtil.getDefaultComponent() and
 * forward to the component-taking ones.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.reader.R;
import com.dld.view.SegmentedControlView;

/**
 * Base binding for dialog_stamp_select_style: one field per view that
 * DialogStampSelectStyleBindingImpl locates.
 */
public abstract class DialogStampSelectStyleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addGroup;

  @NonNull
  public final LinearLayout addStamp;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView completeStamp;

  @NonNull
  public final RecyclerView customRecycler;

  @NonNull
  public final TextView deleteStamp;

  @NonNull
  public final LinearLayout editGroup;

  @NonNull
  public final TextView editStamp;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final SegmentedControlView segmentSelect;

  /**
   * This Space is the androidx.legacy.widget class, not android.widget.Space, so the view passed
   * in must be of that class.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final RelativeLayout stampCustom;

  @NonNull
  public final TextView tip;

  @NonNull
  public final RelativeLayout topGroup;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected DialogStampSelectStyleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addGroup, LinearLayout addStamp, ImageView close,
      TextView completeStamp, RecyclerView customRecycler, TextView deleteStamp,
      LinearLayout editGroup, TextView editStamp, RelativeLayout parent,
      SegmentedControlView segmentSelect, Space space, RelativeLayout stampCustom, TextView tip,
      RelativeLayout topGroup) {
    // Fields are assigned in parameter order; because several parameters share a type, swapping
    // two of the same type, such as two TextViews, would still compile but bind the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.addGroup = addGroup;
    this.addStamp = addStamp;
    this.close = close;
    this.completeStamp = completeStamp;
    this.customRecycler = customRecycler;
    this.deleteStamp = deleteStamp;
    this.editGroup = editGroup;
    this.editStamp = editStamp;
    this.parent = parent;
    this.segmentSelect = segmentSelect;
    this.space = space;
    this.stampCustom = stampCustom;
    this.tip = tip;
    this.topGroup = topGroup;
  }

  @NonNull
  public static DialogStampSelectStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the tree is inflated with root's layout
    // parameters but not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStampSelectStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogStampSelectStyleBinding>inflateInternal(inflater, R.layout.dialog_stamp_select_style, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStampSelectStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStampSelectStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: there is no parent, so the caller places the returned root into a
    // container.
    return ViewDataBinding.<DialogStampSelectStyleBinding>inflateInternal(inflater, R.layout.dialog_stamp_select_style, null, false, component);
  }

  public static DialogStampSelectStyleBinding bind(@NonNull View view) {
    // Binds over existing views rather than inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStampSelectStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.dialog_stamp_select_style for the cast to hold.
    return (DialogStampSelectStyleBinding)bind(component, view, R.layout.dialog_stamp_select_style);
  }
}
