/*
 * Binds the image-processing layout by locating its views only. sViewsWithIds maps each view id to
 * a slot, mapBindings fills a 23-slot array with the root at slot 0 and the 22 ids at slots 1 to
 * 22, and the constructor hands the array entries to the base class. No observables are registered
 * and executeBindings writes nothing to the views, so the stored view model does not change what
 * is shown.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class FragmentImageProcBindingImpl extends FragmentImageProcBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are positions in the array mapBindings returns; for example, R.id.back goes
        // to slot 1 and reaches the base constructor as bindings[1]. Changing a number here means
        // changing the matching index in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.export, 3);
        sViewsWithIds.put(R.id.frame, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.linearFilter, 6);
        sViewsWithIds.put(R.id.recyclerFilter, 7);
        sViewsWithIds.put(R.id.filterOperation, 8);
        sViewsWithIds.put(R.id.filterCancel, 9);
        sViewsWithIds.put(R.id.allImage, 10);
        sViewsWithIds.put(R.id.completeFilter, 11);
        sViewsWithIds.put(R.id.bottoomGroup, 12);
        sViewsWithIds.put(R.id.operationGroup, 13);
        sViewsWithIds.put(R.id.add, 14);
        sViewsWithIds.put(R.id.rotate, 15);
        sViewsWithIds.put(R.id.crop, 16);
        sViewsWithIds.put(R.id.filter, 17);
        sViewsWithIds.put(R.id.delete, 18);
        sViewsWithIds.put(R.id.cropOperation, 19);
        sViewsWithIds.put(R.id.cropCancel, 20);
        sViewsWithIds.put(R.id.toggleModel, 21);
        sViewsWithIds.put(R.id.completeCrop, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentImageProcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is one more than the highest slot in sViewsWithIds, leaving room for the root at slot
        // 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentImageProcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slots. The arguments follow the base
        // constructor's parameter order, not slot order, so add is bindings[14] and allImage is
        // bindings[10].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[21]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag bit used; it just marks the binding pending until
                // executeBindings clears it.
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
        // Accepts only id 2 and stores it as the view model; any other id returns false.
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.norvetor.scanner.ui.image.ImageProcViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norvetor.scanner.ui.image.ImageProcViewModel ViewModel) {
        // Only stores the reference; it neither notifies property listeners nor requests a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observables registered, no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty bits, so hasPendingBindings turns false; no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
