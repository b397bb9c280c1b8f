/*
 * Fills the password dialog's views from DialogData when the dialog asks for its view. Each
 * non-empty text is shown, and an empty title, subtitle or button text hides its view. It then
 * sets the background and underline colour and attaches a PasswordDialog2TextWatcher bound to the
 * same binding, which hides errorMsg and restores the underline on each edit.
 */
package com.caldalia.reader.helper

import android.graphics.Color
import android.view.View
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.DialogInputPassword3Binding
import com.caldalia.reader.entity.server.DialogData
import com.caldalia.reader.ui.widget.GeneralDialog
import com.caldalia.reader.utils.MyUtils
import me.goldze.mvvmhabit.utils.ConvertUtils

internal class PasswordDialog2Event(
    private val dialogData: DialogData
) : GeneralDialog.GeneralDialogEvent<DialogInputPassword3Binding> {
    override fun getView(mBinding: DialogInputPassword3Binding?) {
        dialogData.run {
            if (title.isNotEmpty()) {
                mBinding?.title?.text = title
            } else {
                mBinding?.title?.visibility = View.GONE
            }

            if (subTitle.isNotEmpty()) {
                mBinding?.subTitle?.text = subTitle
            } else {
                mBinding?.subTitle?.visibility = View.GONE
            }

            if (hint.isNotEmpty()) {
                mBinding?.password?.hint = hint
            } else {
                // An empty hint is set explicitly, which clears any hint from the layout.
                mBinding?.password?.hint = ""
            }

            // An empty errorMsg keeps the layout's text; either way the view starts INVISIBLE.
            if (errorMsg.isNotEmpty()) {
                mBinding?.errorMsg?.text = errorMsg
            }
            mBinding?.errorMsg?.visibility = View.INVISIBLE

            if (leftText.isNotEmpty()) {
                // 取消
                mBinding?.leftButton?.text = leftText
            } else {
                // 取消
                mBinding?.leftButton?.visibility = View.GONE
                // space1 is hidden when either button text is empty, not only when both are.
                mBinding?.space1?.visibility = View.GONE
            }

            if (rightText.isNotEmpty()) {
                // 确定
                mBinding?.rightButton?.text = rightText
            } else {
                // 确定
                mBinding?.rightButton?.visibility = View.GONE
                mBinding?.space1?.visibility = View.GONE
            }
        }
        mBinding?.run {
            parent.background = MyUtils.createRectangleDrawable(
                Color.WHITE,
                Color.WHITE,
                1,
                ConvertUtils.dp2px(6f)
            )
            // This is the same colour the text watcher restores after every edit.
            line.setBackgroundColor(GlobalData.GREEN_UNDER_LINE_COLOR)
            password.addTextChangedListener(PasswordDialog2TextWatcher(this))
        }
    }
}
