/*
 * Declares the typed view handles and the view-model slot for the split screen layout, and leaves
 * the binding logic to a subclass that implements setViewModel. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_split; the overloads
 * without a component take it from DataBindingUtil.getDefaultComponent(). The constructor only
 * stores the views the subclass picked out of the inflated layout, so after construction each
 * final field refers to one fixed view.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.split.SplitViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class ActivitySplitBinding extends ViewDataBinding {
  /**
   * The field shares its name with its type; inside this class an expression using the simple name
   * RecyclerView means this field, so the type must be written fully qualified in such places.
   */
  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final TextView averageAdd;

  @NonNull
  public final CardView averageGroup;

  @NonNull
  public final EditText averageNum;

  @NonNull
  public final RelativeLayout averageSelect;

  @NonNull
  public final TextView averageSub;

  @NonNull
  public final ImageView averageTick;

  @NonNull
  public final CardView customGroup;

  @NonNull
  public final RelativeLayout customSelect;

  @NonNull
  public final ImageView customTick;

  @NonNull
  public final View lod;

  @NonNull
  public final LinearLayout nav;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final TextView pageAdd;

  @NonNull
  public final CardView pageGroup;

  @NonNull
  public final EditText pageNum;

  @NonNull
  public final RelativeLayout pageSelect;

  @NonNull
  public final TextView pageSub;

  @NonNull
  public final ImageView pageTick;

  @NonNull
  public final FancyButton split;

  @Bindable
  protected SplitViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass tracks and goes straight to
   * ViewDataBinding; every other argument is stored as given, so callers must pass views in this
   * exact order.
   */
  protected ActivitySplitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RecyclerView, TextView averageAdd, CardView averageGroup,
      EditText averageNum, RelativeLayout averageSelect, TextView averageSub,
      ImageView averageTick, CardView customGroup, RelativeLayout customSelect,
      ImageView customTick, View lod, LinearLayout nav, ImageView navBack, TextView navTitle,
      TextView pageAdd, CardView pageGroup, EditText pageNum, RelativeLayout pageSelect,
      TextView pageSub, ImageView pageTick, FancyButton split) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RecyclerView = RecyclerView;
    this.averageAdd = averageAdd;
    this.averageGroup = averageGroup;
    this.averageNum = averageNum;
    this.averageSelect = averageSelect;
    this.averageSub = averageSub;
    this.averageTick = averageTick;
    this.customGroup = customGroup;
    this.customSelect = customSelect;
    this.customTick = customTick;
    this.lod = lod;
    this.nav = nav;
    this.navBack = navBack;
    this.navTitle = navTitle;
    this.pageAdd = pageAdd;
    this.pageGroup = pageGroup;
    this.pageNum = pageNum;
    this.pageSelect = pageSelect;
    this.pageSub = pageSub;
    this.pageTick = pageTick;
    this.split = split;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable SplitViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null before any call.
   */
  @Nullable
  public SplitViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the new view is not added
   * to it.
   */
  @NonNull
  public static ActivitySplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplitBinding>inflateInternal(inflater, R.layout.activity_split, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added somewhere.
   */
  @NonNull
  public static ActivitySplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySplitBinding>inflateInternal(inflater, R.layout.activity_split, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_split instead of inflating a new one.
   */
  @NonNull
  public static ActivitySplitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from activity_split, since bind looks the binding
    // up by that layout id.
    return (ActivitySplitBinding)bind(component, view, R.layout.activity_split);
  }
}
