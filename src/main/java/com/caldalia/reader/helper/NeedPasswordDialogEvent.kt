/*
 * Fills the password-entry dialog's binding from a DialogData when GeneralDialog asks for its
 * view. Each non-empty text goes into its view, and an empty one hides that view or clears the
 * hint. It then styles the panel and underline, and attaches a PasswordDialogTextWatcher that is
 * handed the same binding so it can reach the dialog's other views.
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

class NeedPasswordDialogEvent(private val dialogData: DialogData) : GeneralDialog.GeneralDialogEvent<DialogInputPassword3Binding> {

    /**
     * A null binding is skipped entirely by the safe call, so nothing is set up.
     */
    override fun getView(mBinding: DialogInputPassword3Binding?) {
        mBinding?.run {
            when (dialogData.title.isNotEmpty()) {
                true -> title.text = dialogData.title
                else -> title.visibility = View.GONE
            }

            when (dialogData.subTitle.isNotEmpty()) {
                true -> subTitle.text = dialogData.subTitle
                else -> subTitle.visibility = View.GONE
            }

            // An empty hint is written as an empty string rather than skipped, so any hint set in
            // the layout does not show.
            when (dialogData.hint.isNotEmpty()) {
                true -> password.hint = dialogData.hint
                else -> password.hint = ""
            }

            // The error text is preset only when one is given; otherwise the layout's own text
            // stays, ready to be revealed later.
            when (dialogData.errorMsg.isNotEmpty()) {
                true -> errorMsg.text = dialogData.errorMsg
                else -> {}
            }

            // The error message stays hidden until a wrong password is entered
            errorMsg.visibility = View.INVISIBLE

            // space1 sits between the buttons, so it is hidden as soon as either button is
            // missing: with leftText empty and rightText set, only the right button shows, with no
            // gap beside it.
            when (dialogData.leftText.isNotEmpty()) {
                true -> leftButton.text = dialogData.leftText
                else -> {
                    leftButton.visibility = View.GONE
                    space1.visibility = View.GONE
                }
            }

            when (dialogData.rightText.isNotEmpty()) {
                true -> rightButton.text = dialogData.rightText
                else -> {
                    rightButton.visibility = View.GONE
                    space1.visibility = View.GONE
                }
            }

            // The panel gets a white drawable built with 6dp converted to pixels for the current
            // screen density.
            parent.background = MyUtils.createRectangleDrawable(
                Color.WHITE,
                Color.WHITE,
                1,
                ConvertUtils.dp2px(6f)
            )

            line.setBackgroundColor(GlobalData.GREEN_UNDER_LINE_COLOR)

            // A new watcher is added each time getView runs, and it receives the binding, not the
            // dialog.
            password.addTextChangedListener(PasswordDialogTextWatcher(this))
        }
    }
}
