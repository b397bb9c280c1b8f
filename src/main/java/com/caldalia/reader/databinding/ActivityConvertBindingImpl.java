/*
 * Maps the inflated activity_convert tree into a 30-slot array and exposes the views through the
 * parent's fields, but binds no data to them. setViewModel only stores the model, with no flag, no
 * notification and no rebind request. executeBindings only clears the dirty flags, so nothing in
 * the model reaches the views through this class. The constructor still clears the lookup tags,
 * marks the root and queues one pass, which does no binding.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class ActivityConvertBindingImpl extends ActivityConvertBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 2 through 29. Slots 0 and 1, the top RelativeLayout and navGather, are
        // found through binding tags. Unlike the activity_convert7 table, cancel and all are
        // looked up by id here, in slots 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_group, 2);
        sViewsWithIds.put(R.id.lod, 3);
        sViewsWithIds.put(R.id.select_group, 4);
        sViewsWithIds.put(R.id.cancel, 5);
        sViewsWithIds.put(R.id.all, 6);
        sViewsWithIds.put(R.id.select_title, 7);
        sViewsWithIds.put(R.id.bottom_group, 8);
        sViewsWithIds.put(R.id.tab_select, 9);
        sViewsWithIds.put(R.id.copy, 10);
        sViewsWithIds.put(R.id.img_copy, 11);
        sViewsWithIds.put(R.id.txt_copy, 12);
        sViewsWithIds.put(R.id.move, 13);
        sViewsWithIds.put(R.id.img_move, 14);
        sViewsWithIds.put(R.id.txt_move, 15);
        sViewsWithIds.put(R.id.share, 16);
        sViewsWithIds.put(R.id.img_share, 17);
        sViewsWithIds.put(R.id.txt_share, 18);
        sViewsWithIds.put(R.id.remove, 19);
        sViewsWithIds.put(R.id.img_remove, 20);
        sViewsWithIds.put(R.id.txt_remove, 21);
        sViewsWithIds.put(R.id.delete, 22);
        sViewsWithIds.put(R.id.img_delete, 23);
        sViewsWithIds.put(R.id.txt_delete, 24);
        sViewsWithIds.put(R.id.more, 25);
        sViewsWithIds.put(R.id.img_more, 26);
        sViewsWithIds.put(R.id.txt_more, 27);
        sViewsWithIds.put(R.id.SwipeRecyclerView, 28);
        sViewsWithIds.put(R.id.parent, 29);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityConvertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into a 30-entry array. A slot whose view is absent stays
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityConvertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            );
        // Only the two tag-found views carry binding tags, so only they are cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navGather.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and queues a pass, which here only resets them to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 2 goes to setViewModel and any other id returns false. A value that is not a
        // ConvertViewModel fails the cast.
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.convert.ConvertViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.convert.ConvertViewModel ViewModel) {
        // Only the field changes. getViewModel sees it, but no view is refreshed and no property
        // observer is told.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the same lock used by invalidateAll and hasPendingBindings, so a
        // pass ends with nothing pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit stays set until the constructor's invalidateAll overwrites it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
