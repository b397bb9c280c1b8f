/*
 * Throttled Excel selection: a tap within the double-tap timeout of the previous tap is ignored.
 * Otherwise it sets code 2, re-highlights the cards, sets format to xlsx and updates the
 * save-location label.
 */
package com.caldalia.reader.ui.convertall

import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import kotlin.jvm.internal.Ref

class ConvertAllExcelThrottledClick(
    private val lastTime: Ref.LongRef,
    private val target: View,
    private val activity: ConvertAllActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val newTime = SystemClock.elapsedRealtime()
        val elapsed = newTime - lastTime.element
        lastTime.element = newTime
        if (elapsed <= ViewConfiguration.getDoubleTapTimeout()) return

        activity.selectType = 2
        activity.refreshConvertSelect()
        activity.textShowFormat()
        activity.viewBinding.saveLocation.text = "我的文件-转换"
    }
}
