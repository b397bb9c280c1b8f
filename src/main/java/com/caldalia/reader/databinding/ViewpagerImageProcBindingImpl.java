/*
 * Concrete binding for viewpager_image_proc, where the root view itself is the CropImageView. It
 * keeps no separate root field, passing bindings[0] straight to the base as imageCrop. The layout
 * has no variables, so the dirty flag is its only state, set by invalidateAll and cleared by
 * executeBindings.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewpagerImageProcBindingImpl extends ViewpagerImageProcBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id lookups are needed; the root is the only view.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public ViewpagerImageProcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 holds just the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewpagerImageProcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norvetor.edgedetect.CropImageView) bindings[0]
            );
        // imageCrop is the root, so its plain tag is cleared here before setRootTag attaches the
        // binding.
        this.imageCrop.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every id is reported as set, though nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; nothing is bound.
            mDirtyFlags = 0;
        }
    }
}
