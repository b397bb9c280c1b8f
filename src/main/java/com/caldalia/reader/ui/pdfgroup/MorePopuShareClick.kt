package com.caldalia.reader.ui.pdfgroup

import android.view.View
import android.widget.TextView

import com.caldalia.reader.helper.MobclickAgentHelper

class MorePopuShareClick(
    private val _targetView: View,
    private val activity: PdfCoreActivity
) :View.OnClickListener{
    override fun onClick(view: View) {
        val v = _targetView as TextView
        // The popup is dismissed and the event logged before checkEditDialog, so both happen even
        // if sharing is declined.
        activity.morePopu!!.dismiss()
        MobclickAgentHelper.onEvent(activity, "pdf_view_more_share")
        if(activity.checkEditDialog(-4)){
            activity.showShare()
        }
    }
}
