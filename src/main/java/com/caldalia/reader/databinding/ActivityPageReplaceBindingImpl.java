/*
 * Keeps the views of the page-replace screen in step with a PageReplaceViewModel by tracking
 * changes in a 21-bit dirty mask. Each observable field of the view model has a slot: a change in
 * that field arrives in onFieldChange, which sets the slot's bit and returns true so a rebind
 * follows. setViewModel sets bit 19 and invalidateAll sets bit 20. executeBindings snapshots and
 * clears the mask under the lock, then re-reads, re-registers and writes to views only the fields
 * whose bit, or bit 19 or 20, is set. Three range EditTexts send typed text back into the view
 * model through inverse listeners, and their text watchers are attached only on a full rebind.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.caldalia.reader.R;
import com.caldalia.reader.ui.pagereplace.PageReplaceViewModel;
import com.caldalia.reader.viewadapter.ViewAdapters;

/**
 * Binds one PageReplaceViewModel, held in the inherited mViewModel, to the views that mapBindings
 * collects from the inflated layout.
 */
public class ActivityPageReplaceBindingImpl extends ActivityPageReplaceBinding  {

    /**
     * The layout binds no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds views that have an id but no binding expression, mapped to their slot in the bindings
     * array: nav goes to slot 16 and lod to slot 17, and the private constructor hands both to the
     * base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav, 16);
        sViewsWithIds.put(R.id.lod, 17);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Held only so its tag can be cleared in the constructor; executeBindings writes nothing to
     * this view or to mboundView0.
     */
    @NonNull
    private final RelativeLayout mboundView1;
    /**
     * Its visibility comes from viewModel.tgtAddVsb (bit 7).
     */
    @NonNull
    private final FrameLayout mboundView11;
    /**
     * Shows viewModel.tgtName, coloured by tgtNameClr and shown or hidden by tgtTxtVsb, the same
     * text and colour that tgtAddTxt gets.
     */
    @NonNull
    private final TextView mboundView13;
    /**
     * Its visibility comes from viewModel.srcAddVsb (bit 12).
     */
    @NonNull
    private final FrameLayout mboundView4;
    /**
     * Shows viewModel.srcName, coloured by srcNameClr and shown or hidden by srcTxtVsb, the same
     * text and colour that srcAddTxt gets.
     */
    @NonNull
    private final TextView mboundView6;
    // listeners
    private InverseBindingListener srcEndRangeandroidTextAttrChanged = new InverseBindingListener() {
        // Fires when the text watcher that executeBindings attaches to srcEndRange reports an
        // edit, and copies the EditText's current text into viewModel.srcEndNum.
        @Override
        public void onChange() {
            // Inverse of viewModel.srcEndNum.get()
            //         is viewModel.srcEndNum.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(srcEndRange);
            // localize variables for thread safety
            // viewModel.srcEndNum
            ObservableField<String> viewModelSrcEndNum = null;
            // viewModel
            PageReplaceViewModel viewModel = mViewModel;

            // If there is no view model or no srcEndNum field, the edit is dropped and the view
            // model keeps its old value.
            if (viewModel != null) {
                viewModelSrcEndNum = viewModel.getSrcEndNum();

                if (viewModelSrcEndNum != null) {
                    // Setting the field notifies this binding through slot 9, so a rebind follows;
                    // TextViewBindingAdapter.setText then leaves the EditText alone because its
                    // text already matches.
                    viewModelSrcEndNum.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Follows the same pattern for srcStartRange and writes into viewModel.srcStartNum, which is
     * observed through slot 5.
     */
    private InverseBindingListener srcStartRangeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.srcStartNum.get()
            //         is viewModel.srcStartNum.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(srcStartRange);
            // localize variables for thread safety
            // viewModel.srcStartNum
            ObservableField<String> viewModelSrcStartNum = null;
            // viewModel
            PageReplaceViewModel viewModel = mViewModel;

            if (viewModel != null) {
                viewModelSrcStartNum = viewModel.getSrcStartNum();

                if (viewModelSrcStartNum != null) {
                    viewModelSrcStartNum.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Follows the same pattern for tgtRange; the field it writes is viewModel.tgtRangNum, which is
     * observed through slot 17.
     */
    private InverseBindingListener tgtRangeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.tgtRangNum.get()
            //         is viewModel.tgtRangNum.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tgtRange);
            // localize variables for thread safety
            // viewModel.tgtRangNum
            ObservableField<String> viewModelTgtRangNum = null;
            // viewModel
            PageReplaceViewModel viewModel = mViewModel;

            if (viewModel != null) {
                viewModelTgtRangNum = viewModel.getTgtRangNum();

                if (viewModelTgtRangNum != null) {
                    viewModelTgtRangNum.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks the root view tree into an array of 18 slots, using sViewsWithIds to place
     * the views that have ids only, and the private constructor then hands out the slots.
     */
    public ActivityPageReplaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityPageReplaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 19 is the number of observable slots, matching localFieldId 0 to 18 in onFieldChange
        // and the updateRegistration calls; the views follow in the order the base constructor
        // takes them, starting with slots 17 and 16 from sViewsWithIds.
        super(bindingComponent, root, 19
            , (View) bindings[17]
            , (View) bindings[16]
            , (MaterialButton) bindings[15]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (EditText) bindings[8]
            , (LinearLayout) bindings[3]
            , (EditText) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[10]
            , (EditText) bindings[14]
            );
        // Each bound view already sits in its slot, so its tag is reset to null and the view keeps
        // no mapping data.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (FrameLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.replaceBtn.setTag(null);
        this.srcAddTxt.setTag(null);
        this.srcChange.setTag(null);
        this.srcEndRange.setTag(null);
        this.srcPreGrp.setTag(null);
        this.srcStartRange.setTag(null);
        this.tgtAddTxt.setTag(null);
        this.tgtChange.setTag(null);
        this.tgtPreGrp.setTag(null);
        this.tgtRange.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // Sets bit 20 so the first executeBindings fills every view and attaches the three text
        // watchers.
        invalidateAll();
    }

    /**
     * Assigns bit 20 instead of OR-ing it in: every block in executeBindings tests a mask that
     * includes 0x100000, so this one bit forces a full rebind, and the text-watcher block tests
     * that bit alone.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including a bit from a field change whose rebind has not
     * run yet.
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
     * Sets a variable by its id: only id 2, the viewModel variable, is known, and any other id
     * returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            // A variable that is not a PageReplaceViewModel fails the cast with
            // ClassCastException; null is accepted and leaves the binding without a model.
            setViewModel((PageReplaceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model first, then sets bit 19 (0x80000). Every per-field mask includes that bit,
     * so each field is re-read from the new model and re-registered, but the watcher block, which
     * tests 0x100000 only, is skipped.
     */
    @Override
    public void setViewModel(@Nullable PageReplaceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        // Tells anything observing this binding that variable 2, viewModel, changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Sends an observable change to the handler for its slot, where localFieldId is the index
     * given to updateRegistration; for example, a change to viewModel.srcEndNum arrives as 9 and
     * sets 0x200. An unknown slot returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSrcName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelReplaceBtnEbe((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSrcChangeVsb((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelTgtTxtVsb((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelSrcEndNumEbe((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelSrcStartNum((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelTgtName((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelTgtAddVsb((ObservableField<Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelSrcStartNumEbe((ObservableField<Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelSrcEndNum((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelTgtNameClr((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeViewModelTgtRangNumEbe((ObservableField<Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelSrcAddVsb((ObservableField<Integer>) object, fieldId);
            case 13 :
                return onChangeViewModelSrcNameClr((ObservableField<String>) object, fieldId);
            case 14 :
                return onChangeViewModelSrcTxtVsb((ObservableField<Integer>) object, fieldId);
            case 15 :
                return onChangeViewModelTgtChangeVsb((ObservableField<Integer>) object, fieldId);
            case 16 :
                return onChangeViewModelReplaceBtnClr((ObservableField<String>) object, fieldId);
            case 17 :
                return onChangeViewModelTgtRangNum((ObservableField<String>) object, fieldId);
            case 18 :
                return onChangeViewModelReplaceBtnApa((ObservableField<Float>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeViewModelSrcName(ObservableField<String> ViewModelSrcName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Every handler from here on follows the same rule, and its bit is always 1 << slot, e.g. slot
     * 1 sets 0x2 and slot 18 sets 0x40000; that equality is what lets the masks in executeBindings
     * find the change.
     */
    private boolean onChangeViewModelReplaceBtnEbe(ObservableField<Boolean> ViewModelReplaceBtnEbe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSrcChangeVsb(ObservableField<Integer> ViewModelSrcChangeVsb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTgtTxtVsb(ObservableField<Integer> ViewModelTgtTxtVsb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSrcEndNumEbe(ObservableField<Boolean> ViewModelSrcEndNumEbe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSrcStartNum(ObservableField<String> ViewModelSrcStartNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTgtName(ObservableField<String> ViewModelTgtName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTgtAddVsb(ObservableField<Integer> ViewModelTgtAddVsb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSrcStartNumEbe(ObservableField<Boolean> ViewModelSrcStartNumEbe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 is the field that the srcEndRange inverse listener writes, so typed text returns here
     * as bit 0x200.
     */
    private boolean onChangeViewModelSrcEndNum(ObservableField<String> ViewModelSrcEndNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTgtNameClr(ObservableField<String> ViewModelTgtNameClr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTgtRangNumEbe(ObservableField<Boolean> ViewModelTgtRangNumEbe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSrcAddVsb(ObservableField<Integer> ViewModelSrcAddVsb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSrcNameClr(ObservableField<String> ViewModelSrcNameClr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSrcTxtVsb(ObservableField<Integer> ViewModelSrcTxtVsb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTgtChangeVsb(ObservableField<Integer> ViewModelTgtChangeVsb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReplaceBtnClr(ObservableField<String> ViewModelReplaceBtnClr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTgtRangNum(ObservableField<String> ViewModelTgtRangNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 is the last one; bits 19 and 20 belong to setViewModel and invalidateAll, so the
     * slot bits stop at 0x40000.
     */
    private boolean onChangeViewModelReplaceBtnApa(ObservableField<Float> ViewModelReplaceBtnApa, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the mask while holding the lock, so a field change that arrives during
        // binding sets fresh bits for the next pass instead of being lost; all the reads and
        // writes below run outside the lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the view model or a field is null, and safeUnbox maps
        // a null boxed value to the same 0 or false. A visibility of 0 is View.VISIBLE, so a
        // missing visibility field shows the view, while a missing alpha makes the button fully
        // transparent.
        float viewModelReplaceBtnApaGet = 0f;
        String viewModelTgtNameGet = null;
        ObservableField<String> viewModelReplaceBtnClr = null;
        String viewModelSrcNameClrGet = null;
        String viewModelTgtNameClrGet = null;
        ObservableField<String> viewModelTgtName = null;
        int viewModelTgtChangeVsbGet = 0;
        int viewModelTgtAddVsbGet = 0;
        int viewModelSrcAddVsbGet = 0;
        View.OnClickListener viewModelMyClickListener = null;
        ObservableField<Float> viewModelReplaceBtnApa = null;
        int viewModelSrcTxtVsbGet = 0;
        boolean viewModelReplaceBtnEbeGet = false;
        ObservableField<String> viewModelSrcNameClr = null;
        int viewModelSrcChangeVsbGet = 0;
        boolean viewModelSrcEndNumEbeGet = false;
        boolean viewModelSrcStartNumEbeGet = false;
        boolean viewModelTgtRangNumEbeGet = false;
        ObservableField<String> viewModelSrcStartNum = null;
        ObservableField<Boolean> viewModelReplaceBtnEbe = null;
        // Read once, so every block in this pass uses the same model even if setViewModel runs
        // during binding.
        PageReplaceViewModel viewModel = mViewModel;
        int viewModelTgtTxtVsbGet = 0;
        ObservableField<String> viewModelTgtNameClr = null;
        ObservableField<String> viewModelSrcEndNum = null;
        String viewModelSrcEndNumGet = null;
        String viewModelSrcStartNumGet = null;
        ObservableField<Boolean> viewModelSrcStartNumEbe = null;
        ObservableField<String> viewModelTgtRangNum = null;
        String viewModelTgtRangNumGet = null;
        String viewModelReplaceBtnClrGet = null;
        ObservableField<Boolean> viewModelSrcEndNumEbe = null;
        ObservableField<Boolean> viewModelTgtRangNumEbe = null;
        ObservableField<String> viewModelSrcName = null;
        String viewModelSrcNameGet = null;
        ObservableField<Integer> viewModelSrcChangeVsb = null;
        ObservableField<Integer> viewModelTgtTxtVsb = null;
        ObservableField<Integer> viewModelTgtAddVsb = null;
        ObservableField<Integer> viewModelSrcAddVsb = null;
        ObservableField<Integer> viewModelSrcTxtVsb = null;
        ObservableField<Integer> viewModelTgtChangeVsb = null;


        // 0x1fffff covers bits 0 to 20, so this holds whenever any flag is set; with a zero mask
        // nothing is read or written.
        if ((dirtyFlags & 0x1fffffL) != 0) {



                // Each block tests 0x180000 plus its own bit, so it runs when its field changed,
                // when the model was replaced (bit 19) or after invalidateAll (bit 20); for
                // srcName, 0x1 & 0x180001 is non-zero.
                if ((dirtyFlags & 0x180001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.srcName
                            viewModelSrcName = viewModel.getSrcName();
                        }
                        // Re-registers slot 0 with the field just fetched, so a replaced model
                        // stops reporting through its old field; when the field is null the slot
                        // observes nothing.
                        updateRegistration(0, viewModelSrcName);

                        if (viewModelSrcName != null) {
                            // read viewModel.srcName.get()
                            viewModelSrcNameGet = viewModelSrcName.get();
                        }
                }
                if ((dirtyFlags & 0x180002L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.replaceBtnEbe
                            viewModelReplaceBtnEbe = viewModel.getReplaceBtnEbe();
                        }
                        updateRegistration(1, viewModelReplaceBtnEbe);

                        // read viewModel.replaceBtnEbe.get()
                        viewModelReplaceBtnEbeGet = ViewDataBinding.safeUnbox(viewModelReplaceBtnEbe != null ? viewModelReplaceBtnEbe.get() : null);
                }
                if ((dirtyFlags & 0x180004L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.srcChangeVsb
                            viewModelSrcChangeVsb = viewModel.getSrcChangeVsb();
                        }
                        updateRegistration(2, viewModelSrcChangeVsb);

                        // read viewModel.srcChangeVsb.get()
                        viewModelSrcChangeVsbGet = ViewDataBinding.safeUnbox(viewModelSrcChangeVsb != null ? viewModelSrcChangeVsb.get() : null);
                }
                // myClickListener is a plain field, not an observable, so it has no slot and is
                // re-read only on bit 19 or 20; a new listener assigned to the current model
                // reaches the views only after setViewModel or invalidateAll.
                if ((dirtyFlags & 0x180000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.myClickListener
                            viewModelMyClickListener = viewModel.myClickListener;
                        }
                }
                if ((dirtyFlags & 0x180008L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.tgtTxtVsb
                            viewModelTgtTxtVsb = viewModel.getTgtTxtVsb();
                        }
                        updateRegistration(3, viewModelTgtTxtVsb);

                        // read viewModel.tgtTxtVsb.get()
                        viewModelTgtTxtVsbGet = ViewDataBinding.safeUnbox(viewModelTgtTxtVsb != null ? viewModelTgtTxtVsb.get() : null);
                }
                // 0x180010 is bit 4 (0x10) plus 0x180000, and it gates whether srcEndRange accepts
                // input.
                if ((dirtyFlags & 0x180010L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.srcEndNumEbe
                            viewModelSrcEndNumEbe = viewModel.getSrcEndNumEbe();
                        }
                        updateRegistration(4, viewModelSrcEndNumEbe);

                        // read viewModel.srcEndNumEbe.get()
                        viewModelSrcEndNumEbeGet = ViewDataBinding.safeUnbox(viewModelSrcEndNumEbe != null ? viewModelSrcEndNumEbe.get() : null);
                }
                if ((dirtyFlags & 0x180020L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.srcStartNum
                            viewModelSrcStartNum = viewModel.getSrcStartNum();
                        }
                        // Slot 5 is also the target of the srcStartRange inverse listener, which
                        // completes the path from typed text back to the view.
                        updateRegistration(5, viewModelSrcStartNum);

                        if (viewModelSrcStartNum != null) {
                            // read viewModel.srcStartNum.get()
                            viewModelSrcStartNumGet = viewModelSrcStartNum.get();
                        }
                }
                if ((dirtyFlags & 0x180040L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.tgtName
                            viewModelTgtName = viewModel.getTgtName();
                        }
                        updateRegistration(6, viewModelTgtName);

                        if (viewModelTgtName != null) {
                            // read viewModel.tgtName.get()
                            viewModelTgtNameGet = viewModelTgtName.get();
                        }
                }
                if ((dirtyFlags & 0x180080L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.tgtAddVsb
                            viewModelTgtAddVsb = viewModel.getTgtAddVsb();
                        }
                        updateRegistration(7, viewModelTgtAddVsb);

                        // read viewModel.tgtAddVsb.get()
                        viewModelTgtAddVsbGet = ViewDataBinding.safeUnbox(viewModelTgtAddVsb != null ? viewModelTgtAddVsb.get() : null);
                }
                if ((dirtyFlags & 0x180100L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.srcStartNumEbe
                            viewModelSrcStartNumEbe = viewModel.getSrcStartNumEbe();
                        }
                        updateRegistration(8, viewModelSrcStartNumEbe);

                        // read viewModel.srcStartNumEbe.get()
                        viewModelSrcStartNumEbeGet = ViewDataBinding.safeUnbox(viewModelSrcStartNumEbe != null ? viewModelSrcStartNumEbe.get() : null);
                }
                if ((dirtyFlags & 0x180200L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.srcEndNum
                            viewModelSrcEndNum = viewModel.getSrcEndNum();
                        }
                        updateRegistration(9, viewModelSrcEndNum);

                        if (viewModelSrcEndNum != null) {
                            // read viewModel.srcEndNum.get()
                            viewModelSrcEndNumGet = viewModelSrcEndNum.get();
                        }
                }
                // 0x180400 is bit 10 (0x400) plus 0x180000, and it colours the two views that show
                // tgtName.
                if ((dirtyFlags & 0x180400L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.tgtNameClr
                            viewModelTgtNameClr = viewModel.getTgtNameClr();
                        }
                        updateRegistration(10, viewModelTgtNameClr);

                        if (viewModelTgtNameClr != null) {
                            // read viewModel.tgtNameClr.get()
                            viewModelTgtNameClrGet = viewModelTgtNameClr.get();
                        }
                }
                if ((dirtyFlags & 0x180800L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.tgtRangNumEbe
                            viewModelTgtRangNumEbe = viewModel.getTgtRangNumEbe();
                        }
                        updateRegistration(11, viewModelTgtRangNumEbe);

                        // read viewModel.tgtRangNumEbe.get()
                        viewModelTgtRangNumEbeGet = ViewDataBinding.safeUnbox(viewModelTgtRangNumEbe != null ? viewModelTgtRangNumEbe.get() : null);
                }
                // 0x181000 is bit 12 (0x1000) plus 0x180000, and it drives the visibility of
                // mboundView4.
                if ((dirtyFlags & 0x181000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.srcAddVsb
                            viewModelSrcAddVsb = viewModel.getSrcAddVsb();
                        }
                        updateRegistration(12, viewModelSrcAddVsb);

                        // read viewModel.srcAddVsb.get()
                        viewModelSrcAddVsbGet = ViewDataBinding.safeUnbox(viewModelSrcAddVsb != null ? viewModelSrcAddVsb.get() : null);
                }
                if ((dirtyFlags & 0x182000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.srcNameClr
                            viewModelSrcNameClr = viewModel.getSrcNameClr();
                        }
                        updateRegistration(13, viewModelSrcNameClr);

                        if (viewModelSrcNameClr != null) {
                            // read viewModel.srcNameClr.get()
                            viewModelSrcNameClrGet = viewModelSrcNameClr.get();
                        }
                }
                // 0x184000 is bit 14 (0x4000) plus 0x180000, and it drives the visibility of
                // mboundView6.
                if ((dirtyFlags & 0x184000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.srcTxtVsb
                            viewModelSrcTxtVsb = viewModel.getSrcTxtVsb();
                        }
                        updateRegistration(14, viewModelSrcTxtVsb);

                        // read viewModel.srcTxtVsb.get()
                        viewModelSrcTxtVsbGet = ViewDataBinding.safeUnbox(viewModelSrcTxtVsb != null ? viewModelSrcTxtVsb.get() : null);
                }
                if ((dirtyFlags & 0x188000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.tgtChangeVsb
                            viewModelTgtChangeVsb = viewModel.getTgtChangeVsb();
                        }
                        updateRegistration(15, viewModelTgtChangeVsb);

                        // read viewModel.tgtChangeVsb.get()
                        viewModelTgtChangeVsbGet = ViewDataBinding.safeUnbox(viewModelTgtChangeVsb != null ? viewModelTgtChangeVsb.get() : null);
                }
                // 0x190000 is bit 16 (0x10000) plus 0x180000.
                if ((dirtyFlags & 0x190000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.replaceBtnClr
                            viewModelReplaceBtnClr = viewModel.getReplaceBtnClr();
                        }
                        updateRegistration(16, viewModelReplaceBtnClr);

                        if (viewModelReplaceBtnClr != null) {
                            // read viewModel.replaceBtnClr.get()
                            viewModelReplaceBtnClrGet = viewModelReplaceBtnClr.get();
                        }
                }
                // 0x1a0000 is bit 17 (0x20000) plus 0x180000.
                if ((dirtyFlags & 0x1a0000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.tgtRangNum
                            viewModelTgtRangNum = viewModel.getTgtRangNum();
                        }
                        updateRegistration(17, viewModelTgtRangNum);

                        if (viewModelTgtRangNum != null) {
                            // read viewModel.tgtRangNum.get()
                            viewModelTgtRangNumGet = viewModelTgtRangNum.get();
                        }
                }
                // 0x1c0000 is bit 18 (0x40000) plus 0x180000; a null field or value unboxes to an
                // alpha of 0f.
                if ((dirtyFlags & 0x1c0000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.replaceBtnApa
                            viewModelReplaceBtnApa = viewModel.getReplaceBtnApa();
                        }
                        updateRegistration(18, viewModelReplaceBtnApa);

                        // read viewModel.replaceBtnApa.get()
                        viewModelReplaceBtnApaGet = ViewDataBinding.safeUnbox(viewModelReplaceBtnApa != null ? viewModelReplaceBtnApa.get() : null);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x181000L) != 0) {

            // Each write uses the same mask as its read above, so every value written here was
            // read in this pass and is never a leftover default from a skipped block.
            this.mboundView4.setVisibility(viewModelSrcAddVsbGet);
        }
        if ((dirtyFlags & 0x180040L) != 0) {

            // tgtName feeds both mboundView13 and tgtAddTxt, so the two always show the same text.
            TextViewBindingAdapter.setText(this.mboundView13, viewModelTgtNameGet);
            TextViewBindingAdapter.setText(this.tgtAddTxt, viewModelTgtNameGet);
        }
        if ((dirtyFlags & 0x1c0000L) != 0) {
            // api target 11
             if(ViewDataBinding.getBuildSdkInt() >= 11) {

                this.replaceBtn.setAlpha(viewModelReplaceBtnApaGet);
            }
        }
        if ((dirtyFlags & 0x180080L) != 0) {

            this.mboundView11.setVisibility(viewModelTgtAddVsbGet);
        }
        // The same listener object is attached to seven views, and a null listener removes any
        // listener set before.
        if ((dirtyFlags & 0x180000L) != 0) {

            this.srcAddTxt.setOnClickListener(viewModelMyClickListener);
            this.replaceBtn.setOnClickListener(viewModelMyClickListener);
            this.tgtAddTxt.setOnClickListener(viewModelMyClickListener);
            this.srcChange.setOnClickListener(viewModelMyClickListener);
            this.srcPreGrp.setOnClickListener(viewModelMyClickListener);
            this.tgtChange.setOnClickListener(viewModelMyClickListener);
            this.tgtPreGrp.setOnClickListener(viewModelMyClickListener);
        }
        if ((dirtyFlags & 0x184000L) != 0) {

            this.mboundView6.setVisibility(viewModelSrcTxtVsbGet);
        }
        if ((dirtyFlags & 0x180200L) != 0) {

            // On a full pass this write happens before the watchers are attached further down, so
            // the initial text does not pass through srcEndRange's watcher.
            TextViewBindingAdapter.setText(this.srcEndRange, viewModelSrcEndNumGet);
        }
        if ((dirtyFlags & 0x180010L) != 0) {

            this.srcEndRange.setEnabled(viewModelSrcEndNumEbeGet);
        }
        if ((dirtyFlags & 0x188000L) != 0) {

            // An int from the model goes straight to setVisibility, so tgtChangeVsb must hold
            // View.VISIBLE, INVISIBLE or GONE; srcChangeVsb and the other visibility fields follow
            // the same rule.
            this.tgtChange.setVisibility(viewModelTgtChangeVsbGet);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {

            TextViewBindingAdapter.setText(this.tgtRange, viewModelTgtRangNumGet);
        }
        if ((dirtyFlags & 0x190000L) != 0) {

            // Both the tint and the ripple colour of replaceBtn come from viewModel.replaceBtnClr
            // through ViewAdapters.
            ViewAdapters.backgroundTint2(this.replaceBtn, viewModelReplaceBtnClr);
            ViewAdapters.rippleColor2(this.replaceBtn, viewModelReplaceBtnClr);
        }
        // Only bit 20 attaches the watchers, once per invalidateAll and not on a model swap; the
        // inverse listeners read mViewModel each time they fire, so they follow a new model
        // without being attached again.
        if ((dirtyFlags & 0x100000L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.srcEndRange, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, srcEndRangeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.srcStartRange, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, srcStartRangeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tgtRange, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tgtRangeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x180020L) != 0) {

            // On a full pass this write comes after the watchers are attached, unlike the
            // srcEndRange and tgtRange writes above, so a text change here goes through
            // srcStartRange's watcher, which writes the same string back into srcStartNum.
            TextViewBindingAdapter.setText(this.srcStartRange, viewModelSrcStartNumGet);
        }
        if ((dirtyFlags & 0x180100L) != 0) {

            // srcStartNumEbe enables srcStartRange; the unboxed null default is false, which
            // disables it.
            this.srcStartRange.setEnabled(viewModelSrcStartNumEbeGet);
        }
        if ((dirtyFlags & 0x180001L) != 0) {

            // srcName feeds both mboundView6 and srcAddTxt.
            TextViewBindingAdapter.setText(this.mboundView6, viewModelSrcNameGet);
            TextViewBindingAdapter.setText(this.srcAddTxt, viewModelSrcNameGet);
        }
        if ((dirtyFlags & 0x180400L) != 0) {

            // tgtNameClr colours the same two views that show tgtName.
            ViewAdapters.textColor2(this.mboundView13, viewModelTgtNameClr);
            ViewAdapters.textColor2(this.tgtAddTxt, viewModelTgtNameClr);
        }
        if ((dirtyFlags & 0x180004L) != 0) {

            this.srcChange.setVisibility(viewModelSrcChangeVsbGet);
        }
        if ((dirtyFlags & 0x180008L) != 0) {

            this.mboundView13.setVisibility(viewModelTgtTxtVsbGet);
        }
        if ((dirtyFlags & 0x182000L) != 0) {

            // srcNameClr colours the same two views that show srcName.
            ViewAdapters.textColor2(this.mboundView6, viewModelSrcNameClr);
            ViewAdapters.textColor2(this.srcAddTxt, viewModelSrcNameClr);
        }
        if ((dirtyFlags & 0x180002L) != 0) {

            // replaceBtnEbe set to false, including the unboxed null default, disables the button.
            this.replaceBtn.setEnabled(viewModelReplaceBtnEbeGet);
        }
        if ((dirtyFlags & 0x180800L) != 0) {

            // tgtRangNumEbe controls whether tgtRange accepts input; bit 11 (0x800) plus 0x180000
            // gives the mask 0x180800.
            this.tgtRange.setEnabled(viewModelTgtRangNumEbeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.srcName
        flag 1 (0x2L): viewModel.replaceBtnEbe
        flag 2 (0x4L): viewModel.srcChangeVsb
        flag 3 (0x8L): viewModel.tgtTxtVsb
        flag 4 (0x10L): viewModel.srcEndNumEbe
        flag 5 (0x20L): viewModel.srcStartNum
        flag 6 (0x40L): viewModel.tgtName
        flag 7 (0x80L): viewModel.tgtAddVsb
        flag 8 (0x100L): viewModel.srcStartNumEbe
        flag 9 (0x200L): viewModel.srcEndNum
        flag 10 (0x400L): viewModel.tgtNameClr
        flag 11 (0x800L): viewModel.tgtRangNumEbe
        flag 12 (0x1000L): viewModel.srcAddVsb
        flag 13 (0x2000L): viewModel.srcNameClr
        flag 14 (0x4000L): viewModel.srcTxtVsb
        flag 15 (0x8000L): viewModel.tgtChangeVsb
        flag 16 (0x10000L): viewModel.replaceBtnClr
        flag 17 (0x20000L): viewModel.tgtRangNum
        flag 18 (0x40000L): viewModel.replaceBtnApa
        flag 19 (0x80000L): viewModel
        flag 20 (0x100000L): null
    flag mapping end*/
}
