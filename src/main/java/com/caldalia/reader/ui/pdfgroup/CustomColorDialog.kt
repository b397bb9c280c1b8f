package com.caldalia.reader.ui.pdfgroup

import com.caldalia.reader.databinding.DialogAnnotationStylingColorBinding
import com.caldalia.reader.manager.library.DialogManager
import com.caldalia.reader.ui.base.design.BottomSheetDialogDesign

class CustomColorDialog(
    private val activity: PdfAnnotationActivity, theme: Int
) : BottomSheetDialogDesign<DialogAnnotationStylingColorBinding>(activity, theme) {

    override fun initView(bding: DialogAnnotationStylingColorBinding) {
        bding.back.setOnClickListener { activity.stylingColorDialog!!.dismiss() }
        // Without styling data only the back button works, and no color list or selectors are set
        // up.
        val stylingData = activity.getStylingData() ?: return
        // The selected color is stored on the activity before the adapter and listeners are
        // created.
        activity.selectCustomColor = stylingData.selectColor()
        val customColorAdapter = activity.initCustomColorAdapter()
        DialogManager.setCustomColorRecyclerView(
            bding,
            activity,
            customColorAdapter,
            activity.customColorItemClick
        )
        DialogManager.setStylingCustomColors(
            bding,
            stylingData,
            activity.bdAnnotColor,
            activity.whiteColor
        )
        DialogManager.setStylingCustomSelect(
            bding,
            stylingData,
            activity.customSelectClick
        )
    }
}
