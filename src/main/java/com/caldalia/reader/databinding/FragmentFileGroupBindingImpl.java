/*
 * Concrete binding for fragment_file_group. It finds the layout's views, records changed inputs in
 * a bit mask, and on each rebind sets the view model's myClickListener on the six LinearLayout
 * rows and the search and wifiTransport icons. The constructor maps the view tree into a 19-slot
 * array, keeps the root RelativeLayout in a private field, clears the tags used for lookup and
 * calls invalidateAll. setViewModel sets bit 0x1 and requests a rebind. executeBindings takes and
 * clears the mask under a lock, then applies the listener to all eight views if either bit is set.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class FragmentFileGroupBindingImpl extends FragmentFileGroupBinding {

    /**
     * Null because this layout has no included sub-layouts whose bindings need slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ten views that carry an id but no binding expression, placed after slots 0 to 8 used by
        // the root, six rows and two icons: CoordinatorLayout takes 9 and parent 18.
        sViewsWithIds.put(R.id.CoordinatorLayout, 9);
        sViewsWithIds.put(R.id.AppBarLayout, 10);
        sViewsWithIds.put(R.id.CollapsingToolbarLayout, 11);
        sViewsWithIds.put(R.id.ImageView, 12);
        sViewsWithIds.put(R.id.Toolbar, 13);
        sViewsWithIds.put(R.id.NestedScrollView, 14);
        sViewsWithIds.put(R.id.cloudStorage, 15);
        sViewsWithIds.put(R.id.navGroup, 16);
        sViewsWithIds.put(R.id.mainTitle, 17);
        sViewsWithIds.put(R.id.parent, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentFileGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size and must exceed the highest index in sViewsWithIds, which is 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentFileGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: search is slot 8 and
        // wifiTransport slot 7, just as myFiles is 1 and myCloud 2. The 0 means no observable
        // fields are watched, so onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Views that were found by their tags during mapBindings have the tags set to null once
        // the references are stored.
        this.mboundView0.setTag(null);
        this.myCloud.setTag(null);
        this.myFiles.setTag(null);
        this.myIphone.setTag(null);
        this.myQQ.setTag(null);
        this.myTrash.setTag(null);
        this.myWechat.setTag(null);
        this.search.setTag(null);
        this.wifiTransport.setTag(null);
        // Stores this binding on the root view so later lookups for the same view return this
        // instance.
        setRootTag(root);
        // Forces a first pass so all eight views get a listener, which is null until setViewModel
        // supplies a view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment discards any pending 0x1 bit; 0x2 alone passes the 0x3 test in
                // executeBindings.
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
        // Id 2 is the viewModel variable, the same id used with notifyPropertyChanged. Any other
        // id returns false, and a wrong object type throws at the cast.
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.filegroup.FileGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.filegroup.FileGroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR runs under the lock so it cannot fall between executeBindings' read and reset
            // of the mask.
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
            // Taking and zeroing the mask in one locked step means a change made during this pass
            // sets a bit that causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.caldalia.reader.ui.filegroup.FileGroupViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelMyClickListener = null;

        // Either bit triggers the read. A null view model leaves the listener null, which clears
        // the listener on all eight views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.myClickListener
                    viewModelMyClickListener = viewModel.myClickListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.myCloud.setOnClickListener(viewModelMyClickListener);
            this.myFiles.setOnClickListener(viewModelMyClickListener);
            this.myIphone.setOnClickListener(viewModelMyClickListener);
            this.myQQ.setOnClickListener(viewModelMyClickListener);
            this.myTrash.setOnClickListener(viewModelMyClickListener);
            this.myWechat.setOnClickListener(viewModelMyClickListener);
            // The icons share the rows' listener, so the listener tells them apart by the view it
            // receives.
            this.search.setOnClickListener(viewModelMyClickListener);
            this.wifiTransport.setOnClickListener(viewModelMyClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
