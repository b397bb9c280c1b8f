/*
 * Declares the typed binding for the annotation list layout. Its public fields hold the swipeable
 * list, the sticky header container, the bottom bar with its clear-all text, and the loading page
 * views. A subclass maps them from the inflated tree and passes them to the protected constructor.
 * Every inflate and bind factory uses R.layout.activity_annotation_list through the data binding
 * library, and the view model stored by the subclass's setViewModel is read back by getViewModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.caldalia.reader.R;
import com.caldalia.reader.ui.annotationlist.AnnotationListViewModel;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityAnnotationListBinding extends ViewDataBinding {

  @NonNull
  public final SwipeRecyclerView RecyclerView;

  @NonNull
  public final RelativeLayout bottomGroup;

  @NonNull
  public final TextView clearAll;

  @NonNull
  public final ImageView loadingImg;

  @NonNull
  public final RelativeLayout loadingPage;

  @NonNull
  public final TextView loadingTxt;

  /**
   * lod is typed as a plain View, so it is used only for what View itself offers.
   */
  @NonNull
  public final View lod;

  @NonNull
  public final StickyHeaderLayout stickyLayout;

  @Bindable
  protected AnnotationListViewModel mViewModel;

  protected ActivityAnnotationListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRecyclerView RecyclerView, RelativeLayout bottomGroup,
      TextView clearAll, ImageView loadingImg, RelativeLayout loadingPage, TextView loadingTxt,
      View lod, StickyHeaderLayout stickyLayout) {
    // _localFieldCount tells the base class how many local observable fields the subclass will
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.RecyclerView = RecyclerView;
    this.bottomGroup = bottomGroup;
    this.clearAll = clearAll;
    this.loadingImg = loadingImg;
    this.loadingPage = loadingPage;
    this.loadingTxt = loadingTxt;
    this.lod = lod;
    this.stickyLayout = stickyLayout;
  }

  public abstract void setViewModel(@Nullable AnnotationListViewModel viewModel);

  @Nullable
  public AnnotationListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAnnotationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false the parent only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAnnotationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAnnotationListBinding>inflateInternal(inflater, R.layout.activity_annotation_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAnnotationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAnnotationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAnnotationListBinding>inflateInternal(inflater, R.layout.activity_annotation_list, null, false, component);
  }

  public static ActivityAnnotationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnnotationListBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns a binding for an already inflated activity_annotation_list root instead of inflating
    // a new one.
    return (ActivityAnnotationListBinding)bind(component, view, R.layout.activity_annotation_list);
  }
}
