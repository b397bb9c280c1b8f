/*
 * Connects the views of R.layout.dialog_declaim_select_bg to the fields of its base binding. A
 * static table gives each view id a slot number. The public constructor hands that table to
 * mapBindings, which walks the inflated tree and returns the views in an array indexed by slot.
 * The private constructor then casts each slot and passes it up. The dirty flag is the only
 * mutable state: it starts nonzero, invalidateAll sets it and requests a rebind, and
 * executeBindings clears it, so hasPendingBindings reports true from construction until the first
 * rebind runs.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

/**
 * Binds dialog_declaim_select_bg. Views are found by id; there are no binding expressions.
 */
public class DialogDeclaimSelectBgBindingImpl extends DialogDeclaimSelectBgBinding  {

    /**
     * No included layouts are declared, so mapBindings gets null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; a view with no entry here gets no slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 21 run without gaps, so each index below the array size of 22 has one id
        // assigned to it.
        sViewsWithIds.put(R.id.LinearLayout, 1);
        sViewsWithIds.put(R.id.NestedScrollView, 2);
        sViewsWithIds.put(R.id.hide, 3);
        sViewsWithIds.put(R.id.page_bg1, 4);
        sViewsWithIds.put(R.id.page_bg2, 5);
        sViewsWithIds.put(R.id.page_bg3, 6);
        sViewsWithIds.put(R.id.page_bg4, 7);
        sViewsWithIds.put(R.id.page_bg5, 8);
        sViewsWithIds.put(R.id.page_bg6, 9);
        sViewsWithIds.put(R.id.page_bg7, 10);
        sViewsWithIds.put(R.id.page_bg8, 11);
        sViewsWithIds.put(R.id.page_bg9, 12);
        sViewsWithIds.put(R.id.page_txt1, 13);
        sViewsWithIds.put(R.id.page_txt2, 14);
        sViewsWithIds.put(R.id.page_txt3, 15);
        sViewsWithIds.put(R.id.page_txt4, 16);
        sViewsWithIds.put(R.id.page_txt5, 17);
        sViewsWithIds.put(R.id.page_txt6, 18);
        sViewsWithIds.put(R.id.page_txt7, 19);
        sViewsWithIds.put(R.id.page_txt8, 20);
        sViewsWithIds.put(R.id.page_txt9, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogDeclaimSelectBgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root plus 21 views; the count must stay one past the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the base constructor expects: slot 1 a LinearLayout, slot 2 a
     * NestedScrollView, slot 3 an ImageView, slots 4 to 12 MaterialCardViews and slots 13 to 21
     * TextViews. If a view at one of these ids has another type, construction fails here with a
     * ClassCastException. The 0 is the count of observed local fields, as nothing is observed.
     */
    private DialogDeclaimSelectBgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        // Slot 0 is the root itself, kept here because no super parameter takes it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag from the root, then setRootTag tags the root with this binding so
        // DataBindingUtil.getBinding can find it from the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind; the flag already starts nonzero, so
        // hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked on this because hasPendingBindings and executeBindings read and clear the flag
        // under the same lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is still owed; only executeBindings sets it back to
            // 0.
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
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    /**
     * Run by the library during a rebind; afterwards hasPendingBindings returns false until
     * invalidateAll runs again.
     */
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
