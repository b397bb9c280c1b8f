/*
 * Exposes the library dialog's two constructors unchanged so app code can create dialogs as this
 * type.
 */
package com.caldalia.reader.ui.base;

import android.content.Context;

import com.cy.dialog.BaseDialog;

public class MyBaseDialog extends BaseDialog {

    public MyBaseDialog(Context context) {
        super(context);
    }

    public MyBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
