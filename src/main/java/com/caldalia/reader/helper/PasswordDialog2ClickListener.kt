/*
 * Handles the two buttons of a password dialog. The left one hides the keyboard and reports event
 * 1. The right one checks the typed password with pdfboxHelper.core and, only when the check
 * returns 4, stores it on pdfboxHelper and reports event 2. An empty password, a null core or any
 * other result shows an error in the dialog and returns without a callback.
 */
package com.caldalia.reader.helper

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.caldalia.reader.R
import com.caldalia.reader.databinding.DialogInputPassword3Binding
import com.caldalia.reader.entity.server.DialogData
import com.caldalia.reader.ui.widget.GeneralDialog

/**
 * 密码对话框按钮的点击事件：
 * 左按钮取消（回调 1），右按钮校验密码，
 * 仅当 authenticatePasswordType 返回 4 时视为验证通过（回调 2）
 */
internal class PasswordDialog2ClickListener(
    private val myEvent : DialogHelper.Companion.EventCallback?,
    private val dialogHelper: DialogHelper,
    private val context: Context,
    private val pdfboxHelper: PdfboxHelper,
    private val dialogData: DialogData
) : GeneralDialog.OnClickCallback {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: GeneralDialog<*>?, view: View?) {
        // Because of type erasure, only GeneralDialog itself is checked here; the binding type is
        // checked by each later cast of getmBinding().
        dialog as GeneralDialog<DialogInputPassword3Binding>
        // A null view or any other id does nothing.
        when (view?.id) {
            R.id.leftButton -> {
                KeyboardUtils.hideSoftInput((dialog.getmBinding() as DialogInputPassword3Binding).password)
                myEvent?.event(dialog, 1)
            }
            R.id.rightButton -> {
                // 读取输入的密码
                val password = (dialog.getmBinding() as DialogInputPassword3Binding).password.text.toString()
                if (password.isEmpty()) {
                    dialogHelper.showPwdErrMsg(context, "密码不能为空", dialog.getmBinding() as DialogInputPassword3Binding)
                    return
                }
                // 先校验 core 非空
                if (pdfboxHelper.core == null) {
                    dialogHelper.showPwdErrMsg(context, "文件读取错误", dialog.getmBinding() as DialogInputPassword3Binding)
                    return
                }
                val pwdOK = pdfboxHelper.core!!.authenticatePasswordType(password)
                if (pwdOK == 4) {
                    // The password and its type are set before the callback, so the event-2
                    // handler already sees them.
                    pdfboxHelper.password = password
                    pdfboxHelper.pwdType = pwdOK
                    KeyboardUtils.hideSoftInput((dialog.getmBinding() as DialogInputPassword3Binding).password)
                    myEvent?.event(dialog, 2)
                } else {
                    dialogHelper.showPwdErrMsg(
                        context, // 密码不正确
                        dialogData.errorMsg,
                        dialog.getmBinding() as DialogInputPassword3Binding
                    )
                }
            }
            else -> {}
        }
    }
}
