/*
 * Binds fragment_recently7 with one data link only: the view model's click listener, set on seven
 * tappable views. It watches no observables (zero local fields), so only two dirty bits exist: 0x1
 * for a new view model and 0x2 for invalidateAll. setViewModel and invalidateAll set a bit and ask
 * for a rebind, and executeBindings takes the bits and, if either is set, re-applies the listener.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class FragmentRecently7BindingImpl extends FragmentRecently7Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id rather than by tag get slots 8 to 22; slots 0 to 7 are the root and
        // the seven views whose tags are cleared in the constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topGroup1, 8);
        sViewsWithIds.put(R.id.ico, 9);
        sViewsWithIds.put(R.id.memberCard, 10);
        sViewsWithIds.put(R.id.titleText, 11);
        sViewsWithIds.put(R.id.selectGroup, 12);
        sViewsWithIds.put(R.id.topGroup2, 13);
        sViewsWithIds.put(R.id.tab1Bg, 14);
        sViewsWithIds.put(R.id.tab2Bg, 15);
        sViewsWithIds.put(R.id.selectNum, 16);
        sViewsWithIds.put(R.id.permissionExplain, 17);
        sViewsWithIds.put(R.id.recyclerView, 18);
        sViewsWithIds.put(R.id.emptyGroup, 19);
        sViewsWithIds.put(R.id.emptyIcon, 20);
        sViewsWithIds.put(R.id.emptyTitle, 21);
        sViewsWithIds.put(R.id.emptySubTitle, 22);
    }
    /**
     * Root RelativeLayout at slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentRecently7BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots in all: 0 to 7 found through tags, plus 8 to 22 listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentRecently7BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            );
        // Only the views in slots 0 to 7 have their tags cleared, the same set that sViewsWithIds
        // does not list.
        this.allSelect.setTag(null);
        this.completeSelect.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.member.setTag(null);
        this.more.setTag(null);
        this.search.setTag(null);
        this.tab1.setTag(null);
        this.tab2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks invalidate all; the mask 0x3 in executeBindings includes it, so the
                // listener is applied on the first bind even with no model.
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
        // Id 2 is the viewModel variable; any other id returns false and leaves this binding
        // unchanged.
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.recently.RecentlyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.recently.RecentlyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 alone is enough to pass the 0x3 mask and re-apply the new model's listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered here, so every call returns false and never asks for a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under one lock, so a setViewModel that lands during this bind
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener viewModelMyClickListener = null;
        com.caldalia.reader.ui.recently.RecentlyViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {


            // The inner test repeats the outer mask, so it passes whenever the outer one does:
            // either 0x1 or 0x2 alone reaches the listener code.
            if ((dirtyFlags & 0x3L) != 0) {

                // myClickListener is read as a plain field; when no model is set, the value stays
                // null and the calls below remove any listener these views had.
                if (viewModel != null) {
                    // read viewModel.myClickListener
                    viewModelMyClickListener = viewModel.myClickListener;
                }


                // All seven views share one listener object.
                this.allSelect.setOnClickListener(viewModelMyClickListener);
                this.completeSelect.setOnClickListener(viewModelMyClickListener);
                this.member.setOnClickListener(viewModelMyClickListener);
                this.more.setOnClickListener(viewModelMyClickListener);
                this.search.setOnClickListener(viewModelMyClickListener);
                this.tab1.setOnClickListener(viewModelMyClickListener);
                this.tab2.setOnClickListener(viewModelMyClickListener);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
