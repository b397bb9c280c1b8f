/*
 * Finds the deadline dialog's twelve id-bearing views and hands them to
 * DialogShareUrlDeadlineBinding. The table maps ids to slots 1 to 12, and slot 0 holds the root,
 * so mapBindings gets a count of 13. There are no variables or observed fields, so a rebind only
 * sets and clears a dirty flag under the instance lock.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class DialogShareUrlDeadlineBindingImpl extends DialogShareUrlDeadlineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the order of the table, not the parent's parameter order.
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.close, 4);
        sViewsWithIds.put(R.id.oneDayGroup, 5);
        sViewsWithIds.put(R.id.oneDaySelect, 6);
        sViewsWithIds.put(R.id.sevenDayGroup, 7);
        sViewsWithIds.put(R.id.sevenDaySelect, 8);
        sViewsWithIds.put(R.id.thirtyDayGroup, 9);
        sViewsWithIds.put(R.id.thirtyDaySelect, 10);
        sViewsWithIds.put(R.id.foreverDayGroup, 11);
        sViewsWithIds.put(R.id.foreverDaySelect, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Walks root once to fill the 13-slot array, then delegates. bindingComponent may be null.
     */
    public DialogShareUrlDeadlineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments reorder slots to match the parent. Example: close is slot 4 but the first view
     * argument, and title is slot 2 but the last. A wrong cast throws ClassCastException during
     * construction.
     */
    private DialogShareUrlDeadlineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root LinearLayout, which is not in the id table.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set. It replaces the all-ones initial flag with 0x1 and
        // schedules the first bind.
        invalidateAll();
    }

    /**
     * One bit covers everything, because there is nothing finer to track.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The flag is read under the lock used for writes.
     */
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
     * No variables are declared, so it reports success for any id and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No fields are observed, so a change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag, and there are no expressions to apply. hasPendingBindings then stays false
     * until invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
