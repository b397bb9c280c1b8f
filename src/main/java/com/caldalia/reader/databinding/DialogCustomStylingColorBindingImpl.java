/*
 * Concrete binding for dialog_custom_styling_color. It finds the 19 views that have ids, plus the
 * root, and passes them to the parent constructor. mapBindings fills a 20-slot array:
 * sViewsWithIds puts each id at its slot, and slot 0 holds the root LinearLayout, which is kept
 * privately in mboundView0. No variables or observed fields exist, so the dirty flag is the only
 * state. invalidateAll raises it and requests a rebind, executeBindings lowers it, and
 * hasPendingBindings reads it under the same lock.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class DialogCustomStylingColorBindingImpl extends DialogCustomStylingColorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow layout order. cg0, cs0 and cc0 take 3, 4 and 5, then each later pair takes
        // the next two slots; for example cg4=12 and cs4=13, ending with cg7=18 and cs7=19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.RecyclerView, 2);
        sViewsWithIds.put(R.id.cg0, 3);
        sViewsWithIds.put(R.id.cs0, 4);
        sViewsWithIds.put(R.id.cc0, 5);
        sViewsWithIds.put(R.id.cg1, 6);
        sViewsWithIds.put(R.id.cs1, 7);
        sViewsWithIds.put(R.id.cg2, 8);
        sViewsWithIds.put(R.id.cs2, 9);
        sViewsWithIds.put(R.id.cg3, 10);
        sViewsWithIds.put(R.id.cs3, 11);
        sViewsWithIds.put(R.id.cg4, 12);
        sViewsWithIds.put(R.id.cs4, 13);
        sViewsWithIds.put(R.id.cg5, 14);
        sViewsWithIds.put(R.id.cs5, 15);
        sViewsWithIds.put(R.id.cg6, 16);
        sViewsWithIds.put(R.id.cs6, 17);
        sViewsWithIds.put(R.id.cg7, 18);
        sViewsWithIds.put(R.id.cs7, 19);
    }
    /**
     * Starts with all bits set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows the flag to bit 0.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root view from slot 0, held only here because the parent class has no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogCustomStylingColorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 covers slot 0 for the root and slots 1 to 19 from sViewsWithIds; a slot index of 20
        // or more would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DialogCustomStylingColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index has to match sViewsWithIds, because parameters follow field names while
        // slots follow the layout. For example, RecyclerView comes from slot 2 and cc0 from slot
        // 5.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (com.caldalia.reader.ui.widget.ColorSelectView) bindings[7]
            , (com.caldalia.reader.ui.widget.ColorSelectView) bindings[9]
            , (com.caldalia.reader.ui.widget.ColorSelectView) bindings[11]
            , (com.caldalia.reader.ui.widget.ColorSelectView) bindings[13]
            , (com.caldalia.reader.ui.widget.ColorSelectView) bindings[15]
            , (com.caldalia.reader.ui.widget.ColorSelectView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears any tag left on the root from the layout before setRootTag stores this binding on
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings is true
        // right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings also writes.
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

    /**
     * Accepts any id and value and returns true without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing is observed, so no field change leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag; no view is changed here, so views hold whatever state code sets on
     * them directly.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
