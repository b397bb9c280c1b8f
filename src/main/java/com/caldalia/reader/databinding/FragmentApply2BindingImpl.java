/*
 * Connects the fragment_apply2 views to the view model. The constructor gathers the views into a
 * 28-slot array, passes them to the base class, clears the tile tags and schedules a first pass.
 * Setting the view model, directly or through setVariable with id 2, raises bit 0x1, while
 * invalidateAll replaces the flags with 0x2. executeBindings snapshots and clears the flags under
 * the lock; when either bit is set, it reads the model's myClickListener and puts that one
 * listener on all seventeen tiles. Every flag change is made while holding this object's monitor,
 * so a change made during a pass is kept for the next one.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class FragmentApply2BindingImpl extends FragmentApply2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Lists only views with ids, in slots 18 through 27; the seventeen tiles fill slots 1
        // through 17 through the binding tags they carry, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.CoordinatorLayout, 18);
        sViewsWithIds.put(R.id.AppBarLayout, 19);
        sViewsWithIds.put(R.id.CollapsingToolbarLayout, 20);
        sViewsWithIds.put(R.id.ImageView, 21);
        sViewsWithIds.put(R.id.Toolbar, 22);
        sViewsWithIds.put(R.id.banner_group, 23);
        sViewsWithIds.put(R.id.banner, 24);
        sViewsWithIds.put(R.id.navGroup, 25);
        sViewsWithIds.put(R.id.mainTitle, 26);
        sViewsWithIds.put(R.id.parent, 27);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentApply2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots cover indices 0 through 27, the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentApply2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so the slots jump around: cad2pdf takes
        // slot 10, excel2pdf slot 7, img2pdf slot 9, and pdf2word slot 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[19]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[20]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (androidx.appcompat.widget.Toolbar) bindings[22]
            , (com.youth.banner.Banner) bindings[24]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[25]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            );
        // The tiles and the root carried tags only so they could be found; clearing them leaves
        // getTag free for the app.
        this.cad2pdf.setTag(null);
        this.excel2pdf.setTag(null);
        this.img2pdf.setTag(null);
        // Assigned here rather than in super because this field belongs to the subclass.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pdf2cad.setTag(null);
        this.pdf2excel.setTag(null);
        this.pdf2img.setTag(null);
        this.pdf2ppt.setTag(null);
        this.pdf2word.setTag(null);
        this.pdfCompress.setTag(null);
        this.pdfDecrypt.setTag(null);
        this.pdfEncrypt.setTag(null);
        this.pdfExtract.setTag(null);
        this.pdfMerge.setTag(null);
        this.pdfReplace.setTag(null);
        this.pdfSplit.setTag(null);
        this.ppt2pdf.setTag(null);
        this.word2pdf.setTag(null);
        // Stores this binding on root so bind on the same view returns it.
        setRootTag(root);
        // Sets flags to 0x2 and requests a pass, so listeners are applied even if no model is ever
        // set; in that case they are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops an earlier 0x1 bit, but 0x2 alone still passes the 0x3
                // test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id of viewModel
        if (2 == variableId) {
            // The cast throws ClassCastException if variable is not an ApplyViewModel; null passes
            // through and clears the model.
            setViewModel((com.caldalia.reader.ui.apply.ApplyViewModel) variable);
        }
        else {
            // Any other id reports false, so the caller knows nothing was stored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.apply.ApplyViewModel ViewModel) {
        // Stored before the bit is raised so the pass scheduled below reads the new model.
        mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 2 matches the one setVariable checks, so property observers of this binding hear
        // about the change.
        notifyPropertyChanged(2);
        // Schedules a pass instead of running one now.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since 0 was passed as the local field count, so
        // nothing reaches here that needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a concurrent setViewModel either
        // lands in this snapshot or leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every tile gets the listener from the same model, even if setViewModel runs
        // meanwhile.
        com.caldalia.reader.ui.apply.ApplyViewModel viewModel = mViewModel;
        android.view.View.OnClickListener myClickListener = null;

        // The 0x3 mask covers both bits: flags 0x2 from invalidateAll give 0x2 & 0x3 = 2, so the
        // listener is reapplied even though the model did not change.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no model the listener stays null, and the tiles end up without a click
                // listener.
                if (viewModel != null) {
                    // read viewModel.myClickListener
                    myClickListener = viewModel.myClickListener;
                }
        }
        // The same listener instance goes on every tile, so each click reaches one handler with
        // the clicked tile as its View argument.
        if ((dirtyFlags & 0x3L) != 0) {
            this.cad2pdf.setOnClickListener(myClickListener);
            this.excel2pdf.setOnClickListener(myClickListener);
            this.img2pdf.setOnClickListener(myClickListener);
            this.pdf2cad.setOnClickListener(myClickListener);
            this.pdf2excel.setOnClickListener(myClickListener);
            this.pdf2img.setOnClickListener(myClickListener);
            this.pdf2ppt.setOnClickListener(myClickListener);
            this.pdf2word.setOnClickListener(myClickListener);
            this.pdfCompress.setOnClickListener(myClickListener);
            this.pdfDecrypt.setOnClickListener(myClickListener);
            this.pdfEncrypt.setOnClickListener(myClickListener);
            this.pdfExtract.setOnClickListener(myClickListener);
            this.pdfMerge.setOnClickListener(myClickListener);
            this.pdfReplace.setOnClickListener(myClickListener);
            this.pdfSplit.setOnClickListener(myClickListener);
            this.ppt2pdf.setOnClickListener(myClickListener);
            this.word2pdf.setOnClickListener(myClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
