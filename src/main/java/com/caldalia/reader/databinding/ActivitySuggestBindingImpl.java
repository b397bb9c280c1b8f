/*
 * Keeps the suggestion form and SuggestViewModel in sync both ways: the contents and contacts
 * ObservableFields fill the suggest and contact EditTexts, typing copies text back into those
 * fields, and suggestSubmit gets the view model's onClickView listener. Every change only sets
 * bits in mDirtyFlags under the object lock and asks for a rebind; executeBindings later takes and
 * clears the bits and updates just the views whose masks they hit. The view model setter sets the
 * view model bit, observed field changes set their own bits, and invalidateAll sets a bit that
 * also installs the two text watchers.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

/**
 * Binds activity_suggest. Tagged views get the view model's click listener and two-way text; the
 * rest are found by id.
 */
public class ActivitySuggestBindingImpl extends ActivitySuggestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slots 1 to 3 hold the tagged views, so ids start at 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nav, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener suggestandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the typed text of suggest back into viewModel.contents.
        @Override
        public void onChange() {
            // Inverse of viewModel.contents.get()
            //         is viewModel.contents.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(suggest);
            // localize variables for thread safety
            // viewModel.contents
            androidx.databinding.ObservableField<java.lang.String> viewModelContents = null;
            // viewModel
            com.caldalia.reader.ui.suggest.SuggestViewModel viewModel = mViewModel;
            // A missing view model or contents field drops the typed text instead of failing.
            if ((viewModel) != (null)) {
                viewModelContents = viewModel.contents;
                if ((viewModelContents) != (null)) {
                    // set notifies observers with field id 0, which marks flag 0x1 and rebinds
                    // suggest; TextViewBindingAdapter.setText then sees the same text and leaves
                    // the view alone, so the round trip stops there.
                    viewModelContents.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Inverse Binding Event Handlers
    private InverseBindingListener contactandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the typed text of contact back into viewModel.contacts.
        @Override
        public void onChange() {
            // Inverse of viewModel.contacts.get()
            //         is viewModel.contacts.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contact);
            // localize variables for thread safety
            // viewModel.contacts
            androidx.databinding.ObservableField<java.lang.String> viewModelContacts = null;
            // viewModel
            com.caldalia.reader.ui.suggest.SuggestViewModel viewModel = mViewModel;
            if ((viewModel) != (null)) {
                viewModelContacts = viewModel.contacts;
                if ((viewModelContacts) != (null)) {
                    viewModelContacts.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivitySuggestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus 4 views; the count must stay one past the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySuggestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 covers contents at id 0 and contacts at id 1. Slots map as suggest
        // 1, contact 2, suggestSubmit 3 and nav 4, while the arguments follow the base
        // constructor's order.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to locate the tagged views, so the views
        // keep no stray tags.
        this.contact.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.suggest.setTag(null);
        this.suggestSubmit.setTag(null);
        // Records this binding on the root view so later binding lookups on that view can find it.
        setRootTag(root);
        // Sets flag 0x8 and schedules the first rebind, which fills both texts, sets the click
        // listener and installs the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x8 alone is enough, because every update mask in executeBindings (0xc,
                // 0xd, 0xe and 0x8) includes it; this also replaces the all-ones start value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the generated id of the viewModel variable; other ids return false.
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.suggest.SuggestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.suggest.SuggestViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x4 falls within masks 0xc, 0xd and 0xe, so the next pass refreshes the click
            // listener and both texts; the text watchers, selected only by 0x8, stay as installed.
            mDirtyFlags |= 0x4L;
        }
        // Id 2 matches the id setVariable accepts, so listeners watching this binding's viewModel
        // property hear of the swap.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, 0 for contents and 1 for
        // contacts; a true return makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContents((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelContacts((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContents(androidx.databinding.ObservableField<java.lang.String> ViewModelContents, int fieldId) {
        // ObservableField.set reports field id 0 for the whole value; other ids are ignored and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContacts(androidx.databinding.ObservableField<java.lang.String> ViewModelContacts, int fieldId) {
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
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change arriving mid-pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldalia.reader.ui.suggest.SuggestViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelContents = null;
        java.lang.String viewModelContentsGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelContacts = null;
        java.lang.String viewModelContactsGet = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerViewModelOnClickView = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // Example: a lone contents change gives 0x1; 0x1 & 0xd is nonzero while 0x1 & 0xe
                // and 0x1 & 0xc are zero, so only the suggest text is read and set.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.contents
                            viewModelContents = viewModel.contents;
                        }
                    // Registering null when there is no view model drops any observer left on a
                    // previous contents field; otherwise the current field is observed under slot
                    // 0.
                    updateRegistration(0, viewModelContents);

                    if (viewModelContents != null) {
                        // read viewModel.contents.get()
                        viewModelContentsGet = viewModelContents.get();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.contacts
                            viewModelContacts = viewModel.contacts;
                        }
                    updateRegistration(1, viewModelContacts);

                    if (viewModelContacts != null) {
                        // read viewModel.contacts.get()
                        viewModelContactsGet = viewModelContacts.get();
                    }
                }
                // The listener depends only on the view model reference, so content and contact
                // changes skip this read.
                if ((dirtyFlags & 0xcL) != 0) {

                        // A null view model leaves the listener null, which clears the click handlers.
                        if (viewModel != null) {
                            // read viewModel.onClickView
                            androidViewViewOnClickListenerViewModelOnClickView = viewModel.onClickView;
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.suggestSubmit.setOnClickListener(androidViewViewOnClickListenerViewModelOnClickView);
        }
        // A null value, from a missing view model or field, clears the text unless it is already
        // empty.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.suggest, viewModelContentsGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contact, viewModelContactsGet);
        }
        // Only invalidateAll sets 0x8, so the watchers are installed on the first pass and after
        // each invalidateAll, not on ordinary updates.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.suggest, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, suggestandroidTextAttrChanged);
            // The watcher calls contactandroidTextAttrChanged after each edit, which writes the
            // text into contacts.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contact, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contactandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.contents
        flag 1 (0x2L): viewModel.contacts
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
