/*
 * Connects the views of the layout that DialogTip5Binding inflates to that class's fields.
 * mapBindings fills a 10-slot array, and the constructor casts each slot into the matching
 * superclass parameter. A dirty flag then records whether a binding pass is pending: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class DialogTip5BindingImpl extends DialogTip5Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root, and the ids take slots 1 to 9 in the order listed. For example,
        // R.id.cardView lands in bindings[1] and becomes the cardView field; 9 ids plus the root
        // give the 10 passed to mapBindings.
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.parentGroup, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subTitle, 4);
        sViewsWithIds.put(R.id.leftButton, 5);
        sViewsWithIds.put(R.id.spaceLeft, 6);
        sViewsWithIds.put(R.id.centerButton, 7);
        sViewsWithIds.put(R.id.spaceRight, 8);
        sViewsWithIds.put(R.id.rightButton, 9);
    }

    public DialogTip5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogTip5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root FrameLayout, is passed as parent, so parent below refers to the
        // root view.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (androidx.legacy.widget.Space) bindings[6]
            , (androidx.legacy.widget.Space) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the mapping tag on the root; setRootTag then records this binding on it.
        this.parent.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending; one bit is enough because nothing else is
                // tracked.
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
        // No variables exist here, and every id is reported as accepted without being stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The whole pass is clearing the flag under the lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
