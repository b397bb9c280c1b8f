/*
 * View model for the PDF bookmark screen that adds nothing to its base class beyond an empty
 * initAttribute and a log tag.
 */
package com.caldalia.reader.ui.pdfbookmark

import android.app.Application

import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.ui.base.kotlin.BaseViewModelKotlin

class PdfBookmarkViewModel(application: Application, model: MyRepository) :
    BaseViewModelKotlin(application, model) {

    override fun initAttribute() {

    }

    companion object{
        const val TAG = "PdfBookmarkViewModel_"
    }

}
