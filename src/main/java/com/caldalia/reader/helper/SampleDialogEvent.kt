/*
 * Gives the password layout a getView that leaves the binding exactly as inflated, so the layout's
 * default texts and visibility show.
 */
package com.caldalia.reader.helper

import com.caldalia.reader.databinding.DialogInputPassword3Binding
import com.caldalia.reader.entity.server.DialogData
import com.caldalia.reader.ui.widget.GeneralDialog

class SampleDialogEvent(private val dialogData: DialogData) : GeneralDialog.GeneralDialogEvent<DialogInputPassword3Binding> {

    override fun getView(mBinding: DialogInputPassword3Binding?) {
    }
}
