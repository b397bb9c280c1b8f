/*
 * A view model built on FileFlowViewModel with ActivityPdfGroupBinding; initAttribute gives each
 * instance a new random pageUuid, sets pageModel to 1 and sets isPdfRead.
 */
package com.caldalia.reader.ui.pdfgroup

import android.app.Application

import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.ActivityPdfGroupBinding
import com.caldalia.reader.entity.server.PdfEditData
import com.caldalia.reader.ui.recently.FileFlowViewModel

import java.util.UUID

class PdfGroupViewModel(
    application: Application, model: MyRepository
) : FileFlowViewModel<ActivityPdfGroupBinding>(application, model) {

    companion object {
        const val TAG = "PdfGroupViewModel"
    }

    /**
     * Mutable edit state, which starts as a default PdfEditData until it is replaced.
     */
    var saveEditStat: PdfEditData = PdfEditData()

    override fun initAttribute() {
        pageUuid = UUID.randomUUID().toString()
        pageModel = 1
        isPdfRead = true
    }

}
