/*
 * View model for the bookmark screen; it adds no state or requests beyond what BaseViewModelKotlin
 * provides, and initAttribute is empty.
 */
package com.caldalia.reader.ui.bookmark

import android.app.Application
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.ui.base.kotlin.BaseViewModelKotlin

class BookmarkViewModel(application: Application, model: MyRepository) :
    BaseViewModelKotlin(application, model) {

    companion object {
        const val TAG = "BookmarkViewModel_"
    }

    override fun initAttribute() {

    }
}
