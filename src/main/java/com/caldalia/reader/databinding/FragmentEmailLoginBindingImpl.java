/*
 * Keeps the email login views in step with the observable fields of EmailLoginViewModel and writes
 * typed text back to them. Eleven bits in mDirtyFlags record what changed: onFieldChange sets bits
 * 0 to 8 when a registered observable fires, setViewModel sets bit 9 and invalidateAll sets bit
 * 10. requestRebind schedules executeBindings, which takes and clears the flags, re-reads and
 * re-registers only the observables whose own bit, model bit or full bit is set, and pushes their
 * values into the views. The two inverse listeners run the other way, copying EditText contents
 * into the model's email and pwd fields.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class FragmentEmailLoginBindingImpl extends FragmentEmailLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root ScrollView from slot 0 and the plain views from slots 4 and 7 have no public field
     * in the base class, so they are kept here for the background bindings.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.view.View mboundView7;
    // Writes the email text typed by the user back into viewModel.email
    private androidx.databinding.InverseBindingListener inputEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of inputEmail as a String each time its text watcher reports
            // a change.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEmail);
            androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelEmailJavaLangObjectNull = false;
            com.caldalia.reader.ui.logingroup.EmailLoginViewModel viewModel = mViewModel;

            // With no view model, or with a model whose email field is null, the typed text is
            // simply not stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {

                    // set() makes the field notify, which reaches onChangeViewModelEmail, sets bit
                    // 0x8 and schedules a pass that writes the value back into inputEmail.
                    viewModelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Writes the password text typed by the user back into viewModel.pwd
    private androidx.databinding.InverseBindingListener inputPwdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputPwd);
            androidx.databinding.ObservableField<java.lang.String> viewModelPwd = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelPwdJavaLangObjectNull = false;
            com.caldalia.reader.ui.logingroup.EmailLoginViewModel viewModel = mViewModel;

            // Same null handling as for email: the typed password is kept only when both the model
            // and its pwd field exist.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPwd = viewModel.getPwd();

                viewModelPwdJavaLangObjectNull = (viewModelPwd) != (null);
                if (viewModelPwdJavaLangObjectNull) {

                    // The notification sets bit 0x10, so the next pass refreshes inputPwd from the
                    // stored value.
                    viewModelPwd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x400
     * before any pass runs. Every read and write goes through synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentEmailLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 and the tagged views 1 to 11, which the private constructor
        // casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentEmailLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local fields, matching registration ids 0 to 8 in executeBindings and the cases in
        // onFieldChange.
        super(bindingComponent, root, 9
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        // mapBindings has already put each tagged view into its slot, so the tags are cleared;
        // setRootTag then ties this binding to the root.
        this.clearEmail.setTag(null);
        this.clearPwd.setTag(null);
        this.close.setTag(null);
        this.errorTip.setTag(null);
        this.forgotPwd.setTag(null);
        this.inputEmail.setTag(null);
        this.inputPwd.setTag(null);
        this.login.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.registerAct.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x400 set, so the first pass runs every block and also attaches the two
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 is part of every block mask in executeBindings, so a full pass
                // refreshes every view. It is also the only bit that triggers setTextWatcher.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the view model, the same id setViewModel passes to
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.logingroup.EmailLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.logingroup.EmailLoginViewModel ViewModel) {
        // Replacing the model sets bit 0x200, which every read block tests. The next pass
        // therefore re-reads each field from the new model, and updateRegistration moves each
        // listener off the old model's observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration, so each case must match the id used
        // for that field in executeBindings, for example 3 for email; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPwdLine((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEmailClear((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelPwdClear((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPwd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelEmailLine((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelErrorShow((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPwdLine(androidx.databinding.ObservableField<java.lang.String> ViewModelPwdLine, int fieldId) {
        // fieldId 0 signals that the observable's value changed as a whole. Only then is the bit
        // set and true returned, which lets ViewDataBinding request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailClear(androidx.databinding.ObservableInt ViewModelEmailClear, int fieldId) {
        // Same pattern as the other handlers: each one owns a single bit, from 0x1 for pwdLine up
        // to 0x100 for errorShow, as listed in the flag mapping.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPwdClear(androidx.databinding.ObservableInt ViewModelPwdClear, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPwd(androidx.databinding.ObservableField<java.lang.String> ViewModelPwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelError(androidx.databinding.ObservableField<java.lang.String> ViewModelError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailLine(androidx.databinding.ObservableField<java.lang.String> ViewModelEmailLine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnable(androidx.databinding.ObservableBoolean ViewModelEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorShow(androidx.databinding.ObservableInt ViewModelErrorShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock means that a field firing during this
            // pass sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model or a field is null: text null, visibility 0, enable
        // false, listener null. Visibility 0 equals View.VISIBLE, so with no model the clear icons
        // and the error tip show, login is disabled and clicks are removed.
        java.lang.String viewModelEmailLineGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmailLine = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPwdLine = null;
        int viewModelEmailClearGet = 0;
        boolean viewModelEnableGet = false;
        android.view.View.OnClickListener viewModelMyClickListener = null;
        java.lang.String viewModelErrorGet = null;
        int viewModelErrorShowGet = 0;
        com.caldalia.reader.ui.logingroup.EmailLoginViewModel viewModel = mViewModel;
        int viewModelPwdClearGet = 0;
        androidx.databinding.ObservableInt viewModelPwdClear = null;
        java.lang.String viewModelPwdLineGet = null;
        androidx.databinding.ObservableInt viewModelEmailClear = null;
        androidx.databinding.ObservableBoolean viewModelEnable = null;
        java.lang.String viewModelPwdGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPwd = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelError = null;
        java.lang.String viewModelEmailGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        androidx.databinding.ObservableInt viewModelErrorShow = null;

        // 0x7ff covers all eleven bits. Each inner mask is 0x600 plus one field bit, so a block
        // runs on a full pass, on a model change or on its own field's change. For example, after
        // typing a password only 0x10 is set, so only the 0x610 block reads pwd and only
        // inputPwd.setText runs below.
        if ((dirtyFlags & 0x7ffL) != 0) {


            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pwdLine
                        viewModelPwdLine = viewModel.getPwdLine();
                    }
                    // Registering under id 0 keeps this observable's changes coming back as
                    // onFieldChange(0, ...); passing null drops the previous registration.
                    updateRegistration(0, viewModelPwdLine);


                    if (viewModelPwdLine != null) {
                        // read viewModel.pwdLine.get()
                        viewModelPwdLineGet = viewModelPwdLine.get();
                    }
            }
            // myClickListener is a plain field, not an observable, so it is refreshed only on a
            // model change or a full pass.
            if ((dirtyFlags & 0x600L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.myClickListener
                        viewModelMyClickListener = viewModel.myClickListener;
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.emailClear
                        viewModelEmailClear = viewModel.getEmailClear();
                    }
                    updateRegistration(1, viewModelEmailClear);


                    if (viewModelEmailClear != null) {
                        // read viewModel.emailClear.get()
                        viewModelEmailClearGet = viewModelEmailClear.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.pwdClear
                        viewModelPwdClear = viewModel.getPwdClear();
                    }
                    updateRegistration(2, viewModelPwdClear);


                    if (viewModelPwdClear != null) {
                        // read viewModel.pwdClear.get()
                        viewModelPwdClearGet = viewModelPwdClear.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
                    updateRegistration(3, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.get()
                        viewModelEmailGet = viewModelEmail.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.pwd
                        viewModelPwd = viewModel.getPwd();
                    }
                    updateRegistration(4, viewModelPwd);


                    if (viewModelPwd != null) {
                        // read viewModel.pwd.get()
                        viewModelPwdGet = viewModelPwd.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.error
                        viewModelError = viewModel.getError();
                    }
                    updateRegistration(5, viewModelError);


                    if (viewModelError != null) {
                        // read viewModel.error.get()
                        viewModelErrorGet = viewModelError.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailLine
                        viewModelEmailLine = viewModel.getEmailLine();
                    }
                    updateRegistration(6, viewModelEmailLine);


                    if (viewModelEmailLine != null) {
                        // read viewModel.emailLine.get()
                        viewModelEmailLineGet = viewModelEmailLine.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.enable
                        viewModelEnable = viewModel.getEnable();
                    }
                    updateRegistration(7, viewModelEnable);


                    if (viewModelEnable != null) {
                        // read viewModel.enable.get()
                        viewModelEnableGet = viewModelEnable.get();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.errorShow
                        viewModelErrorShow = viewModel.getErrorShow();
                    }
                    updateRegistration(8, viewModelErrorShow);


                    if (viewModelErrorShow != null) {
                        // read viewModel.errorShow.get()
                        viewModelErrorShowGet = viewModelErrorShow.get();
                    }
            }
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The ObservableInt value goes straight to setVisibility, so the model must hold
            // View.VISIBLE, INVISIBLE or GONE.
            this.clearEmail.setVisibility(viewModelEmailClearGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // One listener serves all six clickable views, and a null model clears it from all
            // six.
            this.clearEmail.setOnClickListener(viewModelMyClickListener);
            this.clearPwd.setOnClickListener(viewModelMyClickListener);
            this.close.setOnClickListener(viewModelMyClickListener);
            this.forgotPwd.setOnClickListener(viewModelMyClickListener);
            this.login.setOnClickListener(viewModelMyClickListener);
            this.registerAct.setOnClickListener(viewModelMyClickListener);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.clearPwd.setVisibility(viewModelPwdClearGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorTip, viewModelErrorGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            this.errorTip.setVisibility(viewModelErrorShowGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEmail, viewModelEmailGet);
        }
        // Runs only on a full pass, so the watchers stay attached across model changes. Because
        // the listeners read mViewModel at each change, they write to whichever model is current.
        if ((dirtyFlags & 0x400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputPwdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputPwd, viewModelPwdGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // Login is enabled only while enable holds true; a missing model or field leaves it
            // disabled.
            this.login.setEnabled(viewModelEnableGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // Sets the background of mboundView4 through ViewAdapter.backgroundColorStr from the
            // emailLine field when bit 0x40, the model bit or the full bit is set.
            ViewAdapter.backgroundColorStr(this.mboundView4, viewModelEmailLine);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // Same as above for mboundView7, driven by pwdLine and bit 0x1.
            ViewAdapter.backgroundColorStr(this.mboundView7, viewModelPwdLine);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.pwdLine
        flag 1 (0x2L): viewModel.emailClear
        flag 2 (0x4L): viewModel.pwdClear
        flag 3 (0x8L): viewModel.email
        flag 4 (0x10L): viewModel.pwd
        flag 5 (0x20L): viewModel.error
        flag 6 (0x40L): viewModel.emailLine
        flag 7 (0x80L): viewModel.enable
        flag 8 (0x100L): viewModel.errorShow
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
