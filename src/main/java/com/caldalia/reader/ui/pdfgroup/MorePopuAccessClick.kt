package com.caldalia.reader.ui.pdfgroup

import android.view.View
import android.widget.TextView

import com.caldalia.reader.entity.server.PdfPermission

class MorePopuAccessClick(
    private val _targetView: View,
    private val activity: PdfCoreActivity
) : View.OnClickListener{
    override fun onClick(view: View) {
        val v = _targetView as TextView
        activity.morePopu!!.dismiss()
        // Without braces only checkAccessType is guarded; the popup is dismissed whether or not
        // the check passes.
        if(activity.checkEditDialog(-5))
            activity.checkAccessType(7,
                PdfPermission(2, true, false, false, false))
    }
}
