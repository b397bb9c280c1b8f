/*
 * Binds the page-operation layout to a PageOperationViewModel and keeps a bit mask of changes so
 * that executeBindings only touches views whose inputs moved. The views are first gathered into
 * one array. Most of them go to the parent class, and the rest are kept here. Three observable
 * strings from the view model are watched through registration slots 0 to 2, and a change in any
 * of them, or a new view model, sets a bit and requests a rebind. On that pass one click listener
 * goes to eleven views, and the three strings become texts.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class ActivityPageOperationBindingImpl extends ActivityPageOperationBinding {

    /**
     * No included layouts are used, so this stays null when mapBindings runs.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids listed here are placed in slots 13 to 18 of the 19-slot array (indices 0 to 18) that
        // mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lod, 13);
        sViewsWithIds.put(R.id.newTip, 14);
        sViewsWithIds.put(R.id.SwipeRecyclerView, 15);
        sViewsWithIds.put(R.id.bottomLine, 16);
        sViewsWithIds.put(R.id.bottomGroup, 17);
        sViewsWithIds.put(R.id.parent, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * mapBindings walks root, fills a 19-slot array, and hands it to the private constructor,
     * which casts each slot to its view type.
     */
    public ActivityPageOperationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityPageOperationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding can watch, matching registration
        // slots 0 to 2 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Each bound view's tag is set to null once the view has been located, so no layout tag
        // stays on these views.
        this.allSelect.setTag(null);
        this.closeTip.setTag(null);
        this.complete.setTag(null);
        this.delete.setTag(null);
        this.extract.setTag(null);
        this.insert.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.newBack.setTag(null);
        this.newSelects.setTag(null);
        this.pagesetting.setTag(null);
        this.replace.setTag(null);
        this.rotate.setTag(null);
        // Records this binding on the root view before the first bind is requested.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x10 and requests the first
        // bind.
        invalidateAll();
    }

    /**
     * 0x10 lies inside every mask tested in executeBindings (0x18, 0x19, 0x1a and 0x1c), so the
     * next pass reapplies the listener and all three texts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including the all-ones value held before the constructor
     * calls invalidateAll.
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
     * Only variable id 2 is accepted, the same id setViewModel passes to notifyPropertyChanged.
     * Any other id returns false and changes nothing, and a value for id 2 that is not a
     * PageOperationViewModel fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.pageoperation.PageOperationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before bit 0x8 is set, so the rebind reads the new value. 0x8 is inside
     * all four masks, so everything is refreshed, and a null model leads to null listeners and
     * null texts.
     */
    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.pageoperation.PageOperationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Routes a change from registration slot 0, 1 or 2 to its handler, and any other slot returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNewSelectBtn((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSelectText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the three handlers reacts only to fieldId 0, which an ObservableField reports when
     * its value is set. It sets its own bit (0x1, 0x2 or 0x4) and returns true so a rebind
     * follows, while other field ids return false.
     */
    private boolean onChangeViewModelNewSelectBtn(androidx.databinding.ObservableField<java.lang.String> ViewModelNewSelectBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectNum(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectText(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelNewSelectBtn = null;
        java.lang.String viewModelSelectNumGet = null;
        com.caldalia.reader.ui.pageoperation.PageOperationViewModel viewModel = mViewModel;
        java.lang.String viewModelSelectTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectNum = null;
        android.view.View.OnClickListener myClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectText = null;
        java.lang.String viewModelNewSelectBtnGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x18 is the view model bit plus the invalidate bit, since the listener only changes
            // when the model does.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel::myClickListener
                        myClickListener = viewModel.myClickListener;
                    }
            }
            // Example: after only selectNum changes, dirtyFlags is 0x2. Then 0x2 & 0x1a is
            // nonzero, so the count text is reread, while 0x2 & 0x18 and 0x2 & 0x19 are both 0, so
            // the listeners and newSelects stay as they are.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newSelectBtn
                        viewModelNewSelectBtn = viewModel.getNewSelectBtn();
                    }
                    // Moves slot 0's listener onto the current field, or drops it when the field
                    // is null, so a field that has been replaced no longer triggers rebinds.
                    updateRegistration(0, viewModelNewSelectBtn);


                    if (viewModelNewSelectBtn != null) {
                        // read viewModel.newSelectBtn.get()
                        viewModelNewSelectBtnGet = viewModelNewSelectBtn.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectNum
                        viewModelSelectNum = viewModel.getSelectNum();
                    }
                    updateRegistration(1, viewModelSelectNum);


                    if (viewModelSelectNum != null) {
                        // read viewModel.selectNum.get()
                        viewModelSelectNumGet = viewModelSelectNum.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectText
                        viewModelSelectText = viewModel.getSelectText();
                    }
                    updateRegistration(2, viewModelSelectText);


                    if (viewModelSelectText != null) {
                        // read viewModel.selectText.get()
                        viewModelSelectTextGet = viewModelSelectText.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // One listener serves all eleven views and receives the clicked View as its argument.
            // A null model gives a null listener, which removes click handling.
            this.allSelect.setOnClickListener(myClickListener);
            this.closeTip.setOnClickListener(myClickListener);
            this.complete.setOnClickListener(myClickListener);
            this.delete.setOnClickListener(myClickListener);
            this.extract.setOnClickListener(myClickListener);
            this.insert.setOnClickListener(myClickListener);
            this.newBack.setOnClickListener(myClickListener);
            this.newSelects.setOnClickListener(myClickListener);
            this.pagesetting.setOnClickListener(myClickListener);
            this.replace.setOnClickListener(myClickListener);
            this.rotate.setOnClickListener(myClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The text is set to null whenever the model or its field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.allSelect, viewModelSelectTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The count TextView held only by this class shows selectNum.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSelectNumGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newSelects, viewModelNewSelectBtnGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.newSelectBtn
        flag 1 (0x2L): viewModel.selectNum
        flag 2 (0x4L): viewModel.selectText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
