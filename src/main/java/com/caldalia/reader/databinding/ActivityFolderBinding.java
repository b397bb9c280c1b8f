/*
 * Gives typed, final access to each view of the activity_folder layout and to the FolderViewModel
 * assigned to it. The static factories inflate that layout, or bind an existing tree, through
 * ViewDataBinding, which produces the concrete subclass for the layout id. That subclass finds the
 * views and passes them in here. What setting the view model does to the views is left to the
 * subclass, while getViewModel returns the stored field.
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
import com.caldalia.reader.ui.folder.FolderViewModel;

public abstract class ActivityFolderBinding extends ViewDataBinding {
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
  protected FolderViewModel mViewModel;

  /**
   * Only stores what the subclass found and cast; _localFieldCount tells the base class how many
   * observed fields to track.
   */
  protected ActivityFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Left abstract so the concrete binding chooses whether a new model triggers any view update.
   */
  public abstract void setViewModel(@Nullable FolderViewModel viewModel);

  @Nullable
  public FolderViewModel getViewModel() {
    // Null before the first setViewModel, or after setting null.
    return mViewModel;
  }

  @NonNull
  public static ActivityFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Picks up the default component from DataBindingUtil, so none needs passing.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflated with no parent and not attached, so the caller owns placing getRoot(), for example
    // as the activity's content view.
    return (ActivityFolderBinding)ViewDataBinding.<ActivityFolderBinding>inflateInternal(inflater, R.layout.activity_folder, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Variant that takes a parent, used for layout parameters and, optionally, attachment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // If attachToRoot is true the new view is added to root; otherwise root only provides layout
    // parameters.
    return (ActivityFolderBinding)ViewDataBinding.<ActivityFolderBinding>inflateInternal(inflater, R.layout.activity_folder, root, attachToRoot, _bindingComponent);
  }

  public static ActivityFolderBinding bind(@NonNull View view) {
    // For a view tree already inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFolderBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The lookup uses the activity_folder id, so the view should come from that layout.
    return (ActivityFolderBinding)bind(_bindingComponent, view, R.layout.activity_folder);
  }
}
