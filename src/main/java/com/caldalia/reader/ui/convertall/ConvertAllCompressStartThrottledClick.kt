/*
 * Compress-mode start button attached by initView. It drops taps within the double-tap timeout of
 * the previous tap. Otherwise it posts a kind-2 request carrying format, password, lang, quality
 * and uuid, then finishes once checkTask reports no existing task.
 */
package com.caldalia.reader.ui.convertall

import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import com.caldalia.reader.entity.event.ConvertRequestEvent
import kotlin.jvm.internal.Ref
import me.goldze.mvvmhabit.bus.RxBus

class ConvertAllCompressStartThrottledClick(
    private val lastTime: Ref.LongRef,
    private val target: View,
    private val activity: ConvertAllActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val newTime = SystemClock.elapsedRealtime()
        val elapsed = newTime - lastTime.element
        lastTime.element = newTime
        if (elapsed <= ViewConfiguration.getDoubleTapTimeout()) return

        // When this is false, checkTask has already opened the replace dialog, which posts its own
        // request if confirmed, so nothing is posted here.
        if (activity.checkTask()) {
            RxBus.getDefault().post(
                ConvertRequestEvent(
                    2,
                    activity.fileItemData,
                    activity.format,
                    activity.password,
                    activity.lang,
                    activity.quality,
                    activity.uuid
                )
            )
            activity.finish()
        }
    }
}
