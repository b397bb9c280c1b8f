/*
 * Forwards GeneralDialog clicks to the optional EventCallback: leftButton sends code 1 and
 * rightButton sends code 2. Any other view, a null view or a null callback does nothing.
 */
package com.caldalia.reader.helper

import android.view.View
import com.caldalia.reader.R
import com.caldalia.reader.ui.widget.GeneralDialog

class ForceTipDialog4ClickCallback(private val myEvent:DialogHelper.Companion.EventCallback?): GeneralDialog.OnClickCallback  {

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
