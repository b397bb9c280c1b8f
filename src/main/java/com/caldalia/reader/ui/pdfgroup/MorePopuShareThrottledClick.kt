package com.caldalia.reader.ui.pdfgroup

import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView

import com.caldalia.reader.helper.MobclickAgentHelper

import kotlin.jvm.internal.Ref

class MorePopuShareThrottledClick(
    private val lastTime: Ref.LongRef,
    private val _targetView: View,
    private val activity: PdfCoreActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val diffTime = elapsedRealtime - lastTime.element
        // Stamped even when the tap is then ignored, so taps kept under the timeout apart are all
        // dropped: with 300 ms, taps at 1000, 1200, 1400 ms run only the first.
        lastTime.element = elapsedRealtime
        // Ignore repeated taps within the double-tap timeout
        if (diffTime <= ViewConfiguration.getDoubleTapTimeout()) {
            return
        }

        val v = _targetView as TextView
        activity.morePopu!!.dismiss()
        MobclickAgentHelper.onEvent(activity, "pdf_view_more_share")
        if(activity.checkEditDialog(-4)){
            activity.showShare()
        }
    }
}
