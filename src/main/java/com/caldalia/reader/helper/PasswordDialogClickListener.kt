/*
 * Handles the two buttons of a password dialog and records the outcome in pdfboxHelper.msgCode.
 * The left button hides the keyboard, sets Code.cancel and reports event 1. The right button
 * checks the typed password through pdfboxHelper.core. Any non-zero result sets Code.success,
 * stores the password and the result, and reports event 2. A result of 0, an empty password or a
 * null core shows an error in the dialog and leaves it open.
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
 * authenticatePasswordType 返回 0 表示密码错误，其它值表示验证通过（回调 2）
 */
internal class PasswordDialogClickListener(
    val pdfboxHelper: PdfboxHelper,
    val myEvent : DialogHelper.Companion.EventCallback?,
    val dialogHelper: DialogHelper,
    val context: Context,
    val dialogData: DialogData,
    ) : GeneralDialog.OnClickCallback {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: GeneralDialog<*>?, view: View?) {
        dialog as GeneralDialog<DialogInputPassword3Binding>
        when (view?.id) {
            R.id.leftButton -> {
                KeyboardUtils.hideSoftInput((dialog.getmBinding() as DialogInputPassword3Binding).password)
                // msgCode is set before the callback, so the event-1 handler already sees
                // Code.cancel.
                pdfboxHelper.msgCode = PdfboxHelper.Code.cancel
                myEvent?.event(dialog, 1)
            }
            R.id.rightButton -> {
                // 读取输入的密码
                val password = (dialog.getmBinding() as DialogInputPassword3Binding).password.text.toString()
                // Empty input and a null core return before msgCode is written, so it keeps its
                // earlier value.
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
                // Only 0 counts as wrong; any other value, such as 4, is accepted and kept in
                // pwdType.
                if (pwdOK == 0) {
                    dialogHelper.showPwdErrMsg(
                        context, // 密码不正确
                        dialogData.errorMsg,
                        dialog.getmBinding() as DialogInputPassword3Binding
                    )
                } else {
                    pdfboxHelper.msgCode = PdfboxHelper.Code.success
                    pdfboxHelper.password = password
                    pdfboxHelper.pwdType = pwdOK
                    KeyboardUtils.hideSoftInput((dialog.getmBinding() as DialogInputPassword3Binding).password)
                    myEvent?.event(dialog, 2)
                }
            }
            else -> {}
        }
    }
}
