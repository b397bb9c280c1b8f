/*
 * Gives typed access to the views of the dialog_annotation_font_select layout, including a
 * RecyclerView and a keyboard card group. Static factories inflate the layout or bind an existing
 * root view. The overloads without a component use DataBindingUtil's default component and forward
 * to the deprecated forms, which pass the layout id to ViewDataBinding.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.reader.R;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class DialogAnnotationFontSelectBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;
    @NonNull
    public final FancyButton complete;
    /**
     * The caller must still give this RecyclerView a layout manager and an adapter before it shows
     * items; the binding only holds the reference.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CardView showKeyboard;
    @NonNull
    public final LinearLayout showKeyboardGp;
    @NonNull
    public final RelativeLayout topGp;
    /**
     * Parameters run alphabetically by field name, from back to topGp, and a subclass must pass
     * its views in this order.
     */
    protected DialogAnnotationFontSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView back, FancyButton complete, RecyclerView recyclerView, CardView showKeyboard, LinearLayout showKeyboardGp, RelativeLayout topGp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.complete = complete;
        this.recyclerView = recyclerView;
        this.showKeyboard = showKeyboard;
        this.showKeyboardGp = showKeyboardGp;
        this.topGp = topGp;
    }

    @NonNull
    public static DialogAnnotationFontSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogAnnotationFontSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The returned binding's getRoot is the root of the inflated tree, whether or not that
        // tree was attached to root.
        return ViewDataBinding.<DialogAnnotationFontSelectBinding>inflateInternal(inflater, R.layout.dialog_annotation_font_select, root, attachToRoot, component);
    }

    @NonNull
    public static DialogAnnotationFontSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and attachToRoot false, through the default
        // component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogAnnotationFontSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogAnnotationFontSelectBinding>inflateInternal(inflater, R.layout.dialog_annotation_font_select, null, false, component);
    }

    public static DialogAnnotationFontSelectBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogAnnotationFontSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The component may be null; the default-component overload passes DataBindingUtil's
        // value, which stays null unless one was set.
        return (DialogAnnotationFontSelectBinding)bind(component, view, R.layout.dialog_annotation_font_select);
    }
}
