/*
 * Holds direct references to the seventeen views of the activity_page_operation layout together
 * with a bindable PageOperationViewModel, and creates instances by inflating that layout or
 * binding a view inflated from it. The inflate and bind overloads without a component look up
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass
 * R.layout.activity_page_operation to ViewDataBinding. A concrete subclass passes the views to the
 * protected constructor and implements setViewModel to fill mViewModel.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.pageoperation.PageOperationViewModel;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityPageOperationBinding extends ViewDataBinding {
  /**
   * The field shares its type's name; in this class a qualified name such as SwipeRecyclerView.x
   * resolves to the field before the type, so static members of that class need its full package
   * name here.
   */
  @NonNull
  public final SwipeRecyclerView SwipeRecyclerView;

  @NonNull
  public final TextView allSelect;

  @NonNull
  public final LinearLayout bottomGroup;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView closeTip;

  @NonNull
  public final TextView complete;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final LinearLayout extract;

  @NonNull
  public final LinearLayout insert;

  @NonNull
  public final View lod;

  @NonNull
  public final LinearLayout newBack;

  @NonNull
  public final TextView newSelects;

  @NonNull
  public final RelativeLayout newTip;

  @NonNull
  public final LinearLayout pagesetting;

  @NonNull
  public final CoordinatorLayout parent;

  @NonNull
  public final LinearLayout replace;

  @NonNull
  public final LinearLayout rotate;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel returns it unchanged.
   */
  @Bindable
  protected PageOperationViewModel mViewModel;

  /**
   * Parameters are sorted by name, with SwipeRecyclerView first because uppercase sorts before
   * lowercase; a subclass passing views out of order still compiles where types match, as with the
   * many LinearLayout parameters, but stores the wrong views.
   */
  protected ActivityPageOperationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRecyclerView SwipeRecyclerView, TextView allSelect, LinearLayout bottomGroup,
      View bottomLine, ImageView closeTip, TextView complete, LinearLayout delete,
      LinearLayout extract, LinearLayout insert, View lod, LinearLayout newBack,
      TextView newSelects, RelativeLayout newTip, LinearLayout pagesetting,
      CoordinatorLayout parent, LinearLayout replace, LinearLayout rotate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.SwipeRecyclerView = SwipeRecyclerView;
    this.allSelect = allSelect;
    this.bottomGroup = bottomGroup;
    this.bottomLine = bottomLine;
    this.closeTip = closeTip;
    this.complete = complete;
    this.delete = delete;
    this.extract = extract;
    this.insert = insert;
    this.lod = lod;
    this.newBack = newBack;
    this.newSelects = newSelects;
    this.newTip = newTip;
    this.pagesetting = pagesetting;
    this.parent = parent;
    this.replace = replace;
    this.rotate = rotate;
  }

  public abstract void setViewModel(@Nullable PageOperationViewModel viewModel);

  @Nullable
  public PageOperationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPageOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPageOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPageOperationBinding>inflateInternal(inflater, R.layout.activity_page_operation, null, false, component);
  }

  @NonNull
  public static ActivityPageOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPageOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPageOperationBinding>inflateInternal(inflater, R.layout.activity_page_operation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPageOperationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPageOperationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPageOperationBinding)bind(component, view, R.layout.activity_page_operation);
  }
}
