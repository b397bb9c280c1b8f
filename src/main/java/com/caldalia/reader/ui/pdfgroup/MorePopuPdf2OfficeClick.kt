package com.caldalia.reader.ui.pdfgroup

import android.view.View
import android.widget.TextView

import com.caldalia.reader.config.UmengEventConfig
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.entity.server.PdfPermission
import com.caldalia.reader.helper.MobclickAgentHelper

class MorePopuPdf2OfficeClick(
    private val _targetView: View,
    private val activity: PdfCoreActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val v = _targetView as TextView
        activity.morePopu!!.dismiss()
        // Set before the edit-dialog check, so it applies even when that check returns false.
        activity.setSaveFileMsgType(2)
        MobclickAgentHelper.onEvent(activity, "pdf_view_more_pdf2office")
        if(activity.checkEditDialog(-21)){
            UmengEventConfig.PAY_LABEL = "pdf2office"
            // Both globals stay set if checkLoginAndVip2 returns false; they go back to defaults
            // only when it returns true.
            GlobalData.checkMemberType = 3
            if(activity.viewModel.checkLoginAndVip2()){
                GlobalData.checkMemberType = 0
                UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN"
                activity.checkAccessType(12, PdfPermission())
            }
        }
    }
}
