/*
 * Finds the fifteen views of dialog_pdf_convert_group by id and hands them, cast to their view
 * classes, to the base binding. mapBindings fills a 16-slot array from sViewsWithIds, with slot 0
 * for the root. The private constructor casts each slot, clears the root's tag, registers the
 * binding on root and marks it dirty. mDirtyFlags is guarded by the object's lock: invalidateAll
 * sets bit 0 and requests a rebind, hasPendingBindings reads it, and executeBindings resets it to
 * 0.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

/**
 * Binds dialog_pdf_convert_group. Views are found by id; there are no binding expressions.
 */
public class DialogPdfConvertGroupBindingImpl extends DialogPdfConvertGroupBinding  {

    /**
     * Null means no included layouts are bound.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry maps a view id to its slot in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.cancel, 2);
        sViewsWithIds.put(R.id.cancel2, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.leave, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.open, 7);
        sViewsWithIds.put(R.id.packUp, 8);
        sViewsWithIds.put(R.id.progress, 9);
        sViewsWithIds.put(R.id.resultGroup, 10);
        sViewsWithIds.put(R.id.retry, 11);
        sViewsWithIds.put(R.id.subTitle, 12);
        sViewsWithIds.put(R.id.tip, 13);
        sViewsWithIds.put(R.id.title, 14);
        // Adding a view needs a new slot 16, a larger count in the public constructor and one more
        // argument in the super call below.
        sViewsWithIds.put(R.id.undo, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogPdfConvertGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root plus 15 views; the count must stay one past the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogPdfConvertGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 15 reach the base constructor in the same alphabetical order as the id table.
        // cancel, cancel2, leave, open, packUp, retry and undo are cast to FancyButton, and
        // resultGroup to LinearLayout; a view of another class at any id throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[2]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[7]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // After this call mDirtyFlags is 1, so hasPendingBindings returns true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; with no expressions, one bit is enough to mark the
                // binding stale.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with.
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
        // With a local field count of 0, nothing is observed, so this always returns false and
        // never triggers a rebind.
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
