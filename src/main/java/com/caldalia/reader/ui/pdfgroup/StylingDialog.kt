/*
 * Bottom sheet for annotation styling. Its view setup is done entirely by the activity's
 * initShowStylingDialog, which receives the dialog's binding.
 */
package com.caldalia.reader.ui.pdfgroup

import com.caldalia.reader.databinding.DialogAnnotationStylingBinding
import com.caldalia.reader.ui.base.design.BottomSheetDialogDesign

/**
 * 样式 弹窗
 */
class StylingDialog(private val activity:PdfAnnotationActivity,themeId:Int)
    :BottomSheetDialogDesign<DialogAnnotationStylingBinding>(activity,themeId){

    override fun initView(bding: DialogAnnotationStylingBinding) {
        activity.initShowStylingDialog(bding)
    }

}
