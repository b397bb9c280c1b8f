package com.caldalia.reader.ui.pdfgroup

import com.caldalia.reader.databinding.DialogAnnotationFontSelectBinding
import com.caldalia.reader.entity.server.AnnotationStylingColorData
import com.caldalia.reader.manager.library.DialogManager
import com.caldalia.reader.ui.base.design.BottomSheetDialogDesign

class SelectFontDialog(
    private val activity: PdfAnnotationActivity,
    private val colorData: AnnotationStylingColorData,
    theme: Int,
) : BottomSheetDialogDesign<DialogAnnotationFontSelectBinding>(activity, theme) {

    override fun initView(bding: DialogAnnotationFontSelectBinding) {
        // The status is read once, when the view is built, so the font list reflects the PDF
        // view's state at opening.
        val buildTextAttStatus = activity.getPdfView().operationState.buildTextAttStatus
        DialogManager.setSelectFontContent(bding, colorData, activity, buildTextAttStatus, activity.annotHelper.annotationFontList, activity.selectFont, activity.getSelectFontButtonCLick())
    }

}
