/*
 * Sets up a DialogInputPassword3Binding from a DialogData when GeneralDialog builds the view. The
 * title, subtitle and button labels show when non-empty and collapse otherwise, the password field
 * gets its hint, and the error message is filled in but kept hidden. It then colours the underline
 * green and attaches a PasswordDialogTextWatcher, which restores that green underline and hidden
 * error after each edit. So any error state set later lasts only until the next keystroke.
 */
package com.caldalia.reader.helper

import android.view.View
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.DialogInputPassword3Binding
import com.caldalia.reader.entity.server.DialogData
import com.caldalia.reader.ext.OtherWise
import com.caldalia.reader.ext.Success
import com.caldalia.reader.ui.widget.GeneralDialog
import com.caldalia.reader.utils.MyUtils
import me.goldze.mvvmhabit.utils.ConvertUtils

class PasswordDialogViewEvent(private val dialogData: DialogData) :
    GeneralDialog.GeneralDialogEvent<DialogInputPassword3Binding> {

    override fun getView(binding: DialogInputPassword3Binding?) {

        with(dialogData) {
            val titleResult = if (dialogData.title.isNotEmpty()) {
                Success(binding?.title?.let { it.text = title })
            } else {
                OtherWise
            }
            when (titleResult) {
                is Success<*> -> {}
                OtherWise -> binding?.title?.visibility = View.GONE
            }

            val subTitleResult = if (dialogData.subTitle.isNotEmpty()) {
                Success(binding?.subTitle?.let { it.text = subTitle })
            } else {
                OtherWise
            }
            when (subTitleResult) {
                is Success<*> -> {}
                OtherWise -> binding?.subTitle?.visibility = View.GONE
            }

            val hintResult = if (dialogData.hint.isNotEmpty()) {
                Success(binding?.password?.let { it.hint = hint })
            } else {
                OtherWise
            }
            when (hintResult) {
                is Success<*> -> {}
                // An empty hint is written as an empty string rather than skipped, which clears
                // any hint the field already had.
                OtherWise -> binding?.password?.hint = ""
            }

            // The error text is set only when non-empty; an empty errorMsg leaves the view's
            // current text unchanged.
            if (dialogData.errorMsg.isNotEmpty()) {
                binding?.errorMsg?.text = errorMsg
            }

            // INVISIBLE rather than GONE keeps the error row's space reserved in the layout.
            binding?.errorMsg?.visibility = View.INVISIBLE

            val leftResult = if (dialogData.leftText.isNotEmpty()) {
                Success(binding?.leftButton?.let { it.text = leftText })
            } else {
                OtherWise
            }
            when (leftResult) {
                is Success<*> -> {}
                OtherWise -> {
                    binding?.leftButton?.visibility = View.GONE
                    binding?.space1?.visibility = View.GONE
                }
            }

            val rightResult = if (dialogData.rightText.isNotEmpty()) {
                Success(binding?.rightButton?.let { it.text = rightText })
            } else {
                OtherWise
            }
            when (rightResult) {
                is Success<*> -> {}
                OtherWise -> {
                    binding?.rightButton?.visibility = View.GONE
                    binding?.space1?.visibility = View.GONE
                }
            }

            binding?.parent?.background = MyUtils.createRectangleDrawable(
                0XFFFFFFFF.toInt(),
                0XFFFFFFFF.toInt(),
                1,
                ConvertUtils.dp2px(6f)
            )

            binding?.line?.setBackgroundColor(GlobalData.GREEN_UNDER_LINE_COLOR)

            // binding!! throws when getView gets a null binding, although every earlier access is
            // null-safe. Each call adds another watcher to the field.
            binding?.password?.addTextChangedListener(PasswordDialogTextWatcher(binding!!))

        }

    }


}
