/*
 * Binds the camera screen's view binding to the shared repository through the scan base view model
 * and holds one detection flag.
 */
package com.norvetor.scanner.ui.scan

import android.app.Application
import com.norvetor.scanner.ui.base.BaseViewModelScan
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.FragmentCameraBinding

class CameraViewModel(application: Application, model: MyRepository) : BaseViewModelScan<FragmentCameraBinding, MyRepository>(application, model)  {
    /**
     * Public mutable flag that starts false; nothing in this class reads or sets it.
     */
    var isDetecting = false

    override fun initAttribute() {
    }

    companion object {
        const val TAG = "CameraViewModel_"
    }
}
