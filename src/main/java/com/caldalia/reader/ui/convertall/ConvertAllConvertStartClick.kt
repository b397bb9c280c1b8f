/*
 * Unthrottled convert start. Code 4 skips checkTask and opens the page or long-image chooser. Any
 * other code is checked with checkTask and, if no task exists, posted as kind 1 for codes 1–3 or
 * kind 4 otherwise. The activity then closes.
 */
package com.caldalia.reader.ui.convertall

import android.view.View
import com.caldalia.reader.entity.event.ConvertRequestEvent
import me.goldze.mvvmhabit.bus.RxBus

class ConvertAllConvertStartClick(private val target: View, private val activity: ConvertAllActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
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
