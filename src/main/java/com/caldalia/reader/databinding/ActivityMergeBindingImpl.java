/*
 * Binds the merge screen to a MergeViewModel. Four views (add file, hide label, merge, back) share
 * the model's click listener, a RelativeLayout's visibility follows the model's observable int,
 * and the merge button's enabled state follows its observable boolean. setViewModel, invalidateAll
 * and the observable callbacks only set bits in mDirtyFlags. executeBindings takes and clears
 * those bits under the lock, re-reads only what they cover, and re-registers the observables in
 * slots 0 and 1 so that a new model's fields are the ones watched.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.merge.MergeViewModel;

public class ActivityMergeBindingImpl extends ActivityMergeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 5 hold the root and the five views with binding expressions; these four ids
        // fill slots 6 to 9, hence the array size of 10 given to mapBindings.
        sViewsWithIds.put(R.id.lod, 6);
        sViewsWithIds.put(R.id.nav, 7);
        sViewsWithIds.put(R.id.nav_title, 8);
        sViewsWithIds.put(R.id.SwipeRecyclerView, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView2;

    public ActivityMergeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMergeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: 0 for mergeEnabled and 1 for labelVisibility.
        super(bindingComponent, root, 2
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[9]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[6]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        this.addFile.setTag(null);
        this.hideLabel.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.merge.setTag(null);
        this.navBack.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 3 (0x8) is set, yet that is in every mask tested in executeBindings
                // (0xc, 0xd, 0xe), so everything is rebound.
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
        // Only variable id 2, the viewModel, is handled here; other ids return false.
        if (2 == variableId) {
            setViewModel((MergeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MergeViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 (0x4) is in all three masks, so replacing the model refreshes the listener,
            // the visibility and the enabled state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot chosen in updateRegistration: 0 maps to mergeEnabled and 1 maps
        // to labelVisibility.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMergeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelLabelVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMergeEnabled(androidx.databinding.ObservableBoolean ViewModelMergeEnabled, int fieldId) {
        // Only a whole-object notification (BR._all) sets flag 0; other ids leave the flags
        // unchanged and return false.
        if (fieldId == com.caldalia.reader.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabelVisibility(androidx.databinding.ObservableInt ViewModelLabelVisibility, int fieldId) {
        if (fieldId == com.caldalia.reader.BR._all) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and zeroed together under the lock, so a change during the view
            // updates sets fresh bits and schedules another pass.
            mDirtyFlags = 0;
        }
        boolean viewModelMergeEnabledGet = false;
        int viewModelLabelVisibilityGet = 0;
        androidx.databinding.ObservableBoolean viewModelMergeEnabled = null;
        com.caldalia.reader.ui.merge.MergeViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelMyClickListener = null;
        androidx.databinding.ObservableInt viewModelLabelVisibility = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is flag 0, 2 or 3. For example, a mergeEnabled change sets 0x1, and 0x1 &
            // 0xd is nonzero, while 0x1 & 0xe is 0, so only the merge button's enabled state is
            // redone.
            if ((dirtyFlags & 0xdL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.mergeEnabled
                            viewModelMergeEnabled = viewModel.getMergeEnabled();
                        }
                        // Registering even a null observable removes the listener from the
                        // previous model's field.
                        updateRegistration(0, viewModelMergeEnabled);


                        if (viewModelMergeEnabled != null) {
                            // read viewModel.mergeEnabled.get()
                            viewModelMergeEnabledGet = viewModelMergeEnabled.get();
                        }
            }
            // Mask 0xe is flag 1, 2 or 3: a labelVisibility change, a new model or a full
            // invalidate.
            if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.labelVisibility
                            viewModelLabelVisibility = viewModel.getLabelVisibility();
                        }
                        updateRegistration(1, viewModelLabelVisibility);


                        if (viewModelLabelVisibility != null) {
                            // read viewModel.labelVisibility.get()
                            viewModelLabelVisibilityGet = viewModelLabelVisibility.get();
                        }
            }
            // Mask 0xc is flag 2 or 3 only, because the listener is a plain field and has no
            // change notification of its own.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.myClickListener
                        viewModelMyClickListener = viewModel.myClickListener;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // One listener serves all four views, so it has to tell them apart by the View it
            // receives.
            this.addFile.setOnClickListener(viewModelMyClickListener);
            this.hideLabel.setOnClickListener(viewModelMyClickListener);
            this.merge.setOnClickListener(viewModelMyClickListener);
            this.navBack.setOnClickListener(viewModelMyClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The int goes straight into setVisibility, so it must be a View visibility constant;
            // with no model it is 0, which is View.VISIBLE.
            this.mboundView2.setVisibility(viewModelLabelVisibilityGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no model or no observable the merge button is disabled, since the default is
            // false.
            this.merge.setEnabled(viewModelMergeEnabledGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mergeEnabled
        flag 1 (0x2L): viewModel.labelVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
