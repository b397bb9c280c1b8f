/*
 * Convert-mode start button attached by initView. It drops a tap within the double-tap timeout of
 * the previous one. Otherwise it opens the image chooser for code 4, or posts a convert request
 * once checkTask finds no existing task.
 */
package com.caldalia.reader.ui.convertall

import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import com.caldalia.reader.entity.event.ConvertRequestEvent
import kotlin.jvm.internal.Ref
import me.goldze.mvvmhabit.bus.RxBus

class ConvertAllConvertStartThrottledClick(
    private val lastTime: Ref.LongRef,
    private val target: View,
    private val activity: ConvertAllActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val newTime = SystemClock.elapsedRealtime()
        val elapsed = newTime - lastTime.element
        lastTime.element = newTime
        if (elapsed <= ViewConfiguration.getDoubleTapTimeout()) return

        // Image export is set up in Pdf2ImgSelectActivity, so no duplicate check or event happens
        // here. fileItemData is non-null because this listener is only attached when the page
        // loaded.
        if (activity.selectType == 4) {
            activity.showSelectImageDialog(activity.fileItemData!!)
        } else {
            if (activity.checkTask()) {
                RxBus.getDefault().post(
                    ConvertRequestEvent(
                        if (activity.selectType == 1 || activity.selectType == 2 || activity.selectType == 3) {
                            1
                        } else {
                            4
                        },
                        activity.fileItemData,
                        activity.format,
                        activity.lang,
                        activity.password,
                        activity.uuid
                    )
                )
                activity.finish()
            }
        }
    }
}
