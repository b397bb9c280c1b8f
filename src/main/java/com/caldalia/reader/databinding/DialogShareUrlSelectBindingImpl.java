/*
 * Builds the binding object for a dialog_share_url_select view tree. mapBindings fills an
 * eleven-slot array, root first, then the ten ids registered in sViewsWithIds. The private
 * constructor passes those slots to the base constructor in the base class's parameter order,
 * which differs from the slot order. The root is then kept as mboundView0, tagged and invalidated;
 * executeBindings, reached through requestRebind, only zeroes the dirty flag that it,
 * invalidateAll and hasPendingBindings share under the object's lock.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

/**
 * Binds dialog_share_url_select. Views are found by id; there are no binding expressions.
 */
public class DialogShareUrlSelectBindingImpl extends DialogShareUrlSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.close, 4);
        sViewsWithIds.put(R.id.openGroup, 5);
        sViewsWithIds.put(R.id.openSelect, 6);
        sViewsWithIds.put(R.id.encryptGroup, 7);
        sViewsWithIds.put(R.id.encryptSelect, 8);
        sViewsWithIds.put(R.id.cancel, 9);
        // Slots are numbered in the order listed here, not alphabetically, so the super call below
        // picks entries out of sequence.
        sViewsWithIds.put(R.id.creat, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogShareUrlSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus 10 views; the count must stay one past the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogShareUrlSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the mapping: cancel is registered as slot 9 but is the first view argument,
        // creat is slot 10 and third, and img is slot 1 yet sixth; changing either side without
        // the other binds the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 alone is enough to make hasPendingBindings report true until
                // executeBindings runs.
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
        synchronized(this) {
            // No binding expressions: clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
