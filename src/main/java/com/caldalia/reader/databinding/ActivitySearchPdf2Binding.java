/*
 * Typed holder for the activity_search_pdf2 layout. Each public final field points at one view of
 * the inflated tree, and mViewModel holds the SearchPdf2ViewModel that the concrete subclass binds
 * onto those views. Every inflate and bind factory goes through ViewDataBinding with
 * R.layout.activity_search_pdf2, and the overloads without a component pass DataBindingUtil's
 * default component. The constructor only stores views the subclass has already resolved, and
 * setViewModel stays abstract so the subclass can mark its state dirty and schedule a rebind.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.caldalia.reader.R;
import com.caldalia.reader.ui.searchpdf.SearchPdf2ViewModel;

public abstract class ActivitySearchPdf2Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final TextView allSum;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final EditText edit;

  @NonNull
  public final RelativeLayout editGroup;

  @NonNull
  public final RelativeLayout inputNull;

  @NonNull
  public final View line;

  @NonNull
  public final View lod;

  @NonNull
  public final LinearLayout nav;

  @NonNull
  public final FrameLayout navBack;

  @NonNull
  public final TextView nullText;

  @NonNull
  public final TextView nullText2;

  @NonNull
  public final TextView nullText3;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final StickyHeaderLayout stickyLayout;

  @Bindable
  protected SearchPdf2ViewModel mViewModel;

  /**
   * _localFieldCount sizes the table of observables the subclass can watch for changes; the view
   * arguments arrive already cast from the subclass's mapped bindings array.
   */
  protected ActivitySearchPdf2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RecyclerView, TextView allSum, ImageView clear, EditText edit,
      RelativeLayout editGroup, RelativeLayout inputNull, View line, View lod, LinearLayout nav,
      FrameLayout navBack, TextView nullText, TextView nullText2, TextView nullText3,
      ImageView searchIcon, StickyHeaderLayout stickyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RecyclerView = RecyclerView;
    this.allSum = allSum;
    this.clear = clear;
    this.edit = edit;
    this.editGroup = editGroup;
    this.inputNull = inputNull;
    this.line = line;
    this.lod = lod;
    this.nav = nav;
    this.navBack = navBack;
    this.nullText = nullText;
    this.nullText2 = nullText2;
    this.nullText3 = nullText3;
    this.searchIcon = searchIcon;
    this.stickyLayout = stickyLayout;
  }

  public abstract void setViewModel(@Nullable SearchPdf2ViewModel viewModel);

  @Nullable
  public SearchPdf2ViewModel getViewModel() {
    // Null until setViewModel is called, and again after null is passed to it.
    return mViewModel;
  }

  @NonNull
  public static ActivitySearchPdf2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchPdf2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchPdf2Binding>inflateInternal(inflater, R.layout.activity_search_pdf2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchPdf2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchPdf2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated tree has no parent, and the layout
    // root's layout attributes are not turned into LayoutParams.
    return ViewDataBinding.<ActivitySearchPdf2Binding>inflateInternal(inflater, R.layout.activity_search_pdf2, null, false, component);
  }

  public static ActivitySearchPdf2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchPdf2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an activity_search_pdf2 tree; the cast assumes the
    // binding found for it is of this type.
    return (ActivitySearchPdf2Binding)bind(component, view, R.layout.activity_search_pdf2);
  }
}
