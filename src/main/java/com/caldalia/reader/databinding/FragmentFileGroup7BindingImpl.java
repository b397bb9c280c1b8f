/*
 * Concrete binding for fragment_file_group7 that finds the layout's views, records changed inputs
 * in a bit mask, and on each rebind copies the view model's myClickListener onto the six
 * LinearLayout rows. The constructor maps the view tree into a nine-slot array, clears the views'
 * tags and calls invalidateAll so a first pass runs. setViewModel sets bit 0x1 and requests a
 * rebind. executeBindings takes and clears the mask under a lock, then applies the listener if
 * either bit is set.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class FragmentFileGroup7BindingImpl extends FragmentFileGroup7Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with an id but no binding expression get slots after the tagged ones: mainTitle
        // takes 7 and cloudStorage 8, after slots 0 to 6 for the root and the six rows.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainTitle, 7);
        sViewsWithIds.put(R.id.cloudStorage, 8);
    }

    public FragmentFileGroup7BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array and must cover the highest index used below, which
        // is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFileGroup7BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not index order: for example myFiles
        // is slot 1 and myCloud slot 2. The 0 means no observable fields are watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            );
        // These views were found through their tags during mapBindings; once the references are
        // stored, the tags are set to null.
        this.NestedScrollView.setTag(null);
        this.myCloud.setTag(null);
        this.myFiles.setTag(null);
        this.myIphone.setTag(null);
        this.myQQ.setTag(null);
        this.myTrash.setTag(null);
        this.myWechat.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        // Forces a first executeBindings, so the rows get their listeners (null until a view model
        // is set) even if setViewModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: bit 0x2 alone passes the 0x3 test in
                // executeBindings, so a pending 0x1 bit adds nothing.
                mDirtyFlags = 0x2L;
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
        // 2 is the id this binding uses for viewModel, the same id sent to notifyPropertyChanged.
        // Other ids return false. For id 2, an object of the wrong type throws ClassCastException
        // at the cast.
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.filegroup.FileGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.filegroup.FileGroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR runs under the lock so it cannot fall between executeBindings' read and reset
            // of the mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock means a setViewModel during this pass sets its bit
        // in the fresh mask and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.caldalia.reader.ui.filegroup.FileGroupViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelMyClickListener = null;

        // 0x3 covers both the viewModel bit and the full-refresh bit. With a null view model the
        // listener stays null, so every row's listener is cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.myClickListener
                    viewModelMyClickListener = viewModel.myClickListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // One listener instance serves all six rows; it receives the clicked view, which is
            // how it can tell the rows apart.
            this.myCloud.setOnClickListener(viewModelMyClickListener);
            this.myFiles.setOnClickListener(viewModelMyClickListener);
            this.myIphone.setOnClickListener(viewModelMyClickListener);
            this.myQQ.setOnClickListener(viewModelMyClickListener);
            this.myTrash.setOnClickListener(viewModelMyClickListener);
            this.myWechat.setOnClickListener(viewModelMyClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
