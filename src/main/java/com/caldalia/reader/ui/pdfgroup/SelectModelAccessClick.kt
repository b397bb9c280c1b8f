/*
 * A click listener that, on every tap, calls checkAccessType on the given PdfCoreActivity with
 * code 18 and a fixed PdfPermission, whatever view was clicked.
 */
package com.caldalia.reader.ui.pdfgroup

import android.view.View
import android.widget.LinearLayout

import com.caldalia.reader.entity.server.PdfPermission

class SelectModelAccessClick(
    private val _targetView: View,
    private val activity: PdfCoreActivity
) : View.OnClickListener{
    override fun onClick(view: View) {
        val v = _targetView as LinearLayout
        activity.checkAccessType(
            18,
            PdfPermission(2, false, false, true, false))
    }
}
