/*
 * Builds the activity_my_main binding. A static table gives each view id a slot in a 24-entry
 * array, mapBindings fills that array from the root view, and the private constructor passes the
 * slots to the parent in the parent's parameter order. No view reads a bound expression, so the
 * dirty flags only record whether a rebind is pending, and executeBindings just clears them. The
 * lock on this guards those flags across invalidateAll, hasPendingBindings and executeBindings.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldalia.reader.R;

public class ActivityMyMainBindingImpl extends ActivityMyMainBinding  {

    /**
     * No included layouts, so mapBindings has nothing nested to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is the root, so numbering starts
        // at 1; 23 ids plus the root need the 24 entries passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.addPdf, 2);
        sViewsWithIds.put(R.id.frame, 3);
        sViewsWithIds.put(R.id.tab, 4);
        sViewsWithIds.put(R.id.tab_select, 5);
        sViewsWithIds.put(R.id.copy, 6);
        sViewsWithIds.put(R.id.img_copy, 7);
        sViewsWithIds.put(R.id.txt_copy, 8);
        sViewsWithIds.put(R.id.move, 9);
        sViewsWithIds.put(R.id.img_move, 10);
        sViewsWithIds.put(R.id.txt_move, 11);
        sViewsWithIds.put(R.id.share, 12);
        sViewsWithIds.put(R.id.img_share, 13);
        sViewsWithIds.put(R.id.txt_share, 14);
        sViewsWithIds.put(R.id.remove, 15);
        sViewsWithIds.put(R.id.img_remove, 16);
        sViewsWithIds.put(R.id.txt_remove, 17);
        sViewsWithIds.put(R.id.delete, 18);
        sViewsWithIds.put(R.id.img_delete, 19);
        sViewsWithIds.put(R.id.txt_delete, 20);
        sViewsWithIds.put(R.id.more, 21);
        sViewsWithIds.put(R.id.img_more, 22);
        sViewsWithIds.put(R.id.txt_more, 23);
    }

    public ActivityMyMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills a 24-slot array from sViewsWithIds.
        // Adding an id with a higher slot means raising 24 as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index comes from sViewsWithIds: for example R.id.copy maps to 6, so bindings[6]
     * becomes copy. bindings[0], the root, becomes parent. The local field count is 0 because no
     * observable fields are watched.
     */
    private ActivityMyMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[12]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (com.caldalia.reader.ui.widget.tabbar.NoTouchViewPager) bindings[1]
            );
        // Clears the root's layout tag; setRootTag then stores this binding on the root so a later
        // bind on the same view finds it.
        this.parent.setTag(null);
        setRootTag(root);
        // The dirty flags start as all ones once the superclass constructor returns. This call
        // replaces them with 0x2L and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One nonzero bit is enough, because hasPendingBindings only tests for nonzero.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings for later instead of running it now.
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
        // Returns false for any id other than 2, so callers can tell the variable was not
        // recognised. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // 2 is the generated id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.main.MyMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.main.MyMainViewModel ViewModel) {
        // Only stores the value: no dirty bit is set and no rebind is requested, since
        // executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no change ever marks the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags is the whole rebind;
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
