/*
 * Connects the views of the fragment's layout to a RecentlyViewModel and puts that model's click
 * listener on six views. The constructor maps the inflated hierarchy into a 19-slot array, passes
 * the views to the superclass fields and marks everything dirty. setViewModel and invalidateAll
 * set bits in mDirtyFlags and request a rebind, and executeBindings later consumes those bits.
 * Every read or write of mDirtyFlags after construction holds this object's lock, so a flag set on
 * one thread is not lost while another thread is binding.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class FragmentRecentlyBindingImpl extends FragmentRecentlyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have ids but no binding expressions get slots 7 through 18. Slots 0 to 6 are
        // the root and the six views that receive listeners, so mapBindings must be given 19
        // slots.
        sViewsWithIds.put(R.id.lod, 7);
        sViewsWithIds.put(R.id.CoordinatorLayout, 8);
        sViewsWithIds.put(R.id.AppBarLayout, 9);
        sViewsWithIds.put(R.id.CollapsingToolbarLayout, 10);
        sViewsWithIds.put(R.id.ImageView, 11);
        sViewsWithIds.put(R.id.Toolbar, 12);
        sViewsWithIds.put(R.id.RecyclerView, 13);
        sViewsWithIds.put(R.id.navGroup, 14);
        sViewsWithIds.put(R.id.mainTitle, 15);
        sViewsWithIds.put(R.id.selectGroup, 16);
        sViewsWithIds.put(R.id.selectTitle, 17);
        sViewsWithIds.put(R.id.permissionExplain, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentRecentlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the views indexed by slot; sIncludes is null, so no
        // included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentRecentlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange returns false. Each cast index must match a slot from sViewsWithIds or
        // from the bound views; a mismatch throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        // Clearing the tags on the slot 0 to 6 views removes the markers that mapBindings used to
        // find them.
        this.all.setTag(null);
        this.cancel.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.search.setTag(null);
        this.sort.setTag(null);
        this.thumbnail.setTag(null);
        this.toggle.setTag(null);
        // Links root to this binding so that a later lookup from the root view finds this
        // instance.
        setRootTag(root);
        // Forces a first pass of executeBindings, so the six listeners are set, to null until a
        // view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x2 alone is enough, because executeBindings tests 0x3
                // and any pending 0x1 leads to the same work.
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
        // Only variable id 2 is accepted, the same id that setViewModel passes to
        // notifyPropertyChanged. Other ids return false, so callers can tell that the variable is
        // not part of this layout. A value for id 2 that is not a RecentlyViewModel throws
        // ClassCastException.
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.recently.RecentlyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.caldalia.reader.ui.recently.RecentlyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing keeps a 0x2 bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Schedules executeBindings instead of running it in this call.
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
            // Copying the flags and zeroing them under the lock means a setViewModel arriving
            // after this point sets a new bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the model once means the whole pass uses one reference.
        com.caldalia.reader.ui.recently.RecentlyViewModel viewModel = mViewModel;
        android.view.View.OnClickListener androidViewViewOnClickListenerMyClickListener = null;
        if ((dirtyFlags & 0x3L) != 0) {



                // Example: right after construction the flags are 0x2 and the model is null, so
                // all six views get a null listener. After setViewModel(vm) the flags are 0x1 and
                // each view gets vm.myClickListener.
                if (viewModel != null) {
                    androidViewViewOnClickListenerMyClickListener = viewModel.myClickListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // One listener object receives the clicks from all six views.
            this.all.setOnClickListener(androidViewViewOnClickListenerMyClickListener);
            this.cancel.setOnClickListener(androidViewViewOnClickListenerMyClickListener);
            this.search.setOnClickListener(androidViewViewOnClickListenerMyClickListener);
            this.sort.setOnClickListener(androidViewViewOnClickListenerMyClickListener);
            this.thumbnail.setOnClickListener(androidViewViewOnClickListenerMyClickListener);
            this.toggle.setOnClickListener(androidViewViewOnClickListenerMyClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.null
    flag mapping end*/
}
