/*
 * Supplies the view model class for WifiTransportActivity and keeps no state of its own.
 * initAttribute does nothing, and the activity uses only what BaseViewModelDesign provides:
 * toasts, click events and bus registration.
 */
package com.caldalia.reader.ui.wifitransport

import android.app.Application

import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.ActivityWifiTransportBinding
import com.caldalia.reader.ui.base.design.BaseViewModelDesign

class WifiTransportViewModel(
    application: Application,
    model: MyRepository
) :
    BaseViewModelDesign<ActivityWifiTransportBinding, MyRepository>(application, model) {
    companion object {
        const val TAG = "WifiTransportViewModel_"
    }

    override fun initAttribute() {

    }


}
