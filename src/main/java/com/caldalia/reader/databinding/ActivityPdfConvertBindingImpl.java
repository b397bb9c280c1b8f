/*
 * Concrete binding for activity_pdf_convert that only locates views and never updates them. The
 * constructor maps 28 slots: slot 0 is the root ScrollView, found by tag, and slots 1–27 come from
 * ids. The binding tracks no observables, so setViewModel just stores the model and
 * executeBindings only clears flags.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class ActivityPdfConvertBindingImpl extends ActivityPdfConvertBinding {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot, 1–27; slot 0 is left for the tagged root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.fileName, 3);
        sViewsWithIds.put(R.id.formatGroup, 4);
        sViewsWithIds.put(R.id.fileFormat, 5);
        sViewsWithIds.put(R.id.saveLocation, 6);
        sViewsWithIds.put(R.id.compressText, 7);
        sViewsWithIds.put(R.id.compressGroup, 8);
        sViewsWithIds.put(R.id.highText, 9);
        sViewsWithIds.put(R.id.highLine, 10);
        sViewsWithIds.put(R.id.highSelect, 11);
        sViewsWithIds.put(R.id.middleText, 12);
        sViewsWithIds.put(R.id.middleLine, 13);
        sViewsWithIds.put(R.id.middleSelect, 14);
        sViewsWithIds.put(R.id.lowText, 15);
        sViewsWithIds.put(R.id.lowSelect, 16);
        sViewsWithIds.put(R.id.convertText, 17);
        sViewsWithIds.put(R.id.convertGroup1, 18);
        sViewsWithIds.put(R.id.wordGroup, 19);
        sViewsWithIds.put(R.id.excelGroup, 20);
        sViewsWithIds.put(R.id.pptGroup, 21);
        sViewsWithIds.put(R.id.imageGroup, 22);
        sViewsWithIds.put(R.id.convertGroup2, 23);
        sViewsWithIds.put(R.id.cadDwgGroup, 24);
        sViewsWithIds.put(R.id.cadDxfGroup, 25);
        sViewsWithIds.put(R.id.compressTip, 26);
        sViewsWithIds.put(R.id.start, 27);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootScrollView;

    /**
     * 28 is the slot count, one more than the highest index, 27.
     */
    public ActivityPdfConvertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local observable slots. The casts must line up with the superclass parameter order;
     * for example, slot 24 is the second view argument, cadDwgGroup.
     */
    private ActivityPdfConvertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[24]
            , (com.google.android.material.card.MaterialCardView) bindings[25]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.card.MaterialCardView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[22]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[27]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[19]
            );
        // The root is not exposed by the superclass; its binding tag is cleared once it has been
        // located.
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Leaves one flag set and schedules a pass that merely clears it.
        invalidateAll();
    }

    /**
     * 0x2 is the only bit ever set here; executeBindings ignores which bits are set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True only between invalidateAll and the next executeBindings pass.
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
     * Id 2 is the only accepted variable; any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.convertall.ConvertAllViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model: no dirty bit is set, observers are not notified and no rebind is
     * scheduled, since no view reads from the model.
     */
    public void setViewModel(@Nullable com.caldalia.reader.ui.convertall.ConvertAllViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Nothing is ever registered, so no change is reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock so hasPendingBindings becomes false; no view is touched.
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
