/*
 * Binds the export screen to an Img2PdfExportViewModel: saveName and savePath fill two text views,
 * openFile goes to the open button through ViewAdapters.fbText, shareVisible sets the share
 * button's visibility, and one click listener serves back, open and share. The four observables
 * are registered in local slots 0 to 3, and when one reports a change, onFieldChange sets its
 * dirty bit and returns true so the library requests a rebind. executeBindings takes and clears
 * the bits under lock, re-reads and re-registers only the observables whose bit, or the view-model
 * or invalidate bit, is set, then updates only the matching views. Bits are 0x1 saveName, 0x2
 * openFile, 0x4 savePath, 0x8 shareVisible, 0x10 viewModel, 0x20 invalidate-all.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class ActivityImg2pdfExportBindingImpl extends ActivityImg2pdfExportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // status and img have ids but no expressions, so they take slots 6 and 7 after the root in
        // slot 0 and the bound views in 1 to 5.
        sViewsWithIds.put(R.id.status, 6);
        sViewsWithIds.put(R.id.img, 7);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityImg2pdfExportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: 0 is the root ScrollView, 1 to 5 the bound views, 6 and 7 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityImg2pdfExportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching cases 0 to 3 in onFieldChange and the
        // updateRegistration calls in executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Only the views with binding expressions get their tags cleared; status and img were
        // found by id.
        this.back.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.open.setTag(null);
        this.savePath.setTag(null);
        this.share.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings (0x31, 0x32, 0x34, 0x38, 0x30), so
                // setting it alone makes every branch run.
                mDirtyFlags = 0x20L;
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
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.img2pdfexport.Img2PdfExportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.caldalia.reader.ui.img2pdfexport.Img2PdfExportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is also in every mask, so a new view model re-reads all four observables and
            // moves the registrations to the new model's fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, which is why each cast matches
        // the type registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSaveName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelOpenFile((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSavePath((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelShareVisible((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSaveName(androidx.databinding.ObservableField<java.lang.String> ViewModelSaveName, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField.set and ObservableInt.set
        // send; any other id returns false and queues no rebind. The three handlers below follow
        // the same rule for their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOpenFile(androidx.databinding.ObservableField<java.lang.String> ViewModelOpenFile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSavePath(androidx.databinding.ObservableField<java.lang.String> ViewModelSavePath, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShareVisible(androidx.databinding.ObservableInt ViewModelShareVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy then clear under the lock, so changes that arrive while binding set new bits
            // and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt viewModelShareVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSaveName = null;
        com.caldalia.reader.ui.img2pdfexport.Img2PdfExportViewModel viewModel = mViewModel;
        java.lang.String viewModelSaveNameGet = null;
        java.lang.String viewModelOpenFileGet = null;
        java.lang.String viewModelSavePathGet = null;
        int viewModelShareVisibleGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelSavePath = null;
        android.view.View.OnClickListener myClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOpenFile = null;

        // 0x3f covers all six bits; if none is set there is nothing to recompute.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: right after setViewModel the bits are 0x10, and 0x10 & 0x31 is non-zero, so
            // saveName is read again even though the field itself did not report a change.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.saveName
                        viewModelSaveName = viewModel.getSaveName();
                    }
                    // Moves slot 0's listener to the current field, or drops it when the field is
                    // null, so set calls on a previous model's field no longer reach this binding.
                    updateRegistration(0, viewModelSaveName);


                    // A missing view model or field leaves the text null.
                    if (viewModelSaveName != null) {
                        // read viewModel.saveName.get()
                        viewModelSaveNameGet = viewModelSaveName.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.openFile
                        viewModelOpenFile = viewModel.getOpenFile();
                    }
                    updateRegistration(1, viewModelOpenFile);


                    if (viewModelOpenFile != null) {
                        // read viewModel.openFile.get()
                        viewModelOpenFileGet = viewModelOpenFile.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.savePath
                        viewModelSavePath = viewModel.getSavePath();
                    }
                    updateRegistration(2, viewModelSavePath);


                    if (viewModelSavePath != null) {
                        // read viewModel.savePath.get()
                        viewModelSavePathGet = viewModelSavePath.get();
                    }
            }
            // Without a view model or field the value stays 0, which is View.VISIBLE, so the share
            // button is shown.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shareVisible
                        viewModelShareVisible = viewModel.getShareVisible();
                    }
                    // Registering in slot 3 is what routes later set calls on shareVisible to
                    // onChangeViewModelShareVisible.
                    updateRegistration(3, viewModelShareVisible);


                    if (viewModelShareVisible != null) {
                        // read viewModel.shareVisible.get()
                        viewModelShareVisibleGet = viewModelShareVisible.get();
                    }
            }
            // The listener is a plain field of the view model, not an observable, so only bits
            // 0x10 and 0x20 reload it; a change in any of the four observables leaves the
            // listeners alone.
            if ((dirtyFlags & 0x30L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.myClickListener
                        myClickListener = viewModel.myClickListener;
                    }


            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.back.setOnClickListener(myClickListener);
            this.open.setOnClickListener(myClickListener);
            this.share.setOnClickListener(myClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelSaveNameGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The adapter receives the ObservableField itself, not its current value, and gets
            // null when there is no view model.
            com.caldalia.reader.viewadapter.ViewAdapters.fbText(this.open, viewModelOpenFile);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.savePath, viewModelSavePathGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The raw int goes straight to setVisibility, so shareVisible has to hold
            // View.VISIBLE, INVISIBLE or GONE.
            this.share.setVisibility(viewModelShareVisibleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.saveName
        flag 1 (0x2L): viewModel.openFile
        flag 2 (0x4L): viewModel.savePath
        flag 3 (0x8L): viewModel.shareVisible
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
