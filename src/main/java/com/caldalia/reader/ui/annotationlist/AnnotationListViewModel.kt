/*
 * View model for the annotation list screen; it adds no state or setup, and the error flag and
 * showMsg the activity uses come from its base class.
 */
package com.caldalia.reader.ui.annotationlist

import android.app.Application
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.ActivityAnnotationListBinding
import com.caldalia.reader.ui.base.design.BaseViewModelDesign

class AnnotationListViewModel(application: Application, model: MyRepository) :
    BaseViewModelDesign<ActivityAnnotationListBinding, MyRepository>(application, model) {

    companion object {
        const val TAG = "SampleViewModel_"
    }


    override fun initAttribute() {


    }

}
