/*
 * Declares handles for the views of the activity_img2pdf_save layout (a list, cancel and save
 * buttons, a name input, a switch, path and album rows and name and suffix texts), along with the
 * Img2PdfSaveViewModel slot and inflate and bind helpers. Each overload without a component
 * forwards to the variant that takes one, using DataBindingUtil's default component. That variant
 * asks ViewDataBinding to inflate or bind R.layout.activity_img2pdf_save and casts the result to
 * this type. The subclass implements setViewModel and fills the final fields once through the
 * protected constructor, so view references stay fixed.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jackwang.ioscheck.IOSSwitchButton;
import com.caldalia.reader.R;
import com.caldalia.reader.ui.img2pdfsave.Img2PdfSaveViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class ActivityImg2pdfSaveBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView RecyclerView;
    @NonNull
    public final FancyButton cancel;
    @NonNull
    public final CardView changeGroup;
    @NonNull
    public final LinearLayout changePath;
    @NonNull
    public final EditText inputName;
    @NonNull
    public final View lod;
    @NonNull
    public final View nav;
    @NonNull
    public final IOSSwitchButton night;
    @NonNull
    public final FancyButton save;
    @NonNull
    public final LinearLayout saveAlbum;
    @NonNull
    public final TextView saveName;
    @NonNull
    public final TextView suffix;
    /**
     * Stays null until the subclass's setViewModel stores a value; getViewModel returns whatever
     * is held.
     */
    @Bindable
    protected Img2PdfSaveViewModel mViewModel;

    /**
     * _localFieldCount tells the parent how many observable fields the subclass will register; the
     * views are then stored in the order given.
     */
    protected ActivityImg2pdfSaveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView RecyclerView, FancyButton cancel, CardView changeGroup, LinearLayout changePath
        , EditText inputName, View lod, View nav, IOSSwitchButton night, FancyButton save
        , LinearLayout saveAlbum, TextView saveName, TextView suffix) {
        super(_bindingComponent, _root, _localFieldCount);
        this.RecyclerView = RecyclerView;
        this.cancel = cancel;
        this.changeGroup = changeGroup;
        this.changePath = changePath;
        this.inputName = inputName;
        this.lod = lod;
        this.nav = nav;
        this.night = night;
        this.save = save;
        this.saveAlbum = saveAlbum;
        this.saveName = saveName;
        this.suffix = suffix;
    }
    public abstract void setViewModel(@Nullable Img2PdfSaveViewModel viewModel);
    @Nullable
    public Img2PdfSaveViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityImg2pdfSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityImg2pdfSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the binding created for this layout id is a subclass of this
        // type.
        return (ActivityImg2pdfSaveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_img2pdf_save, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityImg2pdfSaveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityImg2pdfSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityImg2pdfSaveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_img2pdf_save, null, false, component);
    }
    /**
     * For a view already inflated from this layout, e.g. by setContentView, instead of inflating a
     * new one.
     */
    public static ActivityImg2pdfSaveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityImg2pdfSaveBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityImg2pdfSaveBinding)bind(component, view, R.layout.activity_img2pdf_save);
    }
}
