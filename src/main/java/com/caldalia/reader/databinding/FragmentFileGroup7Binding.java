/*
 * Holds typed references to the views of the fragment_file_group7 layout and a bindable
 * FileGroupViewModel slot, and offers static factories that inflate that layout or attach to an
 * existing view tree. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.fragment_file_group7, which builds the concrete subclass. The subclass
 * locates the views and passes them to this constructor. setViewModel is abstract so the subclass
 * can record the change and schedule a rebind.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.filegroup.FileGroupViewModel;

public abstract class FragmentFileGroup7Binding extends ViewDataBinding {
  /**
   * The field has the same name as its type, so the constructor parameter shadows it and the
   * assignment needs the this. qualifier.
   */
  @NonNull
  public final NestedScrollView NestedScrollView;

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

  @Bindable
  protected FileGroupViewModel mViewModel;

  protected FragmentFileGroup7Binding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView NestedScrollView, TextView cloudStorage, TextView mainTitle,
      LinearLayout myCloud, LinearLayout myFiles, LinearLayout myIphone, LinearLayout myQQ,
      LinearLayout myTrash, LinearLayout myWechat) {
    // The views arrive already found and cast by the subclass, so this constructor only stores
    // them in the final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.NestedScrollView = NestedScrollView;
    this.cloudStorage = cloudStorage;
    this.mainTitle = mainTitle;
    this.myCloud = myCloud;
    this.myFiles = myFiles;
    this.myIphone = myIphone;
    this.myQQ = myQQ;
    this.myTrash = myTrash;
    this.myWechat = myWechat;
  }

  public abstract void setViewModel(@Nullable FileGroupViewModel viewModel);

  @Nullable
  public FileGroupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFileGroup7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which can be replaced through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFileGroup7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFileGroup7Binding>inflateInternal(inflater, R.layout.fragment_file_group7, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFileGroup7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFileGroup7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root gets no layout params from a
    // container and the caller must attach it.
    return ViewDataBinding.<FragmentFileGroup7Binding>inflateInternal(inflater, R.layout.fragment_file_group7, null, false, component);
  }

  public static FragmentFileGroup7Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFileGroup7Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind resolves the binding class from the fragment_file_group7 layout
    // id; a view inflated from another layout would not produce this type.
    return (FragmentFileGroup7Binding)bind(component, view, R.layout.fragment_file_group7);
  }
}
