/*
 * Binds the merge-file screen to a PdfMergeViewModel by giving the back, cancel and start views
 * that model's single click listener. The public constructor gathers the inflated views into an
 * array, passes them to the superclass, and marks the binding dirty. setViewModel sets a dirty bit
 * and asks for a rebind. executeBindings later takes and clears those bits under the lock, and
 * re-reads the listener only when either bit is set. All dirty state lives in mDirtyFlags and is
 * guarded by synchronizing on the binding itself.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldalia.reader.R;

public class ActivityMergeFileBindingImpl extends ActivityMergeFileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the views with no listener to attach are found by ID, in slots 4 to 6. Slots 1 to 3
        // (back, cancel, start) and slot 0 (the root) are filled by mapBindings without an entry
        // here, which is why their tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topGroup, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMergeFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 sizes the array so that indices 0 through 6 exist, matching the highest
        // index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMergeFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[6]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // These three views and the root were placed by mapBindings rather than by ID, so their
        // tags are reset to null before setRootTag marks the root.
        this.back.setTag(null);
        this.cancel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.start.setTag(null);
        setRootTag(root);
        // This runs before any view model is set, so the first pass installs a null listener
        // unless setViewModel is called first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 alone is enough, because executeBindings tests
                // with mask 0x3, which includes it.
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
        // Variable id 2 is the view model, the same id passed to notifyPropertyChanged below; any
        // other id returns false and changes nothing.
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.pdfmerge.PdfMergeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.caldalia.reader.ui.pdfmerge.PdfMergeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read myClickListener; a null model leads to null
            // listeners on all three views.
            mDirtyFlags |= 0x1L;
        }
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
        synchronized(this) {
            // Copying and zeroing in one locked step means a setViewModel call during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldalia.reader.ui.pdfmerge.PdfMergeViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelMyClickListener = null;
        // Worked case: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, which is
        // nonzero; after setViewModel they include 0x1, and 0x1 & 0x3 = 1. Either way the listener
        // is read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.myClickListener
                    viewModelMyClickListener = viewModel.myClickListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // One listener object is shared by all three views.
            this.back.setOnClickListener(viewModelMyClickListener);
            this.cancel.setOnClickListener(viewModelMyClickListener);
            this.start.setOnClickListener(viewModelMyClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
