package com.caldalia.reader.ui.pdfgroup

import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView

import com.caldalia.reader.config.UmengEventConfig
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.entity.server.PdfPermission
import com.caldalia.reader.helper.MobclickAgentHelper

import kotlin.jvm.internal.Ref

class MorePopuPdf2OfficeThrottledClick(
    private val lastTime: Ref.LongRef,
    private val _targetView: View,
    private val activity: PdfCoreActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val diffTime = elapsedRealtime - lastTime.element
        // Stamped even when the tap is then ignored, so rapid repeated taps keep extending the
        // suppression.
        lastTime.element = elapsedRealtime
        // Ignore repeated taps within the double-tap timeout
        if (diffTime <= ViewConfiguration.getDoubleTapTimeout()) {
            return
        }

        val v = _targetView as TextView
        activity.morePopu!!.dismiss()
        // Applied before checkEditDialog, so it sticks whichever way that check goes.
        activity.setSaveFileMsgType(2)
        MobclickAgentHelper.onEvent(activity, "pdf_view_more_pdf2office")
        if(activity.checkEditDialog(-21)){
            UmengEventConfig.PAY_LABEL = "pdf2office"
            // Left set when checkLoginAndVip2 returns false; cleared back to defaults only on
            // true.
            GlobalData.checkMemberType = 3
            if(activity.viewModel.checkLoginAndVip2()){
                GlobalData.checkMemberType = 0
                UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN"
                activity.checkAccessType(12, PdfPermission())
            }
        }
    }
}
