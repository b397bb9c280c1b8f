/*
 * Ties the image-processing screen's view binding to the shared repository through the scan base
 * view model, with no setup of its own.
 */
package com.norvetor.scanner.ui.image

import android.app.Application
import com.norvetor.scanner.ui.base.BaseViewModelScan
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.FragmentImageProcBinding

class ImageProcViewModel(application: Application, model:MyRepository) : BaseViewModelScan<FragmentImageProcBinding, MyRepository>(application, model)  {
    override fun initAttribute() {
    }

    companion object {
        /**
         * Constant string kept on the companion.
         */
        const val TAG = "ImageProcViewModel_"
    }
}
