/*
 * View model for the kotlin2 sample screens, passing its Application and MyRepository to
 * BaseViewModelKotlin unchanged; initAttribute is its only override and is empty.
 */
package com.caldalia.reader.ui.sample.kotlin2

import android.app.Application
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.ui.base.kotlin.BaseViewModelKotlin

class SampleViewModel(application: Application, model: MyRepository) : BaseViewModelKotlin(application, model) {

    companion object {
        const val TAG = "SampleViewModel_"
    }

    override fun initAttribute() {
        //TODO 业务方法: 界面与数据绑定的方法
    }

}
