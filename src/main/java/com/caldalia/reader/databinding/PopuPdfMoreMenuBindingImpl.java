/*
 * Concrete binding for popu_pdf_more_menu. A single mapBindings walk finds the FrameLayout root
 * and twelve id-tagged views, and the constructor redistributes them to the base fields, whose
 * order differs from the slot order. Nothing in the layout is data-bound, so the dirty flag is the
 * only state. invalidateAll sets that flag and asks for a rebind, and executeBindings clears it,
 * both under the object's lock.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class PopuPdfMoreMenuBindingImpl extends PopuPdfMoreMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the order of sViewsWithIds, starting at 1. Slot 0 is the root, so the
        // twelve views fill slots 1 through 12.
        sViewsWithIds.put(R.id.viewSetting, 1);
        sViewsWithIds.put(R.id.line1, 2);
        sViewsWithIds.put(R.id.addBookmark, 3);
        sViewsWithIds.put(R.id.line2, 4);
        sViewsWithIds.put(R.id.addBookmarkImg, 5);
        sViewsWithIds.put(R.id.compress, 6);
        sViewsWithIds.put(R.id.line5, 7);
        sViewsWithIds.put(R.id.crop, 8);
        sViewsWithIds.put(R.id.line3, 9);
        sViewsWithIds.put(R.id.print, 10);
        sViewsWithIds.put(R.id.line4, 11);
        sViewsWithIds.put(R.id.share, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starting at -1 means pending bindings are reported from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PopuPdfMoreMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 sizes the array: the root plus twelve mapped views. It must exceed the
        // largest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PopuPdfMoreMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are reordered to fit the base constructor. For example, addBookmark comes
        // from slot 3 and addBookmarkImg from slot 5, the separators come from slots 2, 4, 9, 11
        // and 7 as line1 to line5, and viewSetting from slot 1 comes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            );
        // A FrameLayout root; this cast fails if the layout's top element changes type.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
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
            // Accepts any variable id and stores nothing, since the layout declares no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to evaluate; clearing the flags ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
