/*
 * Binds the crop-PDF layout by setting the view model's one click listener on the auto, close,
 * complete and setting views. The constructor maps the inflated views into an array, passes them
 * to the parent and clears their binding tags. It then calls invalidateAll to schedule a first
 * pass. setViewModel and invalidateAll set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and zeroes those bits; if either was set, it pushes the listener, or
 * null, to the four views.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldalia.reader.R;

public class ActivityCropPdfBindingImpl extends ActivityCropPdfBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists the views found by resource id, in slots 5–8. Slots 1–4 come from layout tags, and
        // slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nav, 5);
        sViewsWithIds.put(R.id.lod, 6);
        sViewsWithIds.put(R.id.bottom, 7);
        sViewsWithIds.put(R.id.cropImageView, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCropPdfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight views the parent class keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCropPdfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.theartofdev.edmodo.cropper.CropImageView) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the binding markers on the tagged views once they have been mapped.
        this.auto.setTag(null);
        this.close.setTag(null);
        this.complete.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setting.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the listeners are bound once even if no view model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so it replaces the starting all-ones
                // value and any pending bits with 0x2.
                mDirtyFlags = 0x2L;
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
        // Id 2 is the only variable this layout accepts; any other id changes nothing and returns
        // false.
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.croppdf.CropPdfViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.caldalia.reader.ui.croppdf.CropPdfViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps a pending full rebind: 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change made during binding sets
            // fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldalia.reader.ui.croppdf.CropPdfViewModel viewModel = mViewModel;
        // The 0x3 mask catches 0x1 after setViewModel, 0x2 after invalidateAll, or 0x3 when both
        // came before one pass.
        if ((dirtyFlags & 0x3L) != 0) {

            View.OnClickListener viewModelMyClickListener = null;

            // With a null view model the listener stays null, and the four views are left with no
            // click handler.
            if (viewModel != null) {
                    viewModelMyClickListener = viewModel.myClickListener;
            }
            if ((dirtyFlags & 0x3L) != 0) {

                // All four views share one listener, which gets the clicked view as its argument.
                this.auto.setOnClickListener(viewModelMyClickListener);
                this.close.setOnClickListener(viewModelMyClickListener);
                this.complete.setOnClickListener(viewModelMyClickListener);
                this.setting.setOnClickListener(viewModelMyClickListener);
            }
        }
    }
    // bit 0 (0x1L): viewModel changed; bit 1 (0x2L): full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
