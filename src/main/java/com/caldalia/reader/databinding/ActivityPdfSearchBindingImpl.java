/*
 * Implements the search screen's binding: it finds the fifteen views of activity_pdf_search, keeps
 * the root RelativeLayout itself, and wires one click listener from PdfSearchModel onto six views.
 * setViewModel stores the model, sets dirty bit 0x1 and schedules a rebind. executeBindings then
 * reads myClickListener once and sets it on clear, edit, last, navBack, next and searchIcon. Bit
 * 0x2 marks a full invalidation, and all access to mDirtyFlags goes through the instance lock.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.pdfsearch.PdfSearchModel;

public class ActivityPdfSearchBindingImpl extends ActivityPdfSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Only slots 7 to 14 are found by id. Slots 0 to 6 come from binding tags in the layout,
        // and they are exactly the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topGroup, 7);
        sViewsWithIds.put(R.id.edit_group, 8);
        sViewsWithIds.put(R.id.bottomGroup, 9);
        sViewsWithIds.put(R.id.location, 10);
        sViewsWithIds.put(R.id.navHeight, 11);
        sViewsWithIds.put(R.id.pdfViewGroup, 12);
        sViewsWithIds.put(R.id.pageNumGroup, 13);
        sViewsWithIds.put(R.id.pageNum, 14);
    }
    /**
     * The root RelativeLayout in slot 0. The abstract class has no field for it, so it is kept
     * here to clear its tag.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * All bits stay set until invalidateAll assigns 0x2; bit meanings are listed in the flag
     * mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;

    public ActivityPdfSearchBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 15 covers slots 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityPdfSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[8]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[10]
                , (android.widget.FrameLayout) bindings[1]
                , (androidx.legacy.widget.Space) bindings[11]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[14]
                , (com.google.android.material.card.MaterialCardView) bindings[13]
                , (com.github.barteksc.pdfviewer.helper.PDFViewAnnotation) bindings[12]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[7]
        );
        // Clears the binding tags that located these views, now that mapBindings has read them.
        this.clear.setTag(null);
        this.edit.setTag(null);
        this.last.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navBack.setTag(null);
        this.next.setTag(null);
        this.searchIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces every bit with the full-invalidate bit, so the next pass rewires all
            // listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the generated id of the viewModel variable
        if (2 == variableId) {
            // A non-PdfSearchModel value throws ClassCastException here.
            setViewModel((com.caldalia.reader.ui.pdfsearch.PdfSearchModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PdfSearchModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending full invalidation. A model set before the first bind leaves 0x3,
            // which the 0x3 mask still matches.
            mDirtyFlags |= 0x1L;
        }
        // Id 2 is the viewModel property, the same id setVariable checks.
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
            // Copying and clearing under the lock means a setViewModel call during this pass sets
            // a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PdfSearchModel viewModel = mViewModel;
        android.view.View.OnClickListener myClickListenerGet0 = null;

        // Either bit triggers the read. For example, after setViewModel alone the flags are 0x1,
        // and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the listener stays null, so the six views lose any listener
                // set earlier.
                if (viewModel != null) {
                    // read viewModel.myClickListener
                    myClickListenerGet0 = viewModel.myClickListener;
                }
        }
        // One listener serves all six views, so it must tell them apart by the View it receives. A
        // new myClickListener on the model reaches the views only after another setViewModel or
        // invalidateAll, since nothing observes that field.
        if ((dirtyFlags & 0x3L) != 0) {
            this.clear.setOnClickListener(myClickListenerGet0);
            this.edit.setOnClickListener(myClickListenerGet0);
            this.last.setOnClickListener(myClickListenerGet0);
            this.navBack.setOnClickListener(myClickListenerGet0);
            this.next.setOnClickListener(myClickListenerGet0);
            this.searchIcon.setOnClickListener(myClickListenerGet0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
