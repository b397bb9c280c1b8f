/*
 * Fills a DialogTip4Binding from a DialogData when GeneralDialog asks for its view. The subtitle
 * and both button labels are copied when non-empty, and each empty one collapses its view with
 * GONE. The spacer space1 is hidden as soon as either button is hidden, and the root view gets a
 * white drawable background.
 */
package com.caldalia.reader.helper

import android.view.View
import com.caldalia.reader.databinding.DialogTip4Binding
import com.caldalia.reader.entity.server.DialogData
import com.caldalia.reader.ext.OtherWise
import com.caldalia.reader.ext.Success
import com.caldalia.reader.ui.widget.GeneralDialog
import com.caldalia.reader.utils.MyUtils
import me.goldze.mvvmhabit.utils.ConvertUtils

class ForceTipDialog4ViewEvent(private val dialogData: DialogData) :
    GeneralDialog.GeneralDialogEvent<DialogTip4Binding> {

    override fun getView(binding: DialogTip4Binding?) {

        with (dialogData) {

            // Success wraps whatever let returns, which is Unit, or null when binding or the view
            // is null. So a non-empty subtitle always takes the Success branch, even with no
            // binding.
            val subTitleResult = if (dialogData.subTitle.isNotEmpty()) {
                Success(binding?.subTitle?.let { it.text = subTitle })
            } else {
                OtherWise
            }
            when (subTitleResult) {
                is Success<*> -> {}
                OtherWise -> binding?.subTitle?.visibility = View.GONE
            }

            val leftResult = if (dialogData.leftText.isNotEmpty()) {
                Success(binding?.leftButton?.let { it.text = leftText })
            } else {
                OtherWise
            }
            when (leftResult) {
                is Success<*> -> {}
                OtherWise -> {
                    binding?.leftButton?.visibility = View.GONE
                    // space1 is hidden whenever either button is missing; when both are empty it
                    // is simply set to GONE twice.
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

            // 0XFFFFFFFF.toInt() is opaque white as a signed ARGB int.
            binding?.parent?.background = MyUtils.createRectangleDrawable(
                0XFFFFFFFF.toInt(),
                0XFFFFFFFF.toInt(),
                1,
                ConvertUtils.dp2px(6f)
            )

        }

    }


}
