/*
 * Adds nothing to its base view model beyond an empty initAttribute, so the help screen uses only
 * inherited members such as getIntent.
 */
package com.caldalia.reader.ui.help

import android.app.Application
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.ui.base.kotlin.BaseViewModelKotlin

class HelpViewModel(application: Application, model: MyRepository):
        BaseViewModelKotlin(application, model) {

    companion object {
        const val TAG = "SampleViewModel_"
    }

    override fun initAttribute() {
    }
}
