/*
 * Subclassable pass-through over GeneralDialog whose two protected constructors forward either a
 * Builder or just the context unchanged.
 */
package com.caldalia.reader.ui.base.design;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.ui.widget.GeneralDialog;

public class GeneralDialogDesign<T extends ViewDataBinding> extends GeneralDialog<T> {
    protected GeneralDialogDesign(Context context, Builder builder) {
        super(context, builder);
    }

    protected GeneralDialogDesign(Context context) {
        super(context);
    }
}
