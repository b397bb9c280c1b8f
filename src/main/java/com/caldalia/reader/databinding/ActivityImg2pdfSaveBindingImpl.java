/*
 * Keeps a save screen's views in step with an Img2PdfSaveViewModel. Each observable field of the
 * view model owns one bit in mDirtyFlags, and its change handler sets that bit. executeBindings
 * takes and clears the flags, re-reads only the fields whose bits are set (or whose view-model or
 * invalidate-all bits are set), moves its listener registrations to the current observables, and
 * pushes the values to the views. The name EditText is two-way: user edits flow back into
 * viewModel.name through inputNameandroidTextAttrChanged. The constructor maps the views by index,
 * clears their tags and marks everything dirty, so the first pass binds every view.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldalia.reader.R;

public class ActivityImg2pdfSaveBindingImpl extends ActivityImg2pdfSaveBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that carry only an id to fixed slots 16–20 of the bindings array, so
        // mapBindings can place them; for example nav ends up in bindings[16].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nav, 16);
        sViewsWithIds.put(R.id.lod, 17);
        sViewsWithIds.put(R.id.change_path, 18);
        sViewsWithIds.put(R.id.save_album, 19);
        sViewsWithIds.put(R.id.RecyclerView, 20);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.FrameLayout mboundView12;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView9;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of inputName and stores the current text in viewModel.name;
        // when there is no view model or no name field, the edit is dropped. Setting the field
        // fires onChangeViewModelName, which marks bit 0x40, so a rebind that pushes name back to
        // the EditText follows.
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.name
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputName);
            com.caldalia.reader.ui.img2pdfsave.Img2PdfSaveViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelName = viewModel.getName();
                if (viewModelName != null) {
                    viewModelName.set(textString);
                }
            }
        }
    };

    /**
     * mapBindings walks the view tree under root and fills a 21-slot array (indices 0–20); the
     * private constructor then casts each slot to its view type.
     */
    public ActivityImg2pdfSaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityImg2pdfSaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots this binding tracks, matching registration ids 0–7
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 8
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.EditText) bindings[4]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[16]
            , (com.jackwang.ioscheck.IOSSwitchButton) bindings[10]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags used to find views during mapping so they no longer hold mapping data.
        this.cancel.setTag(null);
        this.changeGroup.setTag(null);
        this.inputName.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.FrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.cardview.widget.CardView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.cardview.widget.CardView) bindings[9];
        this.mboundView9.setTag(null);
        this.night.setTag(null);
        this.save.setTag(null);
        this.saveName.setTag(null);
        this.suffix.setTag(null);
        // setRootTag ties the root view to this binding so bind() can find it later; invalidateAll
        // then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x200. Every mask in executeBindings includes 0x200 (for example 0x301 & 0x200
     * != 0), so each branch runs on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set; mDirtyFlags starts with every bit set, so this is true
     * before the first pass.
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
     * Only variable id 2 is accepted, and it is cast to the view model type; any other id returns
     * false so the caller knows it was not consumed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.img2pdfsave.Img2PdfSaveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x100 is included in every per-field mask, so the next pass re-reads all fields from the
     * new model and re-registers their listeners. notifyPropertyChanged(2) notifies listeners of
     * the viewModel property itself.
     */
    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.img2pdfsave.Img2PdfSaveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration, and each slot leads to the handler for
     * the field read in that slot. Unknown slots return false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSinNameVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelCancelVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelOtherVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelPath((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSuffix((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelOtherSwitch((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelMulNameVisible((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, a change of the observable's whole value, and sets
     * its own bit. Returning true lets the base class schedule a rebind; any other fieldId is
     * ignored.
     */
    private boolean onChangeViewModelSinNameVisible(androidx.databinding.ObservableInt ViewModelSinNameVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCancelVisible(androidx.databinding.ObservableInt ViewModelCancelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtherVisible(androidx.databinding.ObservableInt ViewModelOtherVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPath(androidx.databinding.ObservableField<java.lang.String> ViewModelPath, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuffix(androidx.databinding.ObservableField<java.lang.String> ViewModelSuffix, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtherSwitch(androidx.databinding.ObservableBoolean ViewModelOtherSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMulNameVisible(androidx.databinding.ObservableInt ViewModelMulNameVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a change that arrives during this pass sets
     * fresh bits and leads to another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSinNameVisibleVisibility = 0;
        androidx.databinding.ObservableInt viewModelCancelVisible = null;
        int viewModelCancelVisibleVisibility = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelPath = null;
        java.lang.String viewModelPathGet = null;
        java.lang.String viewModelSuffixGet = null;
        androidx.databinding.ObservableInt viewModelOtherVisible = null;
        int viewModelOtherVisibleVisibility = 0;
        androidx.databinding.ObservableBoolean viewModelOtherSwitch = null;
        androidx.databinding.ObservableInt viewModelSinNameVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSuffix = null;
        boolean viewModelOtherSwitchGet = false;
        java.lang.String viewModelNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelName = null;
        // The view model is read once. A setViewModel call made during this pass takes effect on
        // the pass it schedules.
        com.caldalia.reader.ui.img2pdfsave.Img2PdfSaveViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelMulNameVisible = null;
        int viewModelMulNameVisibleVisibility = 0;
        android.view.View.OnClickListener viewModelMyClickListener = null;

        // 0x3ff covers all ten bits; with none set, no view-model field is read.
        if ((dirtyFlags & 0x3ffL) != 0) {


                // 0x301 is this field's bit 0x1 plus the view-model bit 0x100 and the
                // invalidate-all bit 0x200. For example, after setViewModel the flags are 0x100,
                // and 0x100 & 0x301 != 0, so the field is re-read.
                if ((dirtyFlags & 0x301L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sinNameVisible
                            viewModelSinNameVisible = viewModel.getSinNameVisible();
                        }
                        // Runs even with a null view model: a null observable clears slot 0's
                        // listener, while a non-null one is listened to so its later set() calls
                        // reach onFieldChange case 0.
                        updateRegistration(0, viewModelSinNameVisible);

                        // With no observable, the visibility stays 0, which is View.VISIBLE.
                        if (viewModelSinNameVisible != null) {
                            // read viewModel.sinNameVisible.get()
                            viewModelSinNameVisibleVisibility = viewModelSinNameVisible.get();
                        }
                }
                if ((dirtyFlags & 0x302L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.cancelVisible
                            viewModelCancelVisible = viewModel.getCancelVisible();
                        }
                        updateRegistration(1, viewModelCancelVisible);

                        if (viewModelCancelVisible != null) {
                            // read viewModel.cancelVisible.get()
                            viewModelCancelVisibleVisibility = viewModelCancelVisible.get();
                        }
                }
                if ((dirtyFlags & 0x304L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.otherVisible
                            viewModelOtherVisible = viewModel.getOtherVisible();
                        }
                        updateRegistration(2, viewModelOtherVisible);

                        if (viewModelOtherVisible != null) {
                            // read viewModel.otherVisible.get()
                            viewModelOtherVisibleVisibility = viewModelOtherVisible.get();
                        }
                }
                // myClickListener is a plain field, not an observable, so only the view-model or
                // invalidate-all bits cause it to be read again; reassigning it on the same model
                // is not picked up by itself.
                if ((dirtyFlags & 0x300L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.myClickListener
                            viewModelMyClickListener = viewModel.myClickListener;
                        }
                }
                if ((dirtyFlags & 0x308L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.path
                            viewModelPath = viewModel.getPath();
                        }
                        updateRegistration(3, viewModelPath);

                        if (viewModelPath != null) {
                            // read viewModel.path.get()
                            viewModelPathGet = viewModelPath.get();
                        }
                }
                if ((dirtyFlags & 0x310L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.suffix
                            viewModelSuffix = viewModel.getSuffix();
                        }
                        updateRegistration(4, viewModelSuffix);

                        if (viewModelSuffix != null) {
                            // read viewModel.suffix.get()
                            viewModelSuffixGet = viewModelSuffix.get();
                        }
                }
                if ((dirtyFlags & 0x320L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.otherSwitch
                            viewModelOtherSwitch = viewModel.getOtherSwitch();
                        }
                        updateRegistration(5, viewModelOtherSwitch);

                        // With no observable, the switch value stays false.
                        if (viewModelOtherSwitch != null) {
                            // read viewModel.otherSwitch.get()
                            viewModelOtherSwitchGet = viewModelOtherSwitch.get();
                        }
                }
                if ((dirtyFlags & 0x340L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.getName();
                        }
                        updateRegistration(6, viewModelName);

                        // With no name field, null is passed on as the text.
                        if (viewModelName != null) {
                            // read viewModel.name.get()
                            viewModelNameGet = viewModelName.get();
                        }
                }
                if ((dirtyFlags & 0x380L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mulNameVisible
                            viewModelMulNameVisible = viewModel.getMulNameVisible();
                        }
                        updateRegistration(7, viewModelMulNameVisible);

                        if (viewModelMulNameVisible != null) {
                            // read viewModel.mulNameVisible.get()
                            viewModelMulNameVisibleVisibility = viewModelMulNameVisible.get();
                        }
                }
        }
        // The same listener goes to cancel, changeGroup and save; a null view model leaves all
        // three with a null listener.
        if ((dirtyFlags & 0x300L) != 0) {

            this.cancel.setOnClickListener(viewModelMyClickListener);
            this.changeGroup.setOnClickListener(viewModelMyClickListener);
            this.save.setOnClickListener(viewModelMyClickListener);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.cancel.setVisibility(viewModelCancelVisibleVisibility);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputName, viewModelNameGet);
        }
        // The text watcher is installed only on an invalidate-all pass, not on a view-model swap.
        // The inverse listener reads mViewModel when it fires, so it follows later model changes.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputNameandroidTextAttrChanged);
        }
        // mulNameVisible drives views 11, 12 and 13 together.
        if ((dirtyFlags & 0x380L) != 0) {

            this.mboundView11.setVisibility(viewModelMulNameVisibleVisibility);
            this.mboundView12.setVisibility(viewModelMulNameVisibleVisibility);
            this.mboundView13.setVisibility(viewModelMulNameVisibleVisibility);
        }
        // sinNameVisible drives views 2 and 3 together.
        if ((dirtyFlags & 0x301L) != 0) {

            this.mboundView2.setVisibility(viewModelSinNameVisibleVisibility);
            this.mboundView3.setVisibility(viewModelSinNameVisibleVisibility);
        }
        // otherVisible drives views 8 and 9 together.
        if ((dirtyFlags & 0x304L) != 0) {

            this.mboundView8.setVisibility(viewModelOtherVisibleVisibility);
            this.mboundView9.setVisibility(viewModelOtherVisibleVisibility);
        }
        // The night switch is bound one way only; nothing here writes its state back to
        // otherSwitch.
        if ((dirtyFlags & 0x320L) != 0) {

            this.night.setCheck(viewModelOtherSwitchGet);
        }
        // saveName shows the path field, while inputName shows name.
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveName, viewModelPathGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.suffix, viewModelSuffixGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sinNameVisible
        flag 1 (0x2L): viewModel.cancelVisible
        flag 2 (0x4L): viewModel.otherVisible
        flag 3 (0x8L): viewModel.path
        flag 4 (0x10L): viewModel.suffix
        flag 5 (0x20L): viewModel.otherSwitch
        flag 6 (0x40L): viewModel.name
        flag 7 (0x80L): viewModel.mulNameVisible
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): invalidate all
    flag mapping end*/
}
