/*
 * Finds the views of activity_folder7 once, at construction, then keeps a bit set of pending
 * changes that drives rebinds. setViewModel and invalidateAll raise bits under the object's lock
 * and request a rebind. executeBindings takes and clears the bits, reads myClickListener from the
 * current Folder7ViewModel and sets it on the all and cancel text views. No other view is touched
 * by the model, and no observable fields are tracked.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class ActivityFolder7BindingImpl extends ActivityFolder7Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array for views that carry no binding tag.
        // Slots 0 to 3 (the root, navGather, cancel and all) are found through their tags instead,
        // which is why these numbers start at 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nav_group, 4);
        sViewsWithIds.put(R.id.lod, 5);
        sViewsWithIds.put(R.id.select_group, 6);
        sViewsWithIds.put(R.id.select_title, 7);
        sViewsWithIds.put(R.id.bottom_group, 8);
        sViewsWithIds.put(R.id.rescover_select, 9);
        sViewsWithIds.put(R.id.rescover_group, 10);
        sViewsWithIds.put(R.id.deleted_group, 11);
        sViewsWithIds.put(R.id.tab_select, 12);
        sViewsWithIds.put(R.id.copy, 13);
        sViewsWithIds.put(R.id.img_copy, 14);
        sViewsWithIds.put(R.id.txt_copy, 15);
        sViewsWithIds.put(R.id.move, 16);
        sViewsWithIds.put(R.id.img_move, 17);
        sViewsWithIds.put(R.id.txt_move, 18);
        sViewsWithIds.put(R.id.share, 19);
        sViewsWithIds.put(R.id.img_share, 20);
        sViewsWithIds.put(R.id.txt_share, 21);
        sViewsWithIds.put(R.id.remove, 22);
        sViewsWithIds.put(R.id.img_remove, 23);
        sViewsWithIds.put(R.id.txt_remove, 24);
        sViewsWithIds.put(R.id.delete, 25);
        sViewsWithIds.put(R.id.img_delete, 26);
        sViewsWithIds.put(R.id.txt_delete, 27);
        sViewsWithIds.put(R.id.more, 28);
        sViewsWithIds.put(R.id.img_more, 29);
        sViewsWithIds.put(R.id.txt_more, 30);
        sViewsWithIds.put(R.id.tipGroup, 31);
        sViewsWithIds.put(R.id.tip, 32);
        sViewsWithIds.put(R.id.SwipeRefresh, 33);
        sViewsWithIds.put(R.id.RecyclerView, 34);
        sViewsWithIds.put(R.id.parent, 35);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityFolder7BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 slots hold indices 0 to 35, the top index being the 35 given to parent above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityFolder7BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must pair a slot with the right parameter: slot 3 becomes all and slot 2
        // becomes cancel, so any slot change has to be matched here.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[33]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[20]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            );
        // Clears the tags used to find these views, now that the lookup is done.
        this.all.setTag(null);
        this.cancel.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navGather.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding on that view returns it.
        setRootTag(root);
        // Queues the first pass, so click listeners are set even if no model is ever assigned;
        // with a null model they are set to null.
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
        // Any nonzero value counts, including the all-ones start value before the first
        // invalidateAll.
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
        // Only id 2 is accepted, the same id setViewModel reports to notifyPropertyChanged. A
        // value of another type fails the cast with ClassCastException, and any other id returns
        // false.
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.folder.Folder7ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.folder.Folder7ViewModel ViewModel) {
        // Written before the flag, so a pass that sees bit 0 also sees this model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Always false: the base constructor got 0 local fields, so no observed field can change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the setters' lock; a setViewModel landing after this
            // raises the bit again and causes a further pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldalia.reader.ui.folder.Folder7ViewModel viewModel = mViewModel;
        android.view.View.OnClickListener myClickListenerCancel = null;

        // Either bit selects the update: flags 0x1 after setViewModel or 0x2 after invalidateAll
        // both give a nonzero mask. A null model leaves the listener null, clearing any earlier
        // one.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read com.caldalia.reader.ui.folder.Folder7ViewModel.myClickListener
                    myClickListenerCancel = viewModel.myClickListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views share one listener, so a click on either reaches the same handler.
            this.all.setOnClickListener(myClickListenerCancel);
            this.cancel.setOnClickListener(myClickListenerCancel);
        }
    }
    // bit 0 (0x1L): viewModel changed; bit 1 (0x2L): full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
