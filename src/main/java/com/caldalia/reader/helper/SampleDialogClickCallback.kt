/*
 * Maps clicks in the password dialog to EventCallback codes: the left button sends 1 and the right
 * button sends 2.
 */
package com.caldalia.reader.helper

import android.view.View
import com.caldalia.reader.R
import com.caldalia.reader.databinding.DialogInputPassword3Binding
import com.caldalia.reader.ui.widget.GeneralDialog

class SampleDialogClickCallback(private val myEvent: DialogHelper.Companion.EventCallback?) : GeneralDialog.OnClickCallback {

    override fun onClick(dialog: GeneralDialog<*>?, view: View?) {
        val pDialog = dialog as GeneralDialog<DialogInputPassword3Binding>
        // Any other id or a null view falls through and sends nothing, and a null callback also
        // drops the click.
        when (view?.id) {
            R.id.leftButton -> myEvent?.event(pDialog, 1)
            R.id.rightButton -> myEvent?.event(pDialog, 2)
        }
    }
}
