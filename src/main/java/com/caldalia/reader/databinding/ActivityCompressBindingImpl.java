/*
 * Keeps the activity_compress views in step with a CompressViewModel. Three ObservableInt values
 * set the visibility of the tick images, an ObservableBoolean enables the compress button, and one
 * click listener is shared by the button, the three rows and the back image. Each observable is
 * registered under its own local field id, so a change sets a single bit in mDirtyFlags and
 * schedules a rebind. executeBindings then tests masks that combine that bit with the model bit
 * 0x10 and the full-refresh bit 0x20, and rereads and reapplies only the values those masks
 * select.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class ActivityCompressBindingImpl extends ActivityCompressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only lod, nav and navTitle are found by id, in slots 9 to 11. The other views are
        // located through their binding tags in slots 0 to 8.
        sViewsWithIds.put(R.id.lod, 9);
        sViewsWithIds.put(R.id.nav, 10);
        sViewsWithIds.put(R.id.nav_title, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout rootView;

    public ActivityCompressBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCompressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves one observer slot for each observable read from the model. The slot
        // numbers match the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[11]
            );
        // Clears binding tags on the tagged views. lod, nav and navTitle were found by id and are
        // left alone.
        this.compress.setTag(null);
        this.heightSelect.setTag(null);
        this.heightTick.setTag(null);
        this.lowSelect.setTag(null);
        this.lowTick.setTag(null);
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.middleSelect.setTag(null);
        this.middleTick.setTag(null);
        this.navBack.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit. Every mask in executeBindings includes it, so the
                // first pass applies all five bound values even before a model exists.
                mDirtyFlags = 0x20L;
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
            setViewModel((com.caldalia.reader.ui.compress.CompressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.caldalia.reader.ui.compress.CompressViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is also in every mask. A new model may carry different observable
            // instances, and each one must be registered again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is middleVisible, 1 is
        // lowVisible, 2 is compressEnabled and 3 is heightVisible. A true result makes the base
        // class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMiddleVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelLowVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelCompressEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelHeightVisible((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMiddleVisible(androidx.databinding.ObservableInt ViewModelMiddleVisible, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLowVisible(androidx.databinding.ObservableInt ViewModelLowVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompressEnabled(androidx.databinding.ObservableBoolean ViewModelCompressEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeightVisible(androidx.databinding.ObservableInt ViewModelHeightVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelMiddleVisibleGet = 0;
        int viewModelLowVisibleGet = 0;
        android.view.View.OnClickListener myClickListener = null;
        int viewModelHeightVisibleGet = 0;
        boolean viewModelCompressEnabledGet = false;
        com.caldalia.reader.ui.compress.CompressViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelMiddleVisible = null;
        androidx.databinding.ObservableInt viewModelLowVisible = null;
        androidx.databinding.ObservableBoolean viewModelCompressEnabled = null;
        androidx.databinding.ObservableInt viewModelHeightVisible = null;

        // 0x3f covers all six bits, so when it is clear no value is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 means middleVisible (0x1), the model (0x10) or a full refresh (0x20). For
            // example, heightVisible.set alone gives flags 0x8, which matches only the 0x38 mask,
            // so only heightTick is updated.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.middleVisible
                        viewModelMiddleVisible = viewModel.getMiddleVisible();
                    }
                    // Moves the slot-0 listener to the current observable and drops any
                    // registration on the previous instance; passing null just clears the slot.
                    updateRegistration(0, viewModelMiddleVisible);


                // If the model or its observable is null, the value stays 0, which is
                // View.VISIBLE, so the tick is shown.
                if (viewModelMiddleVisible != null) {
                    // read viewModel.middleVisible.get()
                    viewModelMiddleVisibleGet = viewModelMiddleVisible.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lowVisible
                        viewModelLowVisible = viewModel.getLowVisible();
                    }
                    updateRegistration(1, viewModelLowVisible);


                if (viewModelLowVisible != null) {
                    // read viewModel.lowVisible.get()
                    viewModelLowVisibleGet = viewModelLowVisible.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.compressEnabled
                        viewModelCompressEnabled = viewModel.getCompressEnabled();
                    }
                    // A missing model or observable leaves the value false, so the compress button
                    // is disabled.
                    updateRegistration(2, viewModelCompressEnabled);


                if (viewModelCompressEnabled != null) {
                    // read viewModel.compressEnabled.get()
                    viewModelCompressEnabledGet = viewModelCompressEnabled.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.heightVisible
                        viewModelHeightVisible = viewModel.getHeightVisible();
                    }
                    updateRegistration(3, viewModelHeightVisible);


                if (viewModelHeightVisible != null) {
                    // read viewModel.heightVisible.get()
                    viewModelHeightVisibleGet = viewModelHeightVisible.get();
                }
            }
            // The listener is a plain field, not an observable, so it is reread only when the
            // model bit or the full-refresh bit is set.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.myClickListener
                        myClickListener = viewModel.myClickListener;
                    }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // All five clickable views share one listener; a null listener removes click handling
            // from each of them.
            this.compress.setOnClickListener(myClickListener);
            this.heightSelect.setOnClickListener(myClickListener);
            this.lowSelect.setOnClickListener(myClickListener);
            this.middleSelect.setOnClickListener(myClickListener);
            this.navBack.setOnClickListener(myClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.compress.setEnabled(viewModelCompressEnabledGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The int goes straight to setVisibility, so the model must hold View.VISIBLE,
            // INVISIBLE or GONE.
            this.heightTick.setVisibility(viewModelHeightVisibleGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.lowTick.setVisibility(viewModelLowVisibleGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.middleTick.setVisibility(viewModelMiddleVisibleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.middleVisible
        flag 1 (0x2L): viewModel.lowVisible
        flag 2 (0x4L): viewModel.compressEnabled
        flag 3 (0x8L): viewModel.heightVisible
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
