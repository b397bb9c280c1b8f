/*
 * Unthrottled compress start. If checkTask finds no existing task, it posts a kind-2
 * ConvertRequestEvent, with password before lang plus the derived quality, and closes. Otherwise
 * checkTask's dialog takes over and the screen stays open.
 */
package com.caldalia.reader.ui.convertall

import android.view.View
import com.caldalia.reader.entity.event.ConvertRequestEvent
import me.goldze.mvvmhabit.bus.RxBus

class ConvertAllCompressStartClick(private val target: View, private val activity: ConvertAllActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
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
