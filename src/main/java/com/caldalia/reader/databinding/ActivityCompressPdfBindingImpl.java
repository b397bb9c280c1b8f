/*
 * Binds a PdfCompressViewModel to the activity_compress_pdf views by giving its single click
 * listener to the back, height, low, middle and start views. Construction maps the inflated
 * ScrollView hierarchy into nine slots and marks everything dirty. setViewModel and invalidateAll
 * set bits and request a rebind, and executeBindings consumes those bits to reapply the listener.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class ActivityCompressPdfBindingImpl extends ActivityCompressPdfBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // topGroup, title and name are found by id in slots 6 to 8. The tagged root and the five
        // clickable views occupy slots 0 to 5.
        sViewsWithIds.put(R.id.topGroup, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.name, 8);
    }
    @NonNull
    private final android.widget.ScrollView rootView;

    public ActivityCompressPdfBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCompressPdfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched; only the model reference itself
        // triggers rebinding.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[8]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // Clears the tags mapBindings used to locate the tagged views.
        this.back.setTag(null);
        this.height.setTag(null);
        this.low.setTag(null);
        this.rootView = (android.widget.ScrollView) bindings[0];
        this.rootView.setTag(null);
        this.middle.setTag(null);
        this.start.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh flag. It falls inside the 0x3 mask, so the first
                // pass sets listeners even with no model.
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
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.pdfcompress.PdfCompressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.caldalia.reader.ui.pdfcompress.PdfCompressViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so reassigning myClickListener on the same model has no effect
        // until setViewModel or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a change during this pass sets new bits
            // for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldalia.reader.ui.pdfcompress.PdfCompressViewModel viewModel = mViewModel;
        android.view.View.OnClickListener myClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the listener null, which clears click handling on all five
                // views.
                if (viewModel != null) {
                    // read viewModel.myClickListener
                    myClickListener = viewModel.myClickListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // name has no binding here, so text typed into it is not written to the model by this
            // class.
            this.back.setOnClickListener(myClickListener);
            this.height.setOnClickListener(myClickListener);
            this.low.setOnClickListener(myClickListener);
            this.middle.setOnClickListener(myClickListener);
            this.start.setOnClickListener(myClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
