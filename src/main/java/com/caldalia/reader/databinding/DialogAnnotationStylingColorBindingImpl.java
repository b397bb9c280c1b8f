/*
 * Builds the color dialog binding from an inflated view tree. A static table assigns 27 ids to
 * slots 1 to 27, mapBindings fills a 28-slot array, and the private constructor casts each slot
 * into the parent's fields. The LinearLayout root sits in slot 0. With no variables or observed
 * fields, the rebind cycle only raises and clears one dirty bit.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldalia.reader.R;

public class DialogAnnotationStylingColorBindingImpl extends DialogAnnotationStylingColorBinding  {

    /**
     * Null, so no included layout gets a binding of its own.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots follow the listed order, with back at 1 and RecyclerView at 2, even though the parent
     * constructor takes RecyclerView first. Each cast's index in the constructor must match this
     * table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.RecyclerView, 2);
        sViewsWithIds.put(R.id.c1g, 3);
        sViewsWithIds.put(R.id.c1g1, 4);
        sViewsWithIds.put(R.id.c1g2, 5);
        sViewsWithIds.put(R.id.c1g3, 6);
        sViewsWithIds.put(R.id.c2g, 7);
        sViewsWithIds.put(R.id.c2g1, 8);
        sViewsWithIds.put(R.id.c2g2, 9);
        sViewsWithIds.put(R.id.c2g3, 10);
        sViewsWithIds.put(R.id.c3g, 11);
        sViewsWithIds.put(R.id.c3g1, 12);
        sViewsWithIds.put(R.id.c3g2, 13);
        sViewsWithIds.put(R.id.c3g3, 14);
        sViewsWithIds.put(R.id.c4g, 15);
        sViewsWithIds.put(R.id.c4g1, 16);
        sViewsWithIds.put(R.id.c4g2, 17);
        sViewsWithIds.put(R.id.c4g3, 18);
        sViewsWithIds.put(R.id.c5g, 19);
        sViewsWithIds.put(R.id.c5g1, 20);
        sViewsWithIds.put(R.id.c5g2, 21);
        sViewsWithIds.put(R.id.c5g3, 22);
        sViewsWithIds.put(R.id.c6g, 23);
        sViewsWithIds.put(R.id.c6g1, 24);
        sViewsWithIds.put(R.id.c6g2, 25);
        sViewsWithIds.put(R.id.c6g3, 26);
        sViewsWithIds.put(R.id.c7g, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 28 is one more than the highest slot, which is 27 for c7g, leaving slot 0 for the root.
     */
    public DialogAnnotationStylingColorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * For example, the first argument is bindings[2], the RecyclerView id's view, and the second
     * is bindings[1], the back view. The c1g to c7g casts then run through slots 3 to 27 in step
     * with the parent's parameters.
     */
    private DialogAnnotationStylingColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.google.android.material.card.MaterialCardView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.google.android.material.card.MaterialCardView) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (com.google.android.material.card.MaterialCardView) bindings[24]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (android.widget.RelativeLayout) bindings[27]
            );
        // Slot 0 is the layout root, which sViewsWithIds does not list.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Resets the root's tag to null after mapping has placed it in slot 0.
        this.mboundView0.setTag(null);
        // Records this binding on the root so later lookups on that view can find it.
        setRootTag(root);
        // Raises the dirty flag; hasPendingBindings reports true until the scheduled
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the only bit this binding uses; any nonzero value means a rebind is
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so scheduling does not hold the monitor.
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
        // Stores nothing and returns true for any id and value, null included.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, matching the 0 local field count passed to the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only zeroes the flag; a new invalidateAll is needed before hasPendingBindings reports
        // true again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
