/*
 * Ties the PDF group screen's binding to the shared convert-flow view model and adds nothing of
 * its own, since its attribute setup is empty.
 */
package com.caldalia.reader.ui.convertall

import android.app.Application

import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.ActivityPdfGroupBinding
import com.caldalia.reader.ui.apply.ConvertFlowViewModel

class ConvertAllViewModel(application: Application, model: MyRepository) : ConvertFlowViewModel<ActivityPdfGroupBinding>(application, model) {
    companion object {
        const val TAG = "ConvertAllViewModel_"
    }

    override fun initAttribute() {
    }
}
