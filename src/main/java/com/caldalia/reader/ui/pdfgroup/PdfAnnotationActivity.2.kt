package com.caldalia.reader.ui.pdfgroup

import android.graphics.PointF
import android.view.View
import com.cynovel.task.TinyTaskExecutor
import com.artifex.mupdf.fitz.Rect
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.data.PagePointF
import com.github.barteksc.pdfviewer.listener.MoveAnnotationListener
import com.github.barteksc.pdfviewer.listener.NoteOperationListener
import com.github.barteksc.pdfviewer.listener.PenOperationListener
import com.github.barteksc.pdfviewer.listener.SelectAnnotationListener
import com.github.barteksc.pdfviewer.listener.ShapeOperationListener
import com.github.barteksc.pdfviewer.listener.StampOperationListener
import com.github.barteksc.pdfviewer.listener.TextAttOperationListener
import com.github.barteksc.pdfviewer.util.Constants
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.DialogAnnotationFontSelectBinding
import com.caldalia.reader.databinding.DialogAnnotationStylingBinding
import com.caldalia.reader.databinding.DialogAnnotationStylingColorBinding
import com.caldalia.reader.databinding.DialogCustomStylingColorBinding
import com.caldalia.reader.databinding.DialogShapeStyingViewBinding
import com.caldalia.reader.entity.callback.StylingState
import com.caldalia.reader.entity.edit.EditRecordData
import com.caldalia.reader.entity.edit.PDFAnnotationCopy
import com.caldalia.reader.entity.server.AnnotationStylingColorData
import com.caldalia.reader.manager.library.DialogManager
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.design.BottomSheetDialogDesign
import com.caldalia.reader.ui.pdf.PdfReadAnnotHelper
import com.caldalia.reader.utils.EditPdfUtils
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3

open class PdfAnnotationActivity : PdfCoreActivity() {

    internal lateinit var annotHelper: PdfReadAnnotHelper


    internal var selectFont: Int = 0
    private var fontNumber: Int = 0
    private var editModel2: Int = 0

    private var showStyleDiectiion = 0

    private val keyboardButtonCLick = Consumer<Int?> { type ->
        if (type == null) {
            return@Consumer
        }

        when (type) {
            1 -> { // 键盘
                // stylingDialog must exist here, or this throws.
                stylingDialog!!.dismiss()
                toggleKeyboard()
            }

            2 -> { // 完成
                completeText()
            }

            else -> {
            }
        }
    }

    private val fontButtonCLick = Consumer<StylingState> {
        showSelectFontDialog(it.colorData)
    }


    private val sizeButtonCLick = Consumer<StylingState> {
        // An existing annotation takes the new size directly; otherwise only the styling view is
        // refreshed.
        if (isUpdateAnnotation) {
            updateAnnotation(it.colorData)
        } else {
            annotHelper.setAnnotationStylingView(
                binding,
                editModel2,
                bdAnnotColor,
                whiteColor,
                pdfView as PDFView,
                fontNumber
            )
        }
    }

    private val alphaButtonCLick = Consumer<StylingState> {
        //编辑模式 笔，直接设定，不作改变
        if (pdfView.editPageModel == 1 || isUpdateAnnotation) {
            updateAnnotation(it.colorData)
        } else {
            annotHelper.setAnnotationStylingView(
                binding,
                editModel2,
                bdAnnotColor,
                whiteColor,
                pdfView as PDFView,
                fontNumber
            )
        }
    }

    private val colorButtonCLick = Consumer<StylingState> { it: StylingState ->
        when (it.type) {
            // Types 1 to 6 apply a preset color, 7 opens the custom color dialog, and any other
            // type is ignored.
            1, 2, 3, 4, 5, 6 -> {
                onClickEditStyling(it.type, stylingDialog?.bding, it.colorData)
            }

            7 -> {
                showCustomColorDialog()
            }

            else -> {
            }
        }

    }

    // 自定义
    internal val customColorItemClick: Function3<BaseQuickAdapter<Any, BaseViewHolder>, View, Int, Boolean> =
        Function3<BaseQuickAdapter<Any, BaseViewHolder>, View, Int, Boolean> { source: BaseQuickAdapter<Any, BaseViewHolder>, itemView: View, position: Int ->
            selectCustomColor =
                GlobalData.AnnotationStylingColorCustom[position]
            // The list is redrawn before the null check, so the new selection shows even when the
            // click returns false.
            source.notifyDataSetChanged()
            //自定义
            val customItem: AnnotationStylingColorData? = getStylingData()
            if (customItem == null) {
                return@Function3 false
            }

            customItem.setSelectColor(selectCustomColor)

            onClickEditStylingCustom(
                true,
                customItem.select,
                stylingColorDialog!!.bding,
                customItem
            )

            true
        }

    // 自定义
    internal val customColorItemClick2: Function3<BaseQuickAdapter<Any, BaseViewHolder>, View, Int, Boolean> =
        Function3<BaseQuickAdapter<Any, BaseViewHolder>, View, Int, Boolean> { source: BaseQuickAdapter<Any, BaseViewHolder>, itemView: View, position: Int ->
            selectCustomColor =
                GlobalData.AnnotationStylingColorCustom[position]
            source.notifyDataSetChanged()
            //自定义
            val customItem: AnnotationStylingColorData? = getStylingData()
            if (customItem == null) {
                return@Function3 false
            }

            // selectCustomColorType is 1 when opened from the shape border and 2 when opened from
            // the shape fill; border colors go on the item itself, fill colors on colorDatas[0].
            if (selectCustomColorType == 1) {
                customItem.setSelectColor(selectCustomColor)

                onClickEditStylingCustom2(
                    true,
                    customItem.select,
                    stylingColorDialog2!!.bding,
                    customItem
                )
            } else {
                // colorDatas must hold at least one entry, or this throws.
                customItem.colorDatas[0].setSelectColor(selectCustomColor)

                onClickEditStylingCustom2(
                    true,
                    customItem.colorDatas[0].select,
                    stylingColorDialog2!!.bding,
                    customItem
                )
            }


            true
        }

    // 自定义
    internal val customSelectClick: Function3<Boolean, Int, AnnotationStylingColorData, Boolean> =
        Function3 { second, third, customItem ->
            onClickEditStylingCustom(
                second,
                third,
                stylingColorDialog!!.bding,
                customItem
            )

            true
        }

    // 自定义
    internal val customSelectClick2: Function3<Boolean, Int, AnnotationStylingColorData, Boolean> =
        Function3 { second, third, customItem ->
            onClickEditStylingCustom2(
                second,
                third,
                stylingColorDialog2!!.bding,
                customItem
            )

            true
        }


    private var selectFontDialog: BottomSheetDialogDesign<DialogAnnotationFontSelectBinding>? =
        null
    private var stylingDialog: BottomSheetDialogDesign<DialogAnnotationStylingBinding>? =
        null


    private val selectFontButtonCLick = Consumer<StylingState> {
        when (it.type) {

            1 -> { // 键盘
                // Both dialogs must exist here; the font dialog is closed before the styling
                // dialog and the keyboard is toggled.
                selectFontDialog!!.dismiss()
                stylingDialog!!.dismiss()
                toggleKeyboard()
            }

            2 -> { // 完成
                completeText()
            }

            3 -> { //取消
                // Cancel only closes the font dialog; the styling dialog stays open.
                selectFontDialog!!.dismiss()
            }

            4 -> {
                // selectFont must stay a valid index into annotationFontList.
                selectFont = it.position
                val style = it.colorData
                style!!.font = (annotHelper.annotationFontList[it.position].fontAlias)
                val dialog = stylingDialog
                // The styling dialog's font row is refreshed only while that dialog is showing.
                if (dialog != null && dialog.isShowing) {
                    DialogManager.setFontShow(
                        this, annotHelper.annotationFontList,
                        stylingDialog!!.bding, style, pdfView as PDFView, fontNumber,
                        editModel2, fontButtonCLick
                    )
                }

                selectFontDialog!!.dismiss()

                // An existing annotation gets the new font at once; a new one only keeps it in
                // style.
                if (isUpdateAnnotation) {
                    updateAnnotation(style)
                }
            }

            else -> {
            }
        }
    }

    internal var colorDataIng: AnnotationStylingColorData? = null


    private val shapeFillSelectClick =
        Consumer<StylingState> { shapeSelectData: StylingState ->
            when (shapeSelectData.type) {
                -1, 1, 2, 3, 4, 5 -> {
                    onClickShapeFill(shapeSelectData.type, stylingDialog2!!.bding)
                }

                7 -> {
                    // Marks the custom color dialog as choosing the fill color.
                    selectCustomColorType = 2
                    showCustomColorDialog2()
                }

                else -> {
                }
            }
        }

    internal val shapeModelSelectClick: Consumer<Int> = Consumer<Int> { integer ->
        onClickShapeModel(
            integer,
            stylingDialog2!!.bding
        )
    }

    private val shapeBorderSelectClick: Consumer<StylingState> =
        Consumer<StylingState> { shapeSelectData: StylingState ->
            when (shapeSelectData.type) {
                1, 2, 3, 4, 5, 6 -> {
                    onClickShapeBorder(shapeSelectData.type, stylingDialog2!!.bding)
                }

                7 -> {
                    // Marks the custom color dialog as choosing the border color.
                    selectCustomColorType = 1
                    showCustomColorDialog2()
                }

                else -> {}
            }
        }
    internal val bdAnnotColor = parseColor("#CAEBD3")
    internal var stylingColorDialog: BottomSheetDialogDesign<DialogAnnotationStylingColorBinding>? =
        null
    internal var stylingColorDialog2: BottomSheetDialogDesign<DialogCustomStylingColorBinding>? =
        null
    private val shapeSizeSelectClick =
        Function3 { type: Int, size: Float, isAdd: Boolean ->

            when (type) {
                // Type 1 updates the preview while the value changes; type 2 applies it.
                1 -> {
                    if (isAdd) {
                        // colorDataIng must be set before this dialog is used; the label and value
                        // change only when the size actually differs.
                        if (size != colorDataIng!!.size) {
                            stylingDialog2!!.bding.textSize.text =
                                "${String.format("%.1f", size)}pt"
                            colorDataIng!!.size = size
                        }
                    }

                }

                2 -> {
                    if (isUpdateAnnotation) {
                        updateAnnotation(colorDataIng)
                    } else {
                        annotHelper.setAnnotationStylingView(
                            binding,
                            editModel2,
                            bdAnnotColor,
                            whiteColor,
                            pdfView as PDFView,
                            fontNumber
                        )
                    }
                }
            }

            true
        }

    private val shapeAlphaSelectClick =
        Function3 { type: Int, size: Float, isAdd: Boolean ->

            when (type) {
                1 -> {
                    if (isAdd) {
                        if (size != colorDataIng!!.alpha) {
                            (stylingDialog2!!.bding as DialogShapeStyingViewBinding).textAlpha.text =
                                ((size * 100).toInt()).toString() + "%"
                            colorDataIng!!.alpha = size
                            // Redraws the shape preview with the new alpha and the current shape
                            // type.
                            DialogManager.setShapeStyleView(stylingDialog2!!.bding as DialogShapeStyingViewBinding, colorDataIng, annotHelper.selectShapeTypeCopy)
                        }
                    }
                }

                2 -> {
                    //编辑模式 笔，直接设定，不作改变
                    if (pdfView.editPageModel == 1 || isUpdateAnnotation) {
                        updateAnnotation(colorDataIng)
                    } else {
                        annotHelper.setAnnotationStylingView(
                            binding,
                            editModel2,
                            bdAnnotColor,
                            whiteColor,
                            pdfView as PDFView,
                            fontNumber
                        )
                    }
                }
            }
            true

        }

    private val shapeStyleSelectClick: Consumer<StylingState> =
        Consumer<StylingState> { shapeSelectData: StylingState ->
            onClickShapeStyle(
                shapeSelectData.type,
                stylingDialog2!!.bding
            )
        }

    internal var selectCustomColorType = 0
    internal var selectCustomColor: String = ""
    internal var updatePDFAnnotation: PDFAnnotationCopy? = null
    /**
     * Set by showStyle and by a move, and read when parameters are built for the selected
     * annotation.
     */
    private var updatePage = 0


    internal var isUpdateAnnotation = false

    internal var stylingDialog2: BottomSheetDialogDesign<DialogShapeStyingViewBinding>? =
        null

    private var showPopuState: Int = 0
    private val selectAnnotationListener = object : SelectAnnotationListener {
        //显示选择框 page 是可以点的页码
        override fun showStyle(
            page: Int,
            annotationCopyList: List<PDFAnnotationCopy>?,
            actualArea: Rect?
        ) {
            // Only the first showStyle call proceeds while showStyleCount is zero; later calls
            // return until something else lowers the count.
            if (pdfView.showStyleCount > 0) {
                return
            }

            // The count is raised before the null and empty checks, so a call with no annotations
            // or no area still uses up the slot.
            if (pdfView.showStyleCount == 0) {
                pdfView.showStyleCount++
            }


            if (annotationCopyList == null ||
                annotationCopyList.size == 0 ||
                actualArea == null
            ) {
                return
            }

            updatePage = page
            //是否可以修改切看其中一个
            updatePDFAnnotation = annotationCopyList[0]

            //设置样式按钮
            toEditStyleData(updatePDFAnnotation)

            //注释的展示样式的坐标和界面赋值区分开，设置按钮赋值为 开启全局编辑模式
            if (dealNoteAnnotStyle()) {
                return
            }

            val actualAxis = calcAnnotStyleShowCoord(actualArea)

            // The first element fills the same popup slot that showCopy fills with showX.
            val isEdit1 = actualAxis[0]
            val actualY = actualAxis[1]

            // Editing is offered only when exactly one annotation is selected and checkAnnotation
            // accepts its type.
            var isEdit = annotationCopyList.size == 1
            //可编辑
            if (isEdit) {
                isEdit = EditPdfUtils.checkAnnotation(annotationCopyList[0].type)
            }


            checkSelectStylePopu()
            // 1 marks the style popup; showCopy sets 2 for the copy popup.
            showPopuState = 1
            pdfView.addTextViewState = 0

            //底部展示框
            showSelectStylePopu(isEdit, isEdit1, actualY, page, null, annotationCopyList)
        }

        override fun showCopy(
            point: PointF?,
            pixelPoint: PagePointF?,
            pdfAnnotationCopy: PDFAnnotationCopy?
        ) {
            if (point == null || pixelPoint == null) {
                return
            }

            val x = point.x
            var y = point.y

            // Truncates toward zero, for example 12.9 becomes 12.
            val showX = x.toInt()
            val showY = y.toInt()
            showStyleDiectiion = 1

            //展示框dismiss
            checkSelectStylePopu()

            showPopuState = 2
            showSelectStylePopu(
                false,
                showX,
                showY,
                pixelPoint.page,
                pixelPoint,
                null
            )

        }

        override fun updateEditIcon() {
            // refreshEditIcon always runs on the main thread, whatever thread calls
            // updateEditIcon.
            TinyTaskExecutor.postToMainThread(Runnable { this@PdfAnnotationActivity.refreshEditIcon() })
        }

        override fun hideStyle() {
            checkSelectStylePopu()
        }

    }

    private val textAttOperationListener = object : TextAttOperationListener {

        override fun showMsgToast(type: Int, msg: String) {
            when (type) {
                1 -> {
                    viewModel.showMsg(MyBaseViewModel.ToastType.INFO, msg)
                }

                2 -> {
                    viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, msg)
                }

                else -> {
                }
            }
        }

        override fun textToView() {
            //注释处理
            pdfView.selectEditPage = (-1)
            //展示外面注释view
            buildTextAnnotationParams(updatePage, updatePDFAnnotation)
        }

        override fun resetTextParams() {

            //设置playView
            setPdfviewEditParams()
        }

        override fun recordTextAtt() {
            // Records a type 5 entry pairing the page and annotation before the edit with
            // pdfView.cAnnotation, then refreshes the edit icon so it reflects the new record.
            Constants.recordList.add(
                EditRecordData(
                    5,
                    updatePage,
                    updatePDFAnnotation,
                    this@PdfAnnotationActivity.pdfView.cAnnotation
                )
            )
            //注释
            refreshEditIcon()
        }

    }

    private val noteOperationListener = NoteOperationListener {
        showAddNoteDialog()
    }

    private val stampOperationListener = object : StampOperationListener {
        //点击添加按钮
        override fun addStamp() {
            pdfView.stampSelectData = annotHelper.stampSelectData
            // The stamp is flagged as built and the edit model switched only when
            // createStampAnnotation returns true.
            if (pdfView.createStampAnnotation()) {
                //已建立 注释
                pdfView.operationState.isBuildStampAnnotation = true
                switchEditModel(0)
            }
        }

        //开启annotation 外边框
        override fun startDrag() {
            pdfView.buildStampAnnotationParams(updatePage, updatePDFAnnotation)
        }
    }

    private val shapeOperationListener = ShapeOperationListener {
        pdfView.buildShapeAnnotationParams(updatePage, updatePDFAnnotation)
    }

    private val penOperationListener = PenOperationListener {
        pdfView.buildPenAnnotationParams(updatePage, updatePDFAnnotation)
    }


    /**
     * Keeps updatePage and updatePDFAnnotation current after a move, so later startDrag, shape and
     * pen parameter builds target the moved annotation.
     */
    private val moveAnnotationListener = MoveAnnotationListener { page, annotationCopy ->
        updatePage = page
        updatePDFAnnotation = annotationCopy
    }
}
