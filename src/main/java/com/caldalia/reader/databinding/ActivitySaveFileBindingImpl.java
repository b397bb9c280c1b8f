/*
 * Keeps the save-file screen's views in step with a SaveFileViewModel using the androidx data
 * binding runtime. Each of seven observable fields of the view model owns one dirty bit (0x1 to
 * 0x40), the view model reference owns 0x80 and a full invalidation owns 0x100. Change callbacks
 * and setViewModel set bits under a lock and request a rebind. executeBindings later takes and
 * clears those bits and rewrites only the views whose masks they hit. Text typed into nameFile
 * flows the other way, through an inverse listener that writes into the view model's fileName
 * field.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.savefile.SaveFileViewModel;

/**
 * Concrete binding for the save-file layout; the view fields it inherits are filled from the
 * bindings array in the private constructor.
 */
public class ActivitySaveFileBindingImpl extends ActivitySaveFileBinding  {

    /**
     * No included sub-layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression, mapped to their slots in the bindings
     * array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 14 to 16 follow the expression-bound views in slots 0 to 13, which is why
        // mapBindings is asked for 17 slots.
        sViewsWithIds.put(R.id.lod, 14);
        sViewsWithIds.put(R.id.nav, 15);
        sViewsWithIds.put(R.id.nav_title, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Each mboundViewN is the bound view at slot N of the bindings array; these are kept here
     * rather than handed to super.
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;
    // Inverse Binding Event Handlers
    private InverseBindingListener nameFileandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when nameFile's text changes and copies the text into viewModel.fileName, the
        // reverse of the setText done in executeBindings.
        @Override
        public void onChange() {
            // Inverse of viewModel.fileName.get()
            //         is viewModel.fileName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameFile);
            // localize variables for thread safety
            // viewModel.fileName
            androidx.databinding.ObservableField<java.lang.String> viewModelFileName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            SaveFileViewModel viewModel = mViewModel;



            // Without a view model, or with a null fileName field, the typed text is dropped and
            // nothing is stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFileName = viewModel.getFileName();

                boolean viewModelFileNameJavaLangObjectNull = false;

                viewModelFileNameJavaLangObjectNull = (viewModelFileName) != (null);
                if (viewModelFileNameJavaLangObjectNull) {




                    // Setting the field fires its change callback, which reaches
                    // onChangeViewModelFileName, marks 0x4 dirty and schedules a rebind that
                    // writes the value back into nameFile.
                    viewModelFileName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x100 before
     * any bind runs.
     */
    private long mDirtyFlags = -1L;


    /**
     * Finds the layout's views under root and collects them into a 17-slot array, then hands that
     * array to the private constructor.
     */
    public ActivitySaveFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * The 7 passed to super is the number of observable fields this binding can register, matching
     * local ids 0 to 6 in onFieldChange.
     */
    private ActivitySaveFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[14]
            , (android.widget.EditText) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Clears the tags that mapBindings used to find each bound view.
        this.complete.setTag(null);
        this.coverGroup.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.google.android.material.card.MaterialCardView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.google.android.material.card.MaterialCardView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.nameFile.setTag(null);
        this.navBack.setTag(null);
        this.saveAsGroup.setTag(null);
        this.selectPath.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind, so every view gets its values and nameFile gets its text
        // watcher.
        invalidateAll();
    }

    /**
     * Assigns 0x100 outright instead of OR-ing it in. Every mask tested in executeBindings
     * includes 0x100, so all blocks run on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings to consume it.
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
     * Variable id 2 is the only id this binding accepts; it is routed to setViewModel. Any other
     * id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((SaveFileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference and marks 0x80. Each field block's mask contains 0x80, so a new view
     * model causes every field to be re-read and re-registered.
     */
    @Override
    public void setViewModel(@Nullable SaveFileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that its view model property (id 2) changed, then
        // schedules a rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Maps a registration id from updateRegistration to the handler for that field. Ids 0 to 6
     * follow the flag mapping at the end of the class; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSaveAsSelect((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSaveAsGroup((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelFileName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCompleteBtnApa((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 4 :
                return onChangeViewModelCoverSelect((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelSavePath((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCompleteBtnEbe((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole value of the ObservableField changed. Only that case sets this
     * field's dirty bit and returns true; any other property id is ignored. The six handlers below
     * follow the same rule, each with its own bit.
     */
    private boolean onChangeViewModelSaveAsSelect(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSaveAsSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaveAsGroup(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSaveAsGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFileName(androidx.databinding.ObservableField<java.lang.String> ViewModelFileName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The Float read for this bit is passed to setAlpha on the complete button.
     */
    private boolean onChangeViewModelCompleteBtnApa(androidx.databinding.ObservableField<java.lang.Float> ViewModelCompleteBtnApa, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCoverSelect(androidx.databinding.ObservableField<java.lang.Integer> ViewModelCoverSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSavePath(androidx.databinding.ObservableField<java.lang.String> ViewModelSavePath, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * The Boolean read for this bit sets whether the complete button is enabled.
     */
    private boolean onChangeViewModelCompleteBtnEbe(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCompleteBtnEbe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes on the binding pass: reads only the view model values whose bits are
     * dirty, then pushes them into the views under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change arriving during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelSaveAsSelectGet = null;
        int safeUnboxViewModelSaveAsSelectGet = 0;
        com.caldalia.reader.ui.savefile.SaveFileViewModel viewModel = mViewModel;
        java.lang.Integer viewModelSaveAsGroupGet = null;
        float viewModelCompleteBtnApaGet = 0.0f;
        java.lang.String viewModelFileNameGet = null;
        int safeUnboxViewModelCoverSelectGet = 0;
        java.lang.Boolean viewModelCompleteBtnEbeGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelCompleteBtnEbe = null;
        java.lang.Integer viewModelCoverSelectGet = null;
        android.view.View.OnClickListener viewModelMyClickListener = null;
        int safeUnboxViewModelSaveAsGroupGet = 0;
        java.lang.String viewModelSavePathGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSaveAsGroup = null;
        androidx.databinding.ObservableField<java.lang.Float> viewModelCompleteBtnApa = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelCoverSelect = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSaveAsSelect = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFileName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSavePath = null;

        // 0x1ff covers all nine bits, so with nothing dirty no value is read.
        if ((dirtyFlags & 0x1ffL) != 0) {



                // 0x181 is this field's own bit plus 0x80 and 0x100. For example, after
                // setViewModel the flags are 0x80, and 0x80 & 0x181 = 0x80, so saveAsSelect is
                // re-read even though it did not change.
                if ((dirtyFlags & 0x181L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.saveAsSelect
                            viewModelSaveAsSelect = viewModel.getSaveAsSelect();
                        }
                    // Listens to the current saveAsSelect field under id 0 so its changes reach
                    // onFieldChange; a null field drops the listener.
                    updateRegistration(0, viewModelSaveAsSelect);


                    if (viewModelSaveAsSelect != null) {
                        // read viewModel.saveAsSelect.get()
                        viewModelSaveAsSelectGet = viewModelSaveAsSelect.get();
                    }


                    // safeUnbox turns a missing value into 0, which as a visibility value is
                    // View.VISIBLE.
                    safeUnboxViewModelSaveAsSelectGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSaveAsSelectGet);
                }
                if ((dirtyFlags & 0x182L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.saveAsGroup
                            viewModelSaveAsGroup = viewModel.getSaveAsGroup();
                        }
                    updateRegistration(1, viewModelSaveAsGroup);


                    if (viewModelSaveAsGroup != null) {
                        // read viewModel.saveAsGroup.get()
                        viewModelSaveAsGroupGet = viewModelSaveAsGroup.get();
                    }


                    safeUnboxViewModelSaveAsGroupGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSaveAsGroupGet);
                }
                // myClickListener is read as a plain field and is not observed, so it is re-read
                // only when the view model is set or everything is invalidated.
                if ((dirtyFlags & 0x180L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.myClickListener
                            viewModelMyClickListener = viewModel.myClickListener;
                        }
                }
                // fileName is a String and is passed to setText without unboxing, so a missing
                // value stays null.
                if ((dirtyFlags & 0x184L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.fileName
                            viewModelFileName = viewModel.getFileName();
                        }
                    updateRegistration(2, viewModelFileName);


                    if (viewModelFileName != null) {
                        // read viewModel.fileName.get()
                        viewModelFileNameGet = viewModelFileName.get();
                    }
                }
                if ((dirtyFlags & 0x188L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.completeBtnApa
                            viewModelCompleteBtnApa = viewModel.getCompleteBtnApa();
                        }
                    updateRegistration(3, viewModelCompleteBtnApa);


                    // A null Float unboxes to 0.0f, and a null field leaves the default 0.0f, so
                    // in either case the complete button's alpha becomes 0.
                    if (viewModelCompleteBtnApa != null) {
                        // read viewModel.completeBtnApa.get()
                        viewModelCompleteBtnApaGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCompleteBtnApa.get());
                    }
                }
                if ((dirtyFlags & 0x190L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.coverSelect
                            viewModelCoverSelect = viewModel.getCoverSelect();
                        }
                    updateRegistration(4, viewModelCoverSelect);


                    if (viewModelCoverSelect != null) {
                        // read viewModel.coverSelect.get()
                        viewModelCoverSelectGet = viewModelCoverSelect.get();
                    }


                    safeUnboxViewModelCoverSelectGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCoverSelectGet);
                }
                if ((dirtyFlags & 0x1a0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.savePath
                            viewModelSavePath = viewModel.getSavePath();
                        }
                    updateRegistration(5, viewModelSavePath);


                    if (viewModelSavePath != null) {
                        // read viewModel.savePath.get()
                        viewModelSavePathGet = viewModelSavePath.get();
                    }
                }
                if ((dirtyFlags & 0x1c0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.completeBtnEbe
                            viewModelCompleteBtnEbe = viewModel.getCompleteBtnEbe();
                        }
                    updateRegistration(6, viewModelCompleteBtnEbe);


                    // Kept boxed here and unboxed where it is used, so a null value disables the
                    // complete button.
                    if (viewModelCompleteBtnEbe != null) {
                        // read viewModel.completeBtnEbe.get()
                        viewModelCompleteBtnEbeGet = viewModelCompleteBtnEbe.get();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x180L) != 0) {
            // api target 1

            this.complete.setOnClickListener(viewModelMyClickListener);
            // The complete, coverGroup, navBack, saveAsGroup and selectPath views all receive the
            // same listener, and a null view model clears all five.
            this.coverGroup.setOnClickListener(viewModelMyClickListener);
            this.navBack.setOnClickListener(viewModelMyClickListener);
            this.saveAsGroup.setOnClickListener(viewModelMyClickListener);
            this.selectPath.setOnClickListener(viewModelMyClickListener);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // api target 1

            this.complete.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(viewModelCompleteBtnEbeGet));
        }
        // setAlpha is called only when the build SDK reports level 11 or higher.
        if ((dirtyFlags & 0x188L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {
                this.complete.setAlpha(viewModelCompleteBtnApaGet);
            }
        }
        // One integer from saveAsGroup drives the visibility of four views at once, so it must be
        // one of the View visibility constants.
        if ((dirtyFlags & 0x182L) != 0) {
            // api target 1

            this.mboundView10.setVisibility(safeUnboxViewModelSaveAsGroupGet);
            this.mboundView6.setVisibility(safeUnboxViewModelSaveAsGroupGet);
            this.mboundView7.setVisibility(safeUnboxViewModelSaveAsGroupGet);
            this.mboundView9.setVisibility(safeUnboxViewModelSaveAsGroupGet);
        }
        // Shows savePath in mboundView12; a null path is passed straight to setText.
        if ((dirtyFlags & 0x1a0L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelSavePathGet);
        }
        // coverSelect drives only mboundView3; a null value shows it, since it unboxes to 0.
        if ((dirtyFlags & 0x190L) != 0) {
            // api target 1

            this.mboundView3.setVisibility(safeUnboxViewModelCoverSelectGet);
        }
        // saveAsSelect drives only mboundView5, with the same null-to-0 rule.
        if ((dirtyFlags & 0x181L) != 0) {
            // api target 1

            this.mboundView5.setVisibility(safeUnboxViewModelSaveAsSelectGet);
        }
        // Writes fileName into nameFile, the counterpart of the inverse listener.
        if ((dirtyFlags & 0x184L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameFile, viewModelFileNameGet);
        }
        // The text watcher is attached only on a full invalidation (0x100), not on every field
        // change, so the inverse listener is installed once per invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameFile, null, null, null, nameFileandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.saveAsSelect
        flag 1 (0x2L): viewModel.saveAsGroup
        flag 2 (0x4L): viewModel.fileName
        flag 3 (0x8L): viewModel.completeBtnApa
        flag 4 (0x10L): viewModel.coverSelect
        flag 5 (0x20L): viewModel.savePath
        flag 6 (0x40L): viewModel.completeBtnEbe
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
