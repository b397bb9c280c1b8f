/*
 * Binds the page-split layout to a SplitViewModel, whose one click listener is set on the back,
 * cancel and start views. No observable fields are watched, so only invalidateAll and setViewModel
 * cause a rebind. Each sets a bit in mDirtyFlags, which executeBindings reads and clears. The root
 * ScrollView is kept here and the other views go to the parent class.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class ActivityPageSplitBindingImpl extends ActivityPageSplitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids here take slots 4 to 8 of the 9-slot bindings array. Slots 0 to 3 are the root
        // ScrollView, back, cancel and start, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topGroup, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.pageSum, 6);
        sViewsWithIds.put(R.id.page, 7);
        sViewsWithIds.put(R.id.explain, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityPageSplitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array (indices 0 to 8) from root, and the private constructor
        // casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPageSplitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.back.setTag(null);
        this.cancel.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.start.setTag(null);
        // Records this binding on the root view before invalidateAll requests the first bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x2 lies inside the 0x3 mask, so the first pass sets the listeners even when no model has
     * been given.
     */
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

    /**
     * Only id 2, the id notifyPropertyChanged receives in setViewModel, is accepted, and other ids
     * return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.pdfsplit.SplitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Example: setViewModel(null) sets bit 0x1. On the next executeBindings, 0x1 & 0x3 is nonzero,
     * no listener is read, and back, cancel and start all get null, removing their earlier
     * listeners.
     */
    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.pdfsplit.SplitViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * With no observables registered, no field change can schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setViewModel made during the pass sets a bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldalia.reader.ui.pdfsplit.SplitViewModel viewModel = mViewModel;
        android.view.View.OnClickListener myClickListener = null;

        // Both bits share one mask because the listener is the only input read from the model.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel::myClickListener
                    myClickListener = viewModel.myClickListener;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.back.setOnClickListener(myClickListener);
            this.cancel.setOnClickListener(myClickListener);
            this.start.setOnClickListener(myClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
