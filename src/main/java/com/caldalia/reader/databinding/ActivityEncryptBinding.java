/*
 * Holds typed references to the views of the encrypt activity layout, along with the
 * EncryptViewModel bound to it. The inputs are two password fields, four permission groups
 * (annotation, copy, modify, print) and two password groups. The layout also has a navigation bar
 * with back and title, a loading view and a complete button. The static inflate and bind overloads
 * all pass R.layout.activity_encrypt to ViewDataBinding. The concrete subclass they return fills
 * every field through the protected constructor and implements setViewModel.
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

import com.google.android.material.button.MaterialButton;
import com.caldalia.reader.R;
import com.caldalia.reader.ui.encrypt.EncryptViewModel;

public abstract class ActivityEncryptBinding extends ViewDataBinding {
  /**
   * A Material button, unlike the image views used for the completion control in other layouts.
   */
  @NonNull
  public final MaterialButton complete;

  @NonNull
  public final EditText inputOwnerPwd;

  @NonNull
  public final EditText inputUserPwd;

  /**
   * Typed as a plain View, so only View methods such as visibility apply without a cast.
   */
  @NonNull
  public final View lod;

  /**
   * The navigation bar is a LinearLayout here, while navBack and navTitle are exposed as separate
   * fields.
   */
  @NonNull
  public final LinearLayout nav;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final LinearLayout noAnnotationGroup;

  @NonNull
  public final LinearLayout noCopyGroup;

  @NonNull
  public final LinearLayout noModifyGroup;

  @NonNull
  public final LinearLayout noPrintGroup;

  @NonNull
  public final LinearLayout ownerPwdGroup;

  @NonNull
  public final LinearLayout userPwdGroup;

  /**
   * Stays null until the subclass's setViewModel runs, and getViewModel can return null.
   */
  @Bindable
  protected EncryptViewModel mViewModel;

  /**
   * Thirteen views, taken in field order; the subclass must pass them in exactly this order.
   */
  protected ActivityEncryptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton complete, EditText inputOwnerPwd, EditText inputUserPwd, View lod,
      LinearLayout nav, ImageView navBack, TextView navTitle, LinearLayout noAnnotationGroup,
      LinearLayout noCopyGroup, LinearLayout noModifyGroup, LinearLayout noPrintGroup,
      LinearLayout ownerPwdGroup, LinearLayout userPwdGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.complete = complete;
    this.inputOwnerPwd = inputOwnerPwd;
    this.inputUserPwd = inputUserPwd;
    this.lod = lod;
    this.nav = nav;
    this.navBack = navBack;
    this.navTitle = navTitle;
    this.noAnnotationGroup = noAnnotationGroup;
    this.noCopyGroup = noCopyGroup;
    this.noModifyGroup = noModifyGroup;
    this.noPrintGroup = noPrintGroup;
    this.ownerPwdGroup = ownerPwdGroup;
    this.userPwdGroup = userPwdGroup;
  }

  public abstract void setViewModel(@Nullable EncryptViewModel viewModel);

  @Nullable
  public EncryptViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEncryptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEncryptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit component goes straight to inflateInternal with this layout's id.
    return ViewDataBinding.<ActivityEncryptBinding>inflateInternal(inflater, R.layout.activity_encrypt, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEncryptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEncryptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEncryptBinding>inflateInternal(inflater, R.layout.activity_encrypt, null, false, component);
  }

  @NonNull
  public static ActivityEncryptBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEncryptBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library result to this type; the view is expected to be the root of an
    // activity_encrypt inflation.
    return (ActivityEncryptBinding)bind(component, view, R.layout.activity_encrypt);
  }
}
