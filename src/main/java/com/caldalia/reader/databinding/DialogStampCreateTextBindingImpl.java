/*
 * Turns an inflated dialog_stamp_create_text tree into a bound object. mapBindings gathers the
 * root and sixteen id-matched views into a seventeen-slot array, and the private constructor casts
 * and reorders those slots into the base constructor's parameters. It then keeps the root, a
 * MaterialCardView here, as mboundView0. Construction ends with invalidateAll, which marks the
 * binding dirty and calls requestRebind; the resulting executeBindings call simply zeroes the
 * flag. mDirtyFlags is the only mutable state, and every access to it goes through
 * synchronized(this).
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

/**
 * Binds dialog_stamp_create_text. Views are found by id; there are no binding expressions.
 */
public class DialogStampCreateTextBindingImpl extends DialogStampCreateTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.cancel, 2);
        sViewsWithIds.put(R.id.complete, 3);
        sViewsWithIds.put(R.id.cardGroup, 4);
        sViewsWithIds.put(R.id.contentCenter, 5);
        sViewsWithIds.put(R.id.contentUp, 6);
        sViewsWithIds.put(R.id.dateDown, 7);
        sViewsWithIds.put(R.id.contentCenter2, 8);
        sViewsWithIds.put(R.id.contentUp2, 9);
        sViewsWithIds.put(R.id.inputContent, 10);
        sViewsWithIds.put(R.id.selectColor1, 11);
        sViewsWithIds.put(R.id.selectColor2, 12);
        sViewsWithIds.put(R.id.selectColor3, 13);
        sViewsWithIds.put(R.id.selectColor4, 14);
        sViewsWithIds.put(R.id.dateSwitch, 15);
        // Slot numbers follow the listing order here, not the field names, so the super call reads
        // them out of order.
        sViewsWithIds.put(R.id.timeSwitch, 16);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public DialogStampCreateTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root plus 16 views; the count must stay one past the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogStampCreateTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: cancel is slot 2 and the first view argument, contentCenter2 is slot 8
        // but fifth, dateSwitch is slot 15 and ninth, and parent is slot 1 yet eleventh; an index
        // that points at a view of another class fails with ClassCastException during
        // construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.jackwang.ioscheck.IOSSwitchButton) bindings[15]
            , (android.widget.EditText) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (com.jackwang.ioscheck.IOSSwitchButton) bindings[16]
            );
        // This cast must match the layout's top-level element, so changing that element to
        // anything other than a MaterialCardView breaks it.
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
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
        // Every call reports success and stores nothing, whatever the id or value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The false result tells the caller that no rebind is needed for the change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No binding expressions: clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
