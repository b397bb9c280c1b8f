/*
 * Keeps the activity_pdf2img_select7 views in step with a Pdf2ImgSelectViewModel. Six observables
 * of the view model are watched in slots 0 to 5, and a change to one of them only sets a bit in
 * mDirtyFlags. executeBindings later takes and clears those bits under the object's lock and
 * rereads only the values whose bits are set. It then re-registers the matching observables and
 * pushes the values into the title, select-all text, next button, tip views and click listeners.
 * Setting the view model (bit 0x40) or calling invalidateAll (bit 0x80) refreshes every group,
 * because each mask tested includes 0xc0.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldalia.reader.R;

public class ActivityPdf2imgSelect7BindingImpl extends ActivityPdf2imgSelect7Binding  {

    /**
     * The layout has no included layouts, so null goes to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id rather than by binding tag. Each id is paired with its slot in the
        // bindings array, slots 8 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lod, 8);
        sViewsWithIds.put(R.id.nav, 9);
        sViewsWithIds.put(R.id.bottom_group, 10);
        sViewsWithIds.put(R.id.tips, 11);
        sViewsWithIds.put(R.id.RecyclerView, 12);
        sViewsWithIds.put(R.id.parent, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * The root and these three views have no public field here and are read from slots 0, 5, 6 and
     * 7.
     */
    @NonNull
    private final android.view.View leftDivider;
    @NonNull
    private final android.widget.TextView tipsText;
    @NonNull
    private final android.view.View rightDivider;

    public ActivityPdf2imgSelect7BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills 14 slots, which the private constructor then casts into
        // fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPdf2imgSelect7BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the local field count, one slot per observable handled in onFieldChange. Slot
        // indices must agree with sViewsWithIds for 8 to 13.
        super(bindingComponent, root, 6
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.FrameLayout) bindings[10]
            , (android.view.View) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Tags are cleared after mapping, so the views no longer carry the tag they were found by.
        this.rootLayout.setTag(null);
        this.leftDivider = (android.view.View) bindings[5];
        this.leftDivider.setTag(null);
        this.tipsText = (android.widget.TextView) bindings[6];
        this.tipsText.setTag(null);
        this.rightDivider = (android.view.View) bindings[7];
        this.rightDivider.setTag(null);
        this.navBack.setTag(null);
        this.next.setTag(null);
        this.selectAll.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root, so a later bind on the same view can find it.
        setRootTag(root);
        // Marks everything for the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x80 alone is enough because every mask in
                // executeBindings includes it, and this replaces the all-ones starting value.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any change until executeBindings clears the flags, including right
            // after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the view model, is handled, and any other id returns false. A value
        // of the wrong type makes the cast throw ClassCastException.
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.pdf2imgselect.Pdf2ImgSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.caldalia.reader.ui.pdf2imgselect.Pdf2ImgSelectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is part of every group's mask, so a new view model rebinds all views and
            // the click listener.
            mDirtyFlags |= 0x40L;
        }
        // Notifies listeners of property 2 (the view-model variable), then schedules a rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 titleText, 1 nextAlpha, 2
        // nextEnabled, 3 tipsVs, 4 nextButton, 5 selectText. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNextAlpha((androidx.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onChangeViewModelNextEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelTipsVs((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelNextButton((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSelectText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleText, int fieldId) {
        // fieldId 0 stands for the whole observable changing. Only then is bit 0x1 set and true
        // returned, telling the caller a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNextAlpha(androidx.databinding.ObservableFloat ViewModelNextAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNextEnabled(androidx.databinding.ObservableBoolean ViewModelNextEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for tipsVs, marking bit 0x8, which drives the visibility of the three tip
     * views.
     */
    private boolean onChangeViewModelTipsVs(androidx.databinding.ObservableInt ViewModelTipsVs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNextButton(androidx.databinding.ObservableField<java.lang.String> ViewModelNextButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectText(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleText = null;
        android.view.View.OnClickListener viewModelMyClickListener = null;
        androidx.databinding.ObservableFloat viewModelNextAlpha = null;
        androidx.databinding.ObservableBoolean viewModelNextEnabled = null;
        androidx.databinding.ObservableInt viewModelTipsVs = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNextButton = null;
        java.lang.String viewModelNextButtonGet = null;
        java.lang.String viewModelTitleTextGet = null;
        float viewModelNextAlphaGet = 0f;
        // Read once into a local, so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        com.caldalia.reader.ui.pdf2imgselect.Pdf2ImgSelectViewModel viewModel = mViewModel;
        // These defaults reach the views when the view model or an observable is null. Alpha 0f
        // makes next fully transparent, false disables it, and 0 is View.VISIBLE for the tip
        // views.
        boolean viewModelNextEnabledGet = false;
        int viewModelTipsVsGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectText = null;
        java.lang.String viewModelSelectTextGet = null;

        // 0xff covers all eight bits. Each inner block then tests its own bit together with 0xc0.
        if ((dirtyFlags & 0xffL) != 0) {


            // Example: a titleText change leaves only 0x1. 0x1 & 0xc1 is nonzero, so the title
            // updates, while 0x1 & 0xc2 is zero, so alpha is skipped.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.titleText
                        viewModelTitleText = viewModel.getTitleText();
                    }
                    // Points slot 0 at the current observable, replacing the previous one. With a
                    // null view model this is null, so nothing stays watched in that slot.
                    updateRegistration(0, viewModelTitleText);


                    if (viewModelTitleText != null) {
                        // read ViewModel.titleText.get()
                        viewModelTitleTextGet = viewModelTitleText.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.nextAlpha
                        viewModelNextAlpha = viewModel.getNextAlpha();
                    }
                    updateRegistration(1, viewModelNextAlpha);


                    if (viewModelNextAlpha != null) {
                        // read ViewModel.nextAlpha.get()
                        viewModelNextAlphaGet = viewModelNextAlpha.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.nextEnabled
                        viewModelNextEnabled = viewModel.getNextEnabled();
                    }
                    updateRegistration(2, viewModelNextEnabled);


                    if (viewModelNextEnabled != null) {
                        // read ViewModel.nextEnabled.get()
                        viewModelNextEnabledGet = viewModelNextEnabled.get();
                    }
            }
            // myClickListener is a plain field, not an observable. It is reread only when the view
            // model is set or everything is invalidated, so later changes to it stay unseen until
            // then.
            if ((dirtyFlags & 0xc0L) != 0) {



                    if (viewModel != null) {
                        // read ViewModel.myClickListener
                        viewModelMyClickListener = viewModel.myClickListener;
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.tipsVs
                        viewModelTipsVs = viewModel.getTipsVs();
                    }
                    updateRegistration(3, viewModelTipsVs);


                    if (viewModelTipsVs != null) {
                        // read ViewModel.tipsVs.get()
                        viewModelTipsVsGet = viewModelTipsVs.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.nextButton
                        viewModelNextButton = viewModel.getNextButton();
                    }
                    updateRegistration(4, viewModelNextButton);


                    if (viewModelNextButton != null) {
                        // read ViewModel.nextButton.get()
                        viewModelNextButtonGet = viewModelNextButton.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.selectText
                        viewModelSelectText = viewModel.getSelectText();
                    }
                    updateRegistration(5, viewModelSelectText);


                    if (viewModelSelectText != null) {
                        // read ViewModel.selectText.get()
                        viewModelSelectTextGet = viewModelSelectText.get();
                    }
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The same int is applied as the View visibility of both dividers and the tips text.
            this.leftDivider.setVisibility(viewModelTipsVsGet);
            this.tipsText.setVisibility(viewModelTipsVsGet);
            this.rightDivider.setVisibility(viewModelTipsVsGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // One listener is shared by navBack, next and selectAll. A null view model passes
            // null, which removes any listener.
            this.navBack.setOnClickListener(viewModelMyClickListener);
            this.next.setOnClickListener(viewModelMyClickListener);
            this.selectAll.setOnClickListener(viewModelMyClickListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.next.setEnabled(viewModelNextEnabledGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Alpha is applied only when getBuildSdkInt() reports 11 or more. Otherwise next keeps
            // its current alpha.
            if(getBuildSdkInt() >= 11) {
                this.next.setAlpha(viewModelNextAlphaGet);
            }
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Unlike the setText calls below, fbText receives the ObservableField itself rather
            // than its value, so it gets null when the view model is null.
            com.caldalia.reader.viewadapter.ViewAdapters.fbText(this.next, viewModelNextButton);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // Receives the String read above, which is null when the view model or selectText is
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectAll, viewModelSelectTextGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): viewModel.nextAlpha
        flag 2 (0x4L): viewModel.nextEnabled
        flag 3 (0x8L): viewModel.tipsVs
        flag 4 (0x10L): viewModel.nextButton
        flag 5 (0x20L): viewModel.selectText
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
