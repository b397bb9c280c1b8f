/*
 * Selects image output (code 4, format jpg). After this, the start button opens the image chooser
 * instead of posting a request.
 */
package com.caldalia.reader.ui.convertall

import android.view.View

class ConvertAllImageClick(private val target: View, private val activity: ConvertAllActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        activity.selectType = 4
        activity.refreshConvertSelect()
        activity.textShowFormat()
        activity.viewBinding.saveLocation.text = "我的文件-转换"
    }
}
