/*
 * Selects high compression (code 9, quality 3) and moves the check mark; format is left unchanged.
 */
package com.caldalia.reader.ui.convertall

import android.view.View

class ConvertAllCompressHighClick(private val target: View, private val activity: ConvertAllActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        activity.selectType = 9
        activity.refreshCompressSelect()
    }
}
