/*
 * Exposes the views of the dialog_shape_stying_view layout as final fields. These are two Slider
 * controls with TextView labels, a ShapeAnnotationView named style, and numbered runs of
 * FrameLayout, MaterialCardView, ColorSelectView and ImageView fields. The runs have matching
 * lengths: bColor and cg have seven each, ic and icg have eight each starting at 0, styleGroup,
 * styleSelect and styleShape have six each, and mdSelect, model and shapeType have four each. The
 * static factories inflate or bind against the one layout id, and they pass
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.caldalia.reader.R;
import com.caldalia.reader.ui.widget.ColorSelectView;
import com.caldalia.reader.ui.widget.ShapeAnnotationView;

public abstract class DialogShapeStyingViewBinding extends ViewDataBinding {
  /**
   * bColor1 to bColor6 are ColorSelectView, but bColor7 is an ImageView. A loop over all seven
   * therefore cannot treat each one as a ColorSelectView.
   */
  @NonNull
  public final ColorSelectView bColor1;

  @NonNull
  public final ColorSelectView bColor2;

  @NonNull
  public final ColorSelectView bColor3;

  @NonNull
  public final ColorSelectView bColor4;

  @NonNull
  public final ColorSelectView bColor5;

  @NonNull
  public final ColorSelectView bColor6;

  @NonNull
  public final ImageView bColor7;

  /**
   * cg1 to cg7 are seven FrameLayouts, the same count as bColor1 to bColor7.
   */
  @NonNull
  public final FrameLayout cg1;

  @NonNull
  public final FrameLayout cg2;

  @NonNull
  public final FrameLayout cg3;

  @NonNull
  public final FrameLayout cg4;

  @NonNull
  public final FrameLayout cg5;

  @NonNull
  public final FrameLayout cg6;

  @NonNull
  public final FrameLayout cg7;

  @NonNull
  public final TextView colorTip;

  /**
   * In the ic run, only ic1 to ic6 share the ColorSelectView type. ic0 is a MaterialCardView and
   * ic7 is an ImageView.
   */
  @NonNull
  public final MaterialCardView ic0;

  @NonNull
  public final ColorSelectView ic1;

  @NonNull
  public final ColorSelectView ic2;

  @NonNull
  public final ColorSelectView ic3;

  @NonNull
  public final ColorSelectView ic4;

  @NonNull
  public final ColorSelectView ic5;

  @NonNull
  public final ColorSelectView ic6;

  @NonNull
  public final ImageView ic7;

  /**
   * icNone0 is an ImageView that sits outside the ic0 to ic7 run.
   */
  @NonNull
  public final ImageView icNone0;

  /**
   * icg0 to icg7 are eight FrameLayouts indexed from 0, one more than the cg run, which starts at
   * 1.
   */
  @NonNull
  public final FrameLayout icg0;

  @NonNull
  public final FrameLayout icg1;

  @NonNull
  public final FrameLayout icg2;

  @NonNull
  public final FrameLayout icg3;

  @NonNull
  public final FrameLayout icg4;

  @NonNull
  public final FrameLayout icg5;

  @NonNull
  public final FrameLayout icg6;

  @NonNull
  public final FrameLayout icg7;

  @NonNull
  public final LinearLayout inColorGroup;

  @NonNull
  public final TextView inColorTip;

  /**
   * mdSelect1 to mdSelect4 are MaterialCardViews, and their count of four matches model1 to model4
   * and shapeType1 to shapeType4.
   */
  @NonNull
  public final MaterialCardView mdSelect1;

  @NonNull
  public final MaterialCardView mdSelect2;

  @NonNull
  public final MaterialCardView mdSelect3;

  @NonNull
  public final MaterialCardView mdSelect4;

  @NonNull
  public final FrameLayout model1;

  @NonNull
  public final FrameLayout model2;

  @NonNull
  public final FrameLayout model3;

  @NonNull
  public final FrameLayout model4;

  @NonNull
  public final LinearLayout modelGroup;

  @NonNull
  public final ImageView shapeType1;

  @NonNull
  public final ImageView shapeType2;

  @NonNull
  public final ImageView shapeType3;

  @NonNull
  public final ImageView shapeType4;

  /**
   * This class sets no range, step or value on either slider; it only keeps the references.
   */
  @NonNull
  public final Slider sliderAlpha;

  @NonNull
  public final Slider sliderSize;

  /**
   * style is the only ShapeAnnotationView in this binding.
   */
  @NonNull
  public final ShapeAnnotationView style;

  @NonNull
  public final FrameLayout styleGroup1;

  @NonNull
  public final FrameLayout styleGroup2;

  @NonNull
  public final FrameLayout styleGroup3;

  @NonNull
  public final FrameLayout styleGroup4;

  @NonNull
  public final FrameLayout styleGroup5;

  @NonNull
  public final FrameLayout styleGroup6;

  /**
   * styleSelect1 to styleSelect6 are six MaterialCardViews, the same count as styleGroup1 to
   * styleGroup6 and styleShape1 to styleShape6.
   */
  @NonNull
  public final MaterialCardView styleSelect1;

  @NonNull
  public final MaterialCardView styleSelect2;

  @NonNull
  public final MaterialCardView styleSelect3;

  @NonNull
  public final MaterialCardView styleSelect4;

  @NonNull
  public final MaterialCardView styleSelect5;

  @NonNull
  public final MaterialCardView styleSelect6;

  @NonNull
  public final ImageView styleShape1;

  @NonNull
  public final ImageView styleShape2;

  @NonNull
  public final ImageView styleShape3;

  @NonNull
  public final ImageView styleShape4;

  @NonNull
  public final ImageView styleShape5;

  @NonNull
  public final ImageView styleShape6;

  @NonNull
  public final TextView textAlpha;

  @NonNull
  public final TextView textSize;

  @NonNull
  public final TextView title;

  /**
   * After the three ViewDataBinding arguments, the constructor takes 71 views by position. Many
   * neighbouring parameters share a type, so a misordered argument compiles and silently connects
   * a field to the wrong view.
   */
  protected DialogShapeStyingViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ColorSelectView bColor1, ColorSelectView bColor2,
      ColorSelectView bColor3, ColorSelectView bColor4, ColorSelectView bColor5,
      ColorSelectView bColor6, ImageView bColor7, FrameLayout cg1, FrameLayout cg2,
      FrameLayout cg3, FrameLayout cg4, FrameLayout cg5, FrameLayout cg6, FrameLayout cg7,
      TextView colorTip, MaterialCardView ic0, ColorSelectView ic1, ColorSelectView ic2,
      ColorSelectView ic3, ColorSelectView ic4, ColorSelectView ic5, ColorSelectView ic6,
      ImageView ic7, ImageView icNone0, FrameLayout icg0, FrameLayout icg1, FrameLayout icg2,
      FrameLayout icg3, FrameLayout icg4, FrameLayout icg5, FrameLayout icg6, FrameLayout icg7,
      LinearLayout inColorGroup, TextView inColorTip, MaterialCardView mdSelect1,
      MaterialCardView mdSelect2, MaterialCardView mdSelect3, MaterialCardView mdSelect4,
      FrameLayout model1, FrameLayout model2, FrameLayout model3, FrameLayout model4,
      LinearLayout modelGroup, ImageView shapeType1, ImageView shapeType2, ImageView shapeType3,
      ImageView shapeType4, Slider sliderAlpha, Slider sliderSize, ShapeAnnotationView style,
      FrameLayout styleGroup1, FrameLayout styleGroup2, FrameLayout styleGroup3,
      FrameLayout styleGroup4, FrameLayout styleGroup5, FrameLayout styleGroup6,
      MaterialCardView styleSelect1, MaterialCardView styleSelect2, MaterialCardView styleSelect3,
      MaterialCardView styleSelect4, MaterialCardView styleSelect5, MaterialCardView styleSelect6,
      ImageView styleShape1, ImageView styleShape2, ImageView styleShape3, ImageView styleShape4,
      ImageView styleShape5, ImageView styleShape6, TextView textAlpha, TextView textSize,
      TextView title) {
    // The superclass gets the component, root and field count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bColor1 = bColor1;
    this.bColor2 = bColor2;
    this.bColor3 = bColor3;
    this.bColor4 = bColor4;
    this.bColor5 = bColor5;
    this.bColor6 = bColor6;
    this.bColor7 = bColor7;
    this.cg1 = cg1;
    this.cg2 = cg2;
    this.cg3 = cg3;
    this.cg4 = cg4;
    this.cg5 = cg5;
    this.cg6 = cg6;
    this.cg7 = cg7;
    this.colorTip = colorTip;
    this.ic0 = ic0;
    this.ic1 = ic1;
    this.ic2 = ic2;
    this.ic3 = ic3;
    this.ic4 = ic4;
    this.ic5 = ic5;
    this.ic6 = ic6;
    this.ic7 = ic7;
    this.icNone0 = icNone0;
    this.icg0 = icg0;
    this.icg1 = icg1;
    this.icg2 = icg2;
    this.icg3 = icg3;
    this.icg4 = icg4;
    this.icg5 = icg5;
    this.icg6 = icg6;
    this.icg7 = icg7;
    this.inColorGroup = inColorGroup;
    this.inColorTip = inColorTip;
    this.mdSelect1 = mdSelect1;
    this.mdSelect2 = mdSelect2;
    this.mdSelect3 = mdSelect3;
    this.mdSelect4 = mdSelect4;
    this.model1 = model1;
    this.model2 = model2;
    this.model3 = model3;
    this.model4 = model4;
    this.modelGroup = modelGroup;
    this.shapeType1 = shapeType1;
    this.shapeType2 = shapeType2;
    this.shapeType3 = shapeType3;
    this.shapeType4 = shapeType4;
    this.sliderAlpha = sliderAlpha;
    this.sliderSize = sliderSize;
    this.style = style;
    this.styleGroup1 = styleGroup1;
    this.styleGroup2 = styleGroup2;
    this.styleGroup3 = styleGroup3;
    this.styleGroup4 = styleGroup4;
    this.styleGroup5 = styleGroup5;
    this.styleGroup6 = styleGroup6;
    this.styleSelect1 = styleSelect1;
    this.styleSelect2 = styleSelect2;
    this.styleSelect3 = styleSelect3;
    this.styleSelect4 = styleSelect4;
    this.styleSelect5 = styleSelect5;
    this.styleSelect6 = styleSelect6;
    this.styleShape1 = styleShape1;
    this.styleShape2 = styleShape2;
    this.styleShape3 = styleShape3;
    this.styleShape4 = styleShape4;
    this.styleShape5 = styleShape5;
    this.styleShape6 = styleShape6;
    this.textAlpha = textAlpha;
    this.textSize = textSize;
    this.title = title;
  }

  @NonNull
  public static DialogShapeStyingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument form, so all inflate paths
    // share one layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShapeStyingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is non-null, inflation adds the new views to root.
    return ViewDataBinding.<DialogShapeStyingViewBinding>inflateInternal(inflater, R.layout.dialog_shape_stying_view, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShapeStyingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShapeStyingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the caller adds the returned root view to a
    // container.
    return ViewDataBinding.<DialogShapeStyingViewBinding>inflateInternal(inflater, R.layout.dialog_shape_stying_view, null, false, component);
  }

  public static DialogShapeStyingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShapeStyingViewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast to this class for the
    // dialog_shape_stying_view layout id.
    return (DialogShapeStyingViewBinding)bind(component, view, R.layout.dialog_shape_stying_view);
  }
}
