/*
 * Selects Excel output (code 2, format xlsx): re-highlights the cards, refreshes format and sets
 * the save-location label.
 */
package com.caldalia.reader.ui.convertall

import android.view.View

class ConvertAllExcelClick(private val target: View, private val activity: ConvertAllActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        activity.selectType = 2
        activity.refreshConvertSelect()
        activity.textShowFormat()
        activity.viewBinding.saveLocation.text = "我的文件-转换"
    }
}
