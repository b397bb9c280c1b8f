/*
 * Binds a settings screen layout to a SettingViewModel. It maps the inflated views into the typed
 * fields of ActivitySettingBinding, registers two included item_setting_group bindings (clear and
 * security) as children, and puts the view model's onClickView listener on three clickable views.
 * Pending work is tracked as bits of mDirtyFlags under synchronized(this): setters and
 * child-change callbacks set bits and request a rebind, and executeBindings later takes and clears
 * them and applies only what they select. Invalidation, pending-binding checks, the lifecycle
 * owner and each binding pass are passed on to both children.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldalia.reader.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots in all; slot 1 (listGroup) holds the two item_setting_group
        // includes, which are placed in slots 4 and 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"item_setting_group", "item_setting_group"},
            new int[] {4, 5},
            new int[] {R.layout.item_setting_group,
                R.layout.item_setting_group});        sViewsWithIds = new android.util.SparseIntArray();
        // These views are found by id rather than by tag: nav goes to slot 3 and line1 to slot 6.
        sViewsWithIds.put(R.id.nav, 3);
        sViewsWithIds.put(R.id.line1, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks root once and fills a 7-element array whose indexes match sIncludes and
     * sViewsWithIds; the private constructor then picks views out of it by index.
     */
    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of locally observed fields, matching the localFieldId cases 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.caldalia.reader.databinding.ItemSettingGroupBinding) bindings[5]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[3]
            , (com.caldalia.reader.databinding.ItemSettingGroupBinding) bindings[4]
            );
        // Marks the included binding as contained in this one so its rebinds are routed through
        // this binding.
        setContainedBinding(this.clear);
        // Removes the tags mapBindings used to find these views.
        this.exitAccount.setTag(null);
        this.listGroup.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.security);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single bit 0x8 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: earlier bits are replaced by 0x8, which the 0xc mask in
                // executeBindings treats like a view model change.
                mDirtyFlags = 0x8L;
        }
        security.invalidateAll();
        clear.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding or either child still has work; only the own-flags check runs under
     * the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (security.hasPendingBindings()) {
            return true;
        }
        if (clear.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted; any other id changes nothing and returns false so the caller
     * knows it was not set here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.setting.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.setting.SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies inside the 0xc mask, so the next pass re-reads onClickView.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner as this binding.
        security.setLifecycleOwner(lifecycleOwner);
        clear.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClear((com.caldalia.reader.databinding.ItemSettingGroupBinding) object, fieldId);
            case 1 :
                return onChangeSecurity((com.caldalia.reader.databinding.ItemSettingGroupBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClear(com.caldalia.reader.databinding.ItemSettingGroupBinding ClearBinding, int fieldId) {
        // Only fieldId 0 marks the child dirty; other ids return false. Bit 0x1 lies outside the
        // 0xc mask, so it keeps hasPendingBindings true but leaves the click listeners alone.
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
    private boolean onChangeSecurity(com.caldalia.reader.databinding.ItemSettingGroupBinding SecurityBinding, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and zeroed in one locked step, so a change arriving during the pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldalia.reader.ui.setting.SettingViewModel viewModel = mViewModel;
        android.view.View.OnClickListener myClickListenerOnClickView = null;

        // Example: after setViewModel the flags are 0x4 and 0x4 & 0xc = 0x4, so the listener is
        // read; after only a clear change they are 0x1 and 0x1 & 0xc = 0, so this block is
        // skipped.
        if ((dirtyFlags & 0xcL) != 0) {



                // With no view model the listener stays null, and the three views below lose any
                // listener they had.
                if (viewModel != null) {
                    // read viewModel.onClickView
                    myClickListenerOnClickView = viewModel.onClickView;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.clear.getRoot().setOnClickListener(myClickListenerOnClickView);
            this.exitAccount.setOnClickListener(myClickListenerOnClickView);
            this.security.getRoot().setOnClickListener(myClickListenerOnClickView);
        }
        // Children run their own pending bindings after the parent's, whether or not any parent
        // bit was set.
        executeBindingsOn(security);
        executeBindingsOn(clear);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clear
        flag 1 (0x2L): security
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
