/*
 * Selects middle compression (code 91, quality 2) and moves the check mark to it.
 */
package com.caldalia.reader.ui.convertall

import android.view.View

class ConvertAllCompressMiddleClick(private val target: View, private val activity: ConvertAllActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        activity.selectType = 91
        activity.refreshCompressSelect()
    }
}
