/*
 * Reuses FileExcessViewModel's behaviour for the cloud screen, with an empty initAttribute hook
 * and no added state.
 */
package com.caldalia.reader.ui.cloud

import android.app.Application

import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.ActivityCloudBinding
import com.caldalia.reader.ui.recently.FileExcessViewModel

class CloudViewModel(application: Application, model: MyRepository) :
    FileExcessViewModel<ActivityCloudBinding>(application, model) {
    override fun initAttribute() {}

    companion object {
        const val TAG: String = "CloudViewModel_"
    }
    
}
