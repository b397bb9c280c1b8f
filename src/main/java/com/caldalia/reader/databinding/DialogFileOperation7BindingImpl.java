/*
 * Builds the concrete binding for R.layout.dialog_file_operation7 in one tree walk. mapBindings
 * uses the static id-to-slot table to place twenty-four views in slots 1 to 24 of a 25-slot array,
 * with the LinearLayout root in slot 0. The private constructor casts each slot to its declared
 * type and passes the views to the base constructor in its parameter order, then tags the root and
 * marks the binding dirty. There are no variables, expressions or observed fields, so the only
 * mutable state is mDirtyFlags, guarded by this object's lock.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

/**
 * Binds dialog_file_operation7. Views are found by id; there are no binding expressions.
 */
public class DialogFileOperation7BindingImpl extends DialogFileOperation7Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the bindings[] indexes used in the private constructor.
        // Renumbering an entry in only one place hands the wrong view to a field or fails its
        // cast.
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.syncImg, 4);
        sViewsWithIds.put(R.id.cardGroup5, 5);
        sViewsWithIds.put(R.id.convert, 6);
        sViewsWithIds.put(R.id.convertPdf, 7);
        sViewsWithIds.put(R.id.addStar, 8);
        sViewsWithIds.put(R.id.addStarLine, 9);
        sViewsWithIds.put(R.id.removeStar, 10);
        sViewsWithIds.put(R.id.removeStarLine, 11);
        sViewsWithIds.put(R.id.removeRecently, 12);
        sViewsWithIds.put(R.id.share, 13);
        sViewsWithIds.put(R.id.shareLine, 14);
        sViewsWithIds.put(R.id.print, 15);
        sViewsWithIds.put(R.id.cardGroup6, 16);
        sViewsWithIds.put(R.id.copy, 17);
        sViewsWithIds.put(R.id.move, 18);
        sViewsWithIds.put(R.id.rename, 19);
        sViewsWithIds.put(R.id.delete, 20);
        sViewsWithIds.put(R.id.deleteLine, 21);
        sViewsWithIds.put(R.id.cardGroup7, 22);
        sViewsWithIds.put(R.id.deleteNow, 23);
        sViewsWithIds.put(R.id.recover, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogFileOperation7BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root plus 24 views; the count must stay one past the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private DialogFileOperation7BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument picks its slot from the table above. addStar is the first parameter and
        // has slot 8, so bindings[8] leads; title, the last parameter, has slot 2, so bindings[2]
        // ends the list.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[16]
            , (com.google.android.material.card.MaterialCardView) bindings[22]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 holds the root, which mapBindings places by its layout tag rather than through
        // the id table.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes 1 rather than all ones. Any nonzero value means a rebind is pending, and
                // executeBindings never tests individual bits.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reached through the base class when a rebind runs. Since nothing is computed, it only
        // records that no binding is pending, which flips hasPendingBindings back to false.
        synchronized(this) {
            // No binding expressions: clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
