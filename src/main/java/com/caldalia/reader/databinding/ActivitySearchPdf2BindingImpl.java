/*
 * Binds a SearchPdf2ViewModel to the search screen in both directions. The model's inputSearch
 * text, clearVisibility value, textChange command and myClickListener are pushed onto the edit
 * field, clear icon, back frame and search icon, and text typed into the edit field is written
 * back into inputSearch. Changes are recorded as bits in mDirtyFlags: 0x1 for inputSearch, 0x2 for
 * clearVisibility, 0x4 for a new view model and 0x8 for a full invalidation. requestRebind later
 * runs executeBindings, which takes and clears those bits and redoes only the view updates whose
 * mask matches.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

import me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter;

public class ActivitySearchPdf2BindingImpl extends ActivitySearchPdf2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views looked up by ID get binding slots 5 to 15; slots 0 to 4 are left for the root and
        // the views found by their binding tags.
        sViewsWithIds.put(R.id.lod, 5);
        sViewsWithIds.put(R.id.nav, 6);
        sViewsWithIds.put(R.id.edit_group, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.allSum, 9);
        sViewsWithIds.put(R.id.sticky_layout, 10);
        sViewsWithIds.put(R.id.RecyclerView, 11);
        sViewsWithIds.put(R.id.inputNull, 12);
        sViewsWithIds.put(R.id.nullText, 13);
        sViewsWithIds.put(R.id.nullText2, 14);
        sViewsWithIds.put(R.id.nullText3, 15);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.inputSearch.get()
            //         is viewModel.inputSearch.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edit);
            // localize variables for thread safety
            com.caldalia.reader.ui.searchpdf.SearchPdf2ViewModel viewModel = mViewModel;
            // viewModel.inputSearch != null
            boolean viewModelInputSearchJavaLangObjectNull = false;
            // viewModel.inputSearch
            androidx.databinding.ObservableField<java.lang.String> viewModelInputSearch = null;

            if (viewModel != null) {
                viewModelInputSearch = viewModel.getInputSearch();
                viewModelInputSearchJavaLangObjectNull = (viewModelInputSearch) != (null);
                if (viewModelInputSearchJavaLangObjectNull) {
                    viewModelInputSearch.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public  ActivitySearchPdf2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the slot array, covering slots 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySearchPdf2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observables tracked: slot 0 for inputSearch and slot 1 for
        // clearVisibility, matching the cases in onFieldChange.
        super(bindingComponent, root
            , 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (com.donkingliang.groupedadapter.widget.StickyHeaderLayout) bindings[10]
            );
        // These views were located through their layout tags, which are cleared once each view is
        // stored in its field.
        this.clear.setTag(null);
        this.edit.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navBack.setTag(null);
        this.searchIcon.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same root returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, since 0x8 alone already matches every mask in
                // executeBindings and also reinstalls the text watcher.
                mDirtyFlags = 0x8L;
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
        // 2 is the id of the viewModel variable, the same one setViewModel passes to
        // notifyPropertyChanged; any other id returns false because this class handles no other
        // variable.
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.searchpdf.SearchPdf2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.caldalia.reader.ui.searchpdf.SearchPdf2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting the same model, or null, still sets 0x4, which reruns the text, visibility
            // and listener updates; the text watcher is not reinstalled because that needs 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInputSearch((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelClearVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInputSearch(androidx.databinding.ObservableField<java.lang.String> ViewModelInputSearch, int fieldId) {
        // fieldId 0 is the whole-object notice that ObservableField.set sends; other ids leave the
        // flags alone and report no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClearVisibility(androidx.databinding.ObservableInt ViewModelClearVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset under the lock, so a change that arrives while this pass runs
        // sets fresh bits and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInputSearchGet = null;
        int viewModelClearVisibilityGet = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.String> viewModelTextChange = null;
        com.caldalia.reader.ui.searchpdf.SearchPdf2ViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelInputSearch = null;
        androidx.databinding.ObservableInt viewModelClearVisibility = null;
        android.view.View.OnClickListener viewModelMyClickListener = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x1|0x4|0x8, so the text is re-read when inputSearch fires, when the
                // model changes, or when everything is invalidated.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.inputSearch
                            viewModelInputSearch = viewModel.getInputSearch();
                        }
                        // Moves watch slot 0 onto the current inputSearch, or drops it when there
                        // is none, so updates from a replaced model stop reaching this binding.
                        updateRegistration(0, viewModelInputSearch);


                        if (viewModelInputSearch != null) {
                            // read viewModel.inputSearch.get()
                            viewModelInputSearchGet = viewModelInputSearch.get();
                        }
                }
                // 0xe is 0x2|0x4|0x8. With a null model or field the value stays 0, which equals
                // View.VISIBLE, so the clear icon is shown.
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.clearVisibility
                            viewModelClearVisibility = viewModel.getClearVisibility();
                        }
                        updateRegistration(1, viewModelClearVisibility);


                        if (viewModelClearVisibility != null) {
                            // read viewModel.clearVisibility.get()
                            viewModelClearVisibilityGet = viewModelClearVisibility.get();
                        }
                }
                // 0xc is 0x4|0x8, because the command and the listener only change when the model
                // is replaced or everything is invalidated.
                if ((dirtyFlags & 0xcL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.textChange
                            viewModelTextChange = viewModel.getTextChange();
                            // read viewModel.myClickListener
                            viewModelMyClickListener = viewModel.myClickListener;
                        }
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // One listener serves the clear, back and search icons; when the model is null, all
            // three get null.
            this.clear.setOnClickListener(viewModelMyClickListener);
            ViewAdapter.addTextChangedListener(this.edit, viewModelTextChange);
            this.navBack.setOnClickListener(viewModelMyClickListener);
            this.searchIcon.setOnClickListener(viewModelMyClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.clear.setVisibility(viewModelClearVisibilityGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edit, viewModelInputSearchGet);
        }
        // 0x8 is set only by invalidateAll, so the watcher feeding editandroidTextAttrChanged is
        // installed only then, including the call at the end of the constructor.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editandroidTextAttrChanged);
        }
    }
    /**
     * The all-ones start is replaced by 0x8 when the constructor calls invalidateAll, since this
     * initialiser runs right after the super constructor returns.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
