/*
 * Binds the add-note dialog layout to the typed view fields of DialogAddNoteTextBinding. The
 * public constructor has mapBindings walk the inflated tree and put each view into a fixed array
 * slot, using sViewsWithIds for views that have ids. The private constructor then casts those
 * slots and passes them to the superclass. No variables or observed fields exist, so a rebind only
 * clears mDirtyFlags and sets nothing on the views. mDirtyFlags is read and written under the
 * instance lock.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldalia.reader.R;

public class DialogAddNoteTextBindingImpl extends DialogAddNoteTextBinding  {

    /**
     * Null means mapBindings resolves no included layouts for this tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the array slot the private constructor reads; for example, R.id.cancel
        // goes to slot 3, which is later cast to TextView. Changing a number here without changing
        // the matching cast misplaces or miscasts a view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.topGroup, 2);
        sViewsWithIds.put(R.id.cancel, 3);
        sViewsWithIds.put(R.id.complete, 4);
        sViewsWithIds.put(R.id.inputNote, 5);
        sViewsWithIds.put(R.id.operationGroup, 6);
        sViewsWithIds.put(R.id.c1g, 7);
        sViewsWithIds.put(R.id.c1g1, 8);
        sViewsWithIds.put(R.id.c2g, 9);
        sViewsWithIds.put(R.id.c2g1, 10);
        sViewsWithIds.put(R.id.c3g, 11);
        sViewsWithIds.put(R.id.c3g1, 12);
        sViewsWithIds.put(R.id.c4g, 13);
        sViewsWithIds.put(R.id.c4g1, 14);
        sViewsWithIds.put(R.id.c5g, 15);
        sViewsWithIds.put(R.id.c5g1, 16);
        sViewsWithIds.put(R.id.c6g, 17);
        sViewsWithIds.put(R.id.c6g1, 18);
        sViewsWithIds.put(R.id.c7g, 19);
        sViewsWithIds.put(R.id.c7g1, 20);
        sViewsWithIds.put(R.id.space, 21);
    }
    /**
     * Root card from slot 0; it is kept only so its tag can be cleared.
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public DialogAddNoteTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array length: slot 0 for the root, slots 1 to 21 by id and slot 22 for
        // numberOfWord, found by its tag "binding_22" (R has no id for it).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DialogAddNoteTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange can return
        // false. The arguments run alphabetically by view name rather than by slot: cancel is slot
        // 3, yet it comes after c7g1, which is slot 20.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (com.caldalia.reader.ui.widget.ColorSelectView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (com.caldalia.reader.ui.widget.ColorSelectView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (com.caldalia.reader.ui.widget.ColorSelectView) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (com.caldalia.reader.ui.widget.ColorSelectView) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (com.caldalia.reader.ui.widget.ColorSelectView) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (com.caldalia.reader.ui.widget.ColorSelectView) bindings[18]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.legacy.widget.Space) bindings[21]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Clears the tags that let mapBindings find these two views, so app code calling getTag on
        // them sees null.
        this.numberOfWord.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later lookup for the same view returns it rather
        // than mapping the tree again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is the whole dirty state, so it is assigned rather than OR-ed in.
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

    /**
     * Stores nothing and reports true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate; clearing the flag ends the pending state that
     * hasPendingBindings reports.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
