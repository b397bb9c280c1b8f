/*
 * Maps the inflated activity_convert7 tree into a 30-slot array and keeps a dirty-flag word
 * guarded by the instance lock. On each rebind it copies the view model's myClickListener onto the
 * all and cancel views. The constructor maps views, clears the tags used for lookup and calls
 * invalidateAll, so a first binding pass is queued at once. setViewModel sets the model flag and
 * requests another pass. executeBindings takes and clears the flags, then reads the listener only
 * when one of the two flags is set.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class ActivityConvert7BindingImpl extends ActivityConvert7Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 4 through 29. Slots 0 to 3 are filled from binding tags on the
        // views instead, which is why all and cancel do not appear in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_group, 4);
        sViewsWithIds.put(R.id.lod, 5);
        sViewsWithIds.put(R.id.select_group, 6);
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

    public ActivityConvert7BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 30-entry array, one entry per slot. A slot whose
        // view is absent stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityConvert7BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[28]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[6]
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
        // These views carried tags only so they could be found by slot. Clearing them leaves the
        // tag free for other uses.
        this.all.setTag(null);
        this.cancel.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navGather.setTag(null);
        // Marks the root with this binding, so a later bind on the same view finds it instead of
        // building another.
        setRootTag(root);
        // Queues the first pass, so the click listeners are set even before a model arrives.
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
        // Variable id 2 is the only one handled. Any other id returns false, and a value of the
        // wrong type fails the cast with ClassCastException.
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.convert.Convert7ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.convert.Convert7ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Right after construction the flags are 0x2, or 0 if a pass has already run. ORing in
            // 0x1 gives 0x3 or 0x1, and either passes the 0x3 mask in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of property 2 that the model changed, then schedules a rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags out under the lock, so a change made while binding sets fresh flags and
        // queues another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldalia.reader.ui.convert.Convert7ViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelMyClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no model the listener stays null, and setOnClickListener(null) detaches any
                // earlier one.
                if (viewModel != null) {
                    // read viewModel.myClickListener
                    viewModelMyClickListener = viewModel.myClickListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views share one listener, so it has to tell clicks apart by the view it
            // receives.
            this.all.setOnClickListener(viewModelMyClickListener);
            this.cancel.setOnClickListener(viewModelMyClickListener);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
