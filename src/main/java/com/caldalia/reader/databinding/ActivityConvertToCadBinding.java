/*
 * Base binding type for the activity_convert_to_cad layout. It exposes five views as public final
 * fields and a bindable ConvertToCadViewModel reference that the concrete subclass fills in. Each
 * static inflate or bind factory ends in the library's inflateInternal or bind with
 * R.layout.activity_convert_to_cad. The library constructs the subclass, which casts the mapped
 * views and hands them to the protected constructor.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.convertocad.ConvertToCadViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class ActivityConvertToCadBinding extends ViewDataBinding {
    @NonNull
    public final FancyButton cancel;
    @NonNull
    public final RelativeLayout dwg;
    @NonNull
    public final RelativeLayout dxf;
    @NonNull
    public final View lod;
    @NonNull
    public final FancyButton start;
    /**
     * Null until setViewModel is called. It is read back unchanged by getViewModel.
     */
    @Bindable
    protected ConvertToCadViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass may register. The views
     * arrive already cast from their mapped slots.
     */
    protected ActivityConvertToCadBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FancyButton cancel, RelativeLayout dwg, RelativeLayout dxf, View lod, FancyButton start) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.dwg = dwg;
        this.dxf = dxf;
        this.lod = lod;
        this.start = start;
    }

    /**
     * Implemented by the subclass, which stores the model and requests a rebind.
     */
    public abstract void setViewModel(@Nullable ConvertToCadViewModel viewModel);

    @Nullable
    public ConvertToCadViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot decides whether the inflated view is added to root or only takes its layout
     * parameters.
     */
    @NonNull
    public static ActivityConvertToCadBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityConvertToCadBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityConvertToCadBinding>inflateInternal(inflater, R.layout.activity_convert_to_cad, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the inflated root is detached.
     */
    @NonNull
    public static ActivityConvertToCadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityConvertToCadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityConvertToCadBinding>inflateInternal(inflater, R.layout.activity_convert_to_cad, null, false, component);
    }

    /**
     * Wraps a view inflated earlier from activity_convert_to_cad instead of inflating a new one.
     */
    @NonNull
    public static ActivityConvertToCadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityConvertToCadBinding bind(@NonNull View view, @Nullable Object component) {
        // The library chooses the binding by layout id, and the result is cast to this type.
        return (ActivityConvertToCadBinding)bind(component, view, R.layout.activity_convert_to_cad);
    }
}
