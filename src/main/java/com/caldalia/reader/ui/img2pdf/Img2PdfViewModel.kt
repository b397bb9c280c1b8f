/*
 * View model for the image-to-PDF screen. It adds no behavior to its base class, and initAttribute
 * sets up nothing.
 */
package com.caldalia.reader.ui.img2pdf

import android.app.Application
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.ui.base.kotlin.BaseViewModelKotlin

class Img2PdfViewModel(application: Application, model: MyRepository) : BaseViewModelKotlin(application, model) {
    companion object {
        const val TAG = "SampleViewModel_"

    }

    override fun initAttribute() {

    }
}
