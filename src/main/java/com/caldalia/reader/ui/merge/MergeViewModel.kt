/*
 * Holds the merge screen's state for data binding: the launch mode, the sort hint's visibility,
 * whether merging is allowed, and the chosen files.
 */
package com.caldalia.reader.ui.merge

import android.app.Application
import android.view.View

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.ActivityMergeBinding
import com.caldalia.reader.entity.server.FileItemData
import com.caldalia.reader.ui.base.design.BaseViewModelDesign

class MergeViewModel(
    application: Application,
    model: MyRepository
) : BaseViewModelDesign<ActivityMergeBinding, MyRepository>(application, model) {
    var pageModel = 0
    var labelVisibility = ObservableInt(View.VISIBLE)

    var mergeEnabled: ObservableBoolean = ObservableBoolean(false)

    /**
     * The activity replaces this list with its adapter's list, so both refer to one list.
     */
    var datas = ArrayList<FileItemData>()
    var password: String = ""

    override fun initAttribute() {
    }

}
