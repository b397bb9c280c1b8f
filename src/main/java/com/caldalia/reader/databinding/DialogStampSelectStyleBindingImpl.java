/*
 * Connects the views of one dialog layout to the fields of its binding without evaluating any
 * expressions. A static table gives each view id a slot, mapBindings fills a 14-slot array from
 * the inflated root, and the private constructor casts each slot to its widget type and hands it
 * to the superclass. From then on, one dirty-flag field is the only state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, all under this instance's lock.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class DialogStampSelectStyleBindingImpl extends DialogStampSelectStyleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.topGroup, 1);
        sViewsWithIds.put(R.id.segmentSelect, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.customRecycler, 4);
        sViewsWithIds.put(R.id.space, 5);
        sViewsWithIds.put(R.id.stampCustom, 6);
        sViewsWithIds.put(R.id.tip, 7);
        sViewsWithIds.put(R.id.addGroup, 8);
        sViewsWithIds.put(R.id.addStamp, 9);
        sViewsWithIds.put(R.id.editStamp, 10);
        sViewsWithIds.put(R.id.editGroup, 11);
        sViewsWithIds.put(R.id.deleteStamp, 12);
        sViewsWithIds.put(R.id.completeStamp, 13);
    }

    public DialogStampSelectStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must walk the tree under root before the private constructor runs, because
        // that constructor only reads slots from the array it returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogStampSelectStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are declared. Each cast expects the view found in that slot
        // to be the named widget type; a mismatch throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.dld.view.SegmentedControlView) bindings[2]
            , (androidx.legacy.widget.Space) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.parent.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first binding pass is scheduled right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is pending. One bit is enough because there are
                // no variables or expressions to track separately.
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
        // Nothing is stored, and every variable id is reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass. hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
