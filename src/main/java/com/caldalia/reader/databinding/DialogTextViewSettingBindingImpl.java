/*
 * Implements the binding for a layout whose root is a NestedScrollView holding a slider, four
 * lsGroup cards, five bgGroup cards with four selection images, and an IOSSwitchButton. The
 * constructor maps views by id into a 16-slot array, passes fifteen of them to the superclass and
 * keeps the root in its own field. There are no variables or expressions, so the dirty flag is the
 * only state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class DialogTextViewSettingBindingImpl extends DialogTextViewSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.slider, 1);
        sViewsWithIds.put(R.id.lsGroup1, 2);
        sViewsWithIds.put(R.id.lsGroup2, 3);
        sViewsWithIds.put(R.id.lsGroup3, 4);
        sViewsWithIds.put(R.id.lsGroup4, 5);
        sViewsWithIds.put(R.id.bgGroup1, 6);
        sViewsWithIds.put(R.id.bgSelect1, 7);
        sViewsWithIds.put(R.id.bgGroup2, 8);
        sViewsWithIds.put(R.id.bgSelect2, 9);
        sViewsWithIds.put(R.id.bgGroup3, 10);
        sViewsWithIds.put(R.id.bgSelect3, 11);
        sViewsWithIds.put(R.id.bgGroup4, 12);
        sViewsWithIds.put(R.id.bgSelect4, 13);
        sViewsWithIds.put(R.id.bgGroup5, 14);
        sViewsWithIds.put(R.id.awaken, 15);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public DialogTextViewSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogTextViewSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.jackwang.ioscheck.IOSSwitchButton) bindings[15]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.google.android.material.slider.Slider) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag the library used to locate the root during mapping. setRootTag then
        // records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variable fields exist, so nothing is stored for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields passed to the superclass, there is no observed field whose change
        // could be reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only clears the flag, since no view takes a value from an expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
