/*
 * Keeps the phone-login views in step with a PhoneLoginViewModel: six observable fields of the
 * model are shown in the views, and text typed into inputPhone is written back into the model's
 * number field. Each source of change owns one bit of mDirtyFlags, as listed in the mapping at the
 * bottom. setViewModel, onFieldChange and invalidateAll set bits under the object's lock and then
 * ask for a rebind. executeBindings later takes and clears the bits, reads only the model fields
 * whose masks match, and re-registers those fields in slots 0 to 5 so their later changes come
 * back through onFieldChange. It then pushes the values into the views, and it installs the text
 * watcher that feeds inputPhoneandroidTextAttrChanged only on a full invalidation.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

public class FragmentPhoneLoginBindingImpl extends FragmentPhoneLoginBinding {

    /**
     * Both tables stay null: the layout has no included layouts and no views looked up by id
     * alone, so mapBindings finds all seven slots through the views' binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root ScrollView from slot 0; it is kept only so its tag can be cleared and has no public
     * field.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener inputPhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the current inputPhone text into viewModel.number. Edits made before a view model
        // is set, or while its number field is null, are dropped. Once number is registered in
        // slot 0, the set call comes back through onChangeViewModelNumber as bit 0x1, and a later
        // rebind writes the value to inputPhone again.
        @Override
        public void onChange() {
            // Inverse of viewModel.number.get()
            //         is viewModel.number.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputPhone);
            // localize variables for thread safety
            // viewModel.number != null
            boolean viewModelNumberJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.number
            androidx.databinding.ObservableField<java.lang.String> viewModelNumber = null;
            // viewModel
            com.caldalia.reader.ui.logingroup.PhoneLoginViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNumber = viewModel.getNumber();

                viewModelNumberJavaLangObjectNull = (viewModelNumber) != (null);
                if (viewModelNumberJavaLangObjectNull) {




                    viewModelNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the view tree under root and returns a seven-element array indexed by
     * slot; the private constructor below relies on that slot order for each cast.
     */
    public FragmentPhoneLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPhoneLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, matching cases 0 to 5 in onFieldChange and the
        // updateRegistration calls in executeBindings.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.EditText) bindings[3]
            );
        // The tags served only to let mapBindings find the views; setRootTag then records this
        // binding on root so a later bind on the same view can find it.
        this.clearInput.setTag(null);
        this.close.setTag(null);
        this.errorTip.setTag(null);
        this.getCode.setTag(null);
        this.inputLine.setTag(null);
        this.inputPhone.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x80 replaces any earlier bits rather than adding to them. Nothing is lost, because
        // every mask tested in executeBindings includes 0x80; for example, 0xc1 & 0x80 is nonzero,
        // so the number block still runs.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still owed; mDirtyFlags starts as all ones, so this is
            // true even before the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the viewModel variable, the same id passed to notifyPropertyChanged below. Other
        // ids are refused with false, and a value of the wrong type makes the cast throw
        // ClassCastException.
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.logingroup.PhoneLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.logingroup.PhoneLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 appears in every field mask (0xc1, 0xc2 and so on) and in the
            // click-listener mask 0xc0. A new model therefore makes the next bind re-read every
            // field and re-register each slot against the new model's observables.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 number, 1 line, 2 tipsShow, 3
        // enable, 4 clear, 5 tips. A true result means a bit was set and a rebind is wanted;
        // unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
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
    private boolean onChangeViewModelNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelNumber, int fieldId) {
        // An observable reports a change of its own value with fieldId 0; a change to any other
        // property id is ignored and returns false, leaving the bits untouched.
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
    /**
     * Bit 0x20 covers only the errorTip text; its visibility comes from tipsShow under bit 0x4, so
     * the two can change apart.
     */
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
        long dirtyFlags = 0;
        // Taking and clearing the bits inside one lock means a change arriving during this bind
        // sets a fresh bit and causes another pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTipsGet = null;
        androidx.databinding.ObservableInt viewModelTipsShow = null;
        boolean viewModelEnableGet = false;
        androidx.databinding.ObservableInt viewModelClear = null;
        java.lang.String viewModelNumberGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLine = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNumber = null;
        int viewModelClearGet = 0;
        androidx.databinding.ObservableBoolean viewModelEnable = null;
        int viewModelTipsShowGet = 0;
        View.OnClickListener viewModelMyClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTips = null;
        java.lang.String viewModelLineGet = null;
        // mViewModel is read once so every block below works against the same model even if
        // setViewModel runs on another thread meanwhile.
        com.caldalia.reader.ui.logingroup.PhoneLoginViewModel viewModel = mViewModel;

        // 0xff is the union of all eight bits, so this outer test passes whenever anything is
        // dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // Worked case: after the user types, only bit 0x1 is set. 0x1 & 0xc1 is nonzero, while
            // 0x1 & 0xc2, 0xc4, 0xc0, 0xc8, 0xd0 and 0xe0 are all zero, so only number is read and
            // only inputPhone's text is set below.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.number
                        viewModelNumber = viewModel.getNumber();
                    }
                    // Re-registering on every pass moves slot 0 onto whatever number field the
                    // current model returns; with no model it passes null, which drops the old
                    // registration.
                    updateRegistration(0, viewModelNumber);


                    if (viewModelNumber != null) {
                        // read viewModel.number.get()
                        viewModelNumberGet = viewModelNumber.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.line
                        viewModelLine = viewModel.getLine();
                    }
                    updateRegistration(1, viewModelLine);


                    if (viewModelLine != null) {
                        // read viewModel.line.get()
                        viewModelLineGet = viewModelLine.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipsShow
                        viewModelTipsShow = viewModel.getTipsShow();
                    }
                    updateRegistration(2, viewModelTipsShow);


                    if (viewModelTipsShow != null) {
                        // read viewModel.tipsShow.get()
                        viewModelTipsShowGet = viewModelTipsShow.get();
                    }
            }
            // myClickListener is a plain field, not an observable, so it has no slot and no bit of
            // its own. Assigning a new listener on the same model reaches the views only after
            // setViewModel or invalidateAll.
            if ((dirtyFlags & 0xc0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.myClickListener
                        viewModelMyClickListener = viewModel.myClickListener;
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enable
                        viewModelEnable = viewModel.getEnable();
                    }
                    updateRegistration(3, viewModelEnable);


                    if (viewModelEnable != null) {
                        // read viewModel.enable.get()
                        viewModelEnableGet = viewModelEnable.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clear
                        viewModelClear = viewModel.getClear();
                    }
                    updateRegistration(4, viewModelClear);


                    if (viewModelClear != null) {
                        // read viewModel.clear.get()
                        viewModelClearGet = viewModelClear.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tips
                        viewModelTips = viewModel.getTips();
                    }
                    updateRegistration(5, viewModelTips);


                    if (viewModelTips != null) {
                        // read viewModel.tips.get()
                        viewModelTipsGet = viewModelTips.get();
                    }
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // One listener serves clearInput, close and getCode; with no model it is null, which
            // removes any listener these views had.
            this.clearInput.setOnClickListener(viewModelMyClickListener);
            this.close.setOnClickListener(viewModelMyClickListener);
            this.getCode.setOnClickListener(viewModelMyClickListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // clear and tipsShow go straight to setVisibility, so they must hold View visibility
            // constants. When the model or field is absent, the value stays 0, which is
            // View.VISIBLE.
            this.clearInput.setVisibility(viewModelClearGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.errorTip.setText(viewModelTipsGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.errorTip.setVisibility(viewModelTipsShowGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Without a model or enable field, the default false leaves getCode disabled.
            this.getCode.setEnabled(viewModelEnableGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The ObservableField itself, not its current string, is handed to the adapter; it is
            // null when the model or the line field is missing.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.backgroundColorStr(this.inputLine, viewModelLine);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text already matches, so
            // the value echoed back after typing does not replace the EditText's content again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputPhone, viewModelNumberGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Runs only on a full invalidation because the listener object never changes. The
            // three plain callbacks are null and only the inverse listener is attached, so each
            // text change reaches inputPhoneandroidTextAttrChanged.onChange.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputPhoneandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.number
        flag 1 (0x2L): viewModel.line
        flag 2 (0x4L): viewModel.tipsShow
        flag 3 (0x8L): viewModel.enable
        flag 4 (0x10L): viewModel.clear
        flag 5 (0x20L): viewModel.tips
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
