/*
 * Fills the tip dialog's binding from a DialogData when GeneralDialog asks for its view. It
 * follows the same rules as the password dialog but has no hint, error text, underline or watcher.
 * Non-empty texts are copied into the title, subtitle and buttons, and empty ones hide their view.
 */
package com.caldalia.reader.helper

import android.graphics.Color
import android.view.View
import com.caldalia.reader.databinding.DialogTip3Binding
import com.caldalia.reader.entity.server.DialogData
import com.caldalia.reader.ui.widget.GeneralDialog
import com.caldalia.reader.utils.MyUtils
import me.goldze.mvvmhabit.utils.ConvertUtils

class TipDialogEvent(private val dialogData: DialogData) : GeneralDialog.GeneralDialogEvent<DialogTip3Binding> {

    /**
     * A null binding leaves the dialog unchanged.
     */
    override fun getView(mBinding: DialogTip3Binding?) {
        mBinding?.run {
            when (dialogData.title.isNotEmpty()) {
                true -> {
                    title.text = dialogData.title
                }
                else -> title.visibility = View.GONE
            }

            when (dialogData.subTitle.isNotEmpty()) {
                true -> subTitle.text = dialogData.subTitle
                else -> subTitle.visibility = View.GONE
            }

            // space1 is hidden when either button is missing, so a single button shows without the
            // gap; it stays only when both texts are set.
            when (dialogData.leftText.isNotEmpty()) {
                true -> {
                    leftButton.text = dialogData.leftText
                }
                else -> {
                    leftButton.visibility = View.GONE
                    space1.visibility = View.GONE
                }
            }

            when (dialogData.rightText.isNotEmpty()) {
                true -> {
                    rightButton.text = dialogData.rightText
                }
                else -> {
                    rightButton.visibility = View.GONE
                    space1.visibility = View.GONE
                }
            }

            // The panel gets a white drawable built with 6dp converted to pixels for the screen
            // density.
            parent.background = MyUtils.createRectangleDrawable(
                Color.WHITE,
                Color.WHITE,
                1,
                ConvertUtils.dp2px(6f)
            )
        }
    }
}
