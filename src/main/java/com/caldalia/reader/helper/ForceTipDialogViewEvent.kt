/*
 * Fills a DialogTip3Binding from a DialogData when GeneralDialog requests the view. The title,
 * subtitle and both button labels are copied when non-empty, and each empty one collapses its view
 * with GONE. Because space1 is hidden if either button is hidden, a single visible button appears
 * without the spacer. The root view gets a white drawable background.
 */
package com.caldalia.reader.helper

import android.view.View
import com.caldalia.reader.databinding.DialogTip3Binding
import com.caldalia.reader.entity.server.DialogData
import com.caldalia.reader.ext.OtherWise
import com.caldalia.reader.ext.Success
import com.caldalia.reader.ui.widget.GeneralDialog
import com.caldalia.reader.utils.MyUtils
import me.goldze.mvvmhabit.utils.ConvertUtils

class ForceTipDialogViewEvent(private val dialogData: DialogData) :
    GeneralDialog.GeneralDialogEvent<DialogTip3Binding> {

    override fun getView(binding: DialogTip3Binding?) {

        with (dialogData) {

            // Each field follows the same two steps: build Success or OtherWise, then match on it.
            // Only OtherWise changes visibility, and nothing here sets a view back to VISIBLE.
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

            val leftResult = if (dialogData.leftText.isNotEmpty()) {
                Success(binding?.leftButton?.let { it.text = leftText })
            } else {
                OtherWise
            }
            when (leftResult) {
                is Success<*> -> {}
                OtherWise -> {
                    binding?.leftButton?.visibility = View.GONE
                    // Example: an empty leftText with a rightText set leaves only rightButton
                    // shown, with no spacer beside it.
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

            // Both colour arguments are opaque white as a signed ARGB int, and 6dp is converted to
            // pixels.
            binding?.parent?.background = MyUtils.createRectangleDrawable(
                0XFFFFFFFF.toInt(),
                0XFFFFFFFF.toInt(),
                1,
                ConvertUtils.dp2px(6f)
            )

        }

    }


}
