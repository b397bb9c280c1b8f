/*
 * Maps the tree of an inflated fragment_apply8 into 26 slots and hands FragmentApply8Binding all
 * 25 views, keeping the RelativeLayout root. The fifteen views in slots 1 to 15 are tagged in the
 * layout; the rest are found by id. An ApplyViewModel set through setVariable or setViewModel
 * marks flag 0x1 and asks for a rebind. executeBindings then reads the model's myClickListener
 * once and puts it on all fifteen tagged views. invalidateAll marks flag 0x2, which refreshes the
 * same listeners.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

/**
 * Binds fragment_apply8. The views listed in executeBindings get the view model's click listener;
 * the rest are found by id.
 */
public class FragmentApply8BindingImpl extends FragmentApply8Binding  {

    /**
     * No included layouts take slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slots 1 to 15 hold the tagged views, so ids start at 16.
        sViewsWithIds = new android.util.SparseIntArray();
        // Views in slots 16 to 25 are only looked up by id and never get a listener in
        // executeBindings.
        sViewsWithIds.put(R.id.AppBarLayout, 16);
        sViewsWithIds.put(R.id.CollapsingToolbarLayout, 17);
        sViewsWithIds.put(R.id.CoordinatorLayout, 18);
        sViewsWithIds.put(R.id.ImageView, 19);
        sViewsWithIds.put(R.id.Toolbar, 20);
        sViewsWithIds.put(R.id.mainTitle, 21);
        sViewsWithIds.put(R.id.navGroup, 22);
        sViewsWithIds.put(R.id.parent, 23);
        sViewsWithIds.put(R.id.pdf2img2, 24);
        sViewsWithIds.put(R.id.pdf2txt, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentApply8BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root plus 25 views; the count must stay one past the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentApply8BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order, not slot order: the sixth argument is
        // bindings[9] and the last is bindings[11]. Each cast must match the view's type in the
        // layout or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[16]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[17]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (androidx.appcompat.widget.Toolbar) bindings[20]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            );
        // The fifteen tagged views are untagged only after mapBindings has read their tags.
        this.cad2pdf.setTag(null);
        this.img2pdf.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.office2pdf.setTag(null);
        this.pageManagement.setTag(null);
        this.pdf2cad.setTag(null);
        this.pdf2cad2.setTag(null);
        this.pdf2excel.setTag(null);
        this.pdf2img.setTag(null);
        this.pdf2ppt.setTag(null);
        this.pdf2word.setTag(null);
        this.pdfCompress.setTag(null);
        this.pdfDecrypt.setTag(null);
        this.pdfEncrypt.setTag(null);
        this.pdfMerge.setTag(null);
        this.pdfSplit.setTag(null);
        setRootTag(root);
        // Runs once the fields are set, so the first scheduled pass can reach every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 by assignment, replacing any pending 0x1; either bit alone passes the
                // 0x3 test in executeBindings.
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
        // 2 is the generated id of the viewModel variable; other ids return false.
        if (2 == variableId) {
            // A value that is not an ApplyViewModel throws ClassCastException here, while null is
            // accepted and later clears the listeners.
            setViewModel((com.caldalia.reader.ui.apply.ApplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.apply.ApplyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any pending 0x2 so a full invalidation is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding's own property id 2, then schedules the rebind.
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
            // Taking and zeroing the flags under the lock means a setViewModel that runs during
            // this pass sets 0x1 again and triggers its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all fifteen views get listeners from the same model even if the field
        // changes mid-pass.
        com.caldalia.reader.ui.apply.ApplyViewModel viewModel = mViewModel;
        // The listener is taken from the model only here, so a new myClickListener assigned on the
        // model reaches the views only after the next setViewModel or invalidateAll.
        android.view.View.OnClickListener androidViewViewOnClickListenerViewModelMyClickListener = null;

        // Mask 0x3 covers both flags: after setViewModel, dirtyFlags is 0x1 and 0x1 & 0x3 = 1, and
        // after invalidateAll it is 0x2 and 0x2 & 0x3 = 2, so both refresh the listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model leaves the listener null, which clears the click handlers.
                if (viewModel != null) {
                    // read viewModel.myClickListener
                    androidViewViewOnClickListenerViewModelMyClickListener = viewModel.myClickListener;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.cad2pdf.setOnClickListener(androidViewViewOnClickListenerViewModelMyClickListener);
            // Every tagged view gets the same listener object, so telling clicks apart is left to
            // the listener, for example by the view's id.
            this.img2pdf.setOnClickListener(androidViewViewOnClickListenerViewModelMyClickListener);
            this.office2pdf.setOnClickListener(androidViewViewOnClickListenerViewModelMyClickListener);
            this.pageManagement.setOnClickListener(androidViewViewOnClickListenerViewModelMyClickListener);
            this.pdf2cad.setOnClickListener(androidViewViewOnClickListenerViewModelMyClickListener);
            this.pdf2cad2.setOnClickListener(androidViewViewOnClickListenerViewModelMyClickListener);
            this.pdf2excel.setOnClickListener(androidViewViewOnClickListenerViewModelMyClickListener);
            this.pdf2img.setOnClickListener(androidViewViewOnClickListenerViewModelMyClickListener);
            this.pdf2ppt.setOnClickListener(androidViewViewOnClickListenerViewModelMyClickListener);
            this.pdf2word.setOnClickListener(androidViewViewOnClickListenerViewModelMyClickListener);
            this.pdfCompress.setOnClickListener(androidViewViewOnClickListenerViewModelMyClickListener);
            this.pdfDecrypt.setOnClickListener(androidViewViewOnClickListenerViewModelMyClickListener);
            this.pdfEncrypt.setOnClickListener(androidViewViewOnClickListenerViewModelMyClickListener);
            this.pdfMerge.setOnClickListener(androidViewViewOnClickListenerViewModelMyClickListener);
            this.pdfSplit.setOnClickListener(androidViewViewOnClickListenerViewModelMyClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
