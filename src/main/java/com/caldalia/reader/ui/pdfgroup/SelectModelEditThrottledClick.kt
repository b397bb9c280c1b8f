package com.caldalia.reader.ui.pdfgroup

import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout

import kotlin.jvm.internal.Ref

class SelectModelEditThrottledClick(
    private val lastTime: Ref.LongRef,
    private val _targetView: View,
    private val activity: PdfCoreActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val diffTime = elapsedRealtime - lastTime.element
        // Set before the timeout check, so each dropped tap restarts the window; only a pause
        // longer than the timeout lets a tap through.
        lastTime.element = elapsedRealtime
        // Ignore repeated taps within the double-tap timeout
        if (diffTime <= ViewConfiguration.getDoubleTapTimeout()) {
            return
        }

        val v = _targetView as LinearLayout
        activity.switchEditSate(0)
        activity.switchEditModel(0)
    }
}
