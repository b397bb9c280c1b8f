/*
 * Connects the seventeen views of R.layout.dialog_declaim_timer_setting to
 * DialogDeclaimTimerSettingBinding. A static table gives each id a slot from 1 to 17. The public
 * constructor passes it to mapBindings, which returns an 18-entry array with the root at slot 0,
 * and the private constructor casts the slots into the base's parameter order. The dirty flag is
 * the only mutable state: it starts as all ones, invalidateAll sets it to 1 and requests a rebind,
 * and executeBindings sets it to 0, which is all a rebind does here.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

/**
 * Binds dialog_declaim_timer_setting. Views are found by id; there are no binding expressions.
 */
public class DialogDeclaimTimerSettingBindingImpl extends DialogDeclaimTimerSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        // Rows and markers alternate: itmN takes slot 2N and sctN slot 2N+1, so itm7 is slot 14
        // and sct7 slot 15; ccl and sue follow at slots 16 and 17.
        sViewsWithIds.put(R.id.h2_space, 1);
        sViewsWithIds.put(R.id.itm1, 2);
        sViewsWithIds.put(R.id.sct1, 3);
        sViewsWithIds.put(R.id.itm2, 4);
        sViewsWithIds.put(R.id.sct2, 5);
        sViewsWithIds.put(R.id.itm3, 6);
        sViewsWithIds.put(R.id.sct3, 7);
        sViewsWithIds.put(R.id.itm4, 8);
        sViewsWithIds.put(R.id.sct4, 9);
        sViewsWithIds.put(R.id.itm5, 10);
        sViewsWithIds.put(R.id.sct5, 11);
        sViewsWithIds.put(R.id.itm6, 12);
        sViewsWithIds.put(R.id.sct6, 13);
        sViewsWithIds.put(R.id.itm7, 14);
        sViewsWithIds.put(R.id.sct7, 15);
        sViewsWithIds.put(R.id.ccl, 16);
        sViewsWithIds.put(R.id.sue, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogDeclaimTimerSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root plus 17 views; the count must stay one past the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DialogDeclaimTimerSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into parameters: ccl from slot 16, h2Space from slot 1, itm1 to itm7 from
        // the even slots 2 to 14, sct1 to sct7 from the odd slots 3 to 15, and sue from slot 17. A
        // view whose type differs from its cast fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[17]
            );
        // Slot 0, the root LinearLayout, is held here because the base takes no argument for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's layout tag; setRootTag then tags the root with this binding instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every field is set; it leaves a rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set to 1 rather than all ones; any nonzero value counts as pending in
                // hasPendingBindings.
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
        // Nothing is observed, so this returns false for every field.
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
