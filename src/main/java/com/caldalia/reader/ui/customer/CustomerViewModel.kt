/*
 * View model for the customer-service screen; it holds no state of its own, and initAttribute sets
 * nothing.
 */
package com.caldalia.reader.ui.customer

import android.app.Application

import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.ui.base.kotlin.BaseViewModelKotlin

class CustomerViewModel(application: Application, model: MyRepository) :
    BaseViewModelKotlin(application, model) {
    companion object {
        const val TAG = "SampleViewModel_"
    }

    override fun initAttribute() {
    }
}
