/*
 * Builds the app's centered password and tip dialogs on GeneralDialog and routes their button taps
 * and back-key presses to one EventCallback as an integer mode. Each builder sets a layout, a view
 * initializer via intercept, the two click views leftButton and rightButton, and a window
 * animation, then attaches key, show or dismiss listeners as needed. The password dialogs write
 * results into the shared PdfboxHelper: msgCode on cancel, and password and pwdType once a
 * password is accepted. getNeedPasswordDialog3 checks passwords itself through handlePwdDialog3,
 * calling ConvertManager.getCore first when the helper has no core, and sets isVerify before that
 * call; while the flag is true, that dialog ignores taps and the back key.
 */
package com.caldalia.reader.helper

import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.github.barteksc.pdfviewer.util.Util
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.DialogInputPassword3Binding
import com.caldalia.reader.databinding.DialogTip3Binding
import com.caldalia.reader.databinding.DialogTip4Binding
import com.caldalia.reader.entity.server.DialogData
import com.caldalia.reader.entity.server.PdfPermission
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.ui.widget.GeneralDialog
import com.caldalia.reader.utils.MyUtils

/**
 * Holds one mutable flag, isVerify, shared by every dialog built from the same instance; this
 * instance is also handed to the click listeners and to PasswordCoreCallback.
 */
class DialogHelper {
    companion object {
        /**
         * Single sink for dialog outcomes; in this class the mode is 1 for dialog 3's left button,
         * 3 for the back key, 2 when a password is accepted and the core closed, and 100 when a
         * mode 2 or 3 check stores the password through the needType rule.
         */
        interface EventCallback {
            fun event(dialog: GeneralDialog<*>?, mode: Int)
        }
    }

    /**
     * Set true in getNeedPasswordDialog3 just before ConvertManager.getCore is called;
     * getNeedPasswordDialog2 and getNeedPasswordDialog3 reset it to false each time they build a
     * dialog.
     */
    var isVerify: Boolean = false

    /**
     * Marks the password field as invalid by recoloring its underline, showing err and playing a
     * shake animation on the message; a null binding makes the whole call do nothing.
     */
    fun showPwdErrMsg(context: Context, err: String, bd: DialogInputPassword3Binding?) {
        bd?.let {
            it.line.setBackgroundColor(GlobalData.RED_UNDER_LINE_COLOR)
            it.errorMsg.text = err
            it.errorMsg.visibility = View.VISIBLE
            val shake = AnimationUtils.loadAnimation(context, R.anim.translate_checkbox_shake)
            it.errorMsg.startAnimation(shake)
        }
    }

    /**
     * 需要输入密码的窗口
     */
    fun getNeedPasswordDialog(context: Context, pdfboxHelper: PdfboxHelper, dialogData: DialogData, myEvent: EventCallback?): GeneralDialog<DialogInputPassword3Binding> {
        // NeedPasswordDialogEvent fills the views from dialogData and PasswordDialogClickListener
        // handles both buttons; outside touches do not dismiss, so the buttons and the back key
        // are the ways out.
        val dialog = GeneralDialog.Builder<DialogInputPassword3Binding>()
            .layoutId(R.layout.dialog_input_password3)
            .intercept(NeedPasswordDialogEvent(dialogData))
            .width(ViewGroup.LayoutParams.MATCH_PARENT)
            .height(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setCanceledOnTouchOutside(false)
            .gravity(Gravity.CENTER)
            .addClickViews(R.id.leftButton, R.id.rightButton)
            .callbackClickOn(PasswordDialogClickListener(pdfboxHelper, myEvent, this, context, dialogData))
            .Build(context) as GeneralDialog<DialogInputPassword3Binding>
        dialog.window?.setWindowAnimations(R.style.BottomDialogAnimation)
        // Raises the keyboard 200 ms after the show event rather than at once; the post is skipped
        // when the binding or its password field is null.
        dialog.setOnShowListener { d ->
            dialog.getmBinding()?.password?.postDelayed({
                Util.showSoftInput(dialog.getmBinding().password)
            }, 200)
        }
        // Consumes only the back key on ACTION_DOWN: it sets msgCode to cancel and reports mode 3,
        // and returning true stops the key's default handling. ACTION_UP and every other key
        // return false and keep their default handling.
        dialog.setOnKeyListener { di, i, keyEvent ->
            when (keyEvent.action) {
                KeyEvent.ACTION_DOWN -> {
                    when (i) {
                        KeyEvent.KEYCODE_BACK -> {
                            pdfboxHelper.msgCode = PdfboxHelper.Code.cancel
                            myEvent?.event(di as GeneralDialog<*>, 3)
                            return@setOnKeyListener true
                        }
                        else -> return@setOnKeyListener false
                    }
                }
                else -> return@setOnKeyListener false
            }
        }
        return dialog
    }

    /**
     * Same layout, size, keyboard and back-key handling as getNeedPasswordDialog, but with
     * PasswordDialog2Event and PasswordDialog2ClickListener.
     */
    fun getNeedPasswordDialog2(context: Context, pdfboxHelper: PdfboxHelper, dialogData: DialogData, permission: PdfPermission?, myEvent: DialogHelper.Companion.EventCallback?): GeneralDialog<DialogInputPassword3Binding> {
        // Clears any flag left true from an earlier dialog of this helper before the new one can
        // be tapped.
        isVerify = false
        val dialog = GeneralDialog.Builder<DialogInputPassword3Binding>()
            .layoutId(R.layout.dialog_input_password3)
            .intercept(PasswordDialog2Event(dialogData))
            .width(ViewGroup.LayoutParams.MATCH_PARENT)
            .height(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setCanceledOnTouchOutside(false)
            .gravity(Gravity.CENTER)
            .addClickViews(R.id.leftButton, R.id.rightButton)
            .callbackClickOn(PasswordDialog2ClickListener(myEvent, this, context, pdfboxHelper, dialogData))
            .Build(context) as GeneralDialog<DialogInputPassword3Binding>
        dialog.window?.setWindowAnimations(R.style.BottomDialogAnimation)
        dialog.setOnShowListener { d ->
            dialog.getmBinding()?.password?.postDelayed({
                Util.showSoftInput(dialog.getmBinding().password)
            }, 200)
        }
        dialog.setOnKeyListener { di, i, keyEvent ->
            when (keyEvent.action) {
                KeyEvent.ACTION_DOWN -> {
                    when (i) {
                        KeyEvent.KEYCODE_BACK -> {
                            pdfboxHelper.msgCode = PdfboxHelper.Code.cancel
                            myEvent?.event(di as GeneralDialog<*>, 3)
                            return@setOnKeyListener true
                        }
                        else -> return@setOnKeyListener false
                    }
                }
                else -> return@setOnKeyListener false
            }
        }
        return dialog
    }

    /**
     * 需要输入密码的窗口3
     */
    fun getNeedPasswordDialog3(context: Context, pdfboxHelper: PdfboxHelper, dialogData: DialogData, needType: Int, permission: PdfPermission?, myEvent: EventCallback?): GeneralDialog<DialogInputPassword3Binding> {
        // Reset so a flag left true by an earlier load does not lock the new dialog's buttons and
        // back key.
        isVerify = false
        val dialog = GeneralDialog.Builder<DialogInputPassword3Binding>()
            .layoutId(R.layout.dialog_input_password3)
            .intercept(PasswordDialogViewEvent(dialogData))
            .width(ViewGroup.LayoutParams.MATCH_PARENT)
            .height(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setCanceledOnTouchOutside(false)
            .gravity(Gravity.CENTER)
            .addClickViews(R.id.leftButton, R.id.rightButton)
            .callbackClickOn(object : GeneralDialog.OnClickCallback {
                override fun onClick(clickedDialog: GeneralDialog<*>?, view: View?) {
                    // Ignores every tap while isVerify is true, which also keeps a second getCore
                    // call from starting.
                    if (isVerify) return
                    val pwdDialog = clickedDialog as GeneralDialog<DialogInputPassword3Binding>

                    when (view?.id) {
                        // Cancels by hiding the keyboard, recording cancel in msgCode and
                        // reporting mode 1; this handler does not dismiss the dialog itself.
                        R.id.leftButton -> {
                            KeyboardUtils.hideSoftInput(pwdDialog.getmBinding().password)
                            pdfboxHelper.msgCode = PdfboxHelper.Code.cancel
                            myEvent?.event(clickedDialog, 1)
                        }
                        R.id.rightButton -> {
                            val pass = pwdDialog.getmBinding().password.text.toString()
                            // An empty entry is rejected here without touching the core.
                            if (pass.isEmpty()) {
                                showPwdErrMsg(context, "密码不能为空", pwdDialog.getmBinding())
                                return
                            }
                            // The first check loads the core for pdfboxHelper.path and hands the
                            // password to PasswordCoreCallback; once pdfboxHelper.core is
                            // non-null, later taps go straight to handlePwdDialog3 with the loaded
                            // core.
                            if (pdfboxHelper.core == null) {
                                isVerify = true
                                ConvertManager.getCore(pdfboxHelper.path, PasswordCoreCallback(this@DialogHelper, context, pwdDialog, pdfboxHelper, needType, pass, dialogData, myEvent, permission))
                            } else {
                                //验证密码(非第一次)
                                handlePwdDialog3(context, needType, pdfboxHelper, pass, dialogData, myEvent, pwdDialog, permission)
                            }
                        }
                    }
                }
            })
            .Build(context) as GeneralDialog<DialogInputPassword3Binding>
        dialog.window?.setWindowAnimations(R.style.BottomDialogAnimation)
        // Closing the dialog in any way closes the loaded core and clears the field, so the next
        // password entry starts again with a getCore call.
        dialog.setOnDismissListener {
            if (pdfboxHelper.core != null) {
                MyUtils.closeCore(pdfboxHelper.core)
            }
            pdfboxHelper.core = null
        }
        dialog.setOnShowListener { d ->
            dialog.getmBinding()?.password?.postDelayed({
                Util.showSoftInput(dialog.getmBinding().password)
            }, 200)
        }
        dialog.setOnKeyListener { di, i, keyEvent ->
            when (keyEvent.action) {
                KeyEvent.ACTION_DOWN -> {
                    when (i) {
                        KeyEvent.KEYCODE_BACK -> {
                            // While isVerify is true, the back key is swallowed with no cancel
                            // code and no event, so the dialog cannot be left this way during the
                            // load.
                            if (isVerify)
                                return@setOnKeyListener true
                            pdfboxHelper.msgCode = PdfboxHelper.Code.cancel
                            myEvent?.event(di as GeneralDialog<*>, 3)
                            return@setOnKeyListener true
                        }
                        else -> return@setOnKeyListener false
                    }
                }
                else -> return@setOnKeyListener false
            }
        }
        return dialog
    }

    /**
     * Judges pass against the already loaded core, so pdfboxHelper.core must be non-null here
     * because it is dereferenced with !!. dialogData.mode chooses the rule, and needType decides
     * whether a pwdType of 2 is refused or stored with event 100. Any dialogData.mode other than
     * 1, 2 or 3 does nothing.
     */
    internal fun handlePwdDialog3(context: Context, needType: Int, pdfboxHelper: PdfboxHelper, pass: String, dialogData: DialogData, myEvent: Companion.EventCallback?, pDialog: GeneralDialog<DialogInputPassword3Binding>, permission: PdfPermission?) {//验证密码(非第一次)
        // pwdType is the integer the core returns for pass; the branches below match exact values,
        // except mode 1, which accepts any positive one.
        val pwdType = pdfboxHelper.core!!.authenticatePasswordType(pass)
        // Mode 1 example: pwdType 2, 4 or 6 all satisfy > 0, so the password is stored, the
        // keyboard hidden, the core closed and event 2 sent; 0 or below shows dialogData.errorMsg
        // and leaves the dialog open.
        if (dialogData.mode == 1) {
            if (pwdType > 0) {
                pdfboxHelper.password = pass
                pdfboxHelper.pwdType = pwdType
                KeyboardUtils.hideSoftInput(pDialog.getmBinding().password)
                MyUtils.closeCore(pdfboxHelper.core)
                myEvent?.event(pDialog, 2)
            } else {
                showPwdErrMsg(context, dialogData.errorMsg, pDialog.getmBinding())
            }
        } else if (dialogData.mode == 2) {
            // Mode 2: 4 and 6 are accepted outright, 2 goes through the permission checks, and
            // every other value shows the error.
            when (pwdType) {
                2 -> {
                    // Checks run in the order edit, annotation, copy, print and stop at the first
                    // right that permission asks for and the document lacks. With needType 2 the
                    // error is shown; otherwise the password is stored and event 100 sent. A null
                    // permission skips all four checks.
                    if (permission != null) {

                        // 允许编辑
                        if (permission.edit && !pdfboxHelper.core!!.doc.hasPermission(101)) {
                            // needType 2 refuses a password that leaves this requested right
                            // unmet.
                            if (needType == 2) {
                                showPwdErrMsg(context, dialogData.errorMsg, pDialog.getmBinding())
                            } else {
                                pdfboxHelper.password = pass
                                pdfboxHelper.pwdType = pwdType
                                myEvent?.event(pDialog, 100)

                            }
                            return
                        }
                        // 允许添加批注
                        if (permission.annotation && !pdfboxHelper.core!!.doc.hasPermission(110)) {
                            // Same outcome as the edit check above, for the annotation right.
                            if (needType == 2) {
                                showPwdErrMsg(context, dialogData.errorMsg, pDialog.getmBinding())
                            } else {
                                pdfboxHelper.password = pass
                                pdfboxHelper.pwdType = pwdType
                                myEvent?.event(pDialog, 100)

                            }
                            return
                        }
                        // 允许复制
                        if (permission.copy && !pdfboxHelper.core!!.doc.hasPermission(99)) {
                            // Same outcome as the edit check, for the copy right.
                            if (needType == 2) {
                                showPwdErrMsg(context, dialogData.errorMsg, pDialog.getmBinding())
                            } else {
                                pdfboxHelper.password = pass
                                pdfboxHelper.pwdType = pwdType
                                myEvent?.event(pDialog, 100)

                            }
                            return
                        }
                        // 允许打印
                        if (permission.print && !pdfboxHelper.core!!.doc.hasPermission(112)) {
                            // Same outcome as the edit check, for the print right.
                            if (needType == 2) {
                                showPwdErrMsg(context, dialogData.errorMsg, pDialog.getmBinding())
                            } else {
                                pdfboxHelper.password = pass
                                pdfboxHelper.pwdType = pwdType
                                myEvent?.event(pDialog, 100)

                            }
                            return
                        }
                    }

                    // Reached when permission is null or every requested right is present; accepts
                    // the same way mode 1 does and sends event 2.
                    pdfboxHelper.password = pass
                    pdfboxHelper.pwdType = pwdType
                    KeyboardUtils.hideSoftInput(pDialog.getmBinding().password)
                    MyUtils.closeCore(pdfboxHelper.core)
                    myEvent?.event(pDialog, 2)
                }
                4, 6 -> {
                    pdfboxHelper.password = pass
                    pdfboxHelper.pwdType = pwdType
                    KeyboardUtils.hideSoftInput(pDialog.getmBinding().password)
                    MyUtils.closeCore(pdfboxHelper.core)
                    myEvent?.event(pDialog, 2)
                }
                else -> {
                    showPwdErrMsg(context, dialogData.errorMsg, pDialog.getmBinding())
                }
            }
        } else if (dialogData.mode == 3) {
            // Mode 3 skips the permission checks. A pwdType of 2 depends only on needType, 4 and 6
            // are accepted with the core closed, and any other value shows the error. Example:
            // needType 1 with pwdType 2 stores the password and sends 100, while needType 2 with
            // the same input shows errorMsg.
            when (pwdType) {
                2 -> {
                    if (needType == 2) {
                        showPwdErrMsg(context, dialogData.errorMsg, pDialog.getmBinding())
                    } else {
                        pdfboxHelper.password = pass
                        pdfboxHelper.pwdType = pwdType
                        myEvent?.event(pDialog, 100)

                    }
                }
                4, 6 -> {
                    pdfboxHelper.password = pass
                    pdfboxHelper.pwdType = pwdType
                    KeyboardUtils.hideSoftInput(pDialog.getmBinding().password)
                    MyUtils.closeCore(pdfboxHelper.core)
                    myEvent?.event(pDialog, 2)
                }
                else -> {
                    showPwdErrMsg(context, dialogData.errorMsg, pDialog.getmBinding())
                }
            }
        }
    }

    /**
     * Tip Dialog
     */
    fun getTipDialog(context: Context, dialogData: DialogData, myEvent: EventCallback?): GeneralDialog<DialogTip3Binding> {
        // Plain tip dialog: unlike the others here it closes on an outside touch and registers no
        // key listener, so TipDialogClickCallback receives only button taps.
        val dialog = GeneralDialog.Builder<DialogTip3Binding>()
            .layoutId(R.layout.dialog_tip3)
            .intercept(TipDialogEvent(dialogData))
            .width(ViewGroup.LayoutParams.MATCH_PARENT)
            .height(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setCanceledOnTouchOutside(true)
            .gravity(Gravity.CENTER)
            .addClickViews(R.id.leftButton, R.id.rightButton)
            .callbackClickOn(TipDialogClickCallback(myEvent))
            .Build(context) as GeneralDialog<DialogTip3Binding>
        dialog.window?.setWindowAnimations(R.style.BottomDialogAnimation)
        return dialog
    }

    /**
     * Tip dialog that an outside touch cannot close; the back key is consumed and reported as mode
     * 3 without setting any msgCode, since no PdfboxHelper is involved.
     */
    fun getForceTipDialog(context: Context, dialogData: DialogData, myEvent: Companion.EventCallback?): GeneralDialog<DialogTip3Binding> {
        val dialog = GeneralDialog.Builder<DialogTip3Binding>()
            .layoutId(R.layout.dialog_tip3)
            .intercept(ForceTipDialogViewEvent(dialogData))
            .width(ViewGroup.LayoutParams.MATCH_PARENT)
            .height(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setCanceledOnTouchOutside(false)
            .gravity(Gravity.CENTER)
            .addClickViews(R.id.leftButton, R.id.rightButton)
            .callbackClickOn(ForceTipDialogClickCallback(myEvent))
            .Build(context) as GeneralDialog<DialogTip3Binding>
        dialog.window?.setWindowAnimations(R.style.BottomDialogAnimation)

        dialog.setOnKeyListener { di, i, keyEvent ->
            when (keyEvent.action) {
                KeyEvent.ACTION_DOWN -> {
                    when (i) {
                        KeyEvent.KEYCODE_BACK -> {
                            myEvent?.event(di as GeneralDialog<*>, 3)
                            return@setOnKeyListener true
                        }
                        else -> return@setOnKeyListener false
                    }
                }
                else -> return@setOnKeyListener false
            }
        }
        return dialog
    }

    /**
     * Same as getForceTipDialog but with the dialog_tip4 layout, DialogTip4Binding and its own
     * view and click handlers.
     */
    fun getForceTipDialog4(context: Context, dialogData: DialogData, myEvent: Companion.EventCallback?): GeneralDialog<DialogTip4Binding> {
        val dialog = GeneralDialog.Builder<DialogTip4Binding>()
            .layoutId(R.layout.dialog_tip4)
            .intercept(ForceTipDialog4ViewEvent(dialogData))
            .width(ViewGroup.LayoutParams.MATCH_PARENT)
            .height(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setCanceledOnTouchOutside(false)
            .gravity(Gravity.CENTER)
            .addClickViews(R.id.leftButton, R.id.rightButton)
            .callbackClickOn(ForceTipDialog4ClickCallback(myEvent))
            .Build(context) as GeneralDialog<DialogTip4Binding>
        dialog.window?.setWindowAnimations(R.style.BottomDialogAnimation)

        dialog.setOnKeyListener { di, i, keyEvent ->
            when (keyEvent.action) {
                KeyEvent.ACTION_DOWN -> {
                    when (i) {
                        KeyEvent.KEYCODE_BACK -> {
                            myEvent?.event(di as GeneralDialog<*>, 3)
                            return@setOnKeyListener true
                        }
                        else -> return@setOnKeyListener false
                    }
                }
                else -> return@setOnKeyListener false
            }
        }
        return dialog
    }


    /**
     * Private template with the password layout and the sample handlers; it sets no key, show or
     * dismiss listener.
     */
    private fun sampleDialog(context: Context, dialogData: DialogData, myEvent: EventCallback?): GeneralDialog<DialogInputPassword3Binding> {
        val dialog = GeneralDialog.Builder<DialogInputPassword3Binding>()
            .layoutId(R.layout.dialog_input_password3)
            .intercept(SampleDialogEvent(dialogData))
            .width(ViewGroup.LayoutParams.MATCH_PARENT)
            .height(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setCanceledOnTouchOutside(false)
            .gravity(Gravity.CENTER)
            .addClickViews(R.id.leftButton, R.id.rightButton)
            .callbackClickOn(SampleDialogClickCallback(myEvent))
            .Build(context) as GeneralDialog<DialogInputPassword3Binding>
        dialog.window?.setWindowAnimations(R.style.BottomDialogAnimation)
        return dialog
    }

}
