/*
 * View model for the compression screen; it adds nothing to its base class, and initAttribute is
 * left empty.
 */
package com.caldalia.reader.ui.pdfcompress

import android.app.Application
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.ui.base.kotlin.BaseViewModelKotlin

/**
 * 压缩PDF界面
 */
class PdfCompressViewModel(application: Application, model: MyRepository) : BaseViewModelKotlin(application, model) {
    companion object {
        const val TAG = "SampleViewModel_"
    }

    override fun initAttribute() {
    }

}
