/*
 * Binds the camera fragment layout to the view fields of FragmentCameraBinding. A static table
 * gives eighteen view ids fixed slots from 1 to 18. mapBindings fills a 19-slot array from the
 * inflated root, with the root itself in slot 0, and the private constructor casts each slot to
 * its widget type for the superclass. No view reads the view model, so setViewModel only stores
 * the reference and executeBindings only clears the single dirty flag that invalidateAll sets.
 * hasPendingBindings is therefore true only between invalidateAll and the next binding pass.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldalia.reader.R;

public class FragmentCameraBindingImpl extends FragmentCameraBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put gives a layout id a slot index that must match the bindings[] position the
        // private constructor casts; for example, topGroup lands in slot 1, which is passed last
        // as a RelativeLayout.
        sViewsWithIds.put(R.id.topGroup, 1);
        sViewsWithIds.put(R.id.cancel, 2);
        sViewsWithIds.put(R.id.flashlight, 3);
        sViewsWithIds.put(R.id.autoCrop, 4);
        sViewsWithIds.put(R.id.bottomGroup, 5);
        sViewsWithIds.put(R.id.takePhoto, 6);
        sViewsWithIds.put(R.id.preImageGroup, 7);
        sViewsWithIds.put(R.id.preImage, 8);
        sViewsWithIds.put(R.id.cornerMark, 9);
        sViewsWithIds.put(R.id.preNextGroup, 10);
        sViewsWithIds.put(R.id.preview, 11);
        sViewsWithIds.put(R.id.imageDetect, 12);
        sViewsWithIds.put(R.id.flashlightGroup, 13);
        sViewsWithIds.put(R.id.close, 14);
        sViewsWithIds.put(R.id.open, 15);
        sViewsWithIds.put(R.id.auto, 16);
        sViewsWithIds.put(R.id.tipShow, 17);
        sViewsWithIds.put(R.id.scrimView, 18);
    }

    public FragmentCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 19 covers the root at index 0 plus the eighteen ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, which is why
        // onFieldChange can return false. The arguments follow the superclass constructor's order,
        // not the slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (com.norvetor.scanner.widget.CropDetectView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (androidx.camera.view.PreviewView) bindings[11]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // The root from slot 0, held here as parent, has its tag cleared, and setRootTag then ties
        // this binding to the root view.
        this.parent.setTag(null);
        setRootTag(root);
        // Leaves flag 0x2 set, so one binding pass is scheduled even though it updates no views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is the only variable this layout accepts; any other id changes nothing and returns
        // false.
        if (2 == variableId) {
            setViewModel((com.norvetor.scanner.ui.scan.CameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norvetor.scanner.ui.scan.CameraViewModel ViewModel) {
        // Only stores the reference: no dirty flag is set and no rebind is requested, because
        // executeBindings reads nothing from the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, and it is what turns hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
