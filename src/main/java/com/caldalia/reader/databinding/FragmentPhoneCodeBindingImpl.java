/*
 * Keeps the views of the phone-code screen in step with a PhoneCodeViewModel, and copies text
 * typed into the code field back into the model. A setter or a change in any observed model field
 * sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits, and re-reads and re-registers only the fields they mark. It then pushes the new values
 * into the views. The reverse path runs from the inputCode text watcher through
 * inputCodeandroidTextAttrChanged into viewModel.number. Each step on mDirtyFlags takes the lock
 * on this object.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.ui.logingroup.PhoneCodeViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Binds nine observable model fields and the model's click listener onto the views held by
 * FragmentPhoneCodeBinding, plus the root ScrollView and one TextView that only this class keeps.
 */
public class FragmentPhoneCodeBindingImpl extends FragmentPhoneCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no included layouts and no id-only view table, mapBindings collects only the tagged
        // views of the layout.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Shows viewModel.msgTips and has no field in the parent binding.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the text of inputCode changes, through the watcher set up in executeBindings.
        // It reads the current text as a String and stores it in viewModel.number. If the view
        // model or its number field is null, the new text is dropped without any effect.
        @Override
        public void onChange() {
            // Inverse of viewModel.number.get()
            //         is viewModel.number.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputCode);
            // localize variables for thread safety
            // viewModel
            PhoneCodeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.number
            androidx.databinding.ObservableField<java.lang.String> viewModelNumber = null;


            // A view model set to null through setViewModel is legal, so the text is written only
            // when one is present.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelNumber = viewModel.getNumber();



                // getNumber may return null, so set is called only on a real field.
                if (viewModelNumber != null) {
                    // read viewModel.number.set((java.lang.String) callbackArg_0)
                    viewModelNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // General
    private long mDirtyFlags = -1L;

    /**
     * Public entry used when the layout is inflated or bound. It maps the tagged views into an
     * array and hands that array to the private constructor.
     */
    public FragmentPhoneCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, so the views sit at indices 0 to 7 and are cast to
        // their types by index in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentPhoneCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of local observable slots. It matches localFieldId 0 to 8 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 9
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.EditText) bindings[5]
                , (android.view.View) bindings[6]
                , (android.widget.TextView) bindings[3]
        );
        // Removing the binding tags marks these views as already mapped.
        this.clearInput.setTag(null);
        this.close.setTag(null);
        this.errorTips.setTag(null);
        this.inputCode.setTag(null);
        this.inputLine.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.resend.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so it replaces the initial -1 with the single flag 10.
            // Every mask tested in executeBindings includes 0x400, so this alone makes every view
            // update run on the next pass. Only this flag also installs the inputCode text
            // watcher.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from a field change, a new view model or invalidateAll, counts
            // as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one this layout accepts. Any other id returns false and leaves
        // the binding unchanged.
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.logingroup.PhoneCodeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.logingroup.PhoneCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Flag 9 (0x200) is part of every mask in executeBindings. Swapping the view model
            // therefore re-reads and re-registers all nine fields and the click listener.
            mDirtyFlags |= 0x200L;
        }
        // Sends a property-change event for the view model, and the next line schedules the
        // rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, for example slot 3 is
        // viewModel.count. Each handler sets the dirty bit 1 << localFieldId. An unknown slot
        // returns false and sets nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelTipsShow((androidx.databinding.ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelTips((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelCountColor((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeViewModelLine((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6:
                return onChangeViewModelResendEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7:
                return onChangeViewModelClear((androidx.databinding.ObservableInt) object, fieldId);
            case 8:
                return onChangeViewModelMsgTips((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelNumber, int fieldId) {
        // Only fieldId 0, the whole-object change that ObservableField, ObservableInt and
        // ObservableBoolean send on set, marks this field dirty. Any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTipsShow(androidx.databinding.ObservableInt ViewModelTipsShow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTips(androidx.databinding.ObservableField<java.lang.String> ViewModelTips, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCount(androidx.databinding.ObservableField<java.lang.String> ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCountColor(androidx.databinding.ObservableField<java.lang.String> ViewModelCountColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLine(androidx.databinding.ObservableField<java.lang.String> ViewModelLine, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelResendEnable(androidx.databinding.ObservableBoolean ViewModelResendEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelClear(androidx.databinding.ObservableInt ViewModelClear, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMsgTips(androidx.databinding.ObservableField<java.lang.String> ViewModelMsgTips, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated sets fresh bits and causes a later pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModelCountColorGet
        androidx.databinding.ObservableField<java.lang.String> viewModelCountColorGet = null;
        // viewModelLineGet
        androidx.databinding.ObservableField<java.lang.String> viewModelLineGet = null;
        // viewModelClearGet
        androidx.databinding.ObservableInt viewModelClearGet = null;
        // viewModel
        PhoneCodeViewModel viewModel = mViewModel;
        // viewModelMyClickListener
        android.view.View.OnClickListener viewModelMyClickListener = null;
        // viewModelCountGet
        androidx.databinding.ObservableField<java.lang.String> viewModelCountGet = null;
        // viewModelMsgTipsGet
        androidx.databinding.ObservableField<java.lang.String> viewModelMsgTipsGet = null;
        int viewModelClearGetViewVISIBLEViewVISIBLEViewGONE = 0;
        // viewModelTipsShowGet
        androidx.databinding.ObservableInt viewModelTipsShowGet = null;
        androidx.databinding.ObservableBoolean viewModelResendEnableGet = null;
        // viewModelResendEnableGetBoolean
        boolean viewModelResendEnableGetBoolean = false;
        int viewModelTipsShowGetViewVISIBLEViewVISIBLEViewGONE = 0;
        // viewModelNumberGet
        androidx.databinding.ObservableField<java.lang.String> viewModelNumberGet = null;
        java.lang.String viewModelMsgTipsGetJavaLangStringViewModelMsgTipsGet = null;
        java.lang.String viewModelCountGetJavaLangStringViewModelCountGet = null;
        // viewModelTipsGetJavaLangStringViewModelTipsGet
        java.lang.String viewModelTipsGetJavaLangStringViewModelTipsGet = null;
        java.lang.String viewModelNumberGetJavaLangStringViewModelNumberGet = null;
        // viewModelTipsGet
        androidx.databinding.ObservableField<java.lang.String> viewModelTipsGet = null;

        // 0x7ff covers all eleven flags, 0 to 10. If none are set, no model value is read.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each mask is 0x600, meaning invalidateAll or a new view model, ORed with one field
            // bit. For example, a change to viewModel.number sets 0x1, and 0x1 & 0x601 is not
            // zero, so only number is re-read and only inputCode's text is rewritten.
            if ((dirtyFlags & 0x601L) != 0) {

                if (viewModel != null) {
                    // read viewModel.number
                    viewModelNumberGet = viewModel.getNumber();
                }
                // Moves the observer in slot 0 onto the current number field, so its later set
                // calls come back through onFieldChange case 0. A null view model leaves
                // viewModelNumberGet null here.
                updateRegistration(0, viewModelNumberGet);


                if (viewModelNumberGet != null) {
                    // read viewModel.number.get()
                    viewModelNumberGetJavaLangStringViewModelNumberGet = viewModelNumberGet.get();
                }
            }
            // The int from tipsShow is passed as-is to errorTips.setVisibility. If the field or
            // the model is null, the default 0 is used.
            if ((dirtyFlags & 0x602L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tipsShow
                    viewModelTipsShowGet = viewModel.getTipsShow();
                }
                updateRegistration(1, viewModelTipsShowGet);


                if (viewModelTipsShowGet != null) {
                    // read viewModel.tipsShow.get()
                    viewModelTipsShowGetViewVISIBLEViewVISIBLEViewGONE = viewModelTipsShowGet.get();
                }
            }
            // myClickListener is a plain field and not an observable. It is re-read only after
            // invalidateAll or a new view model, so changing it later on the model has no effect
            // until one of those happens.
            if ((dirtyFlags & 0x600L) != 0) {

                if (viewModel != null) {
                    // read viewModel.myClickListener
                    viewModelMyClickListener = viewModel.myClickListener;
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tips
                    viewModelTipsGet = viewModel.getTips();
                }
                updateRegistration(2, viewModelTipsGet);


                if (viewModelTipsGet != null) {
                    // read viewModel.tips.get()
                    viewModelTipsGetJavaLangStringViewModelTipsGet = viewModelTipsGet.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                if (viewModel != null) {
                    // read viewModel.count
                    viewModelCountGet = viewModel.getCount();
                }
                updateRegistration(3, viewModelCountGet);


                if (viewModelCountGet != null) {
                    // read viewModel.count.get()
                    viewModelCountGetJavaLangStringViewModelCountGet = viewModelCountGet.get();
                }
            }
            // The countColor and line fields themselves are kept and handed to ViewAdapter, not
            // their current values.
            if ((dirtyFlags & 0x610L) != 0) {

                if (viewModel != null) {
                    // read viewModel.countColor
                    viewModelCountColorGet = viewModel.getCountColor();
                }
                updateRegistration(4, viewModelCountColorGet);
            }
            if ((dirtyFlags & 0x620L) != 0) {

                if (viewModel != null) {
                    // read viewModel.line
                    viewModelLineGet = viewModel.getLine();
                }
                updateRegistration(5, viewModelLineGet);
            }
            if ((dirtyFlags & 0x640L) != 0) {

                if (viewModel != null) {
                    // read viewModel.resendEnable
                    viewModelResendEnableGet = viewModel.getResendEnable();
                }
                updateRegistration(6, viewModelResendEnableGet);

                if (viewModelResendEnableGet != null) {
                    // read viewModel.resendEnable.get()
                    viewModelResendEnableGetBoolean = viewModelResendEnableGet.get();
                }
            }
            // The int from clear becomes the visibility of clearInput. It defaults to 0 when the
            // field or the model is null.
            if ((dirtyFlags & 0x680L) != 0) {

                if (viewModel != null) {
                    // read viewModel.clear
                    viewModelClearGet = viewModel.getClear();
                }
                updateRegistration(7, viewModelClearGet);

                if (viewModelClearGet != null) {
                    // read viewModel.clear.get()
                    viewModelClearGetViewVISIBLEViewVISIBLEViewGONE = viewModelClearGet.get();
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                if (viewModel != null) {
                    // read viewModel.msgTips
                    viewModelMsgTipsGet = viewModel.getMsgTips();
                }
                updateRegistration(8, viewModelMsgTipsGet);

                if (viewModelMsgTipsGet != null) {
                    // read viewModel.msgTips.get()
                    viewModelMsgTipsGetJavaLangStringViewModelMsgTipsGet = viewModelMsgTipsGet.get();
                }
            }
        }
        // The view updates below use the same masks as the reads above. This way each view is
        // written only when one of its inputs was marked dirty.
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resend, viewModelCountGetJavaLangStringViewModelCountGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // The same listener, or null when there is no model, is attached to all three
            // clickable views.
            this.clearInput.setOnClickListener(viewModelMyClickListener);
            this.close.setOnClickListener(viewModelMyClickListener);
            this.resend.setOnClickListener(viewModelMyClickListener);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            ViewAdapter.txtColor(this.resend, viewModelCountColorGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.clearInput.setVisibility(viewModelClearGetViewVISIBLEViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorTips, viewModelTipsGetJavaLangStringViewModelTipsGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            this.errorTips.setVisibility(viewModelTipsShowGetViewVISIBLEViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputCode, viewModelNumberGetJavaLangStringViewModelNumberGet);
        }
        // Flag 10 is set only by invalidateAll, so the text watcher that feeds the inverse
        // listener is installed on full rebinds only.
        if ((dirtyFlags & 0x400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            ViewAdapter.backgroundColorStr(this.inputLine, viewModelLineGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelMsgTipsGetJavaLangStringViewModelMsgTipsGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // Without a model or a resendEnable field, the default false disables the resend view.
            this.resend.setEnabled(viewModelResendEnableGetBoolean);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.number
        flag 1 (0x2L): viewModel.tipsShow
        flag 2 (0x4L): viewModel.tips
        flag 3 (0x8L): viewModel.count
        flag 4 (0x10L): viewModel.countColor
        flag 5 (0x20L): viewModel.line
        flag 6 (0x40L): viewModel.resendEnable
        flag 7 (0x80L): viewModel.clear
        flag 8 (0x100L): viewModel.msgTips
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
