/*
 * Declares the typed view fields and the MeViewModel variable for the item_me_group layout. Static
 * inflate and bind factories hand the layout id to ViewDataBinding, which builds the concrete
 * binding. The three views are fixed at construction, while the model can be swapped later through
 * the subclass's setViewModel. Overloads without a component use DataBindingUtil's default
 * component.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.me.MeViewModel;

public abstract class ItemMeGroupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView meImg;

  @NonNull
  public final TextView meLabel;

  @NonNull
  public final ImageView meNext;

  @Bindable
  protected MeViewModel mViewModel;

  /**
   * Receives views the subclass has already found and cast. They are stored once and never
   * reassigned.
   */
  protected ItemMeGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView meImg, TextView meLabel, ImageView meNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.meImg = meImg;
    this.meLabel = meLabel;
    this.meNext = meNext;
  }

  /**
   * Each subclass chooses whether storing the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MeViewModel viewModel);

  @Nullable
  public MeViewModel getViewModel() {
    // Returns whatever was last stored, and may be null.
    return mViewModel;
  }

  @NonNull
  public static ItemMeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with the default component, so both paths inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMeGroupBinding>inflateInternal(inflater, R.layout.item_me_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent and no attach means the root's layout parameters are not resolved
    // against any container.
    return ViewDataBinding.<ItemMeGroupBinding>inflateInternal(inflater, R.layout.item_me_group, null, false, component);
  }

  public static ItemMeGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMeGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_me_group layout for the cast to hold.
    return (ItemMeGroupBinding)bind(component, view, R.layout.item_me_group);
  }
}
