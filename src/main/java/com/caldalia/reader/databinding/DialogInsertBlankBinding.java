/*
 * Gives typed access to the 38 views of the dialog_insert_blank layout. They are held in public
 * final fields that the constructor sets once, and the static inflate and bind methods find the
 * layout by R.layout.dialog_insert_blank. The views form name-numbered sets: size1 to size5 with
 * txt1 to txt5 and check1 to check5, and position1 to position3 with txtp1 to txtp3 and checkp1 to
 * checkp3. These sit next to sizeParent, sizeBack and sizeGroup and the matching position views.
 * Every inflate overload ends in ViewDataBinding.inflateInternal, and the shorter forms supply
 * DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class DialogInsertBlankBinding extends ViewDataBinding {
  /**
   * add is the only field whose type is FancyButton rather than an android.widget class, so calls
   * on it use that class's API.
   */
  @NonNull
  public final FancyButton add;

  @NonNull
  public final LinearLayout blankParent;

  /**
   * check1 to check5 share their number suffix with txt1 to txt5 and size1 to size5. Code that
   * picks an entry by number has to index all three sets the same way.
   */
  @NonNull
  public final ImageView check1;

  @NonNull
  public final ImageView check2;

  @NonNull
  public final ImageView check3;

  @NonNull
  public final ImageView check4;

  @NonNull
  public final ImageView check5;

  /**
   * checkp1 to checkp3, txtp1 to txtp3 and position1 to position3 form the same kind of numbered
   * set, with three entries instead of five.
   */
  @NonNull
  public final ImageView checkp1;

  @NonNull
  public final ImageView checkp2;

  @NonNull
  public final ImageView checkp3;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView minus;

  @NonNull
  public final TextView page;

  @NonNull
  public final TextView plus;

  /**
   * position is a TextView, separate from the RelativeLayouts position1 to position3 and
   * positionGroup. In the same way, size is a TextView, apart from size1 to size5 and sizeGroup.
   */
  @NonNull
  public final TextView position;

  @NonNull
  public final RelativeLayout position1;

  @NonNull
  public final RelativeLayout position2;

  @NonNull
  public final RelativeLayout position3;

  @NonNull
  public final ImageView positionBack;

  @NonNull
  public final RelativeLayout positionGroup;

  @NonNull
  public final LinearLayout positionParent;

  @NonNull
  public final TextView size;

  @NonNull
  public final RelativeLayout size1;

  @NonNull
  public final RelativeLayout size2;

  @NonNull
  public final RelativeLayout size3;

  @NonNull
  public final RelativeLayout size4;

  @NonNull
  public final RelativeLayout size5;

  @NonNull
  public final ImageView sizeBack;

  @NonNull
  public final RelativeLayout sizeGroup;

  @NonNull
  public final LinearLayout sizeParent;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  @NonNull
  public final TextView txt5;

  @NonNull
  public final TextView txtp1;

  @NonNull
  public final TextView txtp2;

  @NonNull
  public final TextView txtp3;

  /**
   * Takes 38 views in field-name order. Their types repeat heavily (13 TextView, 11 ImageView, 10
   * RelativeLayout, 3 LinearLayout), so an argument in the wrong position still compiles and binds
   * the wrong view. Adding or removing a field means changing this list and its caller together.
   */
  protected DialogInsertBlankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FancyButton add, LinearLayout blankParent, ImageView check1, ImageView check2,
      ImageView check3, ImageView check4, ImageView check5, ImageView checkp1, ImageView checkp2,
      ImageView checkp3, ImageView close, TextView minus, TextView page, TextView plus,
      TextView position, RelativeLayout position1, RelativeLayout position2,
      RelativeLayout position3, ImageView positionBack, RelativeLayout positionGroup,
      LinearLayout positionParent, TextView size, RelativeLayout size1, RelativeLayout size2,
      RelativeLayout size3, RelativeLayout size4, RelativeLayout size5, ImageView sizeBack,
      RelativeLayout sizeGroup, LinearLayout sizeParent, TextView txt1, TextView txt2,
      TextView txt3, TextView txt4, TextView txt5, TextView txtp1, TextView txtp2, TextView txtp3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.blankParent = blankParent;
    this.check1 = check1;
    this.check2 = check2;
    this.check3 = check3;
    this.check4 = check4;
    this.check5 = check5;
    this.checkp1 = checkp1;
    this.checkp2 = checkp2;
    this.checkp3 = checkp3;
    this.close = close;
    this.minus = minus;
    this.page = page;
    this.plus = plus;
    this.position = position;
    this.position1 = position1;
    this.position2 = position2;
    this.position3 = position3;
    this.positionBack = positionBack;
    this.positionGroup = positionGroup;
    this.positionParent = positionParent;
    this.size = size;
    this.size1 = size1;
    this.size2 = size2;
    this.size3 = size3;
    this.size4 = size4;
    this.size5 = size5;
    this.sizeBack = sizeBack;
    this.sizeGroup = sizeGroup;
    this.sizeParent = sizeParent;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txt5 = txt5;
    this.txtp1 = txtp1;
    this.txtp2 = txtp2;
    this.txtp3 = txtp3;
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only supplies layout
   * parameters and the caller adds the view.
   */
  @NonNull
  public static DialogInsertBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInsertBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogInsertBlankBinding>inflateInternal(inflater, R.layout.dialog_insert_blank, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root element do not become
   * layout parameters.
   */
  @NonNull
  public static DialogInsertBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInsertBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogInsertBlankBinding>inflateInternal(inflater, R.layout.dialog_insert_blank, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. It must come from dialog_insert_blank, since the result
   * is cast to this class.
   */
  public static DialogInsertBlankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInsertBlankBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogInsertBlankBinding)bind(component, view, R.layout.dialog_insert_blank);
  }
}
