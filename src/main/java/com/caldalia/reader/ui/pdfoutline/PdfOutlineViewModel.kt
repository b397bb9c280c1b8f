/*
 * Holds no state of its own: the constructor only passes the application and repository to
 * BaseViewModelKotlin, and initAttribute does nothing.
 */
package com.caldalia.reader.ui.pdfoutline

import android.app.Application

import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.ui.base.kotlin.BaseViewModelKotlin

class PdfOutlineViewModel : BaseViewModelKotlin {
    companion object {
        const val TAG = "SampleViewModel_"
    }

    constructor(application: Application, model: MyRepository) : super(application, model) {}

    override fun initAttribute() {}
}
