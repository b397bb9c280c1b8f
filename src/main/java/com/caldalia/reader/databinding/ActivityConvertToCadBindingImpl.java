/*
 * Keeps the activity_convert_to_cad views in step with a ConvertToCadViewModel. One click listener
 * from the model is set on four views, and two ObservableInt values drive the visibility of two
 * ImageViews. mDirtyFlags uses bit 0 for docxVis, bit 1 for docVis, bit 2 for the view model and
 * bit 3 for a full invalidate. Observable changes reach onFieldChange through the slots registered
 * in executeBindings and mark their bit. The next executeBindings pass re-reads and applies only
 * the flagged parts.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.convertocad.ConvertToCadViewModel;

public class ActivityConvertToCadBindingImpl extends ActivityConvertToCadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // lod has an id but no expression, so it gets slot 7 after the tagged views in 0 to 6,
        // which gives the array size 8.
        sViewsWithIds.put(R.id.lod, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public ActivityConvertToCadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityConvertToCadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching the observables registered in slots 0 and 1.
        super(bindingComponent, root, 2
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[7]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[6]
            );
        // Clears the mapping tags from the views this binding updates.
        this.cancel.setTag(null);
        this.dwg.setTag(null);
        this.dxf.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.start.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 alone. 0xc, 0xd and 0xe all contain 0x8, so a full invalidate refreshes
                // the listeners and both visibilities.
                mDirtyFlags = 0x8L;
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
        // Only variable id 2 is accepted. Other ids return false and change nothing.
        if (2 == variableId) {
            setViewModel((ConvertToCadViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ConvertToCadViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 is in every mask, so a new model, or null, re-reads every field and moves both
            // registrations.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is docxVis and slot 1 is docVis. These must match the updateRegistration calls in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDocxVis((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelDocVis((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDocxVis(androidx.databinding.ObservableInt ViewModelDocxVis, int fieldId) {
        // Only fieldId 0, the whole-value change reported by an ObservableInt's set, marks the
        // bit. Returning true makes the library schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDocVis(androidx.databinding.ObservableInt ViewModelDocVis, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change during the pass sets new bits and
        // triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt viewModelDocxVis = null;
        android.view.View.OnClickListener viewModelOnClickView = null;
        // When the model or a field is null, a visibility stays 0, which is View.VISIBLE, and the
        // listener stays null, which clears the click listeners.
        int viewModelDocxVisGet = 0;
        androidx.databinding.ObservableInt viewModelDocVis = null;
        com.caldalia.reader.ui.convertocad.ConvertToCadViewModel viewModel = mViewModel;
        int viewModelDocVisGet = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // onClickView is a plain field, so only a model change (0x4) or an invalidate (0x8)
            // re-reads it.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onClickView
                        viewModelOnClickView = viewModel.onClickView;
                    }
            }
            // 0xd is docxVis, viewModel and invalidate. A docxVis change sets 0x1, and 0x1 & 0xd
            // is nonzero while 0x1 & 0xe is 0, so only mboundView2 is updated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.docxVis
                        viewModelDocxVis = viewModel.docxVis;
                    }
                    // Moves the slot-0 listener to the current docxVis, or removes it if null, so
                    // a replaced model's field stops causing rebinds.
                    updateRegistration(0, viewModelDocxVis);


                    if (viewModelDocxVis != null) {
                        // read viewModel.docxVis.get()
                        viewModelDocxVisGet = viewModelDocxVis.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.docVis
                        viewModelDocVis = viewModel.docVis;
                    }
                    updateRegistration(1, viewModelDocVis);


                    if (viewModelDocVis != null) {
                        // read viewModel.docVis.get()
                        viewModelDocVisGet = viewModelDocVis.get();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The four views share one listener, which has to tell them apart by the clicked view.
            this.cancel.setOnClickListener(viewModelOnClickView);
            this.dwg.setOnClickListener(viewModelOnClickView);
            this.dxf.setOnClickListener(viewModelOnClickView);
            this.start.setOnClickListener(viewModelOnClickView);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The stored int is used directly as a visibility constant.
            this.mboundView2.setVisibility(viewModelDocxVisGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView4.setVisibility(viewModelDocVisGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.docxVis
        flag 1 (0x2L): viewModel.docVis
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
