/*
 * Supplies MyBSDialog settings that make the dialog fill its parent's width and height with a peek
 * height of 1000.
 */
package com.caldalia.reader.ui.pdfgroup

import android.view.ViewGroup

import com.caldalia.reader.ui.widget.MyBSDialog

class StampSelectSettings : MyBSDialog.DialogSettingEvent {

    override fun settingParams(set: MyBSDialog.DialogSet) {
        set.peekHeight = 1000f
        set.width = ViewGroup.LayoutParams.MATCH_PARENT
        set.height = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
