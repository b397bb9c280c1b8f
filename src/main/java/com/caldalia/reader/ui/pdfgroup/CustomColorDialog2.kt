package com.caldalia.reader.ui.pdfgroup

import com.caldalia.reader.databinding.DialogCustomStylingColorBinding
import com.caldalia.reader.manager.library.DialogManager
import com.caldalia.reader.ui.base.design.BottomSheetDialogDesign

class CustomColorDialog2(
    private val activity: PdfAnnotationActivity, theme: Int
) : BottomSheetDialogDesign<DialogCustomStylingColorBinding>(activity, theme) {

    override fun initView(bding: DialogCustomStylingColorBinding) {
        activity.stylingColorDialog2!!.setAwayExpanded()
        bding.back.setOnClickListener { activity.stylingColorDialog2!!.dismiss() }
        // Without styling data only the back button is wired.
        val colorData = activity.getStylingData() ?: return
        // Type 1 uses the styling data itself, other types use its first color entry
        val customData =
            if (activity.selectCustomColorType == 1) colorData
            else colorData.colorDatas[0]
        activity.selectCustomColor = customData.selectColor()
        val customColorDialog2Adapter = activity.initCustomColorDialog2Adapter()
        DialogManager.setCustomColorRecyclerView2(
            bding,
            activity,
            customColorDialog2Adapter,
            activity.customColorItemClick2
        )
        // Unlike the selection above, these calls get the whole styling data plus the type.
        DialogManager.setStylingCustomColors2(
            bding,
            colorData,
            activity.selectCustomColorType,
            activity.bdAnnotColor,
            activity.whiteColor
        )
        DialogManager.setStylingCustomSelect2(
            bding,
            colorData,
            activity.customSelectClick2
        )
    }

}
