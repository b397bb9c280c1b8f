/*
 * Declares the binding for the fragment_recently layout. It keeps a final reference to each bound
 * view and the RecentlyViewModel, and provides inflate and bind factories tied to
 * R.layout.fragment_recently. Several fields carry the same simple name as their own type, such as
 * the AppBarLayout field of type AppBarLayout. A subclass must supply setViewModel.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caldalia.reader.R;
import com.caldalia.reader.ui.recently.RecentlyViewModel;

public abstract class FragmentRecentlyBinding extends ViewDataBinding {
  /**
   * Inside this class, the simple name AppBarLayout in an expression means this field, since Java
   * prefers a variable over a type of the same name; the other class-named fields below behave the
   * same way.
   */
  @NonNull
  public final AppBarLayout AppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout CollapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout CoordinatorLayout;

  @NonNull
  public final ImageView ImageView;

  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final Toolbar Toolbar;

  @NonNull
  public final TextView all;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final View lod;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final RelativeLayout navGroup;

  @NonNull
  public final CardView permissionExplain;

  @NonNull
  public final ImageView search;

  @NonNull
  public final RelativeLayout selectGroup;

  @NonNull
  public final TextView selectTitle;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView toggle;

  /**
   * Null until setViewModel stores a model; getViewModel returns it as stored.
   */
  @Bindable
  protected RecentlyViewModel mViewModel;

  /**
   * Names such as AppBarLayout and Toolbar appear twice in this parameter list: in type position
   * they name the classes, and in name position the parameters.
   */
  protected FragmentRecentlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout AppBarLayout, CollapsingToolbarLayout CollapsingToolbarLayout,
      CoordinatorLayout CoordinatorLayout, ImageView ImageView, RecyclerView RecyclerView,
      Toolbar Toolbar, TextView all, TextView cancel, View lod, TextView mainTitle,
      RelativeLayout navGroup, CardView permissionExplain, ImageView search,
      RelativeLayout selectGroup, TextView selectTitle, ImageView sort, ImageView thumbnail,
      ImageView toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each parameter hides the field of the same name, so this. is needed on the left side, while
    // the right side reads the parameter.
    this.AppBarLayout = AppBarLayout;
    this.CollapsingToolbarLayout = CollapsingToolbarLayout;
    this.CoordinatorLayout = CoordinatorLayout;
    this.ImageView = ImageView;
    this.RecyclerView = RecyclerView;
    this.Toolbar = Toolbar;
    this.all = all;
    this.cancel = cancel;
    this.lod = lod;
    this.mainTitle = mainTitle;
    this.navGroup = navGroup;
    this.permissionExplain = permissionExplain;
    this.search = search;
    this.selectGroup = selectGroup;
    this.selectTitle = selectTitle;
    this.sort = sort;
    this.thumbnail = thumbnail;
    this.toggle = toggle;
  }

  @Nullable
  public RecentlyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Left to a subclass, which decides how the model reaches the views.
   */
  public abstract void setViewModel(@Nullable RecentlyViewModel viewModel);

  @NonNull
  public static FragmentRecentlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent; the result is built from
    // R.layout.fragment_recently.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecentlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Form taking an explicit component; inflateInternal inflates and creates the binding in one
    // step.
    return ViewDataBinding.<FragmentRecentlyBinding>inflateInternal(inflater, R.layout.fragment_recently, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecentlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecentlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root element's layout parameters are
    // not applied.
    return ViewDataBinding.<FragmentRecentlyBinding>inflateInternal(inflater, R.layout.fragment_recently, null, false, component);
  }

  public static FragmentRecentlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecentlyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind, which builds a binding for the layout id given, for a
    // view already inflated from fragment_recently.
    return (FragmentRecentlyBinding)bind(component, view, R.layout.fragment_recently);
  }
}
