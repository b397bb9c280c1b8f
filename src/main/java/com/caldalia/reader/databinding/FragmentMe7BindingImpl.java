/*
 * Connects the fragment_me7 layout to a MeViewModel so that six of its views share the view
 * model's onClickView listener. The constructor gets all 13 views in one pass from mapBindings and
 * hands them to the superclass by slot. It then calls invalidateAll, so the first rebind runs even
 * if no view model is ever set. mDirtyFlags is guarded by synchronized(this). setViewModel sets
 * bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes and clears both bits, then
 * reapplies the listener if either bit was set.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

/**
 * Binds fragment_me7. The views listed in executeBindings get the view model's click listener; the
 * rest are found by id.
 */
public class FragmentMe7BindingImpl extends FragmentMe7Binding  {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slots 1 to 6 hold the tagged views, so ids start at 7.
        sViewsWithIds = new android.util.SparseIntArray();
        // These views carry an id but no binding tag, so mapBindings finds them by id and stores
        // each one in the slot given here. For example, R.id.name goes to slot 10, which the
        // constructor passes on as a TextView.
        sViewsWithIds.put(R.id.group1, 7);
        sViewsWithIds.put(R.id.group3, 8);
        sViewsWithIds.put(R.id.group5, 9);
        sViewsWithIds.put(R.id.name, 10);
        sViewsWithIds.put(R.id.nameMember, 11);
        sViewsWithIds.put(R.id.nameNext, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentMe7BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus 12 views; the count must stay one past the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMe7BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at its slot, or a ClassCastException is thrown. The 0
        // means no observable fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // These are the tagged views that mapBindings found by tag; their tags are set to null
        // once they have been mapped.
        this.aboutGroup.setTag(null);
        this.group2.setTag(null);
        this.group4.setTag(null);
        this.helpGroup.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.settingGroup.setTag(null);
        this.updateGroup.setTag(null);
        // Stores this binding on the root view, so the root can later be mapped back to this
        // binding.
        setRootTag(root);
        // With no view model yet, this first pass gives the six views a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending bits, but 0x2 alone still passes
                // the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Only schedules executeBindings; the views are not touched yet.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Before invalidateAll runs, the field still holds all ones, so this also reports
            // true.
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
            // A variable of another type throws ClassCastException here; null passes the cast.
            setViewModel((com.caldalia.reader.ui.me.MeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.me.MeViewModel ViewModel) {
        // The field is written outside the lock, and only the flag update is synchronized.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 2, the view model, has changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change made while binding runs
        // sets new bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldalia.reader.ui.me.MeViewModel viewModel = mViewModel;
        android.view.View.OnClickListener androidViewViewOnClickListenerViewModelOnClickView = null;

        // 0x3 covers both the view-model bit and the invalidate bit. For example, after only
        // setViewModel the flags are 0x1, 0x1 & 0x3 = 1, and the listeners are reapplied.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model leaves the listener null, which clears the click handlers.
                if (viewModel != null) {
                    // read viewModel.onClickView
                    androidViewViewOnClickListenerViewModelOnClickView = viewModel.onClickView;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.aboutGroup.setOnClickListener(androidViewViewOnClickListenerViewModelOnClickView);
            // The same listener object goes to all six views, so it tells clicks apart only
            // through the View argument that onClick receives.
            this.group2.setOnClickListener(androidViewViewOnClickListenerViewModelOnClickView);
            this.group4.setOnClickListener(androidViewViewOnClickListenerViewModelOnClickView);
            this.helpGroup.setOnClickListener(androidViewViewOnClickListenerViewModelOnClickView);
            this.settingGroup.setOnClickListener(androidViewViewOnClickListenerViewModelOnClickView);
            this.updateGroup.setOnClickListener(androidViewViewOnClickListenerViewModelOnClickView);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
