/*
 * Supplies the home scanner screen's view model on the shared base class, passing the application
 * and repository through; initAttribute is empty, so it adds no state or behaviour of its own.
 */
package com.norvetor.scanner.ui.home

import android.app.Application
import com.norvetor.scanner.ui.base.BaseViewModelScan
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.ActivityHomeScannerBinding

class HomeScannerViewModel(
    application: Application,
    model: MyRepository
) : BaseViewModelScan<ActivityHomeScannerBinding, MyRepository>(application, model) {
    companion object {
        const val TAG = "HomeViewModel_"
    }

    override fun initAttribute() {

    }


}
