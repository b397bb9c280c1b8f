/*
 * Exposes every view of the activity_folder7 layout as a final typed field, plus the
 * Folder7ViewModel the screen binds to. The static inflate and bind factories pass the layout id
 * to ViewDataBinding, which builds the matching concrete subclass. That subclass looks the views
 * up once and hands them to the constructor here. A caller then assigns the model through
 * setViewModel, and the subclass decides what that does to the views; getViewModel reads back the
 * field the subclass writes.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.folder.Folder7ViewModel;

public abstract class ActivityFolder7Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final SwipeRefreshLayout SwipeRefresh;

  @NonNull
  public final TextView all;

  @NonNull
  public final FrameLayout bottomGroup;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RelativeLayout copy;

  @NonNull
  public final RelativeLayout delete;

  @NonNull
  public final RelativeLayout deletedGroup;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgMove;

  @NonNull
  public final ImageView imgRemove;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final View lod;

  @NonNull
  public final RelativeLayout more;

  @NonNull
  public final RelativeLayout move;

  @NonNull
  public final FrameLayout navGather;

  @NonNull
  public final View navGroup;

  @NonNull
  public final CoordinatorLayout parent;

  @NonNull
  public final RelativeLayout remove;

  @NonNull
  public final RelativeLayout rescoverGroup;

  @NonNull
  public final LinearLayout rescoverSelect;

  @NonNull
  public final RelativeLayout selectGroup;

  @NonNull
  public final TextView selectTitle;

  @NonNull
  public final RelativeLayout share;

  @NonNull
  public final LinearLayout tabSelect;

  @NonNull
  public final TextView tip;

  @NonNull
  public final LinearLayout tipGroup;

  @NonNull
  public final TextView txtCopy;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final TextView txtMore;

  @NonNull
  public final TextView txtMove;

  @NonNull
  public final TextView txtRemove;

  @NonNull
  public final TextView txtShare;

  @Bindable
  protected Folder7ViewModel mViewModel;

  /**
   * Keeps each view reference handed in by the subclass, which has already found and cast it;
   * _localFieldCount goes to the base class and sizes its table of observed fields.
   */
  protected ActivityFolder7Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RecyclerView, SwipeRefreshLayout SwipeRefresh, TextView all,
      FrameLayout bottomGroup, TextView cancel, RelativeLayout copy, RelativeLayout delete,
      RelativeLayout deletedGroup, ImageView imgCopy, ImageView imgDelete, ImageView imgMore,
      ImageView imgMove, ImageView imgRemove, ImageView imgShare, View lod, RelativeLayout more,
      RelativeLayout move, FrameLayout navGather, View navGroup, CoordinatorLayout parent,
      RelativeLayout remove, RelativeLayout rescoverGroup, LinearLayout rescoverSelect,
      RelativeLayout selectGroup, TextView selectTitle, RelativeLayout share,
      LinearLayout tabSelect, TextView tip, LinearLayout tipGroup, TextView txtCopy,
      TextView txtDelete, TextView txtMore, TextView txtMove, TextView txtRemove,
      TextView txtShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RecyclerView = RecyclerView;
    this.SwipeRefresh = SwipeRefresh;
    this.all = all;
    this.bottomGroup = bottomGroup;
    this.cancel = cancel;
    this.copy = copy;
    this.delete = delete;
    this.deletedGroup = deletedGroup;
    this.imgCopy = imgCopy;
    this.imgDelete = imgDelete;
    this.imgMore = imgMore;
    this.imgMove = imgMove;
    this.imgRemove = imgRemove;
    this.imgShare = imgShare;
    this.lod = lod;
    this.more = more;
    this.move = move;
    this.navGather = navGather;
    this.navGroup = navGroup;
    this.parent = parent;
    this.remove = remove;
    this.rescoverGroup = rescoverGroup;
    this.rescoverSelect = rescoverSelect;
    this.selectGroup = selectGroup;
    this.selectTitle = selectTitle;
    this.share = share;
    this.tabSelect = tabSelect;
    this.tip = tip;
    this.tipGroup = tipGroup;
    this.txtCopy = txtCopy;
    this.txtDelete = txtDelete;
    this.txtMore = txtMore;
    this.txtMove = txtMove;
    this.txtRemove = txtRemove;
    this.txtShare = txtShare;
  }

  /**
   * Abstract so each concrete binding decides whether assigning a model marks views dirty and
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable Folder7ViewModel viewModel);

  @Nullable
  public Folder7ViewModel getViewModel() {
    // Returns null until setViewModel has been called, or after it was called with null.
    return mViewModel;
  }

  @NonNull
  public static ActivityFolder7Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's process-wide default component, so callers need not pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFolder7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With no parent and attachToRoot false, the returned root is detached, so the caller must
    // place it, for example with setContentView(binding.getRoot()).
    return (ActivityFolder7Binding)ViewDataBinding.<ActivityFolder7Binding>inflateInternal(inflater, R.layout.activity_folder7, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityFolder7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the two-argument form, but lets the caller supply a parent for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFolder7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot true the inflated view is also added to root; with false, root only
    // supplies layout parameters.
    return (ActivityFolder7Binding)ViewDataBinding.<ActivityFolder7Binding>inflateInternal(inflater, R.layout.activity_folder7, root, attachToRoot, _bindingComponent);
  }

  public static ActivityFolder7Binding bind(@NonNull View view) {
    // Wraps a view tree that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFolder7Binding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The lookup is keyed by activity_folder7, so the view should come from that layout for the
    // cast to this type to hold.
    return (ActivityFolder7Binding)bind(_bindingComponent, view, R.layout.activity_folder7);
  }
}
