/*
 * Binds the reset-password layout to a ResetPsdViewModel. Six observable values of the view model
 * feed the error tip, the password box, the divider line, the clear button and the reset button,
 * and its click listener is set on the clear, close and reset buttons. Each change sets a bit in
 * mDirtyFlags, whether it comes from setViewModel, from invalidateAll or from the onChange
 * handlers that onFieldChange calls. requestRebind then leads to executeBindings, which takes and
 * clears the bits under the object lock and re-reads and re-applies only the values whose bits are
 * set. Text typed into the password box goes back into the view model's Pwd field through
 * inputPwdandroidTextAttrChanged.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentResetPwdBindingImpl extends FragmentResetPwdBinding  {

    /**
     * Both tables are null, so mapBindings fills its array only from the views tagged for binding;
     * no included layout and no id-only view is looked up.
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
    private final ScrollView mboundView0;

    public FragmentResetPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots: index 0 is the root ScrollView and indices 1 to 6 are the six
        // views passed on to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentResetPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, matching localFieldId 0 to 5 in onFieldChange
        // and the ids given to updateRegistration.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.view.View) bindings[4]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[6]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.clearPwd.setTag(null);
        this.close.setTag(null);
        this.errorTip.setTag(null);
        this.inputPwd.setTag(null);
        this.line.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.reset.setTag(null);
        // Ties this binding to the root view so that it can be looked up from the view later.
        setRootTag(root);
        // The first pass runs with bit 0x80 only, and every mask in executeBindings contains 0x80,
        // so every view is filled and the text watcher is installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, because 0x80 alone already makes every block in
            // executeBindings run; for example, 0x80 & 0xc1 = 0x80.
            mDirtyFlags = 0x80L;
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
        // Only variable id 2 is accepted; any other id leaves the binding as it is and returns
        // false.
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.logingroup.ResetPsdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.caldalia.reader.ui.logingroup.ResetPsdViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 appears in every read mask (0xc1, 0xc0, 0xe0 and so on), so a new view
            // model makes all six values and the click listener be read again. The text watcher is
            // not reinstalled, because that block needs 0x80.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 Pwd, 1 Line, 2 TipsShow, 3
        // Enable, 4 Clear, 5 Tips. Unknown slots return false and mark nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPwd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLine((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTipsShow((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelClear((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelTips((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPwd(androidx.databinding.ObservableField<java.lang.String> ViewModelPwd, int fieldId) {
        // Only fieldId 0, the whole-value change that an observable reports when it is set, marks
        // bit 0x1. Returning true makes the binding schedule a rebind, and any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLine(androidx.databinding.ObservableField<java.lang.String> ViewModelLine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipsShow(androidx.databinding.ObservableInt ViewModelTipsShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnable(androidx.databinding.ObservableBoolean ViewModelEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClear(androidx.databinding.ObservableInt ViewModelClear, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTips(androidx.databinding.ObservableField<java.lang.String> ViewModelTips, int fieldId) {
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
        // Copying the bits and zeroing them under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPwdGet = null;
        android.view.View.OnClickListener myClickListener = null;
        java.lang.String viewModelTipsGet = null;
        int viewModelTipsShowGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelPwd = null;
        boolean viewModelEnableGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelLine = null;
        com.caldalia.reader.ui.logingroup.ResetPsdViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelClear = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTips = null;
        java.lang.String viewModelLineGet = null;
        androidx.databinding.ObservableBoolean viewModelEnable = null;
        int viewModelClearGet = 0;
        androidx.databinding.ObservableInt viewModelTipsShow = null;

        // As an example, a Pwd change sets 0x1. Since 0x1 & 0xc1 = 0x1, this block and the text
        // update for inputPwd run, while 0x1 & 0xe0 = 0 leaves the error tip alone.
        if ((dirtyFlags & 0xc1L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getPwd()
                    viewModelPwd = viewModel.getPwd();
                }
                // This moves the listener in slot 0 to the current Pwd observable, or to none when
                // it is null, so later Pwd changes come back through onFieldChange.
                updateRegistration(0, viewModelPwd);


                if (viewModelPwd != null) {
                    // read viewModel.getPwd().get()
                    viewModelPwdGet = viewModelPwd.get();
                }
        }
        // The click listener is a plain field, not an observable, so it is read again only when
        // the view model is replaced or everything is invalidated.
        if ((dirtyFlags & 0xc0L) != 0) {



                if (viewModel != null) {
                    // read viewModel.myClickListener
                    myClickListener = viewModel.myClickListener;
                }
        }
        if ((dirtyFlags & 0xe0L) != 0) {



                // If the view model or its Tips field is null, the error tip text is set to null.
                if (viewModel != null) {
                    // read viewModel.getTips()
                    viewModelTips = viewModel.getTips();
                }
                updateRegistration(5, viewModelTips);


                if (viewModelTips != null) {
                    // read viewModel.getTips().get()
                    viewModelTipsGet = viewModelTips.get();
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {



                // With no view model or no TipsShow, the value stays 0, which equals View.VISIBLE,
                // so the error tip is shown.
                if (viewModel != null) {
                    // read viewModel.getTipsShow()
                    viewModelTipsShow = viewModel.getTipsShow();
                }
                updateRegistration(2, viewModelTipsShow);


                if (viewModelTipsShow != null) {
                    // read viewModel.getTipsShow().get()
                    viewModelTipsShowGet = viewModelTipsShow.get();
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getLine()
                    viewModelLine = viewModel.getLine();
                }
                // The Line observable is registered so that a change reruns only the blocks masked
                // by 0xc2.
                updateRegistration(1, viewModelLine);


                if (viewModelLine != null) {
                    // read viewModel.getLine().get()
                    viewModelLineGet = viewModelLine.get();
                }
        }
        if ((dirtyFlags & 0xc8L) != 0) {



                // A missing view model or Enable field leaves the value false, which disables the
                // reset button.
                if (viewModel != null) {
                    // read viewModel.getEnable()
                    viewModelEnable = viewModel.getEnable();
                }
                updateRegistration(3, viewModelEnable);


                if (viewModelEnable != null) {
                    // read viewModel.getEnable().get()
                    viewModelEnableGet = viewModelEnable.get();
                }
        }
        if ((dirtyFlags & 0xd0L) != 0) {



                // As with TipsShow, a missing Clear field gives 0 (View.VISIBLE), so the clear
                // button is shown.
                if (viewModel != null) {
                    // read viewModel.getClear()
                    viewModelClear = viewModel.getClear();
                }
                updateRegistration(4, viewModelClear);


                if (viewModelClear != null) {
                    // read viewModel.getClear().get()
                    viewModelClearGet = viewModelClear.get();
                }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The clear, close and reset buttons share the view model's single listener; a null
            // view model sets a null listener on all three.
            this.clearPwd.setOnClickListener(myClickListener);
            this.close.setOnClickListener(myClickListener);
            this.reset.setOnClickListener(myClickListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The int goes straight to setVisibility, so Clear must hold VISIBLE, INVISIBLE or
            // GONE.
            this.clearPwd.setVisibility(viewModelClearGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorTip, viewModelTipsGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.errorTip.setVisibility(viewModelTipsShowGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // TextViewBindingAdapter.setText skips text equal to what is already shown. This stops
            // the loop in which the watcher writes Pwd, Pwd marks 0x1, and the rebind sets the
            // same text, which would also move the cursor.
            TextViewBindingAdapter.setText(this.inputPwd, viewModelPwdGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The watcher is installed only on a full invalidation (0x80), and any text change
            // then calls inputPwdandroidTextAttrChanged.
            TextViewBindingAdapter.setTextWatcher(this.inputPwd, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inputPwdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // backgroundColorStr receives the Line observable itself, not its current value.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.backgroundColorStr(this.line, viewModelLine);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.reset.setEnabled(viewModelEnableGet);
        }
    }
    // Listener Stub Implementations
    private InverseBindingListener inputPwdandroidTextAttrChanged = new InverseBindingListener() {
        // Writes the current text of inputPwd into the view model's Pwd field. The edit is dropped
        // if the view model or Pwd is null, and a successful set comes back as a Pwd change
        // through onFieldChange.
        @Override
        public void onChange() {
            // Inverse of viewModel.Pwd.get()
            //         is viewModel.Pwd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(inputPwd);
            // viewModel
            com.caldalia.reader.ui.logingroup.ResetPsdViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.Pwd
            androidx.databinding.ObservableField<java.lang.String> viewModelPwd = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPwd = viewModel.getPwd();

                if (viewModelPwd != null) {
                    viewModelPwd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.Pwd
        flag 1 (0x2L): viewModel.Line
        flag 2 (0x4L): viewModel.TipsShow
        flag 3 (0x8L): viewModel.Enable
        flag 4 (0x10L): viewModel.Clear
        flag 5 (0x20L): viewModel.Tips
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
