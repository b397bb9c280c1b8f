/*
 * Binds the image-to-PDF screen layout to an Img2PdfViewModel, whose only bound value is one click
 * listener shared by the back, cancel and start views. The constructor maps the inflated view tree
 * into an array indexed by binding slot, passes the typed views to the parent, clears their tags
 * and queues a full rebind. setViewModel sets a dirty bit and requests a rebind, and
 * executeBindings later takes and clears the bits under the object's lock and applies the
 * listener. With no observable fields, only a new view model or invalidateAll causes any work.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class ActivityImageToPdfBindingImpl extends ActivityImageToPdfBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions, mapped to their slot in the bindings
        // array; slot 0 is the root and slots 1 to 3 are the bound views, so these take slots 4 to
        // 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topGroup, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityImageToPdfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityImageToPdfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are tracked; each view argument is read from its slot, e.g. back
        // from slot 1, cancel from 2, start from 3 and name from 6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[7]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // Removes the tags that mapBindings used to locate the bound views, leaving the tag free
        // for other use.
        this.back.setTag(null);
        this.cancel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.start.setTag(null);
        // Lets the library find this binding again from the root view.
        setRootTag(root);
        // Queues the first pass with every branch enabled, so listeners are applied even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; it is inside the 0x3 mask in executeBindings, so
                // the listener is always (re)applied.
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
        // 2 is the id of the viewModel variable; any other id returns false so the caller knows
        // this layout has no such variable.
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.img2pdf.Img2PdfViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.caldalia.reader.ui.img2pdf.Img2PdfViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps other pending bits; bit 0x1 marks the view model as replaced.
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
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldalia.reader.ui.img2pdf.Img2PdfViewModel viewModel = mViewModel;
        android.view.View.OnClickListener myClickListener = null;

        // Runs when the view model changed or everything was invalidated; with a null view model
        // the listener stays null, so the three views lose their click listeners.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.myClickListener
                    myClickListener = viewModel.myClickListener;
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // One listener serves all three views, so it has to tell them apart by the clicked
            // view.
            this.back.setOnClickListener(myClickListener);
            this.cancel.setOnClickListener(myClickListener);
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
