/*
 * Declares the typed views and bound view model of the bookmark screen's layout, with static entry
 * points that inflate or bind R.layout.activity_bookmark. Every overload ends in inflateInternal
 * or ViewDataBinding.bind, so the object returned is the binding the data binding runtime makes
 * for that layout, and setViewModel is left to that subclass.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.bookmark.BookmarkViewModel;

/**
 * Base binding for activity_bookmark: holds the views of R.layout.activity_bookmark that its
 * callers use, plus the bound BookmarkViewModel.
 */
public abstract class ActivityBookmarkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView edit;

  @NonNull
  public final FrameLayout frame;

  /**
   * Written by the subclass's setViewModel and read when it rebinds; it stays null until a model
   * is set.
   */
  @Bindable
  protected BookmarkViewModel mViewModel;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected ActivityBookmarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, TextView edit, FrameLayout frame) {
    // The subclass passes 0 as the local field count, since the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.edit = edit;
    this.frame = frame;
  }

  @Nullable
  public BookmarkViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * ActivityBookmarkBindingImpl stores the model, marks it dirty and schedules a rebind that gives
   * close and edit the model's click listener.
   */
  public abstract void setViewModel(@Nullable BookmarkViewModel viewModel);

  @NonNull
  public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBookmarkBinding>inflateInternal(inflater, R.layout.activity_bookmark, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached, so the caller must add it
    // to a parent itself.
    return ViewDataBinding.<ActivityBookmarkBinding>inflateInternal(inflater, R.layout.activity_bookmark, null, false, component);
  }

  public static ActivityBookmarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookmarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_bookmark for the cast to hold.
    return (ActivityBookmarkBinding)bind(component, view, R.layout.activity_bookmark);
  }
}
