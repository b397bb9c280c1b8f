/*
 * Connects the inflated activity_trial_pay view tree to a TrialPayViewModel. The constructor has
 * mapBindings place 43 views into a slot array and hands them to the base class. It then clears
 * the tags of the root and the six clickable views, stores the binding on the root and calls
 * invalidateAll to schedule a first rebind. setViewModel and invalidateAll set bits in mDirtyFlags
 * under the object's lock and request a rebind. executeBindings later takes and clears those bits
 * in one step, then copies viewModel.myClickListener onto close, pay, the three pay groups and
 * payWayGroup, so one listener serves all six views.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

/**
 * Binds activity_trial_pay. Tagged views get the view model's click listener; the rest are found by
 * id.
 */
public class ActivityTrialPayBindingImpl extends ActivityTrialPayBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the id of each view found by lookup to its slot in the bindings array; the tagged views
     * in slots 1 to 6 are not listed here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slots 1 to 6 hold the tagged views, so ids start at 7.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each plan card takes four consecutive slots (card, price, time, describe), e.g. slots 7
        // to 10 here; the pattern repeats up to slot 38.
        sViewsWithIds.put(R.id.payCard1, 7);
        sViewsWithIds.put(R.id.payPrice1, 8);
        sViewsWithIds.put(R.id.payTime1, 9);
        sViewsWithIds.put(R.id.payDescribe1, 10);
        sViewsWithIds.put(R.id.payCard11, 11);
        sViewsWithIds.put(R.id.payPrice11, 12);
        sViewsWithIds.put(R.id.payTime11, 13);
        sViewsWithIds.put(R.id.payDescribe11, 14);
        sViewsWithIds.put(R.id.payCard111, 15);
        sViewsWithIds.put(R.id.payPrice111, 16);
        sViewsWithIds.put(R.id.payTime111, 17);
        sViewsWithIds.put(R.id.payDescribe111, 18);
        sViewsWithIds.put(R.id.payCard2, 19);
        sViewsWithIds.put(R.id.payPrice2, 20);
        sViewsWithIds.put(R.id.payTime2, 21);
        sViewsWithIds.put(R.id.payDescribe2, 22);
        sViewsWithIds.put(R.id.payCard22, 23);
        sViewsWithIds.put(R.id.payPrice22, 24);
        sViewsWithIds.put(R.id.payTime22, 25);
        sViewsWithIds.put(R.id.payDescribe22, 26);
        sViewsWithIds.put(R.id.payCard222, 27);
        sViewsWithIds.put(R.id.payPrice222, 28);
        sViewsWithIds.put(R.id.payTime222, 29);
        sViewsWithIds.put(R.id.payDescribe222, 30);
        sViewsWithIds.put(R.id.payCard3, 31);
        sViewsWithIds.put(R.id.payPrice3, 32);
        sViewsWithIds.put(R.id.payTime3, 33);
        sViewsWithIds.put(R.id.payDescribe3, 34);
        sViewsWithIds.put(R.id.payCard33, 35);
        sViewsWithIds.put(R.id.payPrice33, 36);
        sViewsWithIds.put(R.id.payTime33, 37);
        sViewsWithIds.put(R.id.payDescribe33, 38);
        // These last four views take slots 39 to 42, the highest slot in use.
        sViewsWithIds.put(R.id.payWay, 39);
        sViewsWithIds.put(R.id.paySelectimg, 40);
        sViewsWithIds.put(R.id.tips, 41);
        sViewsWithIds.put(R.id.agreement, 42);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTrialPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 slots: the root plus 42 views; the count must stay one past the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ActivityTrialPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order, not slot order: the first comes from
        // slot 42 (agreement) and the second from slot 1. An index paired with the wrong parameter
        // binds the wrong view or fails its cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[42]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[15]
            , (com.google.android.material.card.MaterialCardView) bindings[19]
            , (com.google.android.material.card.MaterialCardView) bindings[23]
            , (com.google.android.material.card.MaterialCardView) bindings[27]
            , (com.google.android.material.card.MaterialCardView) bindings[31]
            , (com.google.android.material.card.MaterialCardView) bindings[35]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[38]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[41]
            );
        // These tags were only needed by mapBindings to place the views in their slots, so they
        // are cleared once mapping is done.
        this.close.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pay.setTag(null);
        this.payGroup1.setTag(null);
        this.payGroup2.setTag(null);
        this.payGroup3.setTag(null);
        this.payWayGroup.setTag(null);
        // Stores this binding on the root view so a later lookup of that root returns it.
        setRootTag(root);
        // Schedules the first executeBindings; until a view model is set, the listener written is
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with flag 1, which the 0x3 mask in
                // executeBindings treats the same as a view model change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value before the
            // first rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the generated id of the viewModel variable; other ids return false.
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.trialpay.TrialPayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.trialpay.TrialPayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps bits already pending, e.g. 0x2 left by invalidateAll becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Announces the viewModel property (id 2) to observers before asking for the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock means a flag set after this point starts a later
            // rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldalia.reader.ui.trialpay.TrialPayViewModel viewModel = mViewModel;
        android.view.View.OnClickListener androidViewViewOnClickListenerViewModelMyClickListener = null;

        // 0x3 covers both flags, e.g. 0x1 from setViewModel and 0x2 from invalidateAll both pass.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model leaves the listener null, which clears the click handlers.
                if (viewModel != null) {
                    // read viewModel.myClickListener
                    androidViewViewOnClickListenerViewModelMyClickListener = viewModel.myClickListener;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.close.setOnClickListener(androidViewViewOnClickListenerViewModelMyClickListener);
            // Every clickable view gets the same listener instance, which must tell the views
            // apart, for example by id.
            this.pay.setOnClickListener(androidViewViewOnClickListenerViewModelMyClickListener);
            this.payGroup1.setOnClickListener(androidViewViewOnClickListenerViewModelMyClickListener);
            this.payGroup2.setOnClickListener(androidViewViewOnClickListenerViewModelMyClickListener);
            this.payGroup3.setOnClickListener(androidViewViewOnClickListenerViewModelMyClickListener);
            this.payWayGroup.setOnClickListener(androidViewViewOnClickListenerViewModelMyClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
