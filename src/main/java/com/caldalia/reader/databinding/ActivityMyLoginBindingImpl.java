/*
 * Binds a phone-number login screen's views to a MyLoginViewModel. It finds the views in the
 * inflated layout, pushes observable values into them, and copies the phone field's text back into
 * the view model's inputPhone field. Changes are kept as bits in mDirtyFlags. setViewModel,
 * field-change callbacks arriving through onFieldChange, and invalidateAll each set bits and
 * request a rebind. executeBindings then takes and clears the bits and updates only the matching
 * views. The bit layout and masks match the flag mapping at the end of the class.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.login.MyLoginViewModel;

public class ActivityMyLoginBindingImpl extends ActivityMyLoginBinding  {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids for views located by id, placed in slots 7 to 11 of the 12-slot bindings array;
        // slots 0 to 6 are the tagged views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 7);
        sViewsWithIds.put(R.id.phone_group, 8);
        sViewsWithIds.put(R.id.welcome_text, 9);
        sViewsWithIds.put(R.id.input_phone_group, 10);
        sViewsWithIds.put(R.id.agreement, 11);
    }
    /**
     * Root ScrollView from slot 0, kept so its tag can be reset.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // Inverse Binding Event Handlers

    private InverseBindingListener inputPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.inputPhone.get()
            //         is viewModel.inputPhone.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputPhone);
            // localize variables for thread safety
            // viewModel
            MyLoginViewModel viewModel = mViewModel;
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

    public ActivityMyLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 slots cover indices 0 to 11, the highest index used either by sViewsWithIds or by
        // the tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMyLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of local observables, matching onFieldChange cases 0 to 3. Slots map to
        // the base constructor's parameters in order, so slot 11 becomes agreement and slot 1
        // becomes errorText.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // The tagged views located by mapBindings get their tags reset to null before setRootTag
        // links the root to this binding and invalidateAll queues the first full bind.
        this.clearInputPhone.setTag(null);
        this.errorText.setTag(null);
        this.inputPhone.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneLine.setTag(null);
        this.select.setTag(null);
        this.verificationCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, leaves 0x20 as the only bit; since every mask in
                // executeBindings contains 0x20, the next pass updates every view and attaches the
                // phone field's text watcher.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains, including the all-ones value held before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2 is accepted; other ids return false and change nothing.
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.login.MyLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.login.MyLoginViewModel ViewModel) {
        // Setting 0x10 forces every view-model block in executeBindings to re-read its field. A
        // null view model binds null text and visibility 0, which equals View.VISIBLE.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of variable 2, the same id handled in setVariable, then asks for a
        // rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the local id it was registered under in executeBindings, for example
        // 2 for clearBtnVisibility, which sets 0x4. True means the change was recorded and a
        // rebind will follow.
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
        // Only fieldId 0, a change to the whole observable, is recorded; other ids return false,
        // and the three handlers below use the same rule.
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
        // Flags are copied and zeroed under the lock, so a change arriving during this pass sets a
        // new bit for the following pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep their defaults of null or 0 when the view model or one of its fields is
        // null.
        android.view.View.OnClickListener viewModelOnClickViewAndroidViewViewOnClickListener = null;
        java.lang.String viewModelInputPhoneGet = null;
        int viewModelErrorVisibilityGet = 0;
        int viewModelClearBtnVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelInputPhone = null;
        androidx.databinding.ObservableInt viewModelErrorVisibility = null;
        androidx.databinding.ObservableInt viewModelClearBtnVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLineColor = null;
        com.caldalia.reader.ui.login.MyLoginViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPhoneTextChange = null;
        java.lang.String viewModelLineColorGet = null;

        // 0x3f matches any of the six bits. Each inner mask pairs one field bit with 0x10 and
        // 0x20; after setViewModel only 0x10 is set, and since every inner mask contains it, all
        // fields are re-read.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorVisibility
                        viewModelErrorVisibility = viewModel.errorVisibility;
                    }
                    // Registers errorVisibility under local id 0 so its future changes arrive in
                    // onFieldChange; a null field is passed as well.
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
            // The shared click listener and the text-change command are taken only when the view
            // model changes or everything is invalidated, because neither has its own bit.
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
                    // Registered under local id 3, so later inputPhone changes set 0x8 and rewrite
                    // the phone field.
                    updateRegistration(3, viewModelInputPhone);


                    if (viewModelInputPhone != null) {
                        // read viewModel.inputPhone.get()
                        viewModelInputPhoneGet = viewModelInputPhone.get();
                    }
            }
        }
        // clearInputPhone, select and verificationCode all share one click listener, which
        // receives the clicked View; a null view model gives each of them a null listener.
        if ((dirtyFlags & 0x30L) != 0) {

            this.clearInputPhone.setOnClickListener(viewModelOnClickViewAndroidViewViewOnClickListener);
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.inputPhone, viewModelPhoneTextChange);
            this.select.setOnClickListener(viewModelOnClickViewAndroidViewViewOnClickListener);
            this.verificationCode.setOnClickListener(viewModelOnClickViewAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Visibility is written as the raw int from clearBtnVisibility, so it must be one of
            // the View visibility constants.
            this.clearInputPhone.setVisibility(viewModelClearBtnVisibilityGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.errorText.setVisibility(viewModelErrorVisibilityGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Forward half of the two-way phone binding, copying viewModel.inputPhone into the
            // field; inputPhoneandroidTextAttrChanged is the reverse half.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputPhone, viewModelInputPhoneGet);
        }
        // The watcher is attached only on a full invalidation; a new view model needs no new
        // watcher, since the listener reads mViewModel at call time.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputPhoneandroidTextAttrChanged);
        }
        // The line color is applied last in this pass, after text and watcher; the string goes
        // through an adapter that sets it as the phone line's background.
        if ((dirtyFlags & 0x32L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.backgroundColorStr(this.phoneLine, viewModelLineColorGet);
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
