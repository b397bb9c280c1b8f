/*
 * Declares the typed binding for the activity_pdf_convert layout: a public final reference to each
 * of its views, a bindable ConvertAllViewModel slot and static inflate and bind factories. A
 * concrete subclass supplies the views through the constructor and implements setViewModel. Every
 * factory delegates to ViewDataBinding with R.layout.activity_pdf_convert and, unless a component
 * is given, the default component from DataBindingUtil.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.caldalia.reader.R;
import com.caldalia.reader.ui.convertall.ConvertAllViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * The views are assigned once in the constructor and are annotated non-null for callers.
 */
public abstract class ActivityPdfConvertBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;
    @NonNull
    public final MaterialCardView cadDwgGroup;
    @NonNull
    public final MaterialCardView cadDxfGroup;
    @NonNull
    public final MaterialCardView compressGroup;
    @NonNull
    public final TextView compressText;
    @NonNull
    public final TextView compressTip;
    @NonNull
    public final LinearLayout convertGroup1;
    @NonNull
    public final LinearLayout convertGroup2;
    @NonNull
    public final TextView convertText;
    @NonNull
    public final MaterialCardView excelGroup;
    @NonNull
    public final TextView fileFormat;
    @NonNull
    public final TextView fileName;
    @NonNull
    public final LinearLayout formatGroup;
    @NonNull
    public final View highLine;
    @NonNull
    public final ImageView highSelect;
    @NonNull
    public final TextView highText;
    @NonNull
    public final MaterialCardView imageGroup;
    @NonNull
    public final ImageView lowSelect;
    @NonNull
    public final TextView lowText;
    @NonNull
    public final View middleLine;
    @NonNull
    public final ImageView middleSelect;
    @NonNull
    public final TextView middleText;
    @NonNull
    public final MaterialCardView pptGroup;
    @NonNull
    public final TextView saveLocation;
    @NonNull
    public final FancyButton start;
    @NonNull
    public final TextView title;
    @NonNull
    public final MaterialCardView wordGroup;
    /**
     * Null until a subclass stores a model through setViewModel.
     */
    @Bindable
    protected ConvertAllViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks. The parameters are
     * positional, so a subclass must pass its casted slots in exactly this order.
     */
    protected ActivityPdfConvertBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView back, MaterialCardView cadDwgGroup, MaterialCardView cadDxfGroup
        , MaterialCardView compressGroup, TextView compressText, TextView compressTip
        , LinearLayout convertGroup1, LinearLayout convertGroup2, TextView convertText
        , MaterialCardView excelGroup, TextView fileFormat, TextView fileName
        , LinearLayout formatGroup, View highLine, ImageView highSelect, TextView highText
        , MaterialCardView imageGroup, ImageView lowSelect, TextView lowText, View middleLine
        , ImageView middleSelect, TextView middleText, MaterialCardView pptGroup
        , TextView saveLocation, FancyButton start, TextView title, MaterialCardView wordGroup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.cadDwgGroup = cadDwgGroup;
        this.cadDxfGroup = cadDxfGroup;
        this.compressGroup = compressGroup;
        this.compressText = compressText;
        this.compressTip = compressTip;
        this.convertGroup1 = convertGroup1;
        this.convertGroup2 = convertGroup2;
        this.convertText = convertText;
        this.excelGroup = excelGroup;
        this.fileFormat = fileFormat;
        this.fileName = fileName;
        this.formatGroup = formatGroup;
        this.highLine = highLine;
        this.highSelect = highSelect;
        this.highText = highText;
        this.imageGroup = imageGroup;
        this.lowSelect = lowSelect;
        this.lowText = lowText;
        this.middleLine = middleLine;
        this.middleSelect = middleSelect;
        this.middleText = middleText;
        this.pptGroup = pptGroup;
        this.saveLocation = saveLocation;
        this.start = start;
        this.title = title;
        this.wordGroup = wordGroup;
    }

    /**
     * The implementation decides whether a new model dirties flags or schedules a rebind.
     */
    public abstract void setViewModel(@Nullable ConvertAllViewModel viewModel);

    /**
     * Returns whatever was last stored, possibly null.
     */
    @Nullable
    public ConvertAllViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static ActivityPdfConvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout and creates the binding for it in one step, using the given component.
     */
    @Deprecated
    @NonNull
    public static ActivityPdfConvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPdfConvertBinding>inflateInternal(inflater, R.layout.activity_pdf_convert, root, attachToRoot, component);
    }
    /**
     * Passes a null parent and false, so the view is neither attached nor given parent layout
     * parameters.
     */
    @NonNull
    public static ActivityPdfConvertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityPdfConvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPdfConvertBinding>inflateInternal(inflater, R.layout.activity_pdf_convert, null, false, component);
    }
    /**
     * Wraps an already inflated view of this layout instead of inflating a new one.
     */
    public static ActivityPdfConvertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPdfConvertBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from activity_pdf_convert.
        return (ActivityPdfConvertBinding)bind(component, view, R.layout.activity_pdf_convert);
    }
}
