/*
 * Applies a SecurityViewModel to the security screen by giving its onClickView listener to the
 * root views of the three included setting rows, and keeps those child bindings in step with this
 * one. Dirty bits in mDirtyFlags mark 0x1 phonenum, 0x2 userid, 0x4 logout, 0x8 a new view model
 * and 0x10 a full invalidation; only 0x8 and 0x10 lead to listener updates. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also reach userid, phonenum and
 * logout, so the children are refreshed together with their parent.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class ActivitySecurityBindingImpl extends ActivitySecurityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 8 slots in all: slot 1 (listGroup) holds two item_setting_group includes at slots 4 and
        // 5, and slot 2 (listGroup2) holds one at slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"item_setting_group", "item_setting_group"},
            new int[] {4, 5},
            new int[] {com.caldalia.reader.R.layout.item_setting_group, com.caldalia.reader.R.layout.item_setting_group});
        sIncludes.setIncludes(2, 
            new String[] {"item_setting_group"},
            new int[] {6},
            new int[] {com.caldalia.reader.R.layout.item_setting_group});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nav, 3);
        sViewsWithIds.put(R.id.card1, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public  ActivitySecurityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySecurityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots, one per child binding; onFieldChange maps slot 0 to phonenum, 1 to
        // userid and 2 to logout.
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.caldalia.reader.databinding.ItemSettingGroupBinding) bindings[6]
            , (android.view.View) bindings[3]
            , (com.caldalia.reader.databinding.ItemSettingGroupBinding) bindings[5]
            , (com.caldalia.reader.databinding.ItemSettingGroupBinding) bindings[4]
            );
        this.listGroup.setTag(null);
        this.listGroup2.setTag(null);
        // Links logout to this binding, so a rebind it requests is scheduled through this parent.
        setContainedBinding(this.logout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.phonenum);
        setContainedBinding(this.userid);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, because 0x10 alone matches the 0x18 mask; each child is then
                // invalidated as well.
                mDirtyFlags = 0x10L;
        }
        userid.invalidateAll();
        phonenum.invalidateAll();
        logout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child also counts, checked in the order userid, phonenum, logout.
        if (userid.hasPendingBindings()) {
            return true;
        }
        if (phonenum.hasPendingBindings()) {
            return true;
        }
        if (logout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the viewModel variable id that is also passed to notifyPropertyChanged; other ids
        // return false.
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.security.SecurityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.caldalia.reader.ui.security.SecurityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 reassigns the click listeners on the next pass, even when the same model, or
            // null, is passed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The children get the same owner, so anything they observe follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        userid.setLifecycleOwner(lifecycleOwner);
        phonenum.setLifecycleOwner(lifecycleOwner);
        logout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePhonenum((com.caldalia.reader.databinding.ItemSettingGroupBinding) object, fieldId);
            case 1 :
                return onChangeUserid((com.caldalia.reader.databinding.ItemSettingGroupBinding) object, fieldId);
            case 2 :
                return onChangeLogout((com.caldalia.reader.databinding.ItemSettingGroupBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePhonenum(com.caldalia.reader.databinding.ItemSettingGroupBinding Phonenum, int fieldId) {
        // fieldId 0 is the whole-object change: the bit is set and true is returned, while other
        // ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserid(com.caldalia.reader.databinding.ItemSettingGroupBinding Userid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLogout(com.caldalia.reader.databinding.ItemSettingGroupBinding Logout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock; changes made during the pass set new bits for
        // a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldalia.reader.ui.security.SecurityViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickView = null;

        // 0x18 is 0x8|0x10. A null model leaves the listener null, which removes the click
        // handlers from all three rows.
        if ((dirtyFlags & 0x18L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onClickView
                    viewModelOnClickView = viewModel.onClickView;
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.logout.getRoot().setOnClickListener(viewModelOnClickView);
            this.phonenum.getRoot().setOnClickListener(viewModelOnClickView);
            this.userid.getRoot().setOnClickListener(viewModelOnClickView);
        }
        // Children run at the end of every pass, whatever bits this binding had set.
        executeBindingsOn(userid);
        executeBindingsOn(phonenum);
        executeBindingsOn(logout);
    }
    /**
     * Overwritten with 0x10 when the constructor calls invalidateAll, since this initialiser runs
     * right after the super constructor returns.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
