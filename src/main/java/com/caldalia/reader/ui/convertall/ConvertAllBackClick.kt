/*
 * Closes the conversion screen on any tap, with no throttling.
 */
package com.caldalia.reader.ui.convertall

import android.view.View

class ConvertAllBackClick(private val target: View, private val activity: ConvertAllActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
