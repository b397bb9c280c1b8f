package com.caldalia.reader.ui.pdfgroup

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.DialogAnnotationFontSelectBinding
import com.caldalia.reader.databinding.DialogAnnotationStylingBinding
import com.caldalia.reader.databinding.DialogCustomStylingColorBinding
import com.caldalia.reader.databinding.DialogShapeStyingViewBinding
import com.caldalia.reader.entity.callback.StylingState
import com.caldalia.reader.entity.edit.PDFAnnotationCopy
import com.caldalia.reader.entity.server.AnnotationStylingColorData
import com.caldalia.reader.manager.library.DialogManager
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.design.BottomSheetDialogDesign
import com.caldalia.reader.ui.pdf.PdfReadAnnotHelper
import com.caldalia.reader.utils.EditPdfUtils
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3

class PdfAnnotationActivity : PdfCoreActivity() {

    internal lateinit var annotHelper: PdfReadAnnotHelper
    private var updatePage: Int = 0
    internal var isUpdateAnnotation = false
    private var fontNumber = 0
    internal var selectFont = 0
    internal var selectCustomColor: String = ""

    private var editModel2: Int = 0

    internal val bdAnnotColor: Int = parseColor("#CAEBD3")

    private lateinit var keyboardButtonCLick: Consumer<Int>
    private lateinit var fontButtonCLick: Consumer<StylingState>
    private lateinit var sizeButtonCLick: Consumer<StylingState>
    private lateinit var alphaButtonCLick: Consumer<StylingState>
    private lateinit var colorButtonCLick: Consumer<StylingState>
    private lateinit var shapeBorderSelectClick: Consumer<StylingState>
    private lateinit var shapeSizeSelectClick: Function3<Int, Float, Boolean, Boolean>
    private lateinit var shapeAlphaSelectClick: Function3<Int, Float, Boolean, Boolean>
    private lateinit var shapeStyleSelectClick: Consumer<StylingState>
    private lateinit var shapeFillSelectClick: Consumer<StylingState>

    private var showStyingState = 0

    internal var updatePDFAnnotation: PDFAnnotationCopy? = null

    private var selectFontDialog: BottomSheetDialogDesign<DialogAnnotationFontSelectBinding>? = null

    internal var stylingColorDialog2: BottomSheetDialogDesign<DialogCustomStylingColorBinding>? = null

    internal var stylingDialog2: BottomSheetDialogDesign<DialogShapeStyingViewBinding>? = null

    private var stylingDialog: BottomSheetDialogDesign<DialogAnnotationStylingBinding>? = null

    internal var colorDataIng: AnnotationStylingColorData? = null

    /**
     * 用新的样式更新当前选中的注释
     */
    private fun updateAnnotation(colorData: AnnotationStylingColorData): Boolean {
        // Build-text status 3 and a selected note annotation both return true without touching the
        // annotation, so no error toast appears and nothing reloads.
        if (pdfView.operationState.buildTextAttStatus == 3) {
            return true
        }
        if (pdfView.operationState.isSelectNoteAnnotation) {
            return true
        }
        // updatePDFAnnotation must already be set before any styling change reaches here; the !!
        // throws if it is null.
        if (!EditPdfUtils.checkAnnotation(updatePDFAnnotation!!.type)) {
            viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "注释更新失败，暂不支持该类型的注释！")
            pdfView.invalidate()
            return false
        }
        // A null copy ends the update with false but, unlike the other failure paths, shows no
        // toast and does not invalidate the view.
        val updateCopy = annotHelper.getUpdateCopy(colorData, updatePDFAnnotation, pdfView, updatePage)
                ?: return false

        val updateAnnotation = pdfView.updateAnnotation(updatePage, updatePDFAnnotation, updateCopy)
        if (updateAnnotation) {
            // After a successful update the reference moves to pdfView.cAnnotation, so the next
            // styling change applies to the replaced annotation rather than the old one.
            updatePDFAnnotation = pdfView.cAnnotation
            // Selection of the edit page is restored after reloadPage in every case except
            // build-text status 2.
            if (pdfView.operationState.buildTextAttStatus == 2) {
                pdfView.restoreSelectEditPage = false
            } else {
                pdfView.restoreSelectEditPage = true
            }
            pdfView.reloadPage(updatePage)
        } else {
            viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "注释更新失败！")
            pdfView.invalidate()
        }
        return updateAnnotation
    }

    /**
     * 选择字体的 dialog
     */
    private fun showSelectFontDialog(colorData: AnnotationStylingColorData) {
        repeatShowDialog(selectFontDialog)
        selectFontDialog = object : BottomSheetDialogDesign<DialogAnnotationFontSelectBinding>(this, R.layout.dialog_annotation_font_select) {
            override fun initView(bding: DialogAnnotationFontSelectBinding) {
            }
        }
        selectFontDialog!!.show()
    }

    private fun toggleKeyboard() {
        pdfView.postDelayed({
            if (recordKeboardHeight == 0) {
                changeKeboard = true
            }
            pdfView.showSoftInput()
        }, 200L)
    }

    /**
     * 显示形状样式的dialog
     */
    private fun showStylingDialog2(updateStatus: Boolean) {
        isUpdateAnnotation = updateStatus
        // editModel2 is a snapshot of editType taken when the dialog opens; later style refreshes
        // use this value even if editType changes.
        editModel2 = editType
        // The previous dialog is passed on before the field is overwritten below, so this call
        // must come first.
        repeatShowDialog(stylingDialog2)
        stylingDialog2 = object : BottomSheetDialogDesign<DialogShapeStyingViewBinding>(this, R.layout.dialog_shape_stying_view) {
            override fun initView(bding: DialogShapeStyingViewBinding) {
                onClickShapeModel(-1, bding)
            }
        }
        // Dismissing clears isUpdateAnnotation, so later shape clicks only refresh the style view
        // until the dialog is opened again for an update.
        stylingDialog2!!.setOnDismissListener {
            isUpdateAnnotation = false
            if (pdfView.editPageModel == 1 || pdfView.operationState.clickSelectAnnotation) {
                pdfView.operationState.resetSelectAnnotation()
                pdfView.selectEditPage = -1
                pdfView.clickActionType = -1
                pdfView.invalidate()
            }
        }
        val dialog = stylingDialog2!!
        val window = dialog.getWindow()!!
        window.setDimAmount(0.1f)
        // The sheet is kept either fully expanded or closed: collapse expands it again, while
        // hidden or half-expanded dismisses it.
        dialog.getBehavior().addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // 折叠时重新展开
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        stylingDialog2!!.getBehavior().state = BottomSheetBehavior.STATE_EXPANDED
                    }
                    BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        stylingDialog2!!.dismiss()
                    }
                }
            }

            override fun onSlide(p0: View, p1: Float) {
            }
        })
        dialog.show()
    }

    internal fun initCustomColorDialog2Adapter(): BaseQuickAdapter<String, BaseViewHolder> {
        // The colour list is copied when the adapter is created; later changes to GlobalData are
        // not shown until a new adapter is made.
        return object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_annotation_styling_color, GlobalData.AnnotationStylingColorCustom.toList()) {
            override fun convert(helper: BaseViewHolder, item: String) {
                // The selected colour gets a white background behind its swatch; other items use
                // the colour for both views.
                if (item == selectCustomColor) {
                    helper.setBackgroundColor(R.id.selectBg, whiteColor)
                            .setBackgroundColor(R.id.selectClr, parseColor(item))
                } else {
                    helper.setBackgroundColor(R.id.selectBg, parseColor(item))
                            .setBackgroundColor(R.id.selectClr, parseColor(item))
                }
            }
        }
    }

    /**
     * 显示自定义颜色dialog
     */
    private fun showCustomColorDialog2() {
        repeatShowDialog(stylingColorDialog2)
        stylingColorDialog2 = object : BottomSheetDialogDesign<DialogCustomStylingColorBinding>(this, R.layout.dialog_custom_styling_color) {
            override fun initView(bding: DialogCustomStylingColorBinding) {
            }
        }
        stylingColorDialog2!!.getBehavior().addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // 折叠时重新展开
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        stylingColorDialog2!!.getBehavior().state = BottomSheetBehavior.STATE_EXPANDED
                    }
                    BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        stylingColorDialog2!!.dismiss()
                    }
                }
            }

            override fun onSlide(p0: View, p1: Float) {}
        })
        stylingColorDialog2!!.show()
    }

    private fun onClickShapeBorder(type: Int, bding: DialogShapeStyingViewBinding) {
        // Choosing the current border option again does nothing, which avoids a redundant update
        // and page reload.
        if (colorDataIng!!.select == type) {
            return
        }
        pdfView.cPage = -1
        colorDataIng!!.select = type
        DialogManager.setShapeBorderColors(bding, colorDataIng, bdAnnotColor, whiteColor)
        DialogManager.setShapeStyleView(bding, colorDataIng, annotHelper.selectShapeTypeCopy)
        // 编辑模式或修改注释时直接更新注释，否则只刷新样式视图
        if (pdfView.editPageModel == 1 || isUpdateAnnotation) {
            updateAnnotation(colorDataIng!!)
        } else {
            annotHelper.setAnnotationStylingView(binding, editModel2, bdAnnotColor, whiteColor, pdfView, fontNumber)
        }
    }

    private fun onClickShapeFill(type: Int, bding: DialogShapeStyingViewBinding) {
        // The first entry of colorDatas holds the fill selection here, so colorDatas must not be
        // empty.
        val theSelectColor = colorDataIng!!.colorDatas[0]
        if (theSelectColor.select == type) {
            return
        }
        theSelectColor.select = type

        DialogManager.setShapeFillColors(bding, colorDataIng, bdAnnotColor, whiteColor)
        DialogManager.setShapeStyleView(bding, colorDataIng, annotHelper.selectShapeTypeCopy)

        // 编辑模式或修改注释时直接更新注释，否则只刷新样式视图
        if (pdfView.editPageModel == 1 || isUpdateAnnotation) {
            updateAnnotation(colorDataIng!!)
        } else {
            annotHelper.setAnnotationStylingView(binding, editModel2, bdAnnotColor, whiteColor, pdfView, fontNumber)
        }
    }

    /**
     * 选择模式
     */
    internal fun onClickShapeModel(type: Int, bding: DialogShapeStyingViewBinding) {
        // Type -1 is the initial call from initView. It keeps the current shape type, redraws
        // every section and attaches the click listeners.
        if (annotHelper.selectShapeTypeCopy == type) {
            return
        }
        if (type != -1) {
            annotHelper.selectShapeTypeCopy = type
            // 当不是修改注释的时候，才会动 这个值
            if (!isUpdateAnnotation) {
                annotHelper.selectShapeType = type
            }
        }
        // colorDataIng points to the same object as stylingData, so later border, fill and style
        // clicks change stylingData directly.
        colorDataIng = stylingData
        DialogManager.setShapeStyleView(bding, colorDataIng, annotHelper.selectShapeTypeCopy)

        annotHelper.setAnnotationStylingView(binding, editModel2, bdAnnotColor, whiteColor, pdfView, fontNumber)

        DialogManager.setShapeModelShow(bding, transparencyColor, annotHelper.selectShapeTypeCopy)
        DialogManager.setShapeBorderColors(bding, colorDataIng, bdAnnotColor, whiteColor)
        DialogManager.setShapeSizeShow(bding, colorDataIng)
        DialogManager.setShapeStyleShow(bding, colorDataIng, transparencyColor)
        DialogManager.setShapeAlphaShow(bding, colorDataIng)
        // Listeners are attached only on the initial call, so switching shapes does not register
        // them again.
        if (type == -1) {//设置clickListener
            DialogManager.setShapeBorderSelect(bding, shapeBorderSelectClick)
            DialogManager.setShapeSizeSelect(bding, shapeSizeSelectClick)
            DialogManager.setShapeStyleSelect(bding, shapeStyleSelectClick)
            DialogManager.setShapeFillSelect(bding, shapeFillSelectClick)
            DialogManager.setShapeAlphaSelect(bding, shapeAlphaSelectClick)
        }

        // Shape types above 2 are labelled with a line colour and hide the fill section; types 0
        // to 2 show a border colour and the fill colours.
        if (annotHelper.selectShapeTypeCopy > 2) {
            bding.colorTip.setText("线条颜色")
            bding.inColorTip.visibility = View.GONE
            bding.inColorGroup.visibility = View.GONE
        } else {
            bding.colorTip.setText("边框颜色")
            bding.inColorTip.visibility = View.VISIBLE
            bding.inColorGroup.visibility = View.VISIBLE
            DialogManager.setShapeFillColors(bding, colorDataIng, bdAnnotColor, whiteColor)
        }

        stylingDialog2!!.setAwayExpanded()
    }

    private fun onClickShapeStyle(type: Int, bding: DialogShapeStyingViewBinding) {
        if (colorDataIng!!.model == type) {
            return
        }
        colorDataIng!!.model = type
        DialogManager.setShapeStyleShow(bding, colorDataIng, transparencyColor)
        DialogManager.setShapeStyleView(bding, colorDataIng, annotHelper.selectShapeTypeCopy)

        // 编辑模式或修改注释时直接更新注释，否则只刷新样式视图
        if (pdfView.editPageModel == 1 || isUpdateAnnotation) {
            updateAnnotation(colorDataIng!!)
        } else {
            annotHelper.setAnnotationStylingView(binding, editModel2, bdAnnotColor, whiteColor, pdfView, fontNumber)
        }
    }

    internal fun initShowStylingDialog(bding: DialogAnnotationStylingBinding) {
        stylingDialog!!.setAwayExpanded()
        bding.title.text = editTitle//初始化title的文字
        DialogManager.setEditStylingShow(bding, editModel2)
        // The title and edit styling are always set; with no stylingData the remaining sections
        // are left as they are.
        val data = stylingData ?: return

        DialogManager.setViewStylingShow(bding, editModel2, showStyingState)
        DialogManager.setKeyboardShow(bding, editModel2, keyboardButtonCLick)
        // The returned font position is kept in selectFont for the font selection.
        selectFont = DialogManager.setFontShow(this, annotHelper.annotationFontList, bding, data, pdfView, fontNumber, editModel2, fontButtonCLick)// 选择字体的的位置,显示选择字体
        DialogManager.setModelShow(this, bding, data, editModel2, pdfView)
        DialogManager.setSizeShow(bding, data, pdfView, editModel2, sizeButtonCLick)
        DialogManager.setEditStylingColors(bding, data, editModel2, bdAnnotColor, whiteColor, pdfView)
        DialogManager.setEditStylingAlpha(bding, data, editModel2, pdfView, alphaButtonCLick)
        DialogManager.changeEditStylingAlpha(bding, data, editModel2)
        DialogManager.setEditStylingSelect(bding, data, editModel2, colorButtonCLick)
    }
}
