package com.caldalia.reader.ui.pdfgroup

import android.view.View
import android.widget.LinearLayout

class SelectModelEditClick(
    private val _targetView: View,
    private val activity: PdfCoreActivity
) : View.OnClickListener{
    override fun onClick(view: View) {
        // Throws unless _targetView is a LinearLayout; edit state switches before the model.
        val v = _targetView as LinearLayout
        activity.switchEditSate(0)
        activity.switchEditModel(0)
    }
}
