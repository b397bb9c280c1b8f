/*
 * Holds the gif image view and the good button of the dialog_annotation_double_finger_slide
 * layout, with static factories that inflate the layout or bind a view already inflated from it.
 * The short overloads fill in DataBindingUtil's default component and forward to the deprecated
 * ones, which give the layout id to ViewDataBinding.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class DialogAnnotationDoubleFingerSlideBinding extends ViewDataBinding {

    @NonNull
    public final ImageView gif;
    @NonNull
    public final FancyButton good;
    /**
     * _localFieldCount is the number of observed fields the subclass tracks, and it is passed
     * straight to ViewDataBinding.
     */
    protected DialogAnnotationDoubleFingerSlideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView gif, FancyButton good) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gif = gif;
        this.good = good;
    }

    @NonNull
    public static DialogAnnotationDoubleFingerSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogAnnotationDoubleFingerSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root; when it is false, a
        // non-null root still supplies the layout params.
        return ViewDataBinding.<DialogAnnotationDoubleFingerSlideBinding>inflateInternal(inflater, R.layout.dialog_annotation_double_finger_slide, root, attachToRoot, component);
    }

    @NonNull
    public static DialogAnnotationDoubleFingerSlideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogAnnotationDoubleFingerSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogAnnotationDoubleFingerSlideBinding>inflateInternal(inflater, R.layout.dialog_annotation_double_finger_slide, null, false, component);
    }

    public static DialogAnnotationDoubleFingerSlideBinding bind(@NonNull View view) {
        // Expects the root view of a dialog_annotation_double_finger_slide inflation, not one of
        // its children.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogAnnotationDoubleFingerSlideBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogAnnotationDoubleFingerSlideBinding)bind(component, view, R.layout.dialog_annotation_double_finger_slide);
    }
}
