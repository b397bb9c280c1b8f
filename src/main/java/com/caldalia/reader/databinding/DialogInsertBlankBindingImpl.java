/*
 * Concrete binding for dialog_insert_blank. A static table gives each of 38 view ids a slot from 1
 * to 38, and mapBindings fills 39 slots from the inflated tree, with slot 0 holding the root
 * FrameLayout. The private constructor casts each slot to the view type of its parent field. No
 * variables or observed fields are kept, so a binding pass only clears the dirty flag.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldalia.reader.R;

public class DialogInsertBlankBindingImpl extends DialogInsertBlankBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.blank_parent, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.page, 3);
        sViewsWithIds.put(R.id.minus, 4);
        sViewsWithIds.put(R.id.plus, 5);
        sViewsWithIds.put(R.id.size_group, 6);
        sViewsWithIds.put(R.id.size, 7);
        sViewsWithIds.put(R.id.position_group, 8);
        sViewsWithIds.put(R.id.position, 9);
        sViewsWithIds.put(R.id.size_parent, 10);
        sViewsWithIds.put(R.id.size_back, 11);
        sViewsWithIds.put(R.id.size_1, 12);
        sViewsWithIds.put(R.id.txt_1, 13);
        sViewsWithIds.put(R.id.check_1, 14);
        sViewsWithIds.put(R.id.size_2, 15);
        sViewsWithIds.put(R.id.txt_2, 16);
        sViewsWithIds.put(R.id.check_2, 17);
        sViewsWithIds.put(R.id.size_3, 18);
        sViewsWithIds.put(R.id.txt_3, 19);
        sViewsWithIds.put(R.id.check_3, 20);
        sViewsWithIds.put(R.id.size_4, 21);
        sViewsWithIds.put(R.id.txt_4, 22);
        sViewsWithIds.put(R.id.check_4, 23);
        sViewsWithIds.put(R.id.size_5, 24);
        sViewsWithIds.put(R.id.txt_5, 25);
        sViewsWithIds.put(R.id.check_5, 26);
        sViewsWithIds.put(R.id.position_parent, 27);
        sViewsWithIds.put(R.id.position_back, 28);
        sViewsWithIds.put(R.id.position_1, 29);
        sViewsWithIds.put(R.id.txtp_1, 30);
        sViewsWithIds.put(R.id.checkp_1, 31);
        sViewsWithIds.put(R.id.position_2, 32);
        sViewsWithIds.put(R.id.txtp_2, 33);
        sViewsWithIds.put(R.id.checkp_2, 34);
        sViewsWithIds.put(R.id.position_3, 35);
        sViewsWithIds.put(R.id.txtp_3, 36);
        sViewsWithIds.put(R.id.checkp_3, 37);
        sViewsWithIds.put(R.id.add, 38);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogInsertBlankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is slot 0 for the root plus the 38 ids in sViewsWithIds, so this count has to grow
        // with that table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private DialogInsertBlankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field-name order, not slot order, so the indices jump: add
        // reads bindings[38], blankParent bindings[1] and check1 bindings[14]. Each cast must
        // match the view class at that slot, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[38]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[36]
            );
        // Clears the root FrameLayout's tag after mapping, and setRootTag stores this binding on
        // root so a later lookup on that view finds it. invalidateAll then schedules the first
        // pass.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag to 1 under the lock, then requestRebind schedules executeBindings rather than
     * running it here.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use to write it;
     * any nonzero value counts as pending.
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
     * No variables are kept, so nothing is stored and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false because the constructor passes a local field count of 0, so no observable
     * fields are watched.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
