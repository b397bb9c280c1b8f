/*
 * Holds the view references and static entry points for the activity_page_replace layout, with
 * twelve final view fields and a bindable PageReplaceViewModel. The view fields are set once in
 * the constructor, while the model changes only through setViewModel, which concrete subclasses
 * implement. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.caldalia.reader.R;
import com.caldalia.reader.ui.pagereplace.PageReplaceViewModel;

public abstract class ActivityPageReplaceBinding extends ViewDataBinding {
  @NonNull
  public final View lod;

  @NonNull
  public final View nav;

  @NonNull
  public final MaterialButton replaceBtn;

  @NonNull
  public final TextView srcAddTxt;

  @NonNull
  public final TextView srcChange;

  @NonNull
  public final EditText srcEndRange;

  @NonNull
  public final LinearLayout srcPreGrp;

  @NonNull
  public final EditText srcStartRange;

  @NonNull
  public final TextView tgtAddTxt;

  @NonNull
  public final TextView tgtChange;

  @NonNull
  public final LinearLayout tgtPreGrp;

  @NonNull
  public final EditText tgtRange;

  /**
   * This bindable property is read by getViewModel and is null until set.
   */
  @Bindable
  protected PageReplaceViewModel mViewModel;

  /**
   * The views arrive already located and are stored without checks, and _localFieldCount is passed
   * to ViewDataBinding unchanged.
   */
  protected ActivityPageReplaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View lod, View nav, MaterialButton replaceBtn, TextView srcAddTxt, TextView srcChange,
      EditText srcEndRange, LinearLayout srcPreGrp, EditText srcStartRange, TextView tgtAddTxt,
      TextView tgtChange, LinearLayout tgtPreGrp, EditText tgtRange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lod = lod;
    this.nav = nav;
    this.replaceBtn = replaceBtn;
    this.srcAddTxt = srcAddTxt;
    this.srcChange = srcChange;
    this.srcEndRange = srcEndRange;
    this.srcPreGrp = srcPreGrp;
    this.srcStartRange = srcStartRange;
    this.tgtAddTxt = tgtAddTxt;
    this.tgtChange = tgtChange;
    this.tgtPreGrp = tgtPreGrp;
    this.tgtRange = tgtRange;
  }

  public abstract void setViewModel(@Nullable PageReplaceViewModel viewModel);

  @Nullable
  public PageReplaceViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and without attaching, using the default binding component.
   */
  @NonNull
  public static ActivityPageReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPageReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns the binding created for it.
    return ViewDataBinding.<ActivityPageReplaceBinding>inflateInternal(inflater, R.layout.activity_page_replace, null, false, bindingComponent);
  }

  /**
   * Here root supplies layout params for the new root view, and it also becomes that view's parent
   * when attachToRoot is true.
   */
  @NonNull
  public static ActivityPageReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPageReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityPageReplaceBinding>inflateInternal(inflater, R.layout.activity_page_replace, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view already inflated from activity_page_replace instead of inflating a new one.
   */
  @NonNull
  public static ActivityPageReplaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPageReplaceBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The call goes to ViewDataBinding's bind with this layout id, and its result is cast to this
    // type.
    return (ActivityPageReplaceBinding)bind(bindingComponent, view, R.layout.activity_page_replace);
  }
}
