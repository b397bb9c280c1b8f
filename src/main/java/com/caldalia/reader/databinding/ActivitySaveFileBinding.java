/*
 * Gives a screen typed handles to nine views of R.layout.activity_save_file, including an
 * EditText, a MaterialButton and several LinearLayout groups, together with a SaveFileViewModel.
 * The constructor receives each view already located by ActivitySaveFileBindingImpl and stores it
 * in a final public field, so callers use the views directly without searching the hierarchy.
 * Instances come from an inflate overload, which inflates the layout, or from bind on an existing
 * root; the shorter overloads forward DataBindingUtil's default component to the deprecated ones,
 * and all end in ViewDataBinding.inflateInternal or bind with the same layout id.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.savefile.SaveFileViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * Base binding for activity_save_file: one field per view that ActivitySaveFileBindingImpl locates,
 * plus the bound SaveFileViewModel.
 */
public abstract class ActivitySaveFileBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton complete;

  @NonNull
  public final LinearLayout coverGroup;

  /**
   * Declared as plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View lod;

  @NonNull
  public final EditText nameFile;

  @NonNull
  public final LinearLayout nav;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final LinearLayout saveAsGroup;

  @NonNull
  public final LinearLayout selectPath;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel returns it unchanged.
   */
  @Bindable
  protected SaveFileViewModel mViewModel;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected ActivitySaveFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton complete, LinearLayout coverGroup, View lod, EditText nameFile,
      LinearLayout nav, ImageView navBack, TextView navTitle, LinearLayout saveAsGroup,
      LinearLayout selectPath) {
    // The subclass must pass views in parameter order; four LinearLayout parameters share a type,
    // so swapping two of them still compiles but wires the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.complete = complete;
    this.coverGroup = coverGroup;
    this.lod = lod;
    this.nameFile = nameFile;
    this.nav = nav;
    this.navBack = navBack;
    this.navTitle = navTitle;
    this.saveAsGroup = saveAsGroup;
    this.selectPath = selectPath;
  }

  @Nullable
  public SaveFileViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable SaveFileViewModel viewModel);

  @NonNull
  public static ActivitySaveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySaveFileBinding>inflateInternal(inflater, R.layout.activity_save_file, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySaveFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the result is a detached root that the caller must
    // attach itself.
    return ViewDataBinding.<ActivitySaveFileBinding>inflateInternal(inflater, R.layout.activity_save_file, null, false, component);
  }

  public static ActivitySaveFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySaveFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_save_file for the cast to hold.
    return (ActivitySaveFileBinding)bind(component, view, R.layout.activity_save_file);
  }
}
