/*
 * Declares the view handles and the bindable view-model slot for the activity_pdf2img_preview2
 * layout, together with the static methods that inflate or bind that layout. The constructor only
 * stores the views it is given; a subclass supplies setViewModel and the code that pushes values
 * into the views. The overloads without a component parameter pass DataBindingUtil's default
 * component to the overloads that do the work.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.pdf2imgpreview2.Pdf2ImgPreview2ViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class ActivityPdf2imgPreview2Binding extends ViewDataBinding {

    @NonNull
    public final RecyclerView RecyclerView;
    @NonNull
    public final FancyButton export;
    @NonNull
    public final View lod;
    @NonNull
    public final View nav;

    @Bindable
    protected Pdf2ImgPreview2ViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks, and the views arrive
     * already found and cast by the subclass.
     */
    protected ActivityPdf2imgPreview2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView RecyclerView, FancyButton export, View lod, View nav) {
        super(_bindingComponent, _root, _localFieldCount);
        this.RecyclerView = RecyclerView;
        this.export = export;
        this.lod = lod;
        this.nav = nav;
    }

    public abstract void setViewModel(@Nullable Pdf2ImgPreview2ViewModel viewModel);

    @Nullable
    public Pdf2ImgPreview2ViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * root and attachToRoot work as in LayoutInflater: root supplies layout parameters, and
     * attachToRoot also adds the inflated view to root.
     */
    @NonNull
    public static ActivityPdf2imgPreview2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPdf2imgPreview2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPdf2imgPreview2Binding>inflateInternal(inflater, R.layout.activity_pdf2img_preview2, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller has to add the root view
     * itself.
     */
    @NonNull
    public static ActivityPdf2imgPreview2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPdf2imgPreview2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPdf2imgPreview2Binding>inflateInternal(inflater, R.layout.activity_pdf2img_preview2, null, false, component);
    }
    /**
     * The view passed in is expected to be the root of an already inflated
     * activity_pdf2img_preview2 layout.
     */
    @NonNull
    public static ActivityPdf2imgPreview2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPdf2imgPreview2Binding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPdf2imgPreview2Binding)bind(component, view, R.layout.activity_pdf2img_preview2);
    }
}
