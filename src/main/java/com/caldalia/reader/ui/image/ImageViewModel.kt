/*
 * Ties the image screen to the file flow view model, typed to its layout binding, which supplies
 * the click events and sharing calls the activity uses.
 */
package com.caldalia.reader.ui.image

import android.app.Application
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.ActivityImageBinding
import com.caldalia.reader.ui.recently.FileFlowViewModel

class ImageViewModel(application: Application, model: MyRepository):
        FileFlowViewModel<ActivityImageBinding>(application, model) {

    companion object {
        const val TAG = "SampleViewModel_"
    }

    override fun initAttribute() {
    }
}
