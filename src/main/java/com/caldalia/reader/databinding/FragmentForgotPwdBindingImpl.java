/*
 * Keeps the forgot-password screen's views in step with a ForgotPsdViewModel and writes typed
 * email text back into it. Assigning the view model, or a change in one of its six observables,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings then copies and clears those
 * bits, re-reads only the observables whose bit is set, re-registers listeners on them and pushes
 * the values into the views. The text watcher installed on the first pass sends inputEmail edits
 * through inputEmailandroidTextAttrChanged into viewModel.email, which in turn marks the email bit
 * dirty. Every read and write of mDirtyFlags happens under the instance lock.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a layout with a ScrollView root and six child views; the child view fields and mViewModel
 * live in the base class.
 */
public class FragmentForgotPwdBindingImpl extends FragmentForgotPwdBinding {

    /**
     * Both static tables stay null: the layout has no included layouts, and mapBindings fills the
     * seven slots without an id-to-slot table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener inputEmailandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the watcher sees inputEmail's text change. It reads the current text as a
        // String and stores it in viewModel.email, and does nothing when the view model or its
        // email field is null. The set call notifies the email observable, so
        // onChangeViewModelEmail marks bit 0x1 and a later pass writes the same text back into
        // inputEmail.
        @Override
        public void onChange() {
            // Inverse of viewModel.email.get()
            //         is viewModel.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEmail);
            // localize variables for thread safety
            // viewModel
            com.caldalia.reader.ui.logingroup.ForgotPsdViewModel viewModel = mViewModel;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;
            // viewModel.email
            androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;


            // The flag is reused for two null checks in turn: first the view model, then its email
            // field.
            viewModelEmailJavaLangObjectNull = (viewModel) != (null);
            if (viewModelEmailJavaLangObjectNull) {


                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {

                    viewModelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root view and returns an array of 7 slots, with the root ScrollView at
     * index 0 and the six child views at 1 to 6; the private constructor unpacks it.
     */
    public FragmentForgotPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentForgotPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, matching localFieldId 0 to 5 in onFieldChange
        // and updateRegistration. The array indices are not in ascending order, so swapping one
        // hands a different view to that constructor argument.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.view.View) bindings[4]
            );
        // Clears the tag on each bound view so the markers used during mapping don't stay on the
        // views.
        this.clearInput.setTag(null);
        this.close.setTag(null);
        this.errorTip.setTag(null);
        this.getEmailCode.setTag(null);
        this.inputEmail.setTag(null);
        this.line.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, so the first binding pass can write to all of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 alone is enough, because every mask in
                // executeBindings includes it. The next pass therefore re-reads every value and
                // also installs the text watcher, which only 0x80 triggers.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from a view model swap, an observable
            // change or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2 is accepted; any other id returns false and leaves the binding
        // unchanged. A value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.logingroup.ForgotPsdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.logingroup.ForgotPsdViewModel ViewModel) {
        // Bit 0x40 makes the next pass re-read every observable from the new view model and
        // re-register listeners on them, replacing those of the old one. notifyPropertyChanged(2)
        // tells listeners on this binding that variable 2 changed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings (0 email, 1 tip,
        // 2 line, 3 tipsShow, 4 enable, 5 clear), and the cast must match the type registered in
        // that slot. An unknown slot returns false, so it requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTip((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLine((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTipsShow((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelClear((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        // Only fieldId 0, which reports a change to the observable's whole value, sets the bit.
        // Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTip(androidx.databinding.ObservableField<java.lang.String> ViewModelTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLine(androidx.databinding.ObservableField<java.lang.String> ViewModelLine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipsShow(androidx.databinding.ObservableInt ViewModelTipsShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnable(androidx.databinding.ObservableBoolean ViewModelEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the other handlers; bit 0x20 later drives the visibility of clearInput.
     */
    private boolean onChangeViewModelClear(androidx.databinding.ObservableInt ViewModelClear, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed in one locked step. A change that arrives while the views
        // are being updated sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, 0 or false, and these defaults reach the views when the view
        // model or an observable is null. For example, a visibility of 0 equals View.VISIBLE.
        java.lang.String viewModelEmailGet = null;
        androidx.databinding.ObservableBoolean viewModelEnable = null;
        boolean viewModelEnableGet = false;
        int viewModelClearGet = 0;
        java.lang.String viewModelLineGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTip = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        int viewModelTipsShowGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelLine = null;
        androidx.databinding.ObservableInt viewModelTipsShow = null;
        java.lang.String viewModelTipGet = null;
        androidx.databinding.ObservableInt viewModelClear = null;
        android.view.View.OnClickListener viewModelMyClickListener = null;
        com.caldalia.reader.ui.logingroup.ForgotPsdViewModel viewModel = mViewModel;

        // 0xff covers all eight bits, so the reads below are skipped only when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each read group runs when its own bit, the view model bit 0x40 or the all bit 0x80
            // is set. For example, an email change gives dirtyFlags 0x1: 0x1 & 0xc1 is nonzero, so
            // email is re-read, while 0x1 & 0xc2 is 0, so tip is left alone.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
                    // Called even when viewModelEmail is null, so slot 0 stops listening to the
                    // previous view model's email field.
                    updateRegistration(0, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.get()
                        viewModelEmailGet = viewModelEmail.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tip
                        viewModelTip = viewModel.getTip();
                    }
                    updateRegistration(1, viewModelTip);


                    if (viewModelTip != null) {
                        // read viewModel.tip.get()
                        viewModelTipGet = viewModelTip.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.line
                        viewModelLine = viewModel.getLine();
                    }
                    updateRegistration(2, viewModelLine);


                    if (viewModelLine != null) {
                        // read viewModel.line.get()
                        viewModelLineGet = viewModelLine.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipsShow
                        viewModelTipsShow = viewModel.getTipsShow();
                    }
                    updateRegistration(3, viewModelTipsShow);


                    if (viewModelTipsShow != null) {
                        // read viewModel.tipsShow.get()
                        viewModelTipsShowGet = viewModelTipsShow.get();
                    }
            }
            // myClickListener is a plain field, not an observable, so it has no bit of its own. It
            // is only re-read when the view model is set or everything is invalidated.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.myClickListener
                        viewModelMyClickListener = viewModel.myClickListener;
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enable
                        viewModelEnable = viewModel.getEnable();
                    }
                    updateRegistration(4, viewModelEnable);


                    if (viewModelEnable != null) {
                        // read viewModel.enable.get()
                        viewModelEnableGet = viewModelEnable.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clear
                        viewModelClear = viewModel.getClear();
                    }
                    updateRegistration(5, viewModelClear);


                    if (viewModelClear != null) {
                        // read viewModel.clear.get()
                        viewModelClearGet = viewModelClear.get();
                    }
            }
        }
        // The int goes straight to setVisibility, so clear, and likewise tipsShow below, must hold
        // View visibility constants.
        if ((dirtyFlags & 0xe0L) != 0) {

            this.clearInput.setVisibility(viewModelClearGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The same listener object goes on clearInput, close and getEmailCode; with a null
            // view model each gets a null listener.
            this.clearInput.setOnClickListener(viewModelMyClickListener);
            this.close.setOnClickListener(viewModelMyClickListener);
            this.getEmailCode.setOnClickListener(viewModelMyClickListener);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorTip, viewModelTipGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.errorTip.setVisibility(viewModelTipsShowGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // With a null view model or enable field, the button is disabled, since the default is
            // false.
            this.getEmailCode.setEnabled(viewModelEnableGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEmail, viewModelEmailGet);
        }
        // The watcher is installed only on the all bit, meaning the first pass after construction
        // or any later invalidateAll, not on every email change.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputEmailandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The line view's background comes from the string in viewModel.line through a binding
            // adapter.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.backgroundColorStr(this.line, viewModelLineGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.tip
        flag 2 (0x4L): viewModel.line
        flag 3 (0x8L): viewModel.tipsShow
        flag 4 (0x10L): viewModel.enable
        flag 5 (0x20L): viewModel.clear
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
