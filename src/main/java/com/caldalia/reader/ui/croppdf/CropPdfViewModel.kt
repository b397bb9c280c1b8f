/*
 * Supplies the view model for the crop screen; it holds no state of its own beyond the base class,
 * so the activity's error flag lives on the inherited model.
 */
package com.caldalia.reader.ui.croppdf

import android.app.Application

import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.ActivityCropPdfBinding
import com.caldalia.reader.entity.server.MyBaseModel
import com.caldalia.reader.ui.base.design.BaseViewModelDesign

class CropPdfViewModel(application: Application, model: MyRepository) : BaseViewModelDesign<ActivityCropPdfBinding, MyRepository>(application, model) {

    companion object {
        const val TAG = "SampleViewModel_"
    }

    override fun initAttribute() {
    }
}
