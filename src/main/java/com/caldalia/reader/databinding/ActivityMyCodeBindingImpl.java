/*
 * Binds a verification-code screen's views to a MyCodeViewModel. It finds the views in the
 * inflated layout, pushes the view model's observable values into them, and copies the code
 * field's text back into the view model's inputPhone field. Each change is recorded as a bit in
 * mDirtyFlags. setViewModel, observable callbacks routed through onFieldChange, and invalidateAll
 * each set bits and request a rebind. executeBindings later snapshots and clears those bits and
 * refreshes only the views whose bits are set. The inverse listener looks up mViewModel when it
 * fires, so edits reach whichever view model is current.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.login.MyCodeViewModel;

public class ActivityMyCodeBindingImpl extends ActivityMyCodeBinding  {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by id rather than by tag, each mapped to its slot in the bindings array;
        // slots 0 to 6 are the tagged views the constructor clears, so 7 to 14 complete the
        // 15-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 7);
        sViewsWithIds.put(R.id.code_group, 8);
        sViewsWithIds.put(R.id.input_code_text, 9);
        sViewsWithIds.put(R.id.send_text, 10);
        sViewsWithIds.put(R.id.input_code_group, 11);
        sViewsWithIds.put(R.id.mark, 12);
        sViewsWithIds.put(R.id.user_agreement, 13);
        sViewsWithIds.put(R.id.privacy_policy, 14);
    }
    /**
     * Root ScrollView taken from slot 0; it is kept only so its tag can be reset.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // Inverse Binding Event Handlers

    private InverseBindingListener inputCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.inputPhone.get()
            //         is viewModel.inputPhone.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputCode);
            // localize variables for thread safety
            // viewModel
            MyCodeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.inputPhone != null
            boolean viewModelInputPhoneJavaLangObjectNull = false;
            // viewModel.inputPhone
            androidx.databinding.ObservableField<java.lang.String> viewModelInputPhone = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelInputPhone = viewModel.inputPhone;

                viewModelInputPhoneJavaLangObjectNull = (viewModelInputPhone) != (null);
                if (viewModelInputPhoneJavaLangObjectNull) {




                    viewModelInputPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityMyCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates a 15-slot array (indices 0 to 14) that mapBindings fills from view tags and
        // from the ids in sViewsWithIds, then hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMyCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable ids, matching cases 0 to 3 in onFieldChange; the
        // array slots are passed in the order of the base class's view parameters.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[6]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            );
        // The tagged views located by mapBindings get their tags reset to null; setRootTag then
        // links the root view to this binding, and invalidateAll queues the first full bind.
        this.clearInputCode.setTag(null);
        this.codeLine.setTag(null);
        this.errorText.setTag(null);
        this.inputCode.setTag(null);
        this.login.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.regain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with 0x20 alone instead of OR-ing. Every mask in executeBindings
        // includes 0x20, so the next pass refreshes all views and also attaches the text watcher,
        // which only that bit triggers.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the all-ones starting value, means executeBindings still has work
        // to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 2 is the only one this layout accepts; any other id returns false without
        // touching the binding, while a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.login.MyCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.login.MyCodeViewModel ViewModel) {
        // Bit 0x10 is part of every view-model mask in executeBindings, so all fields are re-read
        // from the new object. With a null view model, texts bind as null and visibilities as 0,
        // which is View.VISIBLE.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // 2 is the same variable id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 are the slots passed to updateRegistration in executeBindings, each
        // tied to one dirty bit; a lineColor change (id 1) sets 0x2, for example. Returning true
        // tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelLineColor((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelClearBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelInputPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorVisibility(androidx.databinding.ObservableInt ViewModelErrorVisibility, int fieldId) {
        // fieldId 0 signals a change of the whole observable; any other id is ignored and reports
        // no change, and the three handlers below follow the same rule.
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
    private boolean onChangeViewModelLineColor(androidx.databinding.ObservableField<java.lang.String> ViewModelLineColor, int fieldId) {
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
    private boolean onChangeViewModelClearBtnVisibility(androidx.databinding.ObservableInt ViewModelClearBtnVisibility, int fieldId) {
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
    private boolean onChangeViewModelInputPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelInputPhone, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means a change that arrives while
        // views are being updated sets a fresh bit for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the view model or a field is null: 0 for visibilities and null
        // for strings, the listener and the command.
        int viewModelClearBtnVisibilityGet = 0;
        java.lang.String viewModelInputPhoneGet = null;
        android.view.View.OnClickListener viewModelOnClickViewAndroidViewViewOnClickListener = null;
        java.lang.String viewModelLineColorGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelInputPhone = null;
        int viewModelErrorVisibilityGet = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPhoneTextChange = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLineColor = null;
        com.caldalia.reader.ui.login.MyCodeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelClearBtnVisibility = null;
        androidx.databinding.ObservableInt viewModelErrorVisibility = null;

        // 0x3f covers all six bits. Each inner mask joins one field's bit with 0x10 (new view
        // model) and 0x20 (full rebind). Flags of 0x2 from a lineColor change pass only the 0x32
        // test, so only the line color is re-read.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorVisibility
                        viewModelErrorVisibility = viewModel.errorVisibility;
                    }
                    // Observes the current errorVisibility under local id 0 so its later changes
                    // reach onFieldChange; the call is made even when the field is null.
                    updateRegistration(0, viewModelErrorVisibility);


                    if (viewModelErrorVisibility != null) {
                        // read viewModel.errorVisibility.get()
                        viewModelErrorVisibilityGet = viewModelErrorVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lineColor
                        viewModelLineColor = viewModel.lineColor;
                    }
                    updateRegistration(1, viewModelLineColor);


                    if (viewModelLineColor != null) {
                        // read viewModel.lineColor.get()
                        viewModelLineColorGet = viewModelLineColor.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clearBtnVisibility
                        viewModelClearBtnVisibility = viewModel.clearBtnVisibility;
                    }
                    updateRegistration(2, viewModelClearBtnVisibility);


                    if (viewModelClearBtnVisibility != null) {
                        // read viewModel.clearBtnVisibility.get()
                        viewModelClearBtnVisibilityGet = viewModelClearBtnVisibility.get();
                    }
            }
            // The click listener and text-change command have no bit of their own, so they are
            // re-read only when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onClickView
                        viewModelOnClickViewAndroidViewViewOnClickListener = viewModel.onClickView;
                        // read viewModel.phoneTextChange
                        viewModelPhoneTextChange = viewModel.phoneTextChange;
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputPhone
                        viewModelInputPhone = viewModel.inputPhone;
                    }
                    // Observed under local id 3, so any later change to inputPhone sets 0x8 and
                    // rewrites the code field.
                    updateRegistration(3, viewModelInputPhone);


                    if (viewModelInputPhone != null) {
                        // read viewModel.inputPhone.get()
                        viewModelInputPhoneGet = viewModelInputPhone.get();
                    }
            }
        }
        // One listener object serves clearInputCode, login and regain, and each click passes it
        // the clicked View; with a null view model all three receive a null listener.
        if ((dirtyFlags & 0x30L) != 0) {

            this.clearInputCode.setOnClickListener(viewModelOnClickViewAndroidViewViewOnClickListener);
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.inputCode, viewModelPhoneTextChange);
            this.login.setOnClickListener(viewModelOnClickViewAndroidViewViewOnClickListener);
            this.regain.setOnClickListener(viewModelOnClickViewAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.clearInputCode.setVisibility(viewModelClearBtnVisibilityGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Turns the lineColor string into the code line's background color through an adapter;
            // a null view model passes null.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.backgroundColorStr(this.codeLine, viewModelLineColorGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.errorText.setVisibility(viewModelErrorVisibilityGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Forward half of the two-way text binding, copying viewModel.inputPhone into the code
            // field; inputCodeandroidTextAttrChanged is the reverse half.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputCode, viewModelInputPhoneGet);
        }
        // Only a full invalidation attaches the watcher, and replacing the view model does not
        // attach it again, which works because the listener reads mViewModel each time it fires.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputCodeandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.errorVisibility
        flag 1 (0x2L): viewModel.lineColor
        flag 2 (0x4L): viewModel.clearBtnVisibility
        flag 3 (0x8L): viewModel.inputPhone
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
