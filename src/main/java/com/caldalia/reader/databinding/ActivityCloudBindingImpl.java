/*
 * Binds a CloudViewModel to the activity_cloud views by copying its click listener onto the all
 * and cancel text views. Construction maps the inflated hierarchy into a nine-slot array, passes
 * the views to the base constructor and marks everything dirty. setViewModel and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes those bits under the
 * object lock and uses them to decide whether to reapply the listener.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class ActivityCloudBindingImpl extends ActivityCloudBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id go to slots 4 to 8. Slots 0 to 3 hold the tagged root, navGather,
        // cancel and all.
        sViewsWithIds.put(R.id.nav_group, 4);
        sViewsWithIds.put(R.id.lod, 5);
        sViewsWithIds.put(R.id.select_group, 6);
        sViewsWithIds.put(R.id.select_title, 7);
        sViewsWithIds.put(R.id.webview, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout rootView;

    public ActivityCloudBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCloudBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.webkit.WebView) bindings[8]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.all.setTag(null);
        this.cancel.setTag(null);
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.navGather.setTag(null);
        // Registers this binding on the root so that a later bind on the same view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x2 alone is the full-refresh flag, and it
                // lies inside the 0x3 mask, so the listener is applied even when no model is set.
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
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.cloud.CloudViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.caldalia.reader.ui.cloud.CloudViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed. A later reassignment of myClickListener on the same model is not
        // seen until setViewModel or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock. A change that arrives during
            // this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldalia.reader.ui.cloud.CloudViewModel viewModel = mViewModel;
        android.view.View.OnClickListener myClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the listener stays null, which removes click handling from
                // both views.
                if (viewModel != null) {
                    // read viewModel.myClickListener
                    myClickListener = viewModel.myClickListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.all.setOnClickListener(myClickListener);
            this.cancel.setOnClickListener(myClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
