/*
 * Gives typed access to the inflated activity_convert layout, with one final reference per view
 * that has an id and a slot for the ConvertViewModel the layout binds to. Both the static inflate
 * and bind methods resolve through ViewDataBinding against R.layout.activity_convert. That call
 * creates the concrete subclass, which receives the looked-up views through the protected
 * constructor. The model is handed in through setViewModel and read back with getViewModel.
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

import com.caldalia.reader.R;
import com.caldalia.reader.ui.convert.ConvertViewModel;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityConvertBinding extends ViewDataBinding {
  /**
   * The field has the same simple name as its type. Java resolves each use by context, so type
   * positions such as the constructor parameters still refer to the class.
   */
  @NonNull
  public final SwipeRecyclerView SwipeRecyclerView;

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

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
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
  public final RelativeLayout selectGroup;

  @NonNull
  public final TextView selectTitle;

  @NonNull
  public final RelativeLayout share;

  @NonNull
  public final LinearLayout tabSelect;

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

  /**
   * Null until the subclass's setViewModel stores a model. getViewModel returns it unchanged.
   */
  @Bindable
  protected ConvertViewModel mViewModel;

  /**
   * Views arrive already looked up from the inflated tree. The constructor only stores them, so
   * each argument must be non-null to keep the field annotations true.
   */
  protected ActivityConvertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRecyclerView SwipeRecyclerView, TextView all, FrameLayout bottomGroup, TextView cancel,
      RelativeLayout copy, RelativeLayout delete, ImageView imgCopy, ImageView imgDelete,
      ImageView imgMore, ImageView imgMove, ImageView imgRemove, ImageView imgShare, View lod,
      RelativeLayout more, RelativeLayout move, FrameLayout navGather, View navGroup,
      CoordinatorLayout parent, RelativeLayout remove, RelativeLayout selectGroup,
      TextView selectTitle, RelativeLayout share, LinearLayout tabSelect, TextView txtCopy,
      TextView txtDelete, TextView txtMore, TextView txtMove, TextView txtRemove,
      TextView txtShare) {
    // Hands the root and the observed-field count to ViewDataBinding before any view reference is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.SwipeRecyclerView = SwipeRecyclerView;
    this.all = all;
    this.bottomGroup = bottomGroup;
    this.cancel = cancel;
    this.copy = copy;
    this.delete = delete;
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
    this.selectGroup = selectGroup;
    this.selectTitle = selectTitle;
    this.share = share;
    this.tabSelect = tabSelect;
    this.txtCopy = txtCopy;
    this.txtDelete = txtDelete;
    this.txtMore = txtMore;
    this.txtMove = txtMove;
    this.txtRemove = txtRemove;
    this.txtShare = txtShare;
  }

  /**
   * Left abstract so the concrete class chooses whether storing the model also marks bindings
   * dirty or schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ConvertViewModel viewModel);

  @Nullable
  public ConvertViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root. With false, root only supplies layout
    // parameters, and a null root supplies none.
    return ViewDataBinding.<ActivityConvertBinding>inflateInternal(inflater, R.layout.activity_convert, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the top view has no parent-derived layout
    // parameters yet.
    return ViewDataBinding.<ActivityConvertBinding>inflateInternal(inflater, R.layout.activity_convert, null, false, component);
  }

  public static ActivityConvertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConvertBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_convert layout. The cast narrows the
    // generic binding that the library finds or creates for that layout id.
    return (ActivityConvertBinding)bind(component, view, R.layout.activity_convert);
  }
}
