/*
 * Binds the login-choice layout to a SelectLoginViewModel. One observable value, the image of the
 * agreement selector, feeds that selector, and the view model's click listener is set on six
 * views. mDirtyFlags tracks three bits: 0x1 for the observable, 0x2 for a new view model and 0x4
 * for a full invalidation. setViewModel, onFieldChange and invalidateAll set these bits and
 * request a rebind. executeBindings then clears them under the lock and applies only what they
 * select.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class FragmentSelectLoginBindingImpl extends FragmentSelectLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two views have ids but no binding expressions, so they are found by id and placed
        // in slots 7 and 8.
        sViewsWithIds.put(R.id.agreementGroup, 7);
        sViewsWithIds.put(R.id.agreementLabel, 8);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    public FragmentSelectLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root ScrollView, 1 to 6 are the bound views, and 7 to 8 are the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSelectLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, matching localFieldId 0 in onFieldChange and updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[4]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[2]
            );
        // Only the six tagged views and the root get their tags cleared; the two id-only views
        // were not found by tag.
        this.close.setTag(null);
        this.emailLogin.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneLogin.setTag(null);
        this.qqLogin.setTag(null);
        this.selectAgreement.setTag(null);
        this.wechatLogin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is included in both masks, 0x7 and 0x6, so a full invalidation re-applies both
            // the image and the listeners.
            mDirtyFlags = 0x4L;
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
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.logingroup.SelectLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.caldalia.reader.ui.logingroup.SelectLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is part of both masks, so a new view model makes the image observable be
            // registered again and the listeners be set again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable here; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectAgreementImg((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectAgreementImg(androidx.databinding.ObservableInt ViewModelSelectAgreementImg, int fieldId) {
        // Only fieldId 0, the whole-value change, sets bit 0x1; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock keeps changes that arrive during the pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt viewModelSelectAgreementImg = null;
        com.caldalia.reader.ui.logingroup.SelectLoginViewModel viewModel = mViewModel;
        android.view.View.OnClickListener myClickListener = null;
        int viewModelSelectAgreementImgGet = 0;

        // As an example, an image change sets 0x1. Since 0x1 & 0x7 = 0x1, the image is re-applied,
        // but 0x1 & 0x6 = 0, so the listeners are left alone.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getSelectAgreementImg()
                    viewModelSelectAgreementImg = viewModel.getSelectAgreementImg();
                }
                // This moves the listener in slot 0 to the current image observable, or to none
                // when it is null.
                updateRegistration(0, viewModelSelectAgreementImg);


                if (viewModelSelectAgreementImg != null) {
                    // read viewModel.getSelectAgreementImg().get()
                    viewModelSelectAgreementImgGet = viewModelSelectAgreementImg.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // The listener is a plain field, so it is read again only on a new view model or a
                // full invalidation.
                if (viewModel != null) {
                    // read viewModel.myClickListener
                    myClickListener = viewModel.myClickListener;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All six views share one listener; a null view model sets a null listener on each of
            // them.
            this.close.setOnClickListener(myClickListener);
            this.emailLogin.setOnClickListener(myClickListener);
            this.phoneLogin.setOnClickListener(myClickListener);
            this.qqLogin.setOnClickListener(myClickListener);
            this.selectAgreement.setOnClickListener(myClickListener);
            this.wechatLogin.setOnClickListener(myClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // srcImg receives the observable itself, not the int read above it.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.srcImg(this.selectAgreement, viewModelSelectAgreementImg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.SelectAgreementImg
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
