/*
 * Receives the result of an asynchronous MuPDF core load for a protected PDF and routes it back
 * into DialogHelper. The constructor captures everything the follow-up step needs, because the
 * callback itself gets only the core. A null core shows a fixed error message in the password
 * dialog. A loaded core is stored on the PdfboxHelper, and the dialog flow continues through
 * handlePwdDialog3.
 */
package com.caldalia.reader.helper

import android.content.Context
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.caldalia.reader.databinding.DialogInputPassword3Binding
import com.caldalia.reader.entity.server.DialogData
import com.caldalia.reader.entity.server.PdfPermission
import com.caldalia.reader.manager.convert.AsynGetCore
import com.caldalia.reader.ui.widget.GeneralDialog

class PasswordCoreCallback(private val dialogHelper: DialogHelper,
                           private val context: Context,
                           private val pDialog: GeneralDialog<DialogInputPassword3Binding>,
                           private val pdfboxHelper: PdfboxHelper,
                           private val needType: Int,
                           private val pass: String,
                           private val dialogData: DialogData,
                           private val myEvent: DialogHelper.Companion.EventCallback?,
                           private val permission: PdfPermission?
) : AsynGetCore {

    override fun getCore(mCore: MuPDFCore?) {
        // The flag is cleared before branching, so it is false whether loading failed or
        // succeeded.
        dialogHelper.isVerify = false
        when (mCore) {
            null -> dialogHelper.showPwdErrMsg(context, "文件读取错误", pDialog.getmBinding())
            else -> {
                pdfboxHelper.core = mCore
                dialogHelper.handlePwdDialog3(context, needType, pdfboxHelper, pass, dialogData, myEvent, pDialog, permission)
            }
        }
    }
}
