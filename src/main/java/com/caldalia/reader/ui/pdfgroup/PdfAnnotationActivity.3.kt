package com.caldalia.reader.ui.pdfgroup

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.DialogAnnotationStylingBinding
import com.caldalia.reader.databinding.DialogAnnotationStylingColorBinding
import com.caldalia.reader.databinding.DialogCustomStylingColorBinding
import com.caldalia.reader.databinding.DialogShapeStyingViewBinding
import com.caldalia.reader.entity.callback.StylingState
import com.caldalia.reader.entity.server.AnnotationStylingColorData
import com.caldalia.reader.helper.MobclickAgentHelper
import com.caldalia.reader.manager.library.DialogManager
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.design.BottomSheetDialogDesign
import com.caldalia.reader.ui.pdf.PdfReadAnnotHelper
import com.caldalia.reader.utils.EditPdfUtils
import io.reactivex.functions.Consumer

open class PdfAnnotationActivity : PdfCoreActivity() {

    internal lateinit var annotHelper: PdfReadAnnotHelper
    private var editModel2: Int = 0
    private var fontNumber = 0 //字体编号
    private var isFirstSelectAnnotation = true

    override fun initParam() {
        super.initParam()
        annotHelper = PdfReadAnnotHelper(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        registerSoftInputChanged()
        setShowTextGpClick()
    }

    override fun onClickView(view: View) {
        // A click that pdfView has flagged as outside its content is swallowed once here, and the
        // flag is cleared. Neither super.onClickView nor any branch below runs for that click.
        if (pdfView.isOutSideClick) {
            pdfView.isOutSideClick = false
            return
        }
        super.onClickView(view)
        // Edit models used below: 1 box select, 2 highlight, 3 strike-through, 4 underline, 5 wavy
        // line, 6/7 pencil, 8 marker, 9/10 eraser, 11 free text, 12 note, 14 shape. Each analytics
        // event is sent only when entering a model that is not already active, so tapping the same
        // tool again does not report it twice.
        when (view.id) {
            R.id.undoGroup -> {
                if (!checkEdit() || !checkClearAll()) {
                    return
                }
                // A buildTextAttStatus of 1 or 3 means a text annotation is still being built, so
                // undo is refused with a warning instead of reverting underneath it.
                if (pdfView.operationState.buildTextAttStatus == 1 ||
                    pdfView.operationState.buildTextAttStatus == 3
                ) {
                    viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "您有操作未完成！")
                    return
                }
                revocation()
            }
            R.id.boxChoose -> {
                // The multi-select hint is shown once per activity instance. The text, note and
                // shape hints are tracked on annotHelper instead.
                if (isFirstSelectAnnotation) {
                    isFirstSelectAnnotation = false
                    initDocTip("按住并拖动即可多选")
                }
                switchEditModel(1)
            }
            R.id.highlightGroup2 -> {
                if (pdfView.editPageModel != 2) {
                    MobclickAgentHelper.onEvent(this, "annot_edit_highlight")
                }
                switchEditModel(2)
            }
            R.id.strikeThroughGroup2 -> {
                if (pdfView.editPageModel != 3) {
                    MobclickAgentHelper.onEvent(this, "annot_edit_strike_out")
                }
                switchEditModel(3)
            }
            R.id.underlineGroup2 -> {
                if (pdfView.editPageModel != 4) {
                    MobclickAgentHelper.onEvent(this, "annot_edit_underline")
                }
                switchEditModel(4)
            }
            R.id.breaklineGroup2 -> {
                if (pdfView.editPageModel != 5) {
                    MobclickAgentHelper.onEvent(this, "annot_edit_wave_out")
                }
                switchEditModel(5)
            }
            R.id.pencilGroup2 -> {
                // The pencil style's model picks between two edit models: 1 maps to 6, and
                // anything else maps to 7. The eraser below maps the same way to 9 or 10.
                if (annotHelper.pencilColorData.model == 1) {
                    if (pdfView.editPageModel != 6) {
                        MobclickAgentHelper.onEvent(this, "annot_edit_pencil")
                    }
                    switchEditModel(6)
                } else {
                    if (pdfView.editPageModel != 7) {
                        MobclickAgentHelper.onEvent(this, "annot_edit_pencil")
                    }
                    switchEditModel(7)
                }
            }
            R.id.markpenGroup2 -> {
                if (pdfView.editPageModel != 8) {
                    MobclickAgentHelper.onEvent(this, "annot_edit_marker")
                }
                switchEditModel(8)
            }
            R.id.eraserGroup2 -> {
                if (annotHelper.eraserColorData.model == 1) {
                    if (pdfView.editPageModel != 9) {
                        MobclickAgentHelper.onEvent(this, "annot_edit_eraser")
                    }
                    switchEditModel(9)
                } else {
                    if (pdfView.editPageModel != 10) {
                        MobclickAgentHelper.onEvent(this, "annot_edit_eraser")
                    }
                    switchEditModel(10)
                }
            }
            R.id.textGroup2 -> {
                if (pdfView.editPageModel != 11) {
                    MobclickAgentHelper.onEvent(this, "annot_edit_free_text")
                }
                if (!annotHelper.isShowTextTip) {
                    annotHelper.isShowTextTip = true
                    initDocTip("点击页面可添加文本注释")
                }
                switchEditModel(11)
            }
            R.id.noteGroup2 -> {
                if (pdfView.editPageModel != 12) {
                    MobclickAgentHelper.onEvent(this, "annot_edit_text")
                }
                if (!annotHelper.isShowNoteTip) {
                    annotHelper.isShowNoteTip = true
                    initDocTip("点击页面可添加便签注释，长按可拖动位置")
                }
                switchEditModel(12)
            }
            R.id.stampGroup2 -> {
                // The stamp event is always reported. This branch opens the stamp picker and does
                // not call switchEditModel.
                MobclickAgentHelper.onEvent(this, "annot_edit_stamp")
                showStampSelectDialog(null)
            }
            R.id.shapeGroup2 -> {
                if (pdfView.editPageModel != 14) {
                    shapeUmengEvent()
                }
                if (!annotHelper.isShowShapeTip) {
                    annotHelper.isShowShapeTip = true
                    initDocTip("点击或拖动可添加形状注释")
                }
                switchEditModel(14)
            }
            R.id.noteDialog, R.id.textDialog, R.id.strikeThroughDialog,
            R.id.underlineDialog, R.id.breaklineDialog, R.id.highlightDialog,
            R.id.pencilDialog, R.id.markpenDialog, R.id.eraserDialog -> {
                umengAnnotReportEvent(view.id)
                // While text is being built (status 1 or 3), the dialog opens in state 2. Status 3
                // also passes true. Any other status opens it in state 1.
                if (pdfView.operationState.buildTextAttStatus == 1) {
                    showStyingState = 2
                    showStylingDialog(false)
                } else if (pdfView.operationState.buildTextAttStatus == 3) {
                    showStyingState = 2
                    showStylingDialog(true)
                } else {
                    showStyingState = 1
                    showStylingDialog(false)
                }
            }
            R.id.shapeDialog -> {
                umengAnnotReportEvent(view.id)
                showStylingDialog2(false)
            }
        }
    }

    private var showStyingState = 0 //打开样式选择框时的状态

    private fun setShowTextGpClick() {
        // Unlike the toolbar style buttons, this one does nothing unless text is being built
        // (status 1 or 3).
        binding.showStyling.setOnClickListener {
            if (pdfView.operationState.buildTextAttStatus == 1) {
                showStyingState = 2
                showStylingDialog(false)
            } else if (pdfView.operationState.buildTextAttStatus == 3) {
                showStyingState = 2
                showStylingDialog(true)
            }
        }
        binding.completeText.setOnClickListener {
            completeText()
        }
    }

    internal fun getEditTitle(): String {
        return EditPdfUtils.getEditTitle(editModel2)
    }

    /**
     * 获取标注样式配置
     */
    internal fun getStylingData(): AnnotationStylingColorData {
        // When an existing annotation is being edited, its own colours are used rather than the
        // defaults for the current edit model.
        return if (isUpdateAnnotation) {
            annotHelper.editColorData
        } else {
            annotHelper.getStylingData(editModel2)
        }
    }

    /*****************************
     * 标注样式选择                 *
     *****************************/

    private var stylingDialog: BottomSheetDialogDesign<DialogAnnotationStylingBinding>? = null
    internal var stylingDialog2: BottomSheetDialogDesign<DialogShapeStyingViewBinding>? = null
    internal var isUpdateAnnotation = false
    internal var selectCustomColorType = 0
    internal var stylingColorDialog: BottomSheetDialogDesign<DialogAnnotationStylingColorBinding>? = null
    internal var stylingColorDialog2: BottomSheetDialogDesign<DialogCustomStylingColorBinding>? = null

    private fun onClickEditStylingCustom2(
        isCustom: Boolean,
        type: Int,
        bding: DialogCustomStylingColorBinding,
        colorData: AnnotationStylingColorData
    ) {
        // Type 1 edits the border settings held in colorData itself. Any other type edits the fill
        // settings in colorData.colorDatas[0], which must not be empty.
        val colorData2 = if (selectCustomColorType == 1) colorData else colorData.colorDatas[0]
        // Picking the already selected preset is a no-op. A custom pick always proceeds, because
        // the colour itself may have changed.
        if (!isCustom && colorData2.select == type) {
            return
        }
        // cPage is reset to -1 before every style change. onClickEditStylingCustom and
        // onClickEditStyling below do the same.
        pdfView.cPage = -1
        colorData2.select = type
        DialogManager.setStylingCustomColors2(
            bding,
            colorData,
            selectCustomColorType,
            bdAnnotColor,
            whiteColor
        )
        selectCustomColor = colorData2.selectColor()
        // In box-select mode (1) or when editing an existing annotation, the change is applied to
        // that annotation. Otherwise only the toolbar preview for the current tool is refreshed.
        if (pdfView.editPageModel == 1 || isUpdateAnnotation) {
            updateAnnotation(colorData)
        } else {
            annotHelper.setAnnotationStylingView(
                binding, editModel2, bdAnnotColor, whiteColor, pdfView, fontNumber
            )
        }
        // Expects stylingDialog2 and stylingColorDialog2 to be set. The !! operators throw if
        // either is null.
        if (selectCustomColorType == 1) {
            DialogManager.setShapeBorderColors(
                stylingDialog2!!.bding,
                colorData,
                bdAnnotColor,
                whiteColor
            )
        } else {
            DialogManager.setShapeFillColors(
                stylingDialog2!!.bding,
                colorData,
                bdAnnotColor,
                whiteColor
            )
        }
        DialogManager.setShapeStyleView(
            stylingDialog2!!.bding,
            colorData,
            annotHelper.selectShapeTypeCopy
        )
        // A full rebind lets convert() move the selection highlight to the new selectCustomColor.
        stylingColorDialog2!!.bding.RecyclerView.adapter!!.notifyDataSetChanged()
    }

    internal fun initCustomColorAdapter(): BaseQuickAdapter<String, BaseViewHolder> {
        return object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_annotation_styling_color,
            listOf(*GlobalData.AnnotationStylingColorCustom) as MutableList<String>) {

            override fun convert(helper: BaseViewHolder, item: String) {
                // The selected swatch gets a white outer background around its own colour. The
                // others fill both layers with the same colour, so no ring shows.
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

    internal var selectCustomColor = ""

    private fun showCustomColorDialog() {
        // Any previous instance is handled before the field is replaced with a new dialog.
        repeatShowDialog(stylingColorDialog)
        stylingColorDialog = CustomColorDialog(this, R.layout.dialog_annotation_styling_color)
        stylingColorDialog!!.behavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // The sheet is never left collapsed: collapsing is turned back into expanded,
                    // and half-expanding or hiding closes the dialog.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        stylingColorDialog!!.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                    BottomSheetBehavior.STATE_HALF_EXPANDED, BottomSheetBehavior.STATE_HIDDEN -> {
                        stylingColorDialog!!.dismiss()
                    }
                    else -> {
                    }
                }
            }
        })
        stylingColorDialog!!.show()
    }

    private fun onClickEditStylingCustom(
        isCustom: Boolean,
        type: Int,
        bding: DialogAnnotationStylingColorBinding,
        colorData: AnnotationStylingColorData
    ) {
        // Unlike the shape variant, this always edits colorData directly, with no border/fill
        // split.
        if (!isCustom && colorData.select == type) {
            return
        }
        pdfView.cPage = -1
        colorData.select = type
        DialogManager.setStylingCustomColors(bding, colorData, bdAnnotColor, whiteColor)
        selectCustomColor = colorData.selectColor()
        if (pdfView.editPageModel == 1 || isUpdateAnnotation) {
            updateAnnotation(colorData)
        } else {
            annotHelper.setAnnotationStylingView(
                binding, editModel2, bdAnnotColor, whiteColor, pdfView, fontNumber
            )
        }
        DialogManager.setEditStylingColors(
            stylingDialog?.bding, colorData, editModel2, bdAnnotColor, whiteColor, pdfView
        )
        // Safe calls are used here, so this also works when the styling dialogs are not open.
        stylingColorDialog?.bding?.RecyclerView?.adapter?.notifyDataSetChanged()
    }

    private fun onClickEditStyling(
        type: Int,
        bding: DialogAnnotationStylingBinding,
        colorData: AnnotationStylingColorData?
    ) {
        // A null colorData never matches, so the style change always goes ahead in that case.
        if (colorData != null && colorData.select == type) {
            return
        }
        pdfView.cPage = -1
        colorData?.select = type
        DialogManager.setEditStylingColors(
            bding, colorData, editModel2, bdAnnotColor, whiteColor, pdfView
        )
        if (pdfView.editPageModel == 1 || isUpdateAnnotation) {
            updateAnnotation(colorData)
        } else {
            annotHelper.setAnnotationStylingView(
                binding, editModel2, bdAnnotColor, whiteColor, pdfView, fontNumber
            )
        }
    }

    internal val bdAnnotColor = parseColor("#CAEBD3")

    val keyboardButtonCLick: Consumer<Int>

    val fontButtonCLick: Consumer<StylingState>

    val sizeButtonCLick: Consumer<StylingState>

    val alphaButtonCLick: Consumer<StylingState>

    val colorButtonCLick: Consumer<StylingState>

    val selectFontButtonCLick: Consumer<StylingState>
}
