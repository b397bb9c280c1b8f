package com.caldalia.reader.ui.img2pdfsave

import com.caldalia.reader.entity.event.CloseImg2PdfEvent
import com.caldalia.reader.entity.event.Img2PdfSizeEvent
import com.caldalia.reader.ui.img2pdfexport.Img2PdfExportActivity

import me.goldze.mvvmhabit.bus.RxBus

class ExportAfterSaveAction(private val activity: Img2PdfSaveActivity) {

    fun run() {
        // Path and name are read from the fields at this moment, so later edits to them are not
        // passed to the export screen.
        activity.startActivity(activity.viewModel.getIntent(activity, Img2PdfExportActivity::class.java)
            .putExtra("PAGE_MODEL", activity.viewModel.pageModel)
            .putExtra("REAL_PATH", activity.viewModel.realFile)
            .putExtra("SHOW_PATH", activity.viewModel.path.get())
            .putExtra("SHOW_NAME", activity.viewModel.name.get())
            .putExtra("SHOW_FORMAT", activity.viewModel.format)
            .build())
        // Loading is hidden only after the export screen has been started.
        activity.hideLoading()
        RxBus.getDefault().post(Img2PdfSizeEvent())
        // CloseImg2PdfEvent is posted last, after the size event.
        RxBus.getDefault().post(CloseImg2PdfEvent())
    }
}
