/*
 * Fills in the dialog binding: a static table maps each view id to a slot in a 13-slot array, the
 * library fills that array from the tree, and the private constructor hands the slots to the base
 * class in its own parameter order. No expressions are bound, so the dirty flags only record that
 * a pass is pending, and executeBindings just clears them. Construction ends by storing the
 * binding on the root and requesting a pass through invalidateAll.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class DialogViewSettingNewBindingImpl extends DialogViewSettingNewBinding  {

    /**
     * Null because no included layouts need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root, so the ids start at 1; 13 slots cover indices 0 through 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bgGroup1, 1);
        sViewsWithIds.put(R.id.bgSelect1, 2);
        sViewsWithIds.put(R.id.bgGroup2, 3);
        sViewsWithIds.put(R.id.bgSelect2, 4);
        sViewsWithIds.put(R.id.bgGroup3, 5);
        sViewsWithIds.put(R.id.bgSelect3, 6);
        sViewsWithIds.put(R.id.bgGroup4, 7);
        sViewsWithIds.put(R.id.bgSelect4, 8);
        sViewsWithIds.put(R.id.bgGroup5, 9);
        sViewsWithIds.put(R.id.continuousPage, 10);
        sViewsWithIds.put(R.id.pageTurn, 11);
        sViewsWithIds.put(R.id.awaken, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public DialogViewSettingNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and uses sViewsWithIds to fill the array, so the private
        // constructor receives the views ready to cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogViewSettingNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor, not slot order: awaken comes first from slot 12
        // because R.id.awaken was mapped to 12, then bgGroup1 from slot 1.
        super(bindingComponent, root, 0
            , (com.jackwang.ioscheck.IOSSwitchButton) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Removes the marker tag the root carried for lookup.
        this.mboundView0.setTag(null);
        // Stores this binding on root so a later bind on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variable needs a bit of its own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with every bit set, so the binding reads as pending even before
            // invalidateAll runs.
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
        synchronized(this) {
            // Clearing the flags under the lock is the entire pass; no view property is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
