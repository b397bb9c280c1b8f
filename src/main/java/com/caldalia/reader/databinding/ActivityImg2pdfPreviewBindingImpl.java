/*
 * Binds the image-to-PDF preview screen to an Img2PdfPreviewViewModel by giving the a4, original
 * and save buttons the view model's click listener. The constructor maps the view tree into 9
 * binding slots, passes the typed views to the parent, clears tags and calls invalidateAll.
 * setViewModel sets bit 0x1 and requests a rebind, and executeBindings applies the listener
 * whenever bit 0x1 or 0x2 is set. With no observable fields, a later change to the view model's
 * listener field reaches the buttons only after another setViewModel or invalidateAll.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class ActivityImg2pdfPreviewBindingImpl extends ActivityImg2pdfPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views take slots 4 to 8, after the root in slot 0 and the three buttons in slots
        // 1 to 3.
        sViewsWithIds.put(R.id.nav, 4);
        sViewsWithIds.put(R.id.lod, 5);
        sViewsWithIds.put(R.id.bottom_group, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.RecyclerView, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityImg2pdfPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityImg2pdfPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields; original comes from slot 1, a4 from 2 and save from 3, while nav,
        // lod, bottomGroup, line and RecyclerView come from 4 to 8.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[1]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[3]
            );
        // Clears the tags used to locate the bound views; the id-only views keep theirs untouched.
        this.a4.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.original.setTag(null);
        this.save.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and lies inside the 0x3 mask, so the listener is
                // applied on the first pass.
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
        // 2 is the viewModel variable id; any other id is refused with false.
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.img2pdfpreview.Img2PdfPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.caldalia.reader.ui.img2pdfpreview.Img2PdfPreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks a replaced view model without dropping other pending bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock keeps changes made during binding for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldalia.reader.ui.img2pdfpreview.Img2PdfPreviewViewModel viewModel = mViewModel;
        android.view.View.OnClickListener myClickListener = null;

        // When the view model is null the listener stays null and the three buttons lose their
        // click listeners.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.myClickListener
                    myClickListener = viewModel.myClickListener;
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three buttons share one listener, so it has to tell them apart by the clicked
            // view.
            this.a4.setOnClickListener(myClickListener);
            this.original.setOnClickListener(myClickListener);
            this.save.setOnClickListener(myClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
