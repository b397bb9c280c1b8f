/*
 * Makes the custom stamp bottom sheet fill its parent in both directions, with a peek height of
 * 1000.
 */
package com.caldalia.reader.ui.pdfgroup

import android.view.ViewGroup

import com.caldalia.reader.ui.widget.MyBSDialog

/**
 * 自定义印章弹窗参数
 */
class StampDialogSettings:MyBSDialog.DialogSettingEvent {
    override fun settingParams(set: MyBSDialog.DialogSet) {
        set.peekHeight = 1000f
        set.width = ViewGroup.LayoutParams.MATCH_PARENT
        set.height = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
