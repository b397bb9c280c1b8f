/*
 * Connects a payment-status view model to a screen made of a root LinearLayout, an ImageView, a
 * TextView and the FancyButton exposed as sure. Each input has one bit in mDirtyFlags: bits 0 to 3
 * for four observable fields of the view model, bit 4 for the view model itself, and bit 5 for a
 * full invalidation. setViewModel and the per-field change handlers only set bits and request a
 * rebind. executeBindings later takes and clears the bits under the lock, re-reads only the inputs
 * whose bits are set, moves the observable listeners to the current field objects, and writes the
 * results into the views.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.BR;
import com.caldalia.reader.viewadapter.ViewAdapters;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityPayStatusBindingImpl extends ActivityPayStatusBinding {

    /**
     * No included layouts and no id-only views are declared, so mapBindings collects only the four
     * views that carry binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityPayStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 4 views indexed 0 to 3, and the private constructor
        // unpacks it; index 3 is the FancyButton that the superclass stores as sure.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPayStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots (0 to 3) that updateRegistration and
        // onFieldChange use later.
        super(bindingComponent, root, 4
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, which leaves the view's tag free
        // for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.sure.setTag(null);
        // Links the root view to this binding so that later lookups from the root find this
        // instance.
        setRootTag(root);
        // Schedules the first full pass, so every view gets a value before it is drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which also replaces the initial all-ones value; 0x20
                // lies inside every mask in executeBindings (0x31, 0x30, 0x32, 0x34, 0x38), so
                // this single bit makes each input be re-read and each view be written.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a change is recorded that executeBindings has not yet
            // applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one this binding accepts, and it is the same id that
        // setViewModel passes to notifyPropertyChanged; any other id leaves state untouched and
        // returns false.
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.paystatus.PayStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.caldalia.reader.ui.paystatus.PayStatusViewModel ViewModel) {
        // Bit 0x10 combines with each mask in executeBindings, so replacing the view model
        // re-reads all four fields and the click listener.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings: 0 is
        // txtColor, 1 is statusImg, 2 is buttonName and 3 is statusTxt.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTxtColor((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelStatusImg((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelButtonName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelStatusTxt((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTxtColor(androidx.databinding.ObservableField<java.lang.String> ViewModelTxtColor, int fieldId) {
        // ObservableField reports a new value with BR._all, so only that id marks txtColor dirty;
        // any other id returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusImg(androidx.databinding.ObservableInt ViewModelStatusImg, int fieldId) {
        // ObservableInt also reports a change with BR._all; this marks only bit 0x2, so the next
        // pass touches just the image.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonName(androidx.databinding.ObservableField<java.lang.String> ViewModelButtonName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusTxt(androidx.databinding.ObservableField<java.lang.String> ViewModelStatusTxt, int fieldId) {
        if (fieldId == BR._all) {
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
        // The flags are copied and reset inside the same lock, so a change that arrives during
        // this pass sets new bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelButtonNameGet = null;
        com.caldalia.reader.ui.paystatus.PayStatusViewModel viewModel = mViewModel;
        java.lang.String viewModelStatusTxtGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTxtColor = null;
        java.lang.String viewModelTxtColorGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelButtonName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStatusTxt = null;
        androidx.databinding.ObservableInt viewModelStatusImg = null;
        int viewModelStatusImgGet = 0;
        android.view.View.OnClickListener viewModelOnClickView = null;

        // 0x3f covers all six bits, so this skips every read when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 means txtColor, the view model or a full invalidation; for example, dirty = 0x2
            // (statusImg only) gives 0x2 & 0x31 = 0, so txtColor is not re-read.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel != null
                    viewModelTxtColor = (viewModel != null) ? viewModel.txtColor : null;
                    // Passing null when the view model is absent drops the listener on slot 0, and
                    // passing a different field object moves the listener to that object.
                    updateRegistration(0, viewModelTxtColor);


                    if (viewModelTxtColor != null) {
                        // read viewModel.txtColor.get()
                        viewModelTxtColorGet = viewModelTxtColor.get();
                    }
            }
            // onClickView is a plain field and not an observable, so only a new view model or a
            // full invalidation (0x30) re-reads it.
            if ((dirtyFlags & 0x30L) != 0) {

                    // read viewModel != null
                    boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    // read viewModel.onClickView
                    viewModelOnClickView = viewModel.onClickView;
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    // read viewModel != null
                    viewModelStatusImg = (viewModel != null) ? viewModel.statusImg : null;
                    // Slot 1 must match case 1 in onFieldChange, otherwise changes to statusImg
                    // would be sent to the wrong handler.
                    updateRegistration(1, viewModelStatusImg);


                    if (viewModelStatusImg != null) {
                        // read viewModel.statusImg.get()
                        viewModelStatusImgGet = viewModelStatusImg.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read viewModel != null
                    viewModelButtonName = (viewModel != null) ? viewModel.buttonName : null;
                    updateRegistration(2, viewModelButtonName);


                    if (viewModelButtonName != null) {
                        // read viewModel.buttonName.get()
                        viewModelButtonNameGet = viewModelButtonName.get();
                    }
            }
            // 0x38 means statusTxt, the view model or a full invalidation; dirty = 0x8 alone gives
            // 0x8 & 0x38 = 0x8, so the text is re-read.
            if ((dirtyFlags & 0x38L) != 0) {
                    // read viewModel != null
                    viewModelStatusTxt = (viewModel != null) ? viewModel.statusTxt : null;
                    updateRegistration(3, viewModelStatusTxt);


                    if (viewModelStatusTxt != null) {
                        // read viewModel.statusTxt.get()
                        viewModelStatusTxtGet = viewModelStatusTxt.get();
                    }
            }
        }
        // Each write uses the same mask as its read, so a view is written only in a pass that
        // re-read its input.
        if ((dirtyFlags & 0x32L) != 0) {

            // The adapter receives the ObservableInt itself, not its value, and receives null when
            // there is no view model.
            ViewAdapter.srcImg(this.mboundView1, viewModelStatusImg);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The text becomes null when the view model or its statusTxt field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelStatusTxtGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            ViewAdapter.txtColor(this.mboundView2, viewModelTxtColor);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // A null listener is set when the view model is null, which removes any click handler
            // bound earlier.
            this.sure.setOnClickListener(viewModelOnClickView);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // As with the image and the colour, the button text adapter receives the observable
            // field and not its current string.
            ViewAdapters.fbText(this.sure, viewModelButtonName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.txtColor
        flag 1 (0x2L): viewModel.statusImg
        flag 2 (0x4L): viewModel.buttonName
        flag 3 (0x8L): viewModel.statusTxt
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
