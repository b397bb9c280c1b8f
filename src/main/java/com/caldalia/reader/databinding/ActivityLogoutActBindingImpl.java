/*
 * Binds a screen with a RelativeLayout root to a LogoutActViewModel. Its image view and fancy
 * button share the model's click listener, the image source follows the model's observable int,
 * and the button's enabled state follows its observable boolean. setViewModel, invalidateAll and
 * the observable callbacks routed through onFieldChange only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and pushes only the
 * affected values to the views. Observables are re-registered in slots 0 and 1 each time they are
 * read, so replacing the model moves the change listeners to the new model's fields.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.BR;
import com.caldalia.reader.R;
import com.caldalia.reader.ui.logoutact.LogoutActViewModel;

public class ActivityLogoutActBindingImpl extends ActivityLogoutActBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The bindings array has 4 slots: 0 is the root, 1 and 2 are the views that carry binding
        // expressions, and nav is added here by id into slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityLogoutActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityLogoutActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable slots: 0 for selectImg and 1 for enable, the
        // same ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[2]
            , (android.view.View) bindings[3]
            );
        // Clearing these tags leaves the views' tag free once the views have been located.
        this.haveRead.setTag(null);
        this.logoutAct.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This queues the first complete bind, so the views get model values, or defaults when
        // there is no model yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only flag 3 (0x8) forces a full rebind, because every mask tested in
                // executeBindings (0xc, 0xd, 0xe) contains 0x8.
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
        // Only variable id 2, the viewModel, is accepted; any other id returns false so the caller
        // knows this layout lacks that variable.
        if (2 == variableId) {
            setViewModel((LogoutActViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LogoutActViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 (0x4) marks the model as replaced; 0x4 is in masks 0xc, 0xd and 0xe, so the
            // next pass re-reads the listener, the image and the enabled state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true means a bit was set
        // and a rebind is wanted.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectImg((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelEnable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectImg(androidx.databinding.ObservableInt ViewModelSelectImg, int fieldId) {
        // Only a whole-object notification (BR._all) sets flag 0 (0x1); other field ids return
        // false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnable(androidx.databinding.ObservableBoolean ViewModelEnable, int fieldId) {
        if (fieldId == BR._all) {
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
            // Copying and zeroing the flags under the lock means a change arriving while views
            // update sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views when the model or an observable is null: listener null,
        // enabled false.
        int viewModelSelectImgGet = 0;
        androidx.databinding.ObservableInt viewModelSelectImg = null;
        androidx.databinding.ObservableBoolean viewModelEnable = null;
        boolean viewModelEnableGet = false;
        android.view.View.OnClickListener viewModelMyClickListener = null;
        com.caldalia.reader.ui.logoutact.LogoutActViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.myClickListener
                        viewModelMyClickListener = viewModel.myClickListener;
                    }
            }
            // Mask 0xd is flag 0, 2 or 3. For example, after setViewModel the flags are 0x4, and
            // 0x4 & 0xd is 0x4, so the image observable is re-read.
            if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selectImg
                            viewModelSelectImg = viewModel.getSelectImg();
                        }
                        // This runs even when the observable is null, so a listener left on the
                        // previous model's field is dropped.
                        updateRegistration(0, viewModelSelectImg);


                        if (viewModelSelectImg != null) {
                            // read viewModel.selectImg.get()
                            viewModelSelectImgGet = viewModelSelectImg.get();
                        }
            }
            // Mask 0xe is flag 1, 2 or 3, so the enabled observable is re-read when it changed,
            // the model was replaced or everything was invalidated.
            if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.enable
                            viewModelEnable = viewModel.getEnable();
                        }
                        updateRegistration(1, viewModelEnable);


                        if (viewModelEnable != null) {
                            // read viewModel.enable.get()
                            viewModelEnableGet = viewModelEnable.get();
                        }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Both views get the same listener, so it must tell clicks apart by the View it
            // receives.
            this.haveRead.setOnClickListener(viewModelMyClickListener);
            this.logoutAct.setOnClickListener(viewModelMyClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The adapter receives the ObservableInt itself, which is null when there is no model.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.srcImg(this.haveRead, viewModelSelectImg);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.logoutAct.setEnabled(viewModelEnableGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectImg
        flag 1 (0x2L): viewModel.enable
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
