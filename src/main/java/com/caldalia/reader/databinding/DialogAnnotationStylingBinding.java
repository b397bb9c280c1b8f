/*
 * Exposes the views of the dialog_annotation_styling layout as final typed fields, set once by a
 * subclass constructor from views found in the inflated tree. The static factories either inflate
 * that layout or bind an existing root view. The overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated forms. Those forms pass the
 * layout id to ViewDataBinding to obtain the concrete binding. Many views come in parallel groups
 * that share a prefix, so code that handles one group should be checked against its siblings.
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
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.caldalia.reader.R;
import com.caldalia.reader.ui.widget.WavyLineView;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class DialogAnnotationStylingBinding extends ViewDataBinding {

    /**
     * alpha and size are plain TextViews; nothing here ties them to either slider.
     */
    @NonNull
    public final TextView alpha;
    @NonNull
    public final Space bottomSpace;
    @NonNull
    public final ImageView breakLine;
    /**
     * Each of c1g to c6g pairs a RelativeLayout with one MaterialCardView and two CardViews under
     * the same prefix. c7g has only the RelativeLayout, so code that handles the seven groups
     * alike must treat c7g on its own, because no c7g1, c7g2 or c7g3 field exists.
     */
    @NonNull
    public final RelativeLayout c1g;
    @NonNull
    public final MaterialCardView c1g1;
    @NonNull
    public final CardView c1g2;
    @NonNull
    public final CardView c1g3;
    @NonNull
    public final RelativeLayout c2g;
    @NonNull
    public final MaterialCardView c2g1;
    @NonNull
    public final CardView c2g2;
    @NonNull
    public final CardView c2g3;
    @NonNull
    public final RelativeLayout c3g;
    @NonNull
    public final MaterialCardView c3g1;
    @NonNull
    public final CardView c3g2;
    @NonNull
    public final CardView c3g3;
    @NonNull
    public final RelativeLayout c4g;
    @NonNull
    public final MaterialCardView c4g1;
    @NonNull
    public final CardView c4g2;
    @NonNull
    public final CardView c4g3;
    @NonNull
    public final RelativeLayout c5g;
    @NonNull
    public final MaterialCardView c5g1;
    @NonNull
    public final CardView c5g2;
    @NonNull
    public final CardView c5g3;
    @NonNull
    public final RelativeLayout c6g;
    @NonNull
    public final MaterialCardView c6g1;
    @NonNull
    public final CardView c6g2;
    @NonNull
    public final CardView c6g3;
    @NonNull
    public final RelativeLayout c7g;
    /**
     * color, model, opacity and size each have a TextView ending in Gp1, a CardView ending in Gp2
     * and a Space; font has fontName in place of a Gp1 TextView.
     */
    @NonNull
    public final TextView colorGp1;
    @NonNull
    public final CardView colorGp2;
    @NonNull
    public final Space colorSpace;
    /**
     * completeText is a FancyButton from the fancybuttons library, not an android.widget.Button.
     */
    @NonNull
    public final FancyButton completeText;
    @NonNull
    public final CardView eraser;
    @NonNull
    public final CardView fontGp2;
    @NonNull
    public final TextView fontName;
    @NonNull
    public final Space fontSpace;
    /**
     * Typed only as View, so callers need a cast to use any subclass method.
     */
    @NonNull
    public final View highlight;
    @NonNull
    public final TextView modelAll;
    @NonNull
    public final TextView modelGp1;
    @NonNull
    public final CardView modelGp2;
    @NonNull
    public final TextView modelPart;
    @NonNull
    public final Space modelSpace;
    @NonNull
    public final ImageView noteLogo;
    @NonNull
    public final TextView opacityGp1;
    @NonNull
    public final CardView opacityGp2;
    @NonNull
    public final Space opacitySpace;
    @NonNull
    public final LinearLayout parent;
    @NonNull
    public final CardView showKeyboard;
    @NonNull
    public final LinearLayout showKeyboardGp;
    @NonNull
    public final RelativeLayout showStylingGp;
    @NonNull
    public final TextView size;
    @NonNull
    public final TextView sizeGp1;
    @NonNull
    public final CardView sizeGp2;
    @NonNull
    public final Space sizeSpace;
    /**
     * Two Material Slider instances; each needs its own listener and value range, since this
     * binding sets neither.
     */
    @NonNull
    public final Slider slider;
    @NonNull
    public final Slider slider2;
    @NonNull
    public final CardView strikeThrough;
    @NonNull
    public final TextView styling;
    @NonNull
    public final TextView title;
    @NonNull
    public final Space topSpace;
    @NonNull
    public final CardView underline;
    @NonNull
    public final WavyLineView wavyline;
    /**
     * Parameters follow the field names in alphabetical order. Neighbours often share a type; c1g2
     * and c1g3 are both CardView, for example. Passing two such views swapped still compiles but
     * wires each field to the wrong view.
     */
    protected DialogAnnotationStylingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView alpha, Space bottomSpace, ImageView breakLine, RelativeLayout c1g
        , MaterialCardView c1g1, CardView c1g2, CardView c1g3, RelativeLayout c2g, MaterialCardView c2g1
        , CardView c2g2, CardView c2g3, RelativeLayout c3g, MaterialCardView c3g1, CardView c3g2
        , CardView c3g3, RelativeLayout c4g, MaterialCardView c4g1, CardView c4g2, CardView c4g3
        , RelativeLayout c5g, MaterialCardView c5g1, CardView c5g2, CardView c5g3, RelativeLayout c6g
        , MaterialCardView c6g1, CardView c6g2, CardView c6g3, RelativeLayout c7g, TextView colorGp1
        , CardView colorGp2, Space colorSpace, FancyButton completeText, CardView eraser, CardView fontGp2
        , TextView fontName, Space fontSpace, View highlight, TextView modelAll, TextView modelGp1
        , CardView modelGp2, TextView modelPart, Space modelSpace, ImageView noteLogo, TextView opacityGp1
        , CardView opacityGp2, Space opacitySpace, LinearLayout parent, CardView showKeyboard
        , LinearLayout showKeyboardGp, RelativeLayout showStylingGp, TextView size, TextView sizeGp1
        , CardView sizeGp2, Space sizeSpace, Slider slider, Slider slider2, CardView strikeThrough
        , TextView styling, TextView title, Space topSpace, CardView underline, WavyLineView wavyline) {
        // Fields are assigned only after the superclass call, which Java requires to come first;
        // each line copies one argument into its same-named field.
        super(_bindingComponent, _root, _localFieldCount);
        this.alpha = alpha;
        this.bottomSpace = bottomSpace;
        this.breakLine = breakLine;
        this.c1g = c1g;
        this.c1g1 = c1g1;
        this.c1g2 = c1g2;
        this.c1g3 = c1g3;
        this.c2g = c2g;
        this.c2g1 = c2g1;
        this.c2g2 = c2g2;
        this.c2g3 = c2g3;
        this.c3g = c3g;
        this.c3g1 = c3g1;
        this.c3g2 = c3g2;
        this.c3g3 = c3g3;
        this.c4g = c4g;
        this.c4g1 = c4g1;
        this.c4g2 = c4g2;
        this.c4g3 = c4g3;
        this.c5g = c5g;
        this.c5g1 = c5g1;
        this.c5g2 = c5g2;
        this.c5g3 = c5g3;
        this.c6g = c6g;
        this.c6g1 = c6g1;
        this.c6g2 = c6g2;
        this.c6g3 = c6g3;
        this.c7g = c7g;
        this.colorGp1 = colorGp1;
        this.colorGp2 = colorGp2;
        this.colorSpace = colorSpace;
        this.completeText = completeText;
        this.eraser = eraser;
        this.fontGp2 = fontGp2;
        this.fontName = fontName;
        this.fontSpace = fontSpace;
        this.highlight = highlight;
        this.modelAll = modelAll;
        this.modelGp1 = modelGp1;
        this.modelGp2 = modelGp2;
        this.modelPart = modelPart;
        this.modelSpace = modelSpace;
        this.noteLogo = noteLogo;
        this.opacityGp1 = opacityGp1;
        this.opacityGp2 = opacityGp2;
        this.opacitySpace = opacitySpace;
        this.parent = parent;
        this.showKeyboard = showKeyboard;
        this.showKeyboardGp = showKeyboardGp;
        this.showStylingGp = showStylingGp;
        this.size = size;
        this.sizeGp1 = sizeGp1;
        this.sizeGp2 = sizeGp2;
        this.sizeSpace = sizeSpace;
        this.slider = slider;
        this.slider2 = slider2;
        this.strikeThrough = strikeThrough;
        this.styling = styling;
        this.title = title;
        this.topSpace = topSpace;
        this.underline = underline;
        this.wavyline = wavyline;
    }

    @NonNull
    public static DialogAnnotationStylingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which is null unless DataBindingUtil.setDefaultComponent
        // has been called.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogAnnotationStylingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the tree is added to root at once; when it is false, root
        // only supplies layout params, and a null root supplies none.
        return ViewDataBinding.<DialogAnnotationStylingBinding>inflateInternal(inflater, R.layout.dialog_annotation_styling, root, attachToRoot, component);
    }

    @NonNull
    public static DialogAnnotationStylingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogAnnotationStylingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false, so the root
        // comes back detached and without parent layout params.
        return ViewDataBinding.<DialogAnnotationStylingBinding>inflateInternal(inflater, R.layout.dialog_annotation_styling, null, false, component);
    }

    public static DialogAnnotationStylingBinding bind(@NonNull View view) {
        // The view must be the root of a dialog_annotation_styling inflation, because the layout
        // id passed on is fixed.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogAnnotationStylingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id selects this binding's concrete type.
        return (DialogAnnotationStylingBinding)bind(component, view, R.layout.dialog_annotation_styling);
    }
}
