/*
 * Declares the handles for the ten views of the activity_pdf2img_preview layout, which include
 * export, hdv, sdv, a ViewPager and a page-number TextView, along with the bindable view-model
 * slot. It also provides the static methods that inflate or bind that layout. Values are stored
 * here, while a subclass implements setViewModel and the rebinding. Each overload without a
 * component parameter delegates to its counterpart with DataBindingUtil's default component.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.pdf2imgpreview.Pdf2ImgPreviewViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class ActivityPdf2imgPreviewBinding extends ViewDataBinding {

    @NonNull
    public final FancyButton export;
    @NonNull
    public final RelativeLayout hdv;
    @NonNull
    public final FancyButton hdvButton;
    @NonNull
    public final TextView hdvText;
    @NonNull
    public final View lod;
    @NonNull
    public final View nav;
    @NonNull
    public final TextView pageNum;
    @NonNull
    public final FancyButton sdv;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final ImageView vip;

    @Bindable
    protected Pdf2ImgPreviewViewModel mViewModel;

    /**
     * The views are already located and cast by the subclass; this constructor stores them and
     * passes the observable slot count to ViewDataBinding.
     */
    protected ActivityPdf2imgPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FancyButton export, RelativeLayout hdv, FancyButton hdvButton, TextView hdvText, View lod,
        View nav, TextView pageNum, FancyButton sdv, ViewPager viewPager, ImageView vip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.export = export;
        this.hdv = hdv;
        this.hdvButton = hdvButton;
        this.hdvText = hdvText;
        this.lod = lod;
        this.nav = nav;
        this.pageNum = pageNum;
        this.sdv = sdv;
        this.viewPager = viewPager;
        this.vip = vip;
    }

    public abstract void setViewModel(@Nullable Pdf2ImgPreviewViewModel viewModel);

    @Nullable
    public Pdf2ImgPreviewViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * root supplies layout parameters, and attachToRoot decides whether the inflated view is also
     * added to root, as in LayoutInflater.
     */
    @NonNull
    public static ActivityPdf2imgPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPdf2imgPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPdf2imgPreviewBinding>inflateInternal(inflater, R.layout.activity_pdf2img_preview, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller places the returned root view.
     */
    @NonNull
    public static ActivityPdf2imgPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPdf2imgPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPdf2imgPreviewBinding>inflateInternal(inflater, R.layout.activity_pdf2img_preview, null, false, component);
    }
    /**
     * The view passed in is expected to be the root of an already inflated
     * activity_pdf2img_preview layout.
     */
    @NonNull
    public static ActivityPdf2imgPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPdf2imgPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPdf2imgPreviewBinding)bind(component, view, R.layout.activity_pdf2img_preview);
    }
}
