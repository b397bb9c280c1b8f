/*
 * Keeps the stamp preview in step with the text typed in the stamp creation dialog. Each change
 * puts the text, or a sample text when the input is empty, into two helper views whose names end
 * in 2. Over two posted layout passes, these helpers are switched to wrap their content. Their
 * text size, text and measured width are then copied into the visible preview views. Empty input
 * dims the complete button.
 */
package com.caldalia.reader.ui.pdfgroup

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.caldalia.reader.databinding.DialogStampCreateTextBinding

/**
 * 输入文本内容监听
 */
class StampTextWatcher(private val mBinding:DialogStampCreateTextBinding,private val activity:PdfAnnotationActivity):
    TextWatcher{
    override fun onTextChanged(
        charSequence: CharSequence,
        i: Int,
        i1: Int,
        i2: Int
    ) {
    }

    override fun afterTextChanged(editable: Editable) {
        if(TextUtils.isEmpty(editable.toString())){
            mBinding.complete.alpha = 0.3f
            mBinding.contentCenter2.text = "示例文本"// 默认值
            mBinding.contentUp2.text = "示例文本" // 默认值
        }else{
            mBinding.complete.alpha = 1f
            // Before the new text goes in, both helpers are capped at the activity's maximum
            // custom text width, so the text is first laid out within that width.
            val params1 = mBinding.contentUp2.layoutParams as FrameLayout.LayoutParams
            params1.width = activity.maxCustomTextWidth.toInt()
            mBinding.contentUp2.layoutParams = params1
            val params2 = mBinding.contentCenter2.layoutParams as FrameLayout.LayoutParams
            params2.width = activity.maxCustomTextWidth.toInt()
            mBinding.contentCenter2.layoutParams = params2
            // 替换内容
            mBinding.contentCenter2.text = editable.toString()
            mBinding.contentUp2.text = editable.toString()
        }
        // The first post runs after the capped layout and switches both helpers to wrap content.
        // The nested post waits for that layout, so measuredWidth is up to date when it is copied.
        mBinding.contentUp2.post {
            // 重新设置布局
            val params1 = mBinding.contentUp2.layoutParams as FrameLayout.LayoutParams
            params1.width = FrameLayout.LayoutParams.WRAP_CONTENT
            mBinding.contentUp2.layoutParams = params1
            val params2 = mBinding.contentCenter2.layoutParams as FrameLayout.LayoutParams
            params2.width = FrameLayout.LayoutParams.WRAP_CONTENT
            mBinding.contentCenter2.layoutParams = params2
            mBinding.contentUp2.post {
                // 替换内容
                mBinding.contentCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX,mBinding.contentCenter2.textSize)
                mBinding.contentUp.setTextSize(TypedValue.COMPLEX_UNIT_PX,mBinding.contentUp2.textSize)
                mBinding.contentCenter.text = mBinding.contentCenter2.text.toString()
                mBinding.contentUp.text = mBinding.contentUp2.text.toString()
                // 同步测量后的宽度
                val params3 = mBinding.contentUp.layoutParams as LinearLayout.LayoutParams
                params3.width = mBinding.contentUp2.measuredWidth
                mBinding.contentUp.layoutParams = params3
                val params4 = mBinding.contentCenter.layoutParams as LinearLayout.LayoutParams
                params4.width = mBinding.contentCenter2.measuredWidth
                mBinding.contentCenter.layoutParams = params4
            }
        }
    }

    override fun beforeTextChanged(
        charSequence: CharSequence,
        i: Int,
        i1: Int,
        i2: Int
    ) {

    }

}
