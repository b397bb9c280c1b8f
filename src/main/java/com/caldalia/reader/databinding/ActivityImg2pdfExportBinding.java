/*
 * Declares the typed view handles and the view-model slot for the activity_img2pdf_export layout,
 * plus static helpers that inflate or bind that layout. Each overload without a component forwards
 * to its component-taking variant using DataBindingUtil's default component. That variant asks
 * ViewDataBinding to inflate or bind R.layout.activity_img2pdf_export and casts the result to this
 * type. A subclass supplies setViewModel and fills the final view fields once through the
 * protected constructor, so the view references never change for the binding's lifetime.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.img2pdfexport.Img2PdfExportViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class ActivityImg2pdfExportBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView img;
    @NonNull
    public final TextView name;
    @NonNull
    public final FancyButton open;
    @NonNull
    public final TextView savePath;
    @NonNull
    public final FancyButton share;
    @NonNull
    public final TextView status;
    /**
     * Written by the subclass's setViewModel; stays null, and getViewModel returns null, until a
     * view model is set.
     */
    @Bindable
    protected Img2PdfExportViewModel mViewModel;

    /**
     * _localFieldCount is how many observable fields the subclass can register; the export
     * implementation passes 4.
     */
    protected ActivityImg2pdfExportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView back, ImageView img, TextView name, FancyButton open, TextView savePath
        , FancyButton share, TextView status) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.img = img;
        this.name = name;
        this.open = open;
        this.savePath = savePath;
        this.share = share;
        this.status = status;
    }
    public abstract void setViewModel(@Nullable Img2PdfExportViewModel viewModel);
    @Nullable
    public Img2PdfExportViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityImg2pdfExportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityImg2pdfExportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityImg2pdfExportBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_img2pdf_export, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityImg2pdfExportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityImg2pdfExportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the layout is not attached and gets no layout params from
        // a container.
        return (ActivityImg2pdfExportBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_img2pdf_export, null, false, component);
    }
    /**
     * For a view already inflated from this layout, e.g. through setContentView, instead of
     * inflating a new one.
     */
    public static ActivityImg2pdfExportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityImg2pdfExportBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityImg2pdfExportBinding)bind(component, view, R.layout.activity_img2pdf_export);
    }
}
