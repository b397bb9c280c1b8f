package com.caldalia.reader.ui.pdfgroup

import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView

import com.caldalia.reader.entity.server.PdfPermission

import kotlin.jvm.internal.Ref

class MorePopuAccessThrottledClick(
    private val lastTime: Ref.LongRef,
    private val _targetView: View,
    private val activity: PdfCoreActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val diffTime = elapsedRealtime - lastTime.element
        // Recorded even for taps then dropped, so a burst spaced under the timeout never gets
        // through.
        lastTime.element = elapsedRealtime
        // Ignore repeated taps within the double-tap timeout
        if (diffTime <= ViewConfiguration.getDoubleTapTimeout()) {
            return
        }

        val v = _targetView as TextView
        activity.morePopu!!.dismiss()
        // The popup is already dismissed when checkEditDialog declines, so nothing is left open.
        if(activity.checkEditDialog(-5))
            activity.checkAccessType(7,
                PdfPermission(2, true, false, false, false))
    }
}
