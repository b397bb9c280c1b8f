/*
 * Gives typed access to the views of the activity_compress layout and holds the CompressViewModel
 * shown in them. The views include three selectable rows with tick images, a compress button and a
 * navigation bar. Every static inflate and bind factory ends in the ViewDataBinding helpers with
 * the activity_compress resource. The concrete subclass supplies the views through the protected
 * constructor and reacts to model changes behind the abstract setViewModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.compress.CompressViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class ActivityCompressBinding extends ViewDataBinding {
  @NonNull
  public final FancyButton compress;

  @NonNull
  public final RelativeLayout heightSelect;

  @NonNull
  public final ImageView heightTick;

  @NonNull
  public final View lod;

  @NonNull
  public final RelativeLayout lowSelect;

  @NonNull
  public final ImageView lowTick;

  @NonNull
  public final RelativeLayout middleSelect;

  @NonNull
  public final ImageView middleTick;

  @NonNull
  public final LinearLayout nav;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView navTitle;

  /**
   * The subclass setter writes this field and getViewModel reads it; it stays null until a model
   * is supplied.
   */
  @Bindable
  protected CompressViewModel mViewModel;

  /**
   * Stores views the subclass has already located. _localFieldCount tells the base class how many
   * observables it may watch.
   */
  protected ActivityCompressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FancyButton compress, RelativeLayout heightSelect, ImageView heightTick, View lod,
      RelativeLayout lowSelect, ImageView lowTick, RelativeLayout middleSelect,
      ImageView middleTick, LinearLayout nav, ImageView navBack, TextView navTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compress = compress;
    this.heightSelect = heightSelect;
    this.heightTick = heightTick;
    this.lod = lod;
    this.lowSelect = lowSelect;
    this.lowTick = lowTick;
    this.middleSelect = middleSelect;
    this.middleTick = middleTick;
    this.nav = nav;
    this.navBack = navBack;
    this.navTitle = navTitle;
  }

  public abstract void setViewModel(@Nullable CompressViewModel viewModel);

  @Nullable
  public CompressViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCompressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root supplies layout parameters and is attached to only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCompressBinding>inflateInternal(inflater, R.layout.activity_compress, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated hierarchy is detached, and the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<ActivityCompressBinding>inflateInternal(inflater, R.layout.activity_compress, null, false, component);
  }

  public static ActivityCompressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompressBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_compress instead of inflating a new one.
    return (ActivityCompressBinding)bind(component, view, R.layout.activity_compress);
  }
}
