package com.caldalia.reader.ui.img2pdfsave

import com.caldalia.reader.entity.event.Img2PdfSizeEvent
import com.caldalia.reader.entity.event.PageStateEvent

import me.goldze.mvvmhabit.bus.RxBus

class MergeShowAction(private val schedule: Int, private val activity: Img2PdfSaveActivity) {

    fun run() {
        // Values 5 to 8 and any other value do nothing. 4 and 10 both open the merge view, passing
        // 1 and 2.
        when (schedule) {
            0 -> activity.finish()
            1 -> activity.showLoading(activity.msgShow)
            2 -> activity.hideLoading()
            3 -> activity.checkNeedPassword2()
            4 -> activity.showMerge2(1)
            9 -> RxBus.getDefault().post(Img2PdfSizeEvent())
            10 -> activity.showMerge2(2)
            11 -> RxBus.getDefault().post(PageStateEvent(1, activity.viewModel.realFile))
        }
    }
}
