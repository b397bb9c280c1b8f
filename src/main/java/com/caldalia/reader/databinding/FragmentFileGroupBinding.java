/*
 * Holds typed references to the views of the fragment_file_group layout, including the app bar,
 * toolbar, scroll container, six LinearLayout rows and two ImageView buttons, plus a bindable
 * FileGroupViewModel slot. Static factories inflate the layout or attach to an existing view. Each
 * path ends in ViewDataBinding.inflateInternal or bind with R.layout.fragment_file_group, which
 * creates the concrete subclass. That subclass fills these fields through the constructor and
 * implements setViewModel to schedule rebinding.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caldalia.reader.R;
import com.caldalia.reader.ui.filegroup.FileGroupViewModel;

public abstract class FragmentFileGroupBinding extends ViewDataBinding {
  /**
   * Several fields share the name of their type (AppBarLayout, Toolbar, ImageView and others), so
   * the constructor must qualify each assignment with this. to reach the field rather than the
   * parameter.
   */
  @NonNull
  public final AppBarLayout AppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout CollapsingToolbarLayout;

  /**
   * The CoordinatorLayout field and parent have the same type but are separate views, each found
   * by its own id.
   */
  @NonNull
  public final CoordinatorLayout CoordinatorLayout;

  @NonNull
  public final ImageView ImageView;

  @NonNull
  public final NestedScrollView NestedScrollView;

  @NonNull
  public final Toolbar Toolbar;

  @NonNull
  public final TextView cloudStorage;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final LinearLayout myCloud;

  @NonNull
  public final LinearLayout myFiles;

  @NonNull
  public final LinearLayout myIphone;

  @NonNull
  public final LinearLayout myQQ;

  @NonNull
  public final LinearLayout myTrash;

  @NonNull
  public final LinearLayout myWechat;

  @NonNull
  public final RelativeLayout navGroup;

  @NonNull
  public final CoordinatorLayout parent;

  /**
   * search and wifiTransport are ImageViews that the subclass makes clickable with the same view
   * model listener as the rows.
   */
  @NonNull
  public final ImageView search;

  @NonNull
  public final ImageView wifiTransport;

  @Bindable
  protected FileGroupViewModel mViewModel;

  protected FragmentFileGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout AppBarLayout, CollapsingToolbarLayout CollapsingToolbarLayout,
      CoordinatorLayout CoordinatorLayout, ImageView ImageView, NestedScrollView NestedScrollView,
      Toolbar Toolbar, TextView cloudStorage, TextView mainTitle, LinearLayout myCloud,
      LinearLayout myFiles, LinearLayout myIphone, LinearLayout myQQ, LinearLayout myTrash,
      LinearLayout myWechat, RelativeLayout navGroup, CoordinatorLayout parent, ImageView search,
      ImageView wifiTransport) {
    // The views arrive already found and cast by the subclass, so this constructor only stores
    // them in the final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.AppBarLayout = AppBarLayout;
    this.CollapsingToolbarLayout = CollapsingToolbarLayout;
    this.CoordinatorLayout = CoordinatorLayout;
    this.ImageView = ImageView;
    this.NestedScrollView = NestedScrollView;
    this.Toolbar = Toolbar;
    this.cloudStorage = cloudStorage;
    this.mainTitle = mainTitle;
    this.myCloud = myCloud;
    this.myFiles = myFiles;
    this.myIphone = myIphone;
    this.myQQ = myQQ;
    this.myTrash = myTrash;
    this.myWechat = myWechat;
    this.navGroup = navGroup;
    this.parent = parent;
    this.search = search;
    this.wifiTransport = wifiTransport;
  }

  public abstract void setViewModel(@Nullable FileGroupViewModel viewModel);

  @Nullable
  public FileGroupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFileGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the DataBindingComponent that DataBindingUtil holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFileGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFileGroupBinding>inflateInternal(inflater, R.layout.fragment_file_group, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFileGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFileGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned detached and gets no layout
    // params from a container.
    return ViewDataBinding.<FragmentFileGroupBinding>inflateInternal(inflater, R.layout.fragment_file_group, null, false, component);
  }

  public static FragmentFileGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFileGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind picks the binding class from the fragment_file_group layout id.
    return (FragmentFileGroupBinding)bind(component, view, R.layout.fragment_file_group);
  }
}
