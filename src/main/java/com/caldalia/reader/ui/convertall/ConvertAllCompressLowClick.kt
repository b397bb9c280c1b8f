/*
 * Selects low compression (code 92, quality 1) and moves the check mark to it.
 */
package com.caldalia.reader.ui.convertall

import android.view.View

class ConvertAllCompressLowClick(private val target: View, private val activity: ConvertAllActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        activity.selectType = 92
        activity.refreshCompressSelect()
    }
}
