/*
 * View model for LoginGroupActivity. It adds no state and leaves initAttribute empty, so all of
 * its behaviour comes from BaseViewModelKotlin.
 */
package com.caldalia.reader.ui.logingroup

import android.app.Application
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.ui.base.kotlin.BaseViewModelKotlin

class LoginGroupViewModel(application: Application, model: MyRepository) : BaseViewModelKotlin(application,model) {

    override fun initAttribute() {  }

    companion object {
        const val TAG = "SampleViewModel_"
    }
}
