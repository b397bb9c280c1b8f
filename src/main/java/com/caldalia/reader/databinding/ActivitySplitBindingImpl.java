/*
 * Keeps the split screen's views in step with a SplitViewModel. Nine observable fields of the
 * model (splitEnabled, the visibility ints, pagNum and aveNum) are each registered under a local
 * field id, and a change to one sets its own bit in mDirtyFlags; setViewModel sets bit 0x200 and
 * invalidateAll sets 0x400. executeBindings takes the bits under the lock, re-reads only the
 * fields whose mask matches, then applies visibility, enabled state, text and one shared click
 * listener. The two EditTexts are two-way: their text watchers run the inverse listeners, which
 * write typed text back into aveNum and pagNum.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldalia.reader.R;

public class ActivitySplitBindingImpl extends ActivitySplitBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts; the views with no binding expression are found by id and placed in
        // slots 19 to 22 of the 23-slot array, after the tagged views in slots 0 to 18.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lod, 19);
        sViewsWithIds.put(R.id.nav, 20);
        sViewsWithIds.put(R.id.nav_title, 21);
        sViewsWithIds.put(R.id.RecyclerView, 22);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener averageNumandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in averageNum. The model is read once into a local, and the
        // edit is dropped when either the model or its aveNum field is null. Example: typing 3
        // gives callbackArg_0 "3", aveNum becomes "3", onChangeViewModelAveNum sets 0x100 and the
        // next pass writes "3" back into the same view; the library's setText leaves a view whose
        // text already matches untouched, which stops this round trip from looping.
        @Override
        public void onChange() {
            // Inverse of viewModel.aveNum.get()
            //         is viewModel.aveNum.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(averageNum);
            // localize variables for thread safety
            // viewModel
            com.caldalia.reader.ui.split.SplitViewModel viewModel = mViewModel;
            // viewModel.aveNum
            androidx.databinding.ObservableField<java.lang.String> viewModelAveNum = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.aveNum != null
            boolean viewModelAveNumJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAveNum = viewModel.getAveNum();

                viewModelAveNumJavaLangObjectNull = (viewModelAveNum) != (null);
                if (viewModelAveNumJavaLangObjectNull) {




                    // The typed string replaces the field's value directly; an empty box stores an
                    // empty string, not null.
                    viewModelAveNum.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path as the averageNum listener, but reads pageNum and writes pagNum, whose change sets
     * bit 0x40.
     */
    private androidx.databinding.InverseBindingListener pageNumandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pagNum.get()
            //         is viewModel.pagNum.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pageNum);
            // localize variables for thread safety
            // viewModel
            com.caldalia.reader.ui.split.SplitViewModel viewModel = mViewModel;
            // viewModel.pagNum
            androidx.databinding.ObservableField<java.lang.String> viewModelPagNum = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pagNum != null
            boolean viewModelPagNumJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPagNum = viewModel.getPagNum();

                viewModelPagNumJavaLangObjectNull = (viewModelPagNum) != (null);
                if (viewModelPagNumJavaLangObjectNull) {




                    viewModelPagNum.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings fills 23 slots from root using the view tags and sViewsWithIds; the private
     * constructor hands them to the base class by index.
     */
    public ActivitySplitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivitySplitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 local fields, one per observable in onFieldChange cases 0 to 8. The argument order
        // must match the parameter order of ActivitySplitBinding's constructor, since each slot is
        // cast to the type that parameter expects.
        super(bindingComponent, root, 9
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[18]
            );
        // Removes the tags mapBindings used to find these views.
        this.averageAdd.setTag(null);
        this.averageGroup.setTag(null);
        this.averageNum.setTag(null);
        this.averageSelect.setTag(null);
        this.averageSub.setTag(null);
        this.averageTick.setTag(null);
        this.customGroup.setTag(null);
        this.customSelect.setTag(null);
        this.customTick.setTag(null);
        // The two outer containers have no public field; they are kept only so their tags can be
        // cleared.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.navBack.setTag(null);
        this.pageAdd.setTag(null);
        this.pageGroup.setTag(null);
        this.pageNum.setTag(null);
        this.pageSelect.setTag(null);
        this.pageSub.setTag(null);
        this.pageTick.setTag(null);
        this.split.setTag(null);
        setRootTag(root);
        // Turns the all-ones initial mDirtyFlags into the single bit 0x400 and schedules the first
        // pass, which also attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x400 is part of every mask in executeBindings, so this bit
                // alone forces all reads, all view updates and the watcher setup.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * No included bindings here, so only this binding's own bits count.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 2 is the only variable; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.split.SplitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.split.SplitViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is in every per-field mask (0x601 through 0x700) but not in the 0x400-only
            // watcher block, so a new model re-reads all fields and the click listener without
            // re-attaching the watchers.
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding's property 2 before the pass is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings; each case casts to
     * the observable type registered there.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSplitEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelCusGroupVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelCusTickVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelAveGroupVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelPagGroupVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelAveTickVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelPagNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelPagTickVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelAveNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1 dirty; any other id is ignored and returns false. The eight
     * handlers below follow the same pattern, one bit each from 0x2 to 0x100.
     */
    private boolean onChangeViewModelSplitEnabled(androidx.databinding.ObservableBoolean ViewModelSplitEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCusGroupVisible(androidx.databinding.ObservableInt ViewModelCusGroupVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCusTickVisible(androidx.databinding.ObservableInt ViewModelCusTickVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAveGroupVisible(androidx.databinding.ObservableInt ViewModelAveGroupVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPagGroupVisible(androidx.databinding.ObservableInt ViewModelPagGroupVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAveTickVisible(androidx.databinding.ObservableInt ViewModelAveTickVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Also reached when the pageNum inverse listener sets pagNum from typed text.
     */
    private boolean onChangeViewModelPagNum(androidx.databinding.ObservableField<java.lang.String> ViewModelPagNum, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPagTickVisible(androidx.databinding.ObservableInt ViewModelPagTickVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAveNum(androidx.databinding.ObservableField<java.lang.String> ViewModelAveNum, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are swapped out in one locked step, so a change arriving during the pass sets fresh
        // bits and is bound next time.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copy of mViewModel so every read in this pass uses the same model.
        com.caldalia.reader.ui.split.SplitViewModel viewModel = mViewModel;
        // These defaults stay in place when the model or a field is null: false, 0 and null.
        androidx.databinding.ObservableBoolean viewModelSplitEnabled = null;
        boolean viewModelSplitEnabledGet = false;
        androidx.databinding.ObservableInt viewModelCusGroupVisible = null;
        int viewModelCusGroupVisibleGet = 0;
        androidx.databinding.ObservableInt viewModelCusTickVisible = null;
        int viewModelCusTickVisibleGet = 0;
        android.view.View.OnClickListener myClickListenerViewModelMyClickListener = null;
        androidx.databinding.ObservableInt viewModelAveGroupVisible = null;
        int viewModelAveGroupVisibleGet = 0;
        androidx.databinding.ObservableInt viewModelPagGroupVisible = null;
        int viewModelPagGroupVisibleGet = 0;
        androidx.databinding.ObservableInt viewModelAveTickVisible = null;
        int viewModelAveTickVisibleGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelPagNum = null;
        java.lang.String viewModelPagNumGet = null;
        androidx.databinding.ObservableInt viewModelPagTickVisible = null;
        int viewModelPagTickVisibleGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelAveNum = null;
        java.lang.String viewModelAveNumGet = null;

        // 0x7ff covers all eleven bits; when none is set, both the read phase and the apply phase
        // below do nothing.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // Each read block opens on its own field bit, the model bit 0x200 or the invalidate
            // bit 0x400. Example: a pagNum change leaves flags at 0x40; 0x40 & 0x601 = 0, so
            // splitEnabled is not re-read, while 0x40 & 0x640 = 0x40 opens the pagNum block.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.splitEnabled
                        viewModelSplitEnabled = viewModel.getSplitEnabled();
                    }
                    // Called even when the field is null, so an observable from a replaced model
                    // is unregistered and the new one, if any, is watched under id 0.
                    updateRegistration(0, viewModelSplitEnabled);

                    if (viewModelSplitEnabled != null) {
                        // read viewModel.splitEnabled.get()
                        viewModelSplitEnabledGet = viewModelSplitEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cusGroupVisible
                        viewModelCusGroupVisible = viewModel.getCusGroupVisible();
                    }
                    updateRegistration(1, viewModelCusGroupVisible);

                    if (viewModelCusGroupVisible != null) {
                        // read viewModel.cusGroupVisible.get()
                        viewModelCusGroupVisibleGet = viewModelCusGroupVisible.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cusTickVisible
                        viewModelCusTickVisible = viewModel.getCusTickVisible();
                    }
                    updateRegistration(2, viewModelCusTickVisible);

                    if (viewModelCusTickVisible != null) {
                        // read viewModel.cusTickVisible.get()
                        viewModelCusTickVisibleGet = viewModelCusTickVisible.get();
                    }
            }
            // myClickListener is a plain field, not an observable, so it is re-read only when the
            // model is replaced or everything is invalidated; reassigning it on the same model
            // does not reach the views.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.myClickListener
                        myClickListenerViewModelMyClickListener = viewModel.myClickListener;
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.aveGroupVisible
                        viewModelAveGroupVisible = viewModel.getAveGroupVisible();
                    }
                    updateRegistration(3, viewModelAveGroupVisible);

                    if (viewModelAveGroupVisible != null) {
                        // read viewModel.aveGroupVisible.get()
                        viewModelAveGroupVisibleGet = viewModelAveGroupVisible.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pagGroupVisible
                        viewModelPagGroupVisible = viewModel.getPagGroupVisible();
                    }
                    updateRegistration(4, viewModelPagGroupVisible);

                    if (viewModelPagGroupVisible != null) {
                        // read viewModel.pagGroupVisible.get()
                        viewModelPagGroupVisibleGet = viewModelPagGroupVisible.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.aveTickVisible
                        viewModelAveTickVisible = viewModel.getAveTickVisible();
                    }
                    updateRegistration(5, viewModelAveTickVisible);

                    if (viewModelAveTickVisible != null) {
                        // read viewModel.aveTickVisible.get()
                        viewModelAveTickVisibleGet = viewModelAveTickVisible.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pagNum
                        viewModelPagNum = viewModel.getPagNum();
                    }
                    updateRegistration(6, viewModelPagNum);

                    if (viewModelPagNum != null) {
                        // read viewModel.pagNum.get()
                        viewModelPagNumGet = viewModelPagNum.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pagTickVisible
                        viewModelPagTickVisible = viewModel.getPagTickVisible();
                    }
                    updateRegistration(7, viewModelPagTickVisible);

                    if (viewModelPagTickVisible != null) {
                        // read viewModel.pagTickVisible.get()
                        viewModelPagTickVisibleGet = viewModelPagTickVisible.get();
                    }
            }
            // Reads and view updates are separate phases that meet only through these locals, so
            // aveNum being read last does not tie it to where its text is applied.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.aveNum
                        viewModelAveNum = viewModel.getAveNum();
                    }
                    updateRegistration(8, viewModelAveNum);

                    if (viewModelAveNum != null) {
                        // read viewModel.aveNum.get()
                        viewModelAveNumGet = viewModelAveNum.get();
                    }
            }
        }
        // One listener for all nine clickable views; with no model it is null and removes any
        // earlier listener.
        if ((dirtyFlags & 0x600L) != 0) {

            this.averageAdd.setOnClickListener(myClickListenerViewModelMyClickListener);
            this.averageSelect.setOnClickListener(myClickListenerViewModelMyClickListener);
            this.averageSub.setOnClickListener(myClickListenerViewModelMyClickListener);
            this.customSelect.setOnClickListener(myClickListenerViewModelMyClickListener);
            this.navBack.setOnClickListener(myClickListenerViewModelMyClickListener);
            this.pageAdd.setOnClickListener(myClickListenerViewModelMyClickListener);
            this.pageSelect.setOnClickListener(myClickListenerViewModelMyClickListener);
            this.pageSub.setOnClickListener(myClickListenerViewModelMyClickListener);
            this.split.setOnClickListener(myClickListenerViewModelMyClickListener);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // A null model or field leaves the value 0, which is View.VISIBLE, so the group is
            // shown.
            this.averageGroup.setVisibility(viewModelAveGroupVisibleGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // This comes before the watcher block below, so on the first pass the initial text is
            // in place before the watcher is attached and is not written back into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.averageNum, viewModelAveNumGet);
        }
        // Watchers are attached only on a full invalidate, not on a model change, because the
        // inverse listeners read mViewModel when they fire.
        if ((dirtyFlags & 0x400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.averageNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, averageNumandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pageNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pageNumandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.averageTick.setVisibility(viewModelAveTickVisibleGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            this.customGroup.setVisibility(viewModelCusGroupVisibleGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.customTick.setVisibility(viewModelCusTickVisibleGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            this.pageGroup.setVisibility(viewModelPagGroupVisibleGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // Also runs after pagNum changes made by the pageNum watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pageNum, viewModelPagNumGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.pageTick.setVisibility(viewModelPagTickVisibleGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // With no model or field the value stays false and the split button is disabled.
            this.split.setEnabled(viewModelSplitEnabledGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.splitEnabled
        flag 1 (0x2L): viewModel.cusGroupVisible
        flag 2 (0x4L): viewModel.cusTickVisible
        flag 3 (0x8L): viewModel.aveGroupVisible
        flag 4 (0x10L): viewModel.pagGroupVisible
        flag 5 (0x20L): viewModel.aveTickVisible
        flag 6 (0x40L): viewModel.pagNum
        flag 7 (0x80L): viewModel.pagTickVisible
        flag 8 (0x100L): viewModel.aveNum
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
