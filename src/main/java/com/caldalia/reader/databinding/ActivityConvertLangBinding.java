/*
 * Gives typed access to the inflated activity_convert_lang layout, holding its list, lod and nav
 * views and a ConvertLangViewModel slot. Both the static inflate and bind methods resolve through
 * ViewDataBinding against R.layout.activity_convert_lang. That call creates the concrete subclass,
 * which fills the fields and implements setViewModel.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.convertlang.ConvertLangViewModel;

public abstract class ActivityConvertLangBinding extends ViewDataBinding {
  /**
   * The field is named after its type. Declarations such as the constructor parameter still
   * resolve the type by context.
   */
  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final View lod;

  @NonNull
  public final View nav;

  /**
   * Null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected ConvertLangViewModel mViewModel;

  /**
   * Views arrive already looked up from the tree, and the constructor only stores them.
   */
  protected ActivityConvertLangBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RecyclerView, View lod, View nav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RecyclerView = RecyclerView;
    this.lod = lod;
    this.nav = nav;
  }

  public abstract void setViewModel(@Nullable ConvertLangViewModel viewModel);

  @Nullable
  public ConvertLangViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityConvertLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConvertLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the layout is added to root, or root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityConvertLangBinding>inflateInternal(inflater, R.layout.activity_convert_lang, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConvertLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConvertLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the top view gets no parent layout parameters.
    return ViewDataBinding.<ActivityConvertLangBinding>inflateInternal(inflater, R.layout.activity_convert_lang, null, false, component);
  }

  public static ActivityConvertLangBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConvertLangBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_convert_lang layout.
    return (ActivityConvertLangBinding)bind(component, view, R.layout.activity_convert_lang);
  }
}
