/*
 * Base binding type for the activity_convert_to layout. It exposes nine views as public final
 * fields, plus a bindable view model reference that the concrete subclass assigns. The static
 * inflate and bind factories all end in the library's inflateInternal or bind, passing
 * R.layout.activity_convert_to. The library then builds the subclass, which maps the views and
 * passes them to the protected constructor. Overloads without a component use DataBindingUtil's
 * default component.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.convertto.ConvertToViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class ActivityConvertToBinding extends ViewDataBinding {
    @NonNull
    public final FancyButton cancel;
    @NonNull
    public final RelativeLayout doc;
    @NonNull
    public final RelativeLayout docx;
    @NonNull
    public final ImageView iconNext;
    @NonNull
    public final RelativeLayout langGroup;
    @NonNull
    public final View lod;
    @NonNull
    public final RelativeLayout pptx;
    @NonNull
    public final FancyButton start;
    @NonNull
    public final RelativeLayout xlsx;
    /**
     * Holds the current view model, or null until one is set. Subclasses write it in setViewModel;
     * getViewModel only reads it.
     */
    @Bindable
    protected ConvertToViewModel mViewModel;

    /**
     * The subclass passes each view after casting it from its mapped slot. _localFieldCount tells
     * the base class how many observable slots the subclass may register through
     * updateRegistration.
     */
    protected ActivityConvertToBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FancyButton cancel, RelativeLayout doc, RelativeLayout docx, ImageView iconNext,
        RelativeLayout langGroup, View lod, RelativeLayout pptx, FancyButton start,
        RelativeLayout xlsx) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.doc = doc;
        this.docx = docx;
        this.iconNext = iconNext;
        this.langGroup = langGroup;
        this.lod = lod;
        this.pptx = pptx;
        this.start = start;
        this.xlsx = xlsx;
    }

    /**
     * The implementation is expected to store the model and schedule a rebind so the views pick up
     * its values.
     */
    public abstract void setViewModel(@Nullable ConvertToViewModel viewModel);

    @Nullable
    public ConvertToViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates the layout under root. When attachToRoot is false, root only supplies layout
     * parameters and the view is not added to it.
     */
    @NonNull
    public static ActivityConvertToBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityConvertToBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated. The type argument casts the binding the
        // library creates for it.
        return ViewDataBinding.<ActivityConvertToBinding>inflateInternal(inflater, R.layout.activity_convert_to, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view is not attached anywhere and has no parent layout
     * parameters.
     */
    @NonNull
    public static ActivityConvertToBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityConvertToBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false for attachToRoot, matching the single-argument overload.
        return ViewDataBinding.<ActivityConvertToBinding>inflateInternal(inflater, R.layout.activity_convert_to, null, false, component);
    }

    /**
     * Binds a view that was already inflated, instead of inflating a new one.
     */
    @NonNull
    public static ActivityConvertToBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityConvertToBinding bind(@NonNull View view, @Nullable Object component) {
        // The library picks the binding by layout id. The view should come from
        // activity_convert_to for this cast to match.
        return (ActivityConvertToBinding)bind(component, view, R.layout.activity_convert_to);
    }
}
