/*
 * View model for the sample screen, built from an Application and a MyRepository that it hands
 * straight to BaseViewModelDesign; initAttribute is its one override and does nothing yet.
 */
package com.caldalia.reader.ui.sample.kotlin

import android.app.Application
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.ActivitySampleBinding
import com.caldalia.reader.ui.base.design.BaseViewModelDesign

class SampleViewModel(application: Application, model: MyRepository) : BaseViewModelDesign<ActivitySampleBinding, MyRepository>(application, model) {

    companion object {
        const val TAG = "SampleViewModel_"
    }

    override fun initAttribute() {
        //TODO 业务方法: 界面与数据绑定的方法
    }

}
