/*
 * Binds the search-file screen to a SearchFileModel. The search text, a result string and the
 * clear button's visibility are observed fields with dirty bits 0x1, 0x2 and 0x4, the model
 * reference is 0x8 and a full invalidation is 0x10. Setters and change callbacks set bits under a
 * lock and request a rebind, and executeBindings takes and clears the bits and updates only the
 * views those bits cover. Edits in the edit field flow back into inputSearch through an inverse
 * listener, while the model's textChange command and onClickView listener are attached each time a
 * model is set.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.searchfile.SearchFileModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter;

/**
 * Concrete binding that fills the inherited view fields from the mapped bindings array and holds
 * the dirty-flag state.
 */
public class ActivitySearchFileBindingImpl extends ActivitySearchFileBinding  {

    /**
     * No included sub-layouts for mapBindings to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 to 12 hold views that carry an id but no binding expression, after the bound
        // views in slots 0 to 6; that gives the 13 slots requested in the public constructor.
        sViewsWithIds.put(R.id.lod, 7);
        sViewsWithIds.put(R.id.nav, 8);
        sViewsWithIds.put(R.id.nav_back, 9);
        sViewsWithIds.put(R.id.edit_group, 10);
        sViewsWithIds.put(R.id.label_group, 11);
        sViewsWithIds.put(R.id.search_frame, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Bound view at slot 4 that shows the result string; slot 0 is the root layout.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // Inverse Binding Event Handlers
    private InverseBindingListener editandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the edit field's current text into viewModel.inputSearch whenever that text
        // changes.
        @Override
        public void onChange() {
            // Inverse of viewModel.inputSearch.get()
            //         is viewModel.inputSearch.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edit);
            // localize variables for thread safety
            // viewModel.inputSearch
            androidx.databinding.ObservableField<java.lang.String> viewModelInputSearch = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            SearchFileModel viewModel = mViewModel;



            // With no model, or a null inputSearch field, the typed text is not stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelInputSearch = viewModel.inputSearch;

                boolean viewModelInputSearchJavaLangObjectNull = false;

                viewModelInputSearchJavaLangObjectNull = (viewModelInputSearch) != (null);
                if (viewModelInputSearchJavaLangObjectNull) {




                    // The set fires inputSearch's change callback, marking 0x1 dirty and
                    // scheduling a rebind that writes the same text back into edit.
                    viewModelInputSearch.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long mDirtyFlags = -1L;


    /**
     * Collects the layout's views under root into 13 slots and passes them on.
     */
    public ActivitySearchFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed to super matches the three observable fields registered under ids 0 to 2.
     */
    private ActivitySearchFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // Clears the tags mapBindings used to locate each bound view.
        this.clear.setTag(null);
        this.edit.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.searchIcon.setTag(null);
        this.sort.setTag(null);
        this.thumbnail.setTag(null);
        // Links this binding to its root view, then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x10 rather than OR-ing it in; every mask in executeBindings includes 0x10, so the
     * next pass refreshes every view and attaches the text watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit has not yet been consumed by executeBindings.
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
     * Only variable id 2 is accepted and routed to setViewModel; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((SearchFileModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x8, which appears in every block's mask, so a new model re-reads all fields and
     * re-attaches the command and click listener.
     */
    @Override
    public void setViewModel(@Nullable SearchFileModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Routes a change from registration id 0, 1 or 2 to the matching handler; unknown ids return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInputSearch((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelResult((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelClearVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a whole-value change, sets the bit and returns true; the two handlers below
     * follow the same rule with bits 0x2 and 0x4.
     */
    private boolean onChangeViewModelInputSearch(androidx.databinding.ObservableField<java.lang.String> ViewModelInputSearch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResult(androidx.databinding.ObservableField<java.lang.String> ViewModelResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClearVisibility(androidx.databinding.ObservableInt ViewModelClearVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the model values for the dirty bits and writes them into the views under the same
     * masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a change that arrives mid-pass
        // sets new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldalia.reader.ui.searchfile.SearchFileModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelInputSearch = null;
        java.lang.String viewModelInputSearchGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelResult = null;
        java.lang.String viewModelResultGet = null;
        androidx.databinding.ObservableInt viewModelClearVisibility = null;
        BindingCommand viewModelTextChange = null;
        int viewModelClearVisibilityGet = 0;
        android.view.View.OnClickListener viewModelOnClickView = null;

        if ((dirtyFlags & 0x1fL) != 0) {



                // 0x19 is inputSearch's bit plus 0x8 and 0x10. For example, a change to result
                // alone gives flags 0x2, and 0x2 & 0x19 = 0, so inputSearch is neither re-read nor
                // re-registered.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.inputSearch
                            viewModelInputSearch = viewModel.inputSearch;
                        }
                    updateRegistration(0, viewModelInputSearch);


                    if (viewModelInputSearch != null) {
                        // read viewModel.inputSearch.get()
                        viewModelInputSearchGet = viewModelInputSearch.get();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.result
                            viewModelResult = viewModel.result;
                        }
                    updateRegistration(1, viewModelResult);


                    if (viewModelResult != null) {
                        // read viewModel.result.get()
                        viewModelResultGet = viewModelResult.get();
                    }
                }
                // textChange and onClickView are plain fields that are not observed, so they
                // refresh only when the model is set or everything is invalidated.
                if ((dirtyFlags & 0x18L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.textChange
                            viewModelTextChange = viewModel.textChange;
                            // read viewModel.onClickView
                            viewModelOnClickView = viewModel.onClickView;
                        }
                }
                // clearVisibility is an ObservableInt, so get() returns an int directly and needs
                // no unboxing.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.clearVisibility
                            viewModelClearVisibility = viewModel.clearVisibility;
                        }
                    updateRegistration(2, viewModelClearVisibility);


                    // When the model or its clearVisibility field is null, the value stays 0 and
                    // the clear button is shown.
                    if (viewModelClearVisibility != null) {
                        // read viewModel.clearVisibility.get()
                        viewModelClearVisibilityGet = viewModelClearVisibility.get();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            this.clear.setOnClickListener(viewModelOnClickView);
            // The same click listener goes to clear, searchIcon, sort and thumbnail, while the
            // text-change command is attached to edit through the mvvmhabit edit-text adapter.
            ViewAdapter.addTextChangedListener(this.edit, viewModelTextChange);
            this.searchIcon.setOnClickListener(viewModelOnClickView);
            this.sort.setOnClickListener(viewModelOnClickView);
            this.thumbnail.setOnClickListener(viewModelOnClickView);
        }
        // The int from clearVisibility is passed straight to setVisibility.
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1

            this.clear.setVisibility(viewModelClearVisibilityGet);
        }
        // Writes inputSearch into edit, the counterpart of the inverse listener.
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edit, viewModelInputSearchGet);
        }
        // Attaches the inverse listener as an after-text watcher only on a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editandroidTextAttrChanged);
        }
        // Shows the result string in mboundView4; a missing value is passed to setText as null.
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelResultGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.inputSearch
        flag 1 (0x2L): viewModel.result
        flag 2 (0x4L): viewModel.clearVisibility
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
