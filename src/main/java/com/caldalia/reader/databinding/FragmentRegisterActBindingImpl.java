/*
 * Connects the register screen's layout to a RegisterActViewModel. The fourteen views are located
 * once, at construction. After that, executeBindings copies the model's observable values into
 * them: visibility of the clear icons and the error tip, text of the three inputs and the tip, the
 * code button's text, colour and enabled state, the line backgrounds, and the register button's
 * enabled state. A 17-bit dirty mask in mDirtyFlags links the pieces: setViewModel, invalidateAll
 * and the onChange helpers only set bits, while executeBindings reads and clears them and touches
 * only the views whose bits are set. Three inverse listeners carry typed text from the inputs back
 * into the model's code, email and pwd fields.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding for the register layout. The view fields it references, such as clearCode and
 * register, and mViewModel live in the superclass, which receives the views through the
 * constructor.
 */
public class FragmentRegisterActBindingImpl extends FragmentRegisterActBinding {

    /**
     * Both lookup tables are null because the layout has no included layouts and no views located
     * purely by id, so mapBindings finds all fourteen views through their binding tags.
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
    // dirty flags, see the flag mapping below
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. mapBindings walks the root view and returns an array of 14 slots.
     * Indices 0 through 13 are exactly the ones the private constructor casts, so the layout and
     * these indices must change together.
     */
    public FragmentRegisterActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentRegisterActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 passed to super is the number of observable slots, matching local field ids 0
        // through 14 used by onFieldChange and updateRegistration. Each cast must match the view
        // type found at that index, or construction fails with ClassCastException.
        super(bindingComponent, root, 15
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[5]
                , (android.widget.EditText) bindings[7]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[10]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[11]
                , (mehdi.sakout.fancybuttons.FancyButton) bindings[13]
                );
        // Each view's binding tag is cleared once the view has been located, so the tags used
        // during lookup do not stay on the views.
        this.clearCode.setTag(null);
        this.clearEmail.setTag(null);
        this.clearPwd.setTag(null);
        this.close.setTag(null);
        this.errorTip.setTag(null);
        this.getCode.setTag(null);
        this.inputCode.setTag(null);
        this.inputEmail.setTag(null);
        this.inputPwd.setTag(null);
        this.lineCode.setTag(null);
        this.lineEmail.setTag(null);
        this.linePwd.setTag(null);
        // The root ScrollView at index 0 is the only view kept in this class rather than the
        // superclass, and executeBindings never binds anything to it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.register.setTag(null);
        // setRootTag links the root view back to this binding, so a later lookup on the same root
        // can find it.
        setRootTag(root);
        // Must run last, after every view field is set. It marks everything dirty and schedules
        // the first executeBindings, which is also the pass that attaches the three text watchers.
        invalidateAll();
    }

    /**
     * Replaces the whole mask with flag 16 alone instead of OR-ing it in. Every read block in
     * executeBindings tests a mask containing 0x10000, so this one bit still forces a full
     * refresh. It is also the only bit that reattaches the text watchers. The starting value -1
     * (all bits) is overwritten here by the constructor's call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings.
     */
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
        // Only variable id 2, the same id setViewModel announces through notifyPropertyChanged, is
        // accepted. The value is cast to RegisterActViewModel, so an object of another type under
        // that id throws ClassCastException. Any other id returns false and changes nothing.
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.logingroup.RegisterActViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.logingroup.RegisterActViewModel ViewModel) {
        // Stores the new model before setting flag 15 (0x8000). Every read mask includes that bit,
        // so the next pass re-reads all fifteen observables and the click listener from the new
        // model and re-registers against them. With null, each value falls back to its default:
        // visibility 0 (View.VISIBLE), null text, enabled false.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // The flag is already set when requestRebind schedules the pass, so that pass is sure to
        // see the model change.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Dispatch target for changes in the fifteen registered observables. localFieldId is the slot
     * number given to updateRegistration in executeBindings. The casts assume each slot holds the
     * type registered there, so slot numbers in the two methods must stay aligned. Unknown slots
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelClearCode((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelTipsShow((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelClearPwd((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelTips((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelCountColor((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelLinePwd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelLineCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelPwd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelLineEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelClearEmail((androidx.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeViewModelResendEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeViewModelEnable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each helper sets the single dirty bit the flag mapping lists for its field. Only fieldId 0,
     * the whole-value notification the Observable wrappers send from set, marks it dirty.
     * Returning true tells the base class to schedule a rebind, while other ids return false and
     * trigger none.
     */
    private boolean onChangeViewModelClearCode(androidx.databinding.ObservableInt ViewModelClearCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipsShow(androidx.databinding.ObservableInt ViewModelTipsShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClearPwd(androidx.databinding.ObservableInt ViewModelClearPwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTips(androidx.databinding.ObservableField<java.lang.String> ViewModelTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode(androidx.databinding.ObservableField<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(androidx.databinding.ObservableField<java.lang.String> ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountColor(androidx.databinding.ObservableField<java.lang.String> ViewModelCountColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLinePwd(androidx.databinding.ObservableField<java.lang.String> ViewModelLinePwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLineCode(androidx.databinding.ObservableField<java.lang.String> ViewModelLineCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPwd(androidx.databinding.ObservableField<java.lang.String> ViewModelPwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLineEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelLineEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClearEmail(androidx.databinding.ObservableInt ViewModelClearEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 drives only getCode's enabled state, separate from the count and countColor bits
     * behind the same button's text and colour, so each can change without re-applying the others.
     */
    private boolean onChangeViewModelResendEnable(androidx.databinding.ObservableBoolean ViewModelResendEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnable(androidx.databinding.ObservableBoolean ViewModelEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pending refresh in two phases. First, for each dirty group, it fetches the
     * observable from the model, re-registers it and reads its value. Then it applies only the
     * groups whose masks match. Example: a change to email sets 0x40; 0x40 & 0x18040 is non-zero,
     * so email is read and inputEmail's text is set, while every other mask misses 0x40 and those
     * views stay as they are.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that arrives while the views are being
        // updated then sets a fresh bit and triggers another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so a concurrent setViewModel cannot switch models
        // partway through this pass.
        com.caldalia.reader.ui.logingroup.RegisterActViewModel viewModel = mViewModel;
        // Defaults used when the model or an observable is null: ints 0, strings null, booleans
        // false.
        int viewModelClearCodeGetValue = 0;
        int viewModelTipsShowGet = 0;
        java.lang.String viewModelTipsGet = null;
        int viewModelClearEmailGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        java.lang.String viewModelCountColorGet = null;
        java.lang.String viewModelLinePwdGet = null;
        androidx.databinding.ObservableInt viewModelClearPwd = null;
        boolean viewModelResendEnableGet = false;
        boolean viewModelEnableGet = false;
        int viewModelClearPwdGet = 0;
        android.view.View.OnClickListener viewModelMyClickListener = null;
        androidx.databinding.ObservableInt viewModelTipsShow = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTips = null;
        androidx.databinding.ObservableInt viewModelClearEmail = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLinePwd = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCountColor = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPwd = null;
        androidx.databinding.ObservableInt viewModelClearCode = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLineEmail = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCount = null;
        java.lang.String viewModelPwdGet = null;
        java.lang.String viewModelCodeGet = null;
        androidx.databinding.ObservableBoolean viewModelResendEnable = null;
        java.lang.String viewModelEmailGet = null;
        androidx.databinding.ObservableBoolean viewModelEnable = null;
        java.lang.String viewModelLineCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLineCode = null;
        java.lang.String viewModelLineEmailGet = null;
        java.lang.String viewModelCountGet = null;

        // 0x1ffff covers bits 0 through 16, so every read is skipped when nothing is dirty.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // Each group mask is its field's bit plus 0x8000 (model replaced) and 0x10000 (full
            // invalidate); here 0x18001 adds bit 0 for clearCode.
            if ((dirtyFlags & 0x18001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clearCode
                        viewModelClearCode = viewModel.getClearCode();
                    }
                    // Called even when viewModelClearCode is null, so a field that disappeared
                    // with the old model stops being observed. Otherwise the listener moves to the
                    // current object, and that object's later sets arrive in onFieldChange as slot
                    // 0.
                    updateRegistration(0, viewModelClearCode);


                    if (viewModelClearCode != null) {
                        // read viewModel.clearCode.get()
                        viewModelClearCodeGetValue = viewModelClearCode.get();
                    }
            }
            if ((dirtyFlags & 0x18002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipsShow
                        viewModelTipsShow = viewModel.getTipsShow();
                    }
                    updateRegistration(1, viewModelTipsShow);


                    if (viewModelTipsShow != null) {
                        // read viewModel.tipsShow.get()
                        viewModelTipsShowGet = viewModelTipsShow.get();
                    }
            }
            if ((dirtyFlags & 0x18004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clearPwd
                        viewModelClearPwd = viewModel.getClearPwd();
                    }
                    updateRegistration(2, viewModelClearPwd);


                    if (viewModelClearPwd != null) {
                        // read viewModel.clearPwd.get()
                        viewModelClearPwdGet = viewModelClearPwd.get();
                    }
            }
            // myClickListener is a plain field, not an observable, so nothing registers it. It is
            // re-read only when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x18000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.myClickListener
                        viewModelMyClickListener = viewModel.myClickListener;
                    }
            }
            if ((dirtyFlags & 0x18008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tips
                        viewModelTips = viewModel.getTips();
                    }
                    updateRegistration(3, viewModelTips);


                    if (viewModelTips != null) {
                        // read viewModel.tips.get()
                        viewModelTipsGet = viewModelTips.get();
                    }
            }
            if ((dirtyFlags & 0x18010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.code
                        viewModelCode = viewModel.getCode();
                    }
                    updateRegistration(4, viewModelCode);


                    if (viewModelCode != null) {
                        // read viewModel.code.get()
                        viewModelCodeGet = viewModelCode.get();
                    }
            }
            if ((dirtyFlags & 0x18020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.count
                        viewModelCount = viewModel.getCount();
                    }
                    updateRegistration(5, viewModelCount);


                    if (viewModelCount != null) {
                        // read viewModel.count.get()
                        viewModelCountGet = viewModelCount.get();
                    }
            }
            if ((dirtyFlags & 0x18040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
                    updateRegistration(6, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.get()
                        viewModelEmailGet = viewModelEmail.get();
                    }
            }
            if ((dirtyFlags & 0x18080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countColor
                        viewModelCountColor = viewModel.getCountColor();
                    }
                    updateRegistration(7, viewModelCountColor);


                    if (viewModelCountColor != null) {
                        // read viewModel.countColor.get()
                        viewModelCountColorGet = viewModelCountColor.get();
                    }
            }
            if ((dirtyFlags & 0x18100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.linePwd
                        viewModelLinePwd = viewModel.getLinePwd();
                    }
                    updateRegistration(8, viewModelLinePwd);


                    if (viewModelLinePwd != null) {
                        // read viewModel.linePwd.get()
                        viewModelLinePwdGet = viewModelLinePwd.get();
                    }
            }
            if ((dirtyFlags & 0x18200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lineCode
                        viewModelLineCode = viewModel.getLineCode();
                    }
                    updateRegistration(9, viewModelLineCode);


                    if (viewModelLineCode != null) {
                        // read viewModel.lineCode.get()
                        viewModelLineCodeGet = viewModelLineCode.get();
                    }
            }
            if ((dirtyFlags & 0x18400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pwd
                        viewModelPwd = viewModel.getPwd();
                    }
                    updateRegistration(10, viewModelPwd);


                    if (viewModelPwd != null) {
                        // read viewModel.pwd.get()
                        viewModelPwdGet = viewModelPwd.get();
                    }
            }
            if ((dirtyFlags & 0x18800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lineEmail
                        viewModelLineEmail = viewModel.getLineEmail();
                    }
                    updateRegistration(11, viewModelLineEmail);


                    if (viewModelLineEmail != null) {
                        // read viewModel.lineEmail.get()
                        viewModelLineEmailGet = viewModelLineEmail.get();
                    }
            }
            // 0x19000 is bit 12 (clearEmail) plus the two shared bits.
            if ((dirtyFlags & 0x19000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clearEmail
                        viewModelClearEmail = viewModel.getClearEmail();
                    }
                    updateRegistration(12, viewModelClearEmail);


                    if (viewModelClearEmail != null) {
                        // read viewModel.clearEmail.get()
                        viewModelClearEmailGet = viewModelClearEmail.get();
                    }
            }
            // 0x1a000 is bit 13 (resendEnable) plus the two shared bits.
            if ((dirtyFlags & 0x1a000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resendEnable
                        viewModelResendEnable = viewModel.getResendEnable();
                    }
                    updateRegistration(13, viewModelResendEnable);


                    if (viewModelResendEnable != null) {
                        // read viewModel.resendEnable.get()
                        viewModelResendEnableGet = viewModelResendEnable.get();
                    }
            }
            // 0x1c000 is bit 14 (enable) plus the two shared bits.
            if ((dirtyFlags & 0x1c000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enable
                        viewModelEnable = viewModel.getEnable();
                    }
                    updateRegistration(14, viewModelEnable);


                    if (viewModelEnable != null) {
                        // read viewModel.enable.get()
                        viewModelEnableGet = viewModelEnable.get();
                    }
            }
        }
        // Second phase. Each mask repeats the one used for reading, so a view is updated only when
        // its value was freshly read above.
        if ((dirtyFlags & 0x18001L) != 0) {

            // The int from clearCode goes straight to setVisibility, so the model must hold
            // View.VISIBLE, INVISIBLE or GONE. With no model it is 0, which is View.VISIBLE.
            this.clearCode.setVisibility(viewModelClearCodeGetValue);
        }
        if ((dirtyFlags & 0x18000L) != 0) {

            // One listener serves all six clickable views, close and register included. With no
            // model it is null, which removes any earlier listener.
            this.clearCode.setOnClickListener(viewModelMyClickListener);
            this.clearEmail.setOnClickListener(viewModelMyClickListener);
            this.clearPwd.setOnClickListener(viewModelMyClickListener);
            this.close.setOnClickListener(viewModelMyClickListener);
            this.getCode.setOnClickListener(viewModelMyClickListener);
            this.register.setOnClickListener(viewModelMyClickListener);
        }
        if ((dirtyFlags & 0x19000L) != 0) {

            this.clearEmail.setVisibility(viewModelClearEmailGet);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            this.clearPwd.setVisibility(viewModelClearPwdGet);
        }
        if ((dirtyFlags & 0x18008L) != 0) {

            // errorTip's text and its visibility come from separate observables (tips and
            // tipsShow), so each updates without the other.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorTip, viewModelTipsGet);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            this.errorTip.setVisibility(viewModelTipsShowGet);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {

            this.getCode.setEnabled(viewModelResendEnableGet);
        }
        if ((dirtyFlags & 0x18020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.getCode, viewModelCountGet);
        }
        if ((dirtyFlags & 0x18080L) != 0) {

            // countColor is passed to the adapter as the ObservableField itself, not as the string
            // read from it.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.txtColor(this.getCode, viewModelCountColor);
        }
        if ((dirtyFlags & 0x18010L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            // This stops the round trip through inputCodeandroidTextAttrChanged from resetting the
            // text on each keystroke.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputCode, viewModelCodeGet);
        }
        // Only flag 16 reaches this block, so the watchers are attached after invalidateAll.
        // Replacing the model (flag 15) does not reattach them, and they keep working because each
        // listener reads mViewModel at the moment the text changes.
        if ((dirtyFlags & 0x10000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputPwdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEmail, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x18400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputPwd, viewModelPwdGet);
        }
        if ((dirtyFlags & 0x18200L) != 0) {

            // Like countColor, the line backgrounds receive the ObservableField objects rather
            // than their strings.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.backgroundColorStr(this.lineCode, viewModelLineCode);
        }
        if ((dirtyFlags & 0x18800L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.backgroundColorStr(this.lineEmail, viewModelLineEmail);
        }
        if ((dirtyFlags & 0x18100L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.backgroundColorStr(this.linePwd, viewModelLinePwd);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {

            this.register.setEnabled(viewModelEnableGet);
        }
    }
    // Listener Stub Implementations
    private androidx.databinding.InverseBindingListener inputCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called as inputCode's text changes, and copies the current text into viewModel.code.
        // Setting that field fires slot 4 in onFieldChange, which sets 0x10, so executeBindings
        // then calls setText on inputCode with the same string.
        @Override
        public void onChange() {
            // Inverse of viewModel.code.get()
            //         is viewModel.code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputCode);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.caldalia.reader.ui.logingroup.RegisterActViewModel viewModel = mViewModel;
            // viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull = false;
            // viewModel.code
            androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;



            // With no model, or a model whose code field is null, the typed text is dropped
            // without error.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelCode = viewModel.getCode();

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {




                    viewModelCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for inputEmail into viewModel.email; its set arrives as slot 6 and bit 0x40.
     */
    private androidx.databinding.InverseBindingListener inputEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.get()
            //         is viewModel.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEmail);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.caldalia.reader.ui.logingroup.RegisterActViewModel viewModel = mViewModel;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;
            // viewModel.email
            androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                    viewModelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for inputPwd into viewModel.pwd; its set arrives as slot 10 and bit 0x400.
     */
    private androidx.databinding.InverseBindingListener inputPwdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pwd.get()
            //         is viewModel.pwd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputPwd);
            // localize variables for thread safety
            // viewModel.pwd != null
            boolean viewModelPwdJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pwd
            androidx.databinding.ObservableField<java.lang.String> viewModelPwd = null;
            // viewModel
            com.caldalia.reader.ui.logingroup.RegisterActViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPwd = viewModel.getPwd();

                viewModelPwdJavaLangObjectNull = (viewModelPwd) != (null);
                if (viewModelPwdJavaLangObjectNull) {




                    viewModelPwd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): viewModel.clearCode
        flag 1 (0x2L): viewModel.tipsShow
        flag 2 (0x4L): viewModel.clearPwd
        flag 3 (0x8L): viewModel.tips
        flag 4 (0x10L): viewModel.code
        flag 5 (0x20L): viewModel.count
        flag 6 (0x40L): viewModel.email
        flag 7 (0x80L): viewModel.countColor
        flag 8 (0x100L): viewModel.linePwd
        flag 9 (0x200L): viewModel.lineCode
        flag 10 (0x400L): viewModel.pwd
        flag 11 (0x800L): viewModel.lineEmail
        flag 12 (0x1000L): viewModel.clearEmail
        flag 13 (0x2000L): viewModel.resendEnable
        flag 14 (0x4000L): viewModel.enable
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): null
    flag mapping end*/
}
