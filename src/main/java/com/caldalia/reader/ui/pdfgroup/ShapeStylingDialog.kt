package com.caldalia.reader.ui.pdfgroup

import android.view.View

import com.caldalia.reader.databinding.DialogShapeStyingViewBinding
import com.caldalia.reader.ui.base.design.BottomSheetDialogDesign
import com.caldalia.reader.manager.library.DialogManager
import com.caldalia.reader.utils.EditPdfUtils

class ShapeStylingDialog(private val activity:PdfAnnotationActivity, themeId:Int)
    :BottomSheetDialogDesign<DialogShapeStyingViewBinding>(activity,themeId) {

    /**
     * A new shape copies the current shape type and shows the style and model choices; editing an
     * existing annotation takes its type and hides those choices.
     */
    override fun initView(bding: DialogShapeStyingViewBinding) {
        // stylingDialog2 must already be set, or this throws.
        activity.stylingDialog2!!.setAwayExpanded()
        activity.colorDataIng = activity.stylingData
        // 设置缓存的数据
        if (!activity.isUpdateAnnotation) {
            activity.annotHelper.selectShapeTypeCopy = activity.annotHelper.selectShapeType
            bding.title.text = activity.editTitle
            val shapeColor = activity.transparencyColor
            DialogManager.setShapeModelShow(bding, shapeColor, activity.annotHelper.selectShapeTypeCopy)
            DialogManager.setShapeModelSelect(bding, activity.shapeModelSelectClick)
        } else {
            bding.title.text = EditPdfUtils.getShapeTitle(activity.updatePDFAnnotation!!.typeCopy)
            //隐藏样式和模式选项
            bding.style.visibility = View.GONE
            bding.modelGroup.visibility = View.GONE
            activity.annotHelper.selectShapeTypeCopy = activity.updatePDFAnnotation!!.typeCopy
        }
        // Runs after selectShapeTypeCopy has been set in either branch.
        activity.onClickShapeModel(-1, bding)
    }

}
