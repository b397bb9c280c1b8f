/*
 * Forwards left and right button clicks of any GeneralDialog to EventCallback as codes 1 and 2,
 * passing the dialog on uncast. Other views and a null callback are ignored.
 */
package com.caldalia.reader.helper

import android.view.View
import com.caldalia.reader.R
import com.caldalia.reader.ui.widget.GeneralDialog

class TipDialogClickCallback(private val myEvent: DialogHelper.Companion.EventCallback?) : GeneralDialog.OnClickCallback {

    override fun onClick(dialog: GeneralDialog<*>?, view: View?) {
        when (view?.id) {
            R.id.leftButton -> myEvent?.event(dialog, 1)
            R.id.rightButton -> myEvent?.event(dialog, 2)
        }
    }
}
