package com.caldalia.reader.ui.pdfgroup

import android.view.View
import android.widget.TextView

class MorePopuViewSettingClick(
    private val _targetView: View,
    private val activity: PdfCoreActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Throws unless _targetView is a TextView and morePopu is non-null.
        val v = _targetView as TextView
        activity.morePopu!!.dismiss()
        activity.showViewSetting()
    }
}
