/*
 * Closes the screen unless the tap lands within the double-tap timeout of the previous one.
 * lastTime is updated even for dropped taps, so a steady run of quick taps stays blocked.
 */
package com.caldalia.reader.ui.convertall

import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import kotlin.jvm.internal.Ref

class ConvertAllBackThrottledClick(
    private val lastTime: Ref.LongRef,
    private val target: View,
    private val activity: ConvertAllActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val newTime = SystemClock.elapsedRealtime()
        val elapsed = newTime - lastTime.element
        lastTime.element = newTime
        if (elapsed <= ViewConfiguration.getDoubleTapTimeout()) return

        activity.finish()
    }
}
