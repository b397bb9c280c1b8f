/*
 * Declares typed handles for the views of the activity_img2pdf_preview layout, the
 * Img2PdfPreviewViewModel slot, and static helpers that inflate or bind that layout. Each overload
 * without a component delegates to the variant that takes one, passing DataBindingUtil's default
 * component. That variant asks ViewDataBinding to create the binding for
 * R.layout.activity_img2pdf_preview and casts it to this type. The view fields are final and set
 * once through the protected constructor, which the subclass calls with views taken from its
 * bindings array.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.img2pdfpreview.Img2PdfPreviewViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class ActivityImg2pdfPreviewBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView RecyclerView;
    @NonNull
    public final FancyButton a4;
    @NonNull
    public final LinearLayout bottomGroup;
    @NonNull
    public final View line;
    @NonNull
    public final View lod;
    @NonNull
    public final View nav;
    @NonNull
    public final FancyButton original;
    @NonNull
    public final FancyButton save;
    /**
     * Null until the subclass's setViewModel stores a value; getViewModel only returns it.
     */
    @Bindable
    protected Img2PdfPreviewViewModel mViewModel;

    /**
     * _localFieldCount is how many observable fields the subclass registers; the preview
     * implementation passes 0.
     */
    protected ActivityImg2pdfPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView RecyclerView, FancyButton a4, LinearLayout bottomGroup, View line
        , View lod, View nav, FancyButton original, FancyButton save) {
        super(_bindingComponent, _root, _localFieldCount);
        this.RecyclerView = RecyclerView;
        this.a4 = a4;
        this.bottomGroup = bottomGroup;
        this.line = line;
        this.lod = lod;
        this.nav = nav;
        this.original = original;
        this.save = save;
    }
    public abstract void setViewModel(@Nullable Img2PdfPreviewViewModel viewModel);
    @Nullable
    public Img2PdfPreviewViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityImg2pdfPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityImg2pdfPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated overload is the one that actually inflates; the overloads without a
        // component all end up here or at the one below.
        return (ActivityImg2pdfPreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_img2pdf_preview, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityImg2pdfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityImg2pdfPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the layout is neither attached nor sized by container layout
        // params.
        return (ActivityImg2pdfPreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_img2pdf_preview, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static ActivityImg2pdfPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityImg2pdfPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityImg2pdfPreviewBinding)bind(component, view, R.layout.activity_img2pdf_preview);
    }
}
