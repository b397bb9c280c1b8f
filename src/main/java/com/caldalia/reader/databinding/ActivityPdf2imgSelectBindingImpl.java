/*
 * Binds a Pdf2ImgSelectViewModel's observable fields to the views of the pdf-to-image selection
 * layout. The constructor maps the inflated hierarchy into 16 slots, hands the slots to the
 * superclass and marks everything dirty. Each observable reports changes through onFieldChange,
 * which sets one bit in mDirtyFlags, and setViewModel sets bit 0x100. executeBindings takes and
 * clears the flags under the lock, re-reads only the values whose bits are set, re-registers
 * listeners and then pushes those values into the views. All access to mDirtyFlags is guarded by
 * synchronized(this), so changes may arrive from any thread while the view work happens in the
 * rebind pass.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class ActivityPdf2imgSelectBindingImpl extends ActivityPdf2imgSelectBinding {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 10–15 of the bindings array; slots 0–9 are found through binding tags
     * instead, which is why the constructor clears tags on exactly those views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example R.id.nav lands in slot 10, which the private constructor passes as the sixth
        // view argument of the superclass constructor.
        sViewsWithIds.put(R.id.nav, 10);
        sViewsWithIds.put(R.id.lod, 11);
        sViewsWithIds.put(R.id.bottom_group, 12);
        sViewsWithIds.put(R.id.tips, 13);
        sViewsWithIds.put(R.id.RecyclerView, 14);
        sViewsWithIds.put(R.id.parent, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Kept privately only so executeBindings can set its visibility from nextGpVs.
     */
    @NonNull
    private final android.widget.LinearLayout nextGroup;
    /**
     * Visibility is driven by extractGpVs.
     */
    @NonNull
    private final android.widget.FrameLayout extractGroup;
    /**
     * The three tips views share one visibility value, tipsVs.
     */
    @NonNull
    private final android.view.View tipsTopLine;
    @NonNull
    private final android.widget.TextView tipsText;
    @NonNull
    private final android.view.View tipsBottomLine;

    /**
     * mapBindings walks the root and fills an array of 16 slots; the size must exceed the highest
     * slot index used (15).
     */
    public ActivityPdf2imgSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The 8 passed to the superclass is the number of local observable slots, matching ids 0–7
     * used by updateRegistration and onFieldChange.
     */
    private ActivityPdf2imgSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.FrameLayout) bindings[12]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            );
        // Binding tags served only to locate views during mapBindings; clearing them on slots 0–9
        // leaves the view tags free for other use.
        this.extract.setTag(null);
        this.line.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nextGroup = (android.widget.LinearLayout) bindings[1];
        this.nextGroup.setTag(null);
        this.extractGroup = (android.widget.FrameLayout) bindings[4];
        this.extractGroup.setTag(null);
        this.tipsTopLine = (android.view.View) bindings[7];
        this.tipsTopLine.setTag(null);
        this.tipsText = (android.widget.TextView) bindings[8];
        this.tipsText.setTag(null);
        this.tipsBottomLine = (android.view.View) bindings[9];
        this.tipsBottomLine.setTag(null);
        this.next.setTag(null);
        this.selectAll.setTag(null);
        // Associates the root view with this binding instance.
        setRootTag(root);
        // Runs last so any rebind it schedules sees every field assigned.
        invalidateAll();
    }

    /**
     * Only bit 0x200 is set, yet every section of executeBindings runs, because each section mask
     * includes 0x300: 0x200 & 0x301 = 0x200, which is nonzero.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains; the read is taken under the same lock that executeBindings
     * uses to clear the bits.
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
     * Only variable id 2 is accepted and is routed to setViewModel; any other id returns false, so
     * callers can tell that the variable does not belong to this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.pdf2imgselect.Pdf2ImgSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting bit 0x100 makes every section re-read from the new model. A null model is allowed:
     * the locals in executeBindings then keep their defaults of 0, false or null, and the views
     * receive those values.
     */
    public void setViewModel(@Nullable com.caldalia.reader.ui.pdf2imgselect.Pdf2ImgSelectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that executeBindings passed to updateRegistration; an id outside
     * 0–7 reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNextAlpha((androidx.databinding.ObservableFloat) object, fieldId);
            case 1 :
                return onChangeViewModelLineVs((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelNextEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelNextGpVs((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelExtractGpVs((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelAllImg((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelTipsVs((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelNextButton((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change; returning true tells the base class to schedule a rebind,
     * which then redraws just the alpha section (bit 0x1).
     */
    private boolean onChangeViewModelNextAlpha(androidx.databinding.ObservableFloat ViewModelNextAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the line visibility section.
     */
    private boolean onChangeViewModelLineVs(androidx.databinding.ObservableInt ViewModelLineVs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the enabled state of both buttons.
     */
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
     * Bit 0x8 drives the nextGroup visibility.
     */
    private boolean onChangeViewModelNextGpVs(androidx.databinding.ObservableInt ViewModelNextGpVs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the extractGroup visibility.
     */
    private boolean onChangeViewModelExtractGpVs(androidx.databinding.ObservableInt ViewModelExtractGpVs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the selectAll image adapter.
     */
    private boolean onChangeViewModelAllImg(androidx.databinding.ObservableInt ViewModelAllImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives the visibility of the three tips views.
     */
    private boolean onChangeViewModelTipsVs(androidx.databinding.ObservableInt ViewModelTipsVs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives the button text adapter for both buttons.
     */
    private boolean onChangeViewModelNextButton(androidx.databinding.ObservableField<java.lang.String> ViewModelNextButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are copied and zeroed atomically, so a change that arrives during this pass sets new
     * bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive whenever the model or one of its observables
        // is null.
        float viewModelNextAlphaGet = 0;
        int viewModelLineVsGet = 0;
        boolean viewModelNextEnabledGet = false;
        int viewModelNextGpVsGet = 0;
        androidx.databinding.ObservableInt viewModelAllImg = null;
        int viewModelAllImgGet = 0;
        java.lang.String viewModelNextButtonGet = null;
        int viewModelExtractGpVsGet = 0;
        com.caldalia.reader.ui.pdf2imgselect.Pdf2ImgSelectViewModel viewModel = mViewModel;
        int viewModelTipsVsGet = 0;
        android.view.View.OnClickListener viewModelMyClickListener = null;
        androidx.databinding.ObservableInt viewModelTipsVs = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNextButton = null;
        androidx.databinding.ObservableInt viewModelNextGpVs = null;
        androidx.databinding.ObservableBoolean viewModelNextEnabled = null;
        androidx.databinding.ObservableInt viewModelLineVs = null;
        androidx.databinding.ObservableInt viewModelExtractGpVs = null;
        androidx.databinding.ObservableFloat viewModelNextAlpha = null;

        // 0x3ff covers bits 0–9; with no bit set, nothing is read and no view is touched.
        if ((dirtyFlags & 0x3ffL) != 0) {
                // If only nextAlpha changed, the flags are 0x1: 0x1 & 0x301 is nonzero, so this
                // block runs, while 0x1 & 0x302 is 0, so the lineVs block is skipped.
                if ((dirtyFlags & 0x301L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.nextAlpha
                            viewModelNextAlpha = viewModel.getNextAlpha();
                        }
                        // Rebinds slot 0 to the current observable, or drops it when null, so
                        // later changes of that object reach case 0 of onFieldChange; this runs
                        // even without a model so that an old registration is removed.
                        updateRegistration(0, viewModelNextAlpha);


                        if (viewModelNextAlpha != null) {
                            // read viewModel.nextAlpha.get()
                            viewModelNextAlphaGet = viewModelNextAlpha.get();
                        }
                }
                if ((dirtyFlags & 0x302L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.lineVs
                            viewModelLineVs = viewModel.getLineVs();
                        }
                        updateRegistration(1, viewModelLineVs);


                        if (viewModelLineVs != null) {
                            // read viewModel.lineVs.get()
                            viewModelLineVsGet = viewModelLineVs.get();
                        }
                }
                if ((dirtyFlags & 0x304L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.nextEnabled
                            viewModelNextEnabled = viewModel.getNextEnabled();
                        }
                        updateRegistration(2, viewModelNextEnabled);


                        if (viewModelNextEnabled != null) {
                            // read viewModel.nextEnabled.get()
                            viewModelNextEnabledGet = viewModelNextEnabled.get();
                        }
                }
                if ((dirtyFlags & 0x308L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.nextGpVs
                            viewModelNextGpVs = viewModel.getNextGpVs();
                        }
                        updateRegistration(3, viewModelNextGpVs);


                        if (viewModelNextGpVs != null) {
                            // read viewModel.nextGpVs.get()
                            viewModelNextGpVsGet = viewModelNextGpVs.get();
                        }
                }
                // myClickListener is a plain field, not an observable, so it has no registration
                // and is only re-read when the model is replaced or everything is invalidated.
                if ((dirtyFlags & 0x300L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.myClickListener
                            viewModelMyClickListener = viewModel.myClickListener;
                        }
                }
                if ((dirtyFlags & 0x310L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.extractGpVs
                            viewModelExtractGpVs = viewModel.getExtractGpVs();
                        }
                        updateRegistration(4, viewModelExtractGpVs);


                        if (viewModelExtractGpVs != null) {
                            // read viewModel.extractGpVs.get()
                            viewModelExtractGpVsGet = viewModelExtractGpVs.get();
                        }
                }
                // Both the ObservableInt and its value are read here; the srcImg adapter below
                // receives the observable object itself.
                if ((dirtyFlags & 0x320L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.allImg
                            viewModelAllImg = viewModel.getAllImg();
                        }
                        updateRegistration(5, viewModelAllImg);


                        if (viewModelAllImg != null) {
                            // read viewModel.allImg.get()
                            viewModelAllImgGet = viewModelAllImg.get();
                        }
                }
                if ((dirtyFlags & 0x340L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.tipsVs
                            viewModelTipsVs = viewModel.getTipsVs();
                        }
                        updateRegistration(6, viewModelTipsVs);


                        if (viewModelTipsVs != null) {
                            // read viewModel.tipsVs.get()
                            viewModelTipsVsGet = viewModelTipsVs.get();
                        }
                }
                // The fbText adapter below receives the ObservableField object, not the string
                // read here.
                if ((dirtyFlags & 0x380L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.nextButton
                            viewModelNextButton = viewModel.getNextButton();
                        }
                        updateRegistration(7, viewModelNextButton);


                        if (viewModelNextButton != null) {
                            // read viewModel.nextButton.get()
                            viewModelNextButtonGet = viewModelNextButton.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x301L) != 0) {

            // View.setAlpha exists only from API 11, so on older builds the alpha stays unchanged.
            if (getBuildSdkInt() >= 11) {
                this.extract.setAlpha(viewModelNextAlphaGet);
                this.next.setAlpha(viewModelNextAlphaGet);
            }
        }
        // Both buttons always share the same enabled state.
        if ((dirtyFlags & 0x304L) != 0) {

            this.extract.setEnabled(viewModelNextEnabledGet);
            this.next.setEnabled(viewModelNextEnabledGet);
        }
        // One listener serves all three views; with no model it is null, which removes their click
        // handlers.
        if ((dirtyFlags & 0x300L) != 0) {

            this.extract.setOnClickListener(viewModelMyClickListener);
            this.next.setOnClickListener(viewModelMyClickListener);
            this.selectAll.setOnClickListener(viewModelMyClickListener);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            com.caldalia.reader.viewadapter.ViewAdapters.fbText(this.extract, viewModelNextButton);
            com.caldalia.reader.viewadapter.ViewAdapters.fbText(this.next, viewModelNextButton);
        }
        // The int is passed straight to setVisibility, so the model must hold View.VISIBLE,
        // INVISIBLE or GONE.
        if ((dirtyFlags & 0x302L) != 0) {

            this.line.setVisibility(viewModelLineVsGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.nextGroup.setVisibility(viewModelNextGpVsGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.extractGroup.setVisibility(viewModelExtractGpVsGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.tipsTopLine.setVisibility(viewModelTipsVsGet);
            this.tipsText.setVisibility(viewModelTipsVsGet);
            this.tipsBottomLine.setVisibility(viewModelTipsVsGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.srcImg(this.selectAll, viewModelAllImg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nextAlpha
        flag 1 (0x2L): viewModel.lineVs
        flag 2 (0x4L): viewModel.nextEnabled
        flag 3 (0x8L): viewModel.nextGpVs
        flag 4 (0x10L): viewModel.extractGpVs
        flag 5 (0x20L): viewModel.allImg
        flag 6 (0x40L): viewModel.tipsVs
        flag 7 (0x80L): viewModel.nextButton
        flag 8 (0x100L): viewModel
    flag mapping end*/
}
