/*
 * Keeps the views of the encrypt screen in step with an EncryptViewModel's observable fields, and
 * writes what the user types in the two password boxes back into that view model. Each of the
 * fourteen observable fields is watched under a local id from 0 to 13. A change to one of them
 * sets its own bit in mDirtyFlags, a new view model sets bit 14 and a full invalidation sets bit
 * 15. requestRebind then leads to executeBindings, which takes and clears the bits, rereads only
 * the values whose masks overlap them and reapplies those values to the views. The two
 * InverseBindingListener fields carry edits the other way, from the EditTexts into ownerPwd and
 * userPwd, and every read or write of mDirtyFlags happens under the instance lock.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.caldalia.reader.R;

/**
 * Views reach this class in two sets: those handed to the superclass constructor (the complete
 * button, both EditTexts, the back icon and the six clickable row groups) and the private
 * mboundView fields, which only this class updates.
 */
public class ActivityEncryptBindingImpl extends ActivityEncryptBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression of their own; these slots come after the bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slots must match the casts in the private constructor: slot 20 is passed as a View,
        // 21 as a LinearLayout and 22 as a TextView, so moving a slot here without changing the
        // cast there gives a ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lod, 20);
        sViewsWithIds.put(R.id.nav, 21);
        sViewsWithIds.put(R.id.nav_title, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Its visibility follows permissionGroup, and is set from the same int as mboundView9.
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView10;
    /**
     * mboundView12, 14, 16 and 18 take their visibility from noPrintSelect, noCopySelect,
     * noAnnotationSelect and noModifySelect, in that order.
     */
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView16;
    @NonNull
    private final android.widget.ImageView mboundView18;
    /**
     * mboundView3 follows userPwdSelect and mboundView6 follows ownerPwdSelect.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView6;
    /**
     * mboundView8 follows errorTip; mboundView9 follows permissionGroup.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the view tree under root and fills an array of 23 slots: slot 0 is the
     * root, and slots 1 to 22 come from the layout's binding tags and from sViewsWithIds. The size
     * must be one more than the highest slot in use, which is 22.
     */
    public ActivityEncryptBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityEncryptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 is the count of local observable ids. It must match cases 0 to 13 in
        // onFieldChange and the ids passed to updateRegistration, so watching one more field means
        // raising it.
        super(bindingComponent, root, 14
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.view.View) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Each bound view is found through a tag set in the layout, and that tag is cleared once
        // the view is in hand so the marker does not stay on the view.
        this.complete.setTag(null);
        this.inputOwnerPwd.setTag(null);
        this.inputUserPwd.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.google.android.material.card.MaterialCardView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.navBack.setTag(null);
        this.noAnnotationGroup.setTag(null);
        this.noCopyGroup.setTag(null);
        this.noModifyGroup.setTag(null);
        this.noPrintGroup.setTag(null);
        this.ownerPwdGroup.setTag(null);
        this.userPwdGroup.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first executeBindings never meets
        // a null view field.
        invalidateAll();
    }

    /**
     * A plain assignment is enough here, because every mask tested in executeBindings contains
     * 0x8000. Setting bit 15 alone therefore makes every block run, including the one that
     * attaches the text watchers.
     */
    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the snapshot-and-clear in
        // executeBindings or with a bit set by a change handler.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, which covers the span between a change and the
     * executeBindings that clears the bits.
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

    /**
     * Sets a layout variable by its numeric id. The return value tells the caller whether this
     * layout declares that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            // An object that is not an EncryptViewModel passed under id 2 fails here with a
            // ClassCastException.
            setViewModel((com.caldalia.reader.ui.encrypt.EncryptViewModel) variable);
        }
        else {
            // Any id other than 2 is left alone and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted: every getter call in executeBindings is skipped, and the views take the
     * default values, with visibility 0, alpha 0f and enabled false.
     */
    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.encrypt.EncryptViewModel ViewModel) {
        // The reference is stored before the bit is set, so a rebind that the bit triggers reads
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 14 (0x4000) is in every mask except the text-watcher block, so a new view model
            // rereads all fields and re-registers all fourteen observables but does not reattach
            // the watchers.
            mDirtyFlags |= 0x4000L;
        }
        // Tells callbacks registered on this binding that variable 2 changed; requestRebind
        // schedules the view update itself.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called with the local id that was given to updateRegistration. Each case casts to the field
     * type watched under that id, so the ids here and in executeBindings must stay paired. True
     * means a dirty bit was set and a rebind is needed; an unknown id gives false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserPwdSelect((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelOwnerPwdSelect((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelNoModifySelect((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelNoAnnotationSelect((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelOwnerPwd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPermissionGroup((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelCompleteBtnApa((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 7 :
                return onChangeViewModelCompleteBtnEbe((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelNoPrintSelect((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelNoCopySelect((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelUserPwd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelUserPwdInput((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelErrorTip((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeViewModelOwnerPwdInput((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 stands for a change to the whole value, which is how an ObservableField reports
     * set(); any other id is ignored. Bit 0x1 reruns the userPwdSelect block and mboundView3's
     * visibility.
     */
    private boolean onChangeViewModelUserPwdSelect(androidx.databinding.ObservableField<java.lang.Integer> ViewModelUserPwdSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 rereads ownerPwdSelect and reapplies mboundView6's visibility.
     */
    private boolean onChangeViewModelOwnerPwdSelect(androidx.databinding.ObservableField<java.lang.Integer> ViewModelOwnerPwdSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 rereads noModifySelect for mboundView18.
     */
    private boolean onChangeViewModelNoModifySelect(androidx.databinding.ObservableField<java.lang.Integer> ViewModelNoModifySelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 rereads noAnnotationSelect for mboundView16.
     */
    private boolean onChangeViewModelNoAnnotationSelect(androidx.databinding.ObservableField<java.lang.Integer> ViewModelNoAnnotationSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reruns setText on inputOwnerPwd. It is also set when the inverse listener writes
     * typed text into ownerPwd.
     */
    private boolean onChangeViewModelOwnerPwd(androidx.databinding.ObservableField<java.lang.String> ViewModelOwnerPwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reapplies visibility to both mboundView9 and mboundView10.
     */
    private boolean onChangeViewModelPermissionGroup(androidx.databinding.ObservableField<java.lang.Integer> ViewModelPermissionGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 reapplies the alpha of the complete button.
     */
    private boolean onChangeViewModelCompleteBtnApa(androidx.databinding.ObservableField<java.lang.Float> ViewModelCompleteBtnApa, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 reapplies the enabled state of the complete button.
     */
    private boolean onChangeViewModelCompleteBtnEbe(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCompleteBtnEbe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 rereads noPrintSelect for mboundView12.
     */
    private boolean onChangeViewModelNoPrintSelect(androidx.databinding.ObservableField<java.lang.Integer> ViewModelNoPrintSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 rereads noCopySelect for mboundView14.
     */
    private boolean onChangeViewModelNoCopySelect(androidx.databinding.ObservableField<java.lang.Integer> ViewModelNoCopySelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 reruns setText on inputUserPwd. It is also set after typing in that box, through
     * the inverse listener.
     */
    private boolean onChangeViewModelUserPwd(androidx.databinding.ObservableField<java.lang.String> ViewModelUserPwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 reapplies inputUserPwd's visibility.
     */
    private boolean onChangeViewModelUserPwdInput(androidx.databinding.ObservableField<java.lang.Integer> ViewModelUserPwdInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 reapplies mboundView8's visibility.
     */
    private boolean onChangeViewModelErrorTip(androidx.databinding.ObservableField<java.lang.Integer> ViewModelErrorTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 reapplies inputOwnerPwd's visibility.
     */
    private boolean onChangeViewModelOwnerPwdInput(androidx.databinding.ObservableField<java.lang.Integer> ViewModelOwnerPwdInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it reads the values whose bits are set and registers their
     * observables, then it writes those values to the views under the same masks. Each mask is the
     * field's own bit plus 0xc000 (bits 14 and 15).
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A change that arrives while the
        // views are being updated then sets a fresh bit and leads to another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or a field is null;
        // safeUnbox turns a null Integer into 0, a null Float into 0f and a null Boolean into
        // false.
        int androidxDatabindingViewDataBindingSafeUnboxViewModelUserPwdSelectGet = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelNoModifySelectGet = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelNoAnnotationSelectGet = 0;
        java.lang.String viewModelOwnerPwdGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPermissionGroupGet = 0;
        android.view.View.OnClickListener viewModelMyClickListenerAndroidViewViewOnClickListener = null;
        float androidxDatabindingViewDataBindingSafeUnboxViewModelCompleteBtnApaGet = 0f;
        com.caldalia.reader.ui.encrypt.EncryptViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelCompleteBtnEbe = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelNoPrintSelectGet = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelNoCopySelectGet = 0;
        java.lang.Integer viewModelErrorTipGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelErrorTipGet = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCompleteBtnEbeGet = false;
        java.lang.String viewModelUserPwdGet = null;
        java.lang.Integer viewModelUserPwdInputGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelUserPwdInputGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelPermissionGroup = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelUserPwdInput = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelNoAnnotationSelect = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelNoModifySelect = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelOwnerPwdInputGet = 0;
        java.lang.Integer viewModelOwnerPwdInputGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOwnerPwd = null;
        androidx.databinding.ObservableField<java.lang.Float> viewModelCompleteBtnApa = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserPwd = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelOwnerPwdInput = null;
        java.lang.Integer viewModelUserPwdSelectGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelNoCopySelect = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelUserPwdSelect = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelOwnerPwdSelect = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelErrorTip = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelOwnerPwdSelectViewModelUserPwdSelectGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelNoPrintSelect = null;
        java.lang.Integer viewModelOwnerPwdSelectViewModelUserPwdSelectGet = null;
        java.lang.Integer viewModelNoModifySelectGet = null;
        java.lang.Integer viewModelNoAnnotationSelectGet = null;
        java.lang.Integer viewModelPermissionGroupGet = null;
        java.lang.Float viewModelCompleteBtnApaGet = null;
        java.lang.Boolean viewModelCompleteBtnEbeGet = null;
        java.lang.Integer viewModelNoPrintSelectGet = null;
        java.lang.Integer viewModelNoCopySelectGet = null;

        // 0xffff covers all sixteen flags, so the read phase is skipped only when nothing at all
        // is dirty.
        if ((dirtyFlags & 0xffffL) != 0) {


            // Example: a snapshot of 0x1 gives 0x1 & 0xc001 = 0x1 and runs this block, while a
            // snapshot of 0x2 gives 0 and skips it.
            if ((dirtyFlags & 0xc001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userPwdSelect
                        viewModelUserPwdSelect = viewModel.getUserPwdSelect();
                    }
                    // Registers whatever observable was just read under local id 0, so its later
                    // changes come back through onFieldChange case 0. When the view model is null,
                    // no observable is watched under that id.
                    updateRegistration(0, viewModelUserPwdSelect);


                    // A null field leaves the boxed value null, which safeUnbox then turns into 0.
                    if (viewModelUserPwdSelect != null) {
                        // read viewModel.userPwdSelect.get()
                        viewModelUserPwdSelectGet = viewModelUserPwdSelect.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.userPwdSelect.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelUserPwdSelectGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUserPwdSelectGet);
            }
            // The value read here goes into viewModelOwnerPwdSelectViewModelUserPwdSelectGet,
            // which carries only ownerPwdSelect's value to mboundView6.
            if ((dirtyFlags & 0xc002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ownerPwdSelect
                        viewModelOwnerPwdSelect = viewModel.getOwnerPwdSelect();
                    }
                    updateRegistration(1, viewModelOwnerPwdSelect);


                    if (viewModelOwnerPwdSelect != null) {
                        // read viewModel.ownerPwdSelect.get()
                        viewModelOwnerPwdSelectViewModelUserPwdSelectGet = viewModelOwnerPwdSelect.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.ownerPwdSelect.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelOwnerPwdSelectViewModelUserPwdSelectGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOwnerPwdSelectViewModelUserPwdSelectGet);
            }
            // Same pattern under id 2, for noModifySelect.
            if ((dirtyFlags & 0xc004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noModifySelect
                        viewModelNoModifySelect = viewModel.getNoModifySelect();
                    }
                    updateRegistration(2, viewModelNoModifySelect);


                    if (viewModelNoModifySelect != null) {
                        // read viewModel.noModifySelect.get()
                        viewModelNoModifySelectGet = viewModelNoModifySelect.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.noModifySelect.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelNoModifySelectGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoModifySelectGet);
            }
            // Same pattern under id 3, for noAnnotationSelect.
            if ((dirtyFlags & 0xc008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noAnnotationSelect
                        viewModelNoAnnotationSelect = viewModel.getNoAnnotationSelect();
                    }
                    updateRegistration(3, viewModelNoAnnotationSelect);


                    if (viewModelNoAnnotationSelect != null) {
                        // read viewModel.noAnnotationSelect.get()
                        viewModelNoAnnotationSelectGet = viewModelNoAnnotationSelect.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.noAnnotationSelect.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelNoAnnotationSelectGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoAnnotationSelectGet);
            }
            // myClickListener is a plain field and is not observed, so it is read again only when
            // bit 14 or 15 is set. Assigning a new listener to it later goes unseen until
            // setViewModel or invalidateAll runs.
            if ((dirtyFlags & 0xc000L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.myClickListener
                        viewModelMyClickListenerAndroidViewViewOnClickListener = viewModel.myClickListener;
                    }
            }
            // The String is not unboxed, so a null ownerPwd reaches setText as null.
            if ((dirtyFlags & 0xc010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ownerPwd
                        viewModelOwnerPwd = viewModel.getOwnerPwd();
                    }
                    updateRegistration(4, viewModelOwnerPwd);


                    if (viewModelOwnerPwd != null) {
                        // read viewModel.ownerPwd.get()
                        viewModelOwnerPwdGet = viewModelOwnerPwd.get();
                    }
            }
            // One int read here drives two views in the apply phase.
            if ((dirtyFlags & 0xc020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.permissionGroup
                        viewModelPermissionGroup = viewModel.getPermissionGroup();
                    }
                    updateRegistration(5, viewModelPermissionGroup);


                    if (viewModelPermissionGroup != null) {
                        // read viewModel.permissionGroup.get()
                        viewModelPermissionGroupGet = viewModelPermissionGroup.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.permissionGroup.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPermissionGroupGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPermissionGroupGet);
            }
            // A null completeBtnApa becomes 0f, which leaves the complete button fully
            // transparent.
            if ((dirtyFlags & 0xc040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.completeBtnApa
                        viewModelCompleteBtnApa = viewModel.getCompleteBtnApa();
                    }
                    updateRegistration(6, viewModelCompleteBtnApa);


                    if (viewModelCompleteBtnApa != null) {
                        // read viewModel.completeBtnApa.get()
                        viewModelCompleteBtnApaGet = viewModelCompleteBtnApa.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.completeBtnApa.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCompleteBtnApaGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCompleteBtnApaGet);
            }
            // A null completeBtnEbe becomes false, which disables the complete button.
            if ((dirtyFlags & 0xc080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.completeBtnEbe
                        viewModelCompleteBtnEbe = viewModel.getCompleteBtnEbe();
                    }
                    updateRegistration(7, viewModelCompleteBtnEbe);


                    if (viewModelCompleteBtnEbe != null) {
                        // read viewModel.completeBtnEbe.get()
                        viewModelCompleteBtnEbeGet = viewModelCompleteBtnEbe.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.completeBtnEbe.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCompleteBtnEbeGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCompleteBtnEbeGet);
            }
            if ((dirtyFlags & 0xc100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noPrintSelect
                        viewModelNoPrintSelect = viewModel.getNoPrintSelect();
                    }
                    updateRegistration(8, viewModelNoPrintSelect);


                    if (viewModelNoPrintSelect != null) {
                        // read viewModel.noPrintSelect.get()
                        viewModelNoPrintSelectGet = viewModelNoPrintSelect.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.noPrintSelect.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelNoPrintSelectGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoPrintSelectGet);
            }
            if ((dirtyFlags & 0xc200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noCopySelect
                        viewModelNoCopySelect = viewModel.getNoCopySelect();
                    }
                    updateRegistration(9, viewModelNoCopySelect);


                    if (viewModelNoCopySelect != null) {
                        // read viewModel.noCopySelect.get()
                        viewModelNoCopySelectGet = viewModelNoCopySelect.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.noCopySelect.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelNoCopySelectGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoCopySelectGet);
            }
            // Like ownerPwd, the String is passed on without unboxing.
            if ((dirtyFlags & 0xc400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userPwd
                        viewModelUserPwd = viewModel.getUserPwd();
                    }
                    updateRegistration(10, viewModelUserPwd);


                    if (viewModelUserPwd != null) {
                        // read viewModel.userPwd.get()
                        viewModelUserPwdGet = viewModelUserPwd.get();
                    }
            }
            if ((dirtyFlags & 0xc800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userPwdInput
                        viewModelUserPwdInput = viewModel.getUserPwdInput();
                    }
                    updateRegistration(11, viewModelUserPwdInput);


                    if (viewModelUserPwdInput != null) {
                        // read viewModel.userPwdInput.get()
                        viewModelUserPwdInputGet = viewModelUserPwdInput.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.userPwdInput.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelUserPwdInputGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUserPwdInputGet);
            }
            // 0xd000 is 0x8000 | 0x4000 | 0x1000, that is, bits 15, 14 and 12.
            if ((dirtyFlags & 0xd000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorTip
                        viewModelErrorTip = viewModel.getErrorTip();
                    }
                    updateRegistration(12, viewModelErrorTip);


                    if (viewModelErrorTip != null) {
                        // read viewModel.errorTip.get()
                        viewModelErrorTipGet = viewModelErrorTip.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.errorTip.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelErrorTipGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorTipGet);
            }
            // 0xe000 is 0x8000 | 0x4000 | 0x2000, that is, bits 15, 14 and 13.
            if ((dirtyFlags & 0xe000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ownerPwdInput
                        viewModelOwnerPwdInput = viewModel.getOwnerPwdInput();
                    }
                    updateRegistration(13, viewModelOwnerPwdInput);


                    if (viewModelOwnerPwdInput != null) {
                        // read viewModel.ownerPwdInput.get()
                        viewModelOwnerPwdInputGet = viewModelOwnerPwdInput.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.ownerPwdInput.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelOwnerPwdInputGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOwnerPwdInputGet);
            }
        }
        // Views are written only after every needed value is read, each under the same mask that
        // guarded its read.
        if ((dirtyFlags & 0xc040L) != 0) {

            // View.setAlpha exists only from API level 11, so on older devices the alpha value is
            // read but not applied.
            if (getBuildSdkInt() >= 11) {
                this.complete.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelCompleteBtnApaGet);
            }
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            this.complete.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelCompleteBtnEbeGet);
        }
        // The same listener object goes on all eight views, so it receives every click on them,
        // with the clicked view as its argument; a null listener clears the handlers.
        if ((dirtyFlags & 0xc000L) != 0) {

            this.complete.setOnClickListener(viewModelMyClickListenerAndroidViewViewOnClickListener);
            this.navBack.setOnClickListener(viewModelMyClickListenerAndroidViewViewOnClickListener);
            this.noAnnotationGroup.setOnClickListener(viewModelMyClickListenerAndroidViewViewOnClickListener);
            this.noCopyGroup.setOnClickListener(viewModelMyClickListenerAndroidViewViewOnClickListener);
            this.noModifyGroup.setOnClickListener(viewModelMyClickListenerAndroidViewViewOnClickListener);
            this.noPrintGroup.setOnClickListener(viewModelMyClickListenerAndroidViewViewOnClickListener);
            this.ownerPwdGroup.setOnClickListener(viewModelMyClickListenerAndroidViewViewOnClickListener);
            this.userPwdGroup.setOnClickListener(viewModelMyClickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            // This adapter call skips the update when the EditText already shows the same text, so
            // a value that comes back through the inverse listener does not reset the cursor or
            // start an endless loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputOwnerPwd, viewModelOwnerPwdGet);
        }
        if ((dirtyFlags & 0xe000L) != 0) {

            // The int is passed straight to setVisibility, so it must be View.VISIBLE, INVISIBLE
            // or GONE; a null field gives 0, which is VISIBLE.
            this.inputOwnerPwd.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelOwnerPwdInputGet);
        }
        // Watchers are attached only under bit 15, that is, on invalidateAll, never on
        // setViewModel alone. This is enough because the listeners read mViewModel each time the
        // text changes.
        if ((dirtyFlags & 0x8000L) != 0) {

            // The three nulls leave only the after-change callback, which runs the inverse
            // listener for ownerPwd.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputOwnerPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputOwnerPwdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputUserPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputUserPwdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            // Same equality check as for inputOwnerPwd, so text typed by the user and written back
            // is not set again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputUserPwd, viewModelUserPwdGet);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            this.inputUserPwd.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelUserPwdInputGet);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            // Both views share permissionGroup's value, so they always show or hide together.
            this.mboundView10.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelPermissionGroupGet);
            this.mboundView9.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelPermissionGroupGet);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            // Each select image below takes its int straight from its own field, with 0 (VISIBLE)
            // when that field is null.
            this.mboundView12.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelNoPrintSelectGet);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            this.mboundView14.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelNoCopySelectGet);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            this.mboundView16.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelNoAnnotationSelectGet);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            this.mboundView18.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelNoModifySelectGet);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelUserPwdSelectGet);
        }
        if ((dirtyFlags & 0xc002L) != 0) {

            this.mboundView6.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelOwnerPwdSelectViewModelUserPwdSelectGet);
        }
        if ((dirtyFlags & 0xd000L) != 0) {

            // errorTip is used only as a visibility value here, with 0 when it is null.
            this.mboundView8.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelErrorTipGet);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener inputOwnerPwdandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the EditText's current text and writes it into viewModel.ownerPwd. mViewModel is
        // copied to a local first, so a concurrent setViewModel cannot swap it between the null
        // check and the write. When the view model or its field is null, the text is dropped. The
        // write notifies the field, which sets bit 0x10; the rebind that follows finds the same
        // text and leaves the box alone.
        @Override
        public void onChange() {
            // Inverse of viewModel.ownerPwd.get()
            //         is viewModel.ownerPwd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputOwnerPwd);
            // localize variables for thread safety
            // viewModel
            com.caldalia.reader.ui.encrypt.EncryptViewModel viewModel = mViewModel;
            // viewModel.ownerPwd
            androidx.databinding.ObservableField<java.lang.String> viewModelOwnerPwd = null;

            // requires viewModel!= null
            if (viewModel != null) {
                // viewModel.ownerPwd
                viewModelOwnerPwd = viewModel.getOwnerPwd();

                // requires viewModel.ownerPwd != null
                if (viewModelOwnerPwd != null) {
                    // viewModel.ownerPwd.set((java.lang.String) callbackArg_0)
                    viewModelOwnerPwd.set((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    /**
     * Same round trip for inputUserPwd and viewModel.userPwd. The write sets bit 0x400, and the
     * follow-up setText finds matching text and does nothing.
     */
    private InverseBindingListener inputUserPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userPwd.get()
            //         is viewModel.userPwd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputUserPwd);
            // localize variables for thread safety
            // viewModel.userPwd
            androidx.databinding.ObservableField<java.lang.String> viewModelUserPwd = null;
            // viewModel
            com.caldalia.reader.ui.encrypt.EncryptViewModel viewModel = mViewModel;

            // requires viewModel!= null
            if (viewModel != null) {
                // viewModel.userPwd
                viewModelUserPwd = viewModel.getUserPwd();

                // requires viewModel.userPwd != null
                if (viewModelUserPwd != null) {
                    // viewModel.userPwd.set((java.lang.String) callbackArg_0)
                    viewModelUserPwd.set((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userPwdSelect
        flag 1 (0x2L): viewModel.ownerPwdSelect
        flag 2 (0x4L): viewModel.noModifySelect
        flag 3 (0x8L): viewModel.noAnnotationSelect
        flag 4 (0x10L): viewModel.ownerPwd
        flag 5 (0x20L): viewModel.permissionGroup
        flag 6 (0x40L): viewModel.completeBtnApa
        flag 7 (0x80L): viewModel.completeBtnEbe
        flag 8 (0x100L): viewModel.noPrintSelect
        flag 9 (0x200L): viewModel.noCopySelect
        flag 10 (0x400L): viewModel.userPwd
        flag 11 (0x800L): viewModel.userPwdInput
        flag 12 (0x1000L): viewModel.errorTip
        flag 13 (0x2000L): viewModel.ownerPwdInput
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): null
    flag mapping end*/
}
