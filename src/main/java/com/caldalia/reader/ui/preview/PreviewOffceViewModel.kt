/*
 * View model for the document preview screen; it adds nothing to FileExcessViewModel except giving
 * each instance a fresh random page UUID.
 */
package com.caldalia.reader.ui.preview

import android.app.Application
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.ActivityPreviewOffceBinding
import com.caldalia.reader.ui.recently.FileExcessViewModel
import java.util.UUID

class PreviewOffceViewModel(application: Application, model: MyRepository) :
    FileExcessViewModel<ActivityPreviewOffceBinding>(application, model) {

    companion object {
        const val TAG = "PreviewOffceViewModel_"
    }

    override fun initAttribute() {
        pageUuid = UUID.randomUUID().toString()
    }

}
