/*
 * Declares the binding for the fragment_recently7 layout. It keeps a final reference to each bound
 * view, holds the RecentlyViewModel, and offers static inflate and bind factories that all pass
 * R.layout.fragment_recently7 to ViewDataBinding. The view references are fixed once in the
 * constructor, while setting the model and reacting to it are left to a subclass through the
 * abstract setViewModel.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.caldalia.reader.R;
import com.caldalia.reader.ui.recently.RecentlyViewModel;

public abstract class FragmentRecently7Binding extends ViewDataBinding {
  @NonNull
  public final TextView allSelect;

  @NonNull
  public final TextView completeSelect;

  @NonNull
  public final LinearLayout emptyGroup;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptySubTitle;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final ImageView ico;

  @NonNull
  public final LinearLayout member;

  @NonNull
  public final MaterialCardView memberCard;

  @NonNull
  public final ImageView more;

  @NonNull
  public final CardView permissionExplain;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView search;

  @NonNull
  public final RelativeLayout selectGroup;

  @NonNull
  public final TextView selectNum;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final View tab1Bg;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final View tab2Bg;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout topGroup1;

  @NonNull
  public final RelativeLayout topGroup2;

  /**
   * Starts null; getViewModel returns whatever setViewModel last stored here, so it is null until
   * a model is set.
   */
  @Bindable
  protected RecentlyViewModel mViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable slots. The view
   * arguments are stored in the order given, so a subclass must pass them in exactly this
   * parameter order.
   */
  protected FragmentRecently7Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allSelect, TextView completeSelect, LinearLayout emptyGroup, ImageView emptyIcon,
      TextView emptySubTitle, TextView emptyTitle, ImageView ico, LinearLayout member,
      MaterialCardView memberCard, ImageView more, CardView permissionExplain,
      RecyclerView recyclerView, ImageView search, RelativeLayout selectGroup, TextView selectNum,
      TextView tab1, View tab1Bg, TextView tab2, View tab2Bg, TextView titleText,
      RelativeLayout topGroup1, RelativeLayout topGroup2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allSelect = allSelect;
    this.completeSelect = completeSelect;
    this.emptyGroup = emptyGroup;
    this.emptyIcon = emptyIcon;
    this.emptySubTitle = emptySubTitle;
    this.emptyTitle = emptyTitle;
    this.ico = ico;
    this.member = member;
    this.memberCard = memberCard;
    this.more = more;
    this.permissionExplain = permissionExplain;
    this.recyclerView = recyclerView;
    this.search = search;
    this.selectGroup = selectGroup;
    this.selectNum = selectNum;
    this.tab1 = tab1;
    this.tab1Bg = tab1Bg;
    this.tab2 = tab2;
    this.tab2Bg = tab2Bg;
    this.titleText = titleText;
    this.topGroup1 = topGroup1;
    this.topGroup2 = topGroup2;
  }

  @Nullable
  public RecentlyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * FragmentRecently7BindingImpl implements this by storing the model in mViewModel, setting a
   * dirty bit and requesting a rebind.
   */
  public abstract void setViewModel(@Nullable RecentlyViewModel viewModel);

  @NonNull
  public static FragmentRecently7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null unless the app has
    // set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecently7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for it. root and attachToRoot
    // follow LayoutInflater rules, so with attachToRoot false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentRecently7Binding>inflateInternal(inflater, R.layout.fragment_recently7, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecently7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecently7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout parameters on the layout's root element are not applied, and the
    // result is not attached anywhere.
    return ViewDataBinding.<FragmentRecently7Binding>inflateInternal(inflater, R.layout.fragment_recently7, null, false, component);
  }

  /**
   * For a view tree already inflated from fragment_recently7; unlike inflate, it carries no
   * NonNull annotation on its result.
   */
  public static FragmentRecently7Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecently7Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when view was inflated from fragment_recently7, since the base bind is given
    // that layout id.
    return (FragmentRecently7Binding)bind(component, view, R.layout.fragment_recently7);
  }
}
