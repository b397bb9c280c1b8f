/*
 * Finds the thirteen views of dialog_pdf_tool by id and passes them to the base binding's
 * constructor. mapBindings fills a 14-slot array using sViewsWithIds, whose slot order differs
 * from the order of the constructor's parameters. The private constructor therefore picks each
 * slot by index. Rebind state is a single flag under the object's lock: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

/**
 * Binds dialog_pdf_tool. Views are found by id; there are no binding expressions.
 */
public class DialogPdfToolBindingImpl extends DialogPdfToolBinding  {

    /**
     * Null means no included layouts are bound.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot; the ids use underscore names such as pdf_extract, while the
     * fields use camel case such as pdfExtract.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow this list, not the field names: pdf2word takes slot 2 and pdf2cad takes
        // slot 6.
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.pdf2word, 2);
        sViewsWithIds.put(R.id.pdf2excel, 3);
        sViewsWithIds.put(R.id.pdf2ppt, 4);
        sViewsWithIds.put(R.id.pdf2img, 5);
        sViewsWithIds.put(R.id.pdf2cad, 6);
        sViewsWithIds.put(R.id.pdf_extract, 7);
        sViewsWithIds.put(R.id.pdf_replace, 8);
        sViewsWithIds.put(R.id.pdf_merge, 9);
        sViewsWithIds.put(R.id.pdf_split, 10);
        sViewsWithIds.put(R.id.pdf_compress, 11);
        sViewsWithIds.put(R.id.pdf_encrypt, 12);
        sViewsWithIds.put(R.id.pdf_decrypt, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogPdfToolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus 13 views; the count must stay one past the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogPdfToolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's alphabetical parameters, so slots are read out of
        // order. pdf2cad, the second parameter, reads bindings[6], and pdfCompress reads
        // bindings[11]. If a slot number in the id table changes, the index used here has to
        // change with it, or the wrong view lands in the field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done, before setRootTag ties the binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so a rebind is pending right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because this layout has no expressions to track separately.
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
        // No variable is stored: any id and value are accepted and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed with a local field count of 0, so no field change ever triggers a
        // rebind.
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
