/*
 * Click listener for the low compression option: it drops taps that come too soon after the
 * previous one, stores the choice in the activity and then redraws the options.
 */
package com.caldalia.reader.ui.convertall

import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import kotlin.jvm.internal.Ref

/**
 * Low option: sets selectType 92, which quality maps to 1. Rapid repeat taps are dropped.
 */
class ConvertAllCompressLowThrottledClick(
    private val lastTime: Ref.LongRef,
    private val target: View,
    private val activity: ConvertAllActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val newTime = SystemClock.elapsedRealtime()
        val elapsed = newTime - lastTime.element
        lastTime.element = newTime
        // If the previous tap was 100 ms ago and the timeout is 300 ms, this tap returns here and
        // the selection stays as it was.
        if (elapsed <= ViewConfiguration.getDoubleTapTimeout()) return

        activity.selectType = 92
        activity.refreshCompressSelect()
    }
}
