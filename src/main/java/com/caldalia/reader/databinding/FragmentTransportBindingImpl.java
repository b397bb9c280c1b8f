/*
 * Connects a TransportViewModel to the transport screen, whose only live binding is the model's
 * onClickView listener, put on both the connect button and the list image. Callers set the model
 * through setViewModel or setVariable. Either path raises a bit in mDirtyFlags and asks for a
 * rebind. executeBindings then reads those bits and re-applies the listener. The other views are
 * only located and held, so the fragment code can reach them directly.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.transport.TransportViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public class FragmentTransportBindingImpl extends FragmentTransportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding tag are found by id and stored in slots 3 to 7. Slots 0 to 2
        // (root, listImg, connect) come from the views' own tags, which is why mapBindings is
        // asked for 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_group, 3);
        sViewsWithIds.put(R.id.list_num, 4);
        sViewsWithIds.put(R.id.computer_img, 5);
        sViewsWithIds.put(R.id.connect_group, 6);
        sViewsWithIds.put(R.id.label_disconnect, 7);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentTransportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTransportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable fields are watched, so onFieldChange
        // never has anything to handle.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (FancyButton) bindings[2]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            );
        // The tags that located these views are cleared once the views are held. setRootTag then
        // links the root back to this binding.
        this.connect.setTag(null);
        this.listImg.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the listeners even if no view model is
        // ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here: bit 0x2 matches the 0x3 mask in
                // executeBindings, so every binding is redone.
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
        // Id 2 is the only variable this layout accepts. Any other id leaves the binding untouched
        // and returns false, so the caller can tell it was ignored.
        if (2 == variableId) {
            setViewModel((TransportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TransportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // For example, a new model sets bit 0x1, and 0x1 & 0x3 is non-zero, so the next pass
            // replaces both click listeners. notifyPropertyChanged(2) tells observers of this
            // binding that the variable changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so any callback is reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change made during the pass
            // lands in mDirtyFlags and triggers a later pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener androidLayoutOnClickViewModelOnClickView = null;
        TransportViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.onClickView
            androidLayoutOnClickViewModelOnClickView = (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) ? viewModel.onClickView : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.connect.setOnClickListener(androidLayoutOnClickViewModelOnClickView);
            this.listImg.setOnClickListener(androidLayoutOnClickViewModelOnClickView);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
