/*
 * Turns leftButton and rightButton clicks into event codes 1 and 2 on the optional EventCallback.
 * Clicks on other views, and any click when the callback is null, are ignored.
 */
package com.caldalia.reader.helper

import android.view.View
import com.caldalia.reader.R
import com.caldalia.reader.ui.widget.GeneralDialog

class ForceTipDialogClickCallback(private val myEvent:DialogHelper.Companion.EventCallback?): GeneralDialog.OnClickCallback  {

    override fun onClick(dialog: GeneralDialog<*>, view: View?) {

        when (view?.id) {
            R.id.leftButton -> {
                myEvent?.event(dialog,1)
            }
            R.id.rightButton -> {
                myEvent?.event(dialog,2)
            }
            else -> {}
        }

    }


}
