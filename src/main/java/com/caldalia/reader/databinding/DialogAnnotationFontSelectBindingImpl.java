/*
 * Builds the concrete binding for dialog_annotation_font_select, finding six views by id under a
 * LinearLayout root. mapBindings fills a seven-slot array. The private constructor casts slots 1
 * to 6 in turn to ImageView, FancyButton, RecyclerView, CardView, LinearLayout and RelativeLayout,
 * then tags the root and schedules the first rebind. No variables or expressions exist, so
 * executeBindings just clears the dirty flags and the views keep whatever state the caller gives
 * them.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

/**
 * Binds dialog_annotation_font_select. Views are found by id; there are no binding expressions.
 */
public class DialogAnnotationFontSelectBindingImpl extends DialogAnnotationFontSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.complete, 2);
        // The slot number decides the argument position; for example, recyclerView is slot 3, so
        // it is cast to RecyclerView and becomes the third view argument.
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.showKeyboard, 4);
        sViewsWithIds.put(R.id.showKeyboardGp, 5);
        sViewsWithIds.put(R.id.topGp, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogAnnotationFontSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus 6 views; the count must stay one past the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogAnnotationFontSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot order, so a new id needs the next free slot, a matching cast here
        // and a count one higher in the mapBindings call.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Nonzero flags mean a rebind is still due: all ones after construction, and 0x1 after
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No binding expressions: clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
