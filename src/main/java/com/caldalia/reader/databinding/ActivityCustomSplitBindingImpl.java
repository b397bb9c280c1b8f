/*
 * Binds the custom-split layout by setting the split view model's shared click listener on the
 * add, back, cancel and start views. The constructor maps ten views into an array, passes nine to
 * the parent and keeps the root LinearLayout itself. It clears the tags on the tagged views and
 * schedules a first pass. Setting the view model or invalidating sets bits in mDirtyFlags under a
 * lock. executeBindings then takes those bits and, if any were set, rebinds the four listeners.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldalia.reader.R;

public class ActivityCustomSplitBindingImpl extends ActivityCustomSplitBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These five views are located by resource id, in slots 5–9. Slots 1–4 come from layout
        // tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.topGroup, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.pageSum, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.addGroup, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCustomSplitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 plus the nine views the parent class holds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCustomSplitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ScrollView) bindings[8]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // Tags are cleared only on the tagged views and the root; the id-found views in slots 5–9
        // keep theirs.
        this.add.setTag(null);
        this.back.setTag(null);
        this.cancel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.start.setTag(null);
        setRootTag(root);
        // Queues an initial pass so the listeners are set even before any view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites, rather than ORs: whatever was pending, including the starting
                // all-ones value, becomes exactly 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value, including the all-ones starting value, means a pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the view-model variable; any other id is reported as not set and changes
        // nothing.
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.pdfsplit.SplitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.caldalia.reader.ui.pdfsplit.SplitViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Adds bit 0 without dropping bit 1, so a pending 0x2 becomes 0x3 and the next pass
            // covers both.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the property change before the rebind is queued.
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
            // Takes and zeroes the flags in one locked step, so a setViewModel racing with this
            // pass leaves new bits behind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldalia.reader.ui.pdfsplit.SplitViewModel viewModel = mViewModel;
        // With flags of 0x1, 0x2 or 0x3, the mask is nonzero and the listeners are rebound.
        if ((dirtyFlags & 0x3L) != 0) {

            View.OnClickListener viewModelMyClickListener = null;

            // A null view model yields a null listener, which clears clicks on all four views.
            if (viewModel != null) {
                    viewModelMyClickListener = viewModel.myClickListener;
            }
            if ((dirtyFlags & 0x3L) != 0) {

                // The back and start views get the same listener as add and cancel; the clicked
                // view reaches it as its argument.
                this.add.setOnClickListener(viewModelMyClickListener);
                this.back.setOnClickListener(viewModelMyClickListener);
                this.cancel.setOnClickListener(viewModelMyClickListener);
                this.start.setOnClickListener(viewModelMyClickListener);
            }
        }
    }
    // bit 0 (0x1L): viewModel changed; bit 1 (0x2L): full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
