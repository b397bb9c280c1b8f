/*
 * Gives typed access to the views of the activity_my_main layout and to its MyMainViewModel
 * variable, and provides the static entry points that create a binding for that layout. Every
 * inflate overload ends in ViewDataBinding.inflateInternal and every bind overload ends in
 * ViewDataBinding.bind, each with R.layout.activity_my_main. When no component is passed,
 * DataBindingUtil's default component is used. The view references arrive through the protected
 * constructor from the concrete subclass, which also decides what setViewModel does.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.main.MyMainViewModel;
import com.caldalia.reader.ui.widget.tabbar.NoTouchViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public abstract class ActivityMyMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addPdf;

  @NonNull
  public final RelativeLayout copy;

  @NonNull
  public final RelativeLayout delete;

  @NonNull
  public final FrameLayout frame;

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
  public final RelativeLayout more;

  @NonNull
  public final RelativeLayout move;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final RelativeLayout remove;

  @NonNull
  public final RelativeLayout share;

  @NonNull
  public final PageNavigationView tab;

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

  @NonNull
  public final NoTouchViewPager viewPager;

  /**
   * Null until setViewModel runs. The subclass's setViewModel is the only writer shown, and
   * getViewModel is the only reader.
   */
  @Bindable
  protected MyMainViewModel mViewModel;

  /**
   * Views are matched to fields by position. Many share a type (seven RelativeLayouts, seven
   * ImageViews, six TextViews), so swapping two arguments still compiles but wires the wrong view.
   * _localFieldCount is the number of observable fields the binding tracks and goes straight to
   * the superclass.
   */
  protected ActivityMyMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addPdf, RelativeLayout copy, RelativeLayout delete, FrameLayout frame,
      ImageView imgCopy, ImageView imgDelete, ImageView imgMore, ImageView imgMove,
      ImageView imgRemove, ImageView imgShare, RelativeLayout more, RelativeLayout move,
      RelativeLayout parent, RelativeLayout remove, RelativeLayout share, PageNavigationView tab,
      LinearLayout tabSelect, TextView txtCopy, TextView txtDelete, TextView txtMore,
      TextView txtMove, TextView txtRemove, TextView txtShare, NoTouchViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPdf = addPdf;
    this.copy = copy;
    this.delete = delete;
    this.frame = frame;
    this.imgCopy = imgCopy;
    this.imgDelete = imgDelete;
    this.imgMore = imgMore;
    this.imgMove = imgMove;
    this.imgRemove = imgRemove;
    this.imgShare = imgShare;
    this.more = more;
    this.move = move;
    this.parent = parent;
    this.remove = remove;
    this.share = share;
    this.tab = tab;
    this.tabSelect = tabSelect;
    this.txtCopy = txtCopy;
    this.txtDelete = txtDelete;
    this.txtMore = txtMore;
    this.txtMove = txtMove;
    this.txtRemove = txtRemove;
    this.txtShare = txtShare;
    this.viewPager = viewPager;
  }

  /**
   * The subclass supplies the body, and null is an accepted value.
   */
  public abstract void setViewModel(@Nullable MyMainViewModel viewModel);

  @Nullable
  public MyMainViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null if it was never called.
    return mViewModel;
  }

  /**
   * Inflates activity_my_main under root. With attachToRoot false the tree comes back unattached,
   * but root still supplies layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static ActivityMyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding typed as this class; component
    // may be null.
    return ViewDataBinding.<ActivityMyMainBinding>inflateInternal(inflater, R.layout.activity_my_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload that passes a null root and false, so the tree is created detached
    // and without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyMainBinding>inflateInternal(inflater, R.layout.activity_my_main, null, false, component);
  }

  /**
   * For a view tree that already exists. The view must be the root of an inflated activity_my_main
   * tree.
   */
  @NonNull
  public static ActivityMyMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view, which is what makes
    // this cast hold.
    return (ActivityMyMainBinding)bind(component, view, R.layout.activity_my_main);
  }
}
