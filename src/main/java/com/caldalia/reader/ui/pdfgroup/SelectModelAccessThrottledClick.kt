/*
 * A throttled form of SelectModelAccessClick that calls checkAccessType only when more than the
 * double-tap timeout has passed since the previous tap, timed through a LongRef the caller
 * supplies.
 */
package com.caldalia.reader.ui.pdfgroup

import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout

import com.caldalia.reader.entity.server.PdfPermission

import kotlin.jvm.internal.Ref

class SelectModelAccessThrottledClick(
    private val lastTime: Ref.LongRef,
    private val _targetView: View,
    private val activity: PdfCoreActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val diffTime = elapsedRealtime - lastTime.element
        // The time is stored before the check, so a dropped tap also restarts the window, and
        // steady rapid tapping never gets through.
        lastTime.element = elapsedRealtime
        // Ignore repeated taps within the double-tap timeout
        if (diffTime <= ViewConfiguration.getDoubleTapTimeout()) {
            return
        }

        val v = _targetView as LinearLayout
        activity.checkAccessType(
            18,
            PdfPermission(2, false, false, true, false))
    }
}
