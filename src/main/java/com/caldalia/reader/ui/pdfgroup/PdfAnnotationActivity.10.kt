package com.caldalia.reader.ui.pdfgroup

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.github.barteksc.pdfviewer.data.PagePointF
import com.github.barteksc.pdfviewer.util.ShapeCalcUtils
import com.caldalia.reader.R
import com.caldalia.reader.entity.edit.PDFAnnotationCopy
import com.caldalia.reader.entity.server.AnnotationStylingColorData
import com.caldalia.reader.helper.MobclickAgentHelper
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.pdf.PdfReadAnnotHelper
import com.caldalia.reader.utils.EditPdfUtils.getAnnotationType
import com.caldalia.reader.utils.EditPdfUtils.hex2RGB
import java.util.Date

open class PdfAnnotationActivity : PdfCoreActivity() {
    lateinit var annotHelper: PdfReadAnnotHelper
    private var showPopuState = 0
    private var showPopuSum = 0
    private var showStyingState = 0
    var updatePDFAnnotation: PDFAnnotationCopy? = null
    private var updatePage = 0
    /**
     * Builds a copy holding only the fields that apply to the selected annotation's type, stamped
     * with the current time. It returns null for type 13 and for types outside 2–14.
     * updatePDFAnnotation must be set before calling.
     */
    private fun getUpdateCopy(obj: AnnotationStylingColorData): PDFAnnotationCopy? {
        val copy = PDFAnnotationCopy()
        copy.modificationDate = Date()
        val type = getAnnotationType(updatePDFAnnotation!!.type)
        // Types 2–5 take only colour and opacity from the styling data.
        if (type >= 2 && type <= 5) {
            copy.color = hex2RGB(obj.selectColor())
            copy.opacity = obj.alpha
        } else if (type >= 6 && type <= 10) {
            copy.color = hex2RGB(obj.selectColor())
            copy.opacity = obj.alpha
            copy.border = obj.size
            copy.inkList = updatePDFAnnotation!!.inkList
        } else if (type == 11) {
            copy.contents = pdfView.textContents
            copy.language = 14093
            copy.rect = pdfView.getTextRect(updatePage)
            copy.fontColor = hex2RGB(obj.selectColor())
            copy.fontSize = obj.size
            copy.font = obj.font
        } else if (type == 12) {
            copy.color = hex2RGB(obj.selectColor())
            copy.rect = updatePDFAnnotation!!.rect
            copy.contents = pdfView.textContents
        } else if (type == 14) {
            copy.typeCopy = updatePDFAnnotation!!.typeCopy
            if (!pdfView.operationState.isShapeOperation) {
                copy.rect = updatePDFAnnotation!!.rect
                if (updatePDFAnnotation!!.typeCopy == 1) {
                    // The fill colour comes from the first colour entry. It is skipped when the
                    // list is null, but an empty list would throw.
                    if (obj.colorDatas != null) {
                        copy.fillColor = hex2RGB(obj.colorDatas[0].selectColor())
                    }
                } else if (updatePDFAnnotation!!.typeCopy == 2) {
                    if (obj.colorDatas != null) {
                        copy.fillColor = hex2RGB(obj.colorDatas[0].selectColor())
                    }
                } else if (updatePDFAnnotation!!.typeCopy == 3) {
                    // Subtypes 3 and 4 keep their line geometry, and subtype 4 also keeps its line
                    // endings.
                    copy.line = updatePDFAnnotation!!.line
                } else if (updatePDFAnnotation!!.typeCopy == 4) {
                    copy.lineEnding = updatePDFAnnotation!!.lineEnding
                    copy.line = updatePDFAnnotation!!.line
                }
                copy.color = hex2RGB(obj.selectColor())
                copy.border = obj.size
                copy.opacity = obj.alpha
                copy.model = obj.model
                // The dash pattern is derived from the same model value, so the two always match.
                copy.dash = ShapeCalcUtils.getPDFAnnotationDash(obj.model)
            }
        } else {
            return null
        }
        return copy
    }

    /**
     * Sets up the four rows of selectStylePopu3. showPopuSum starts at 4 and ends as the number of
     * rows left visible.
     */
    private fun dealStylePopu(
        isSingle: Boolean,
        page: Int,
        list: List<PDFAnnotationCopy>?,
        pagePointF: PagePointF
    ) {
        val line0 = annotHelper.selectStylePopu3.contentView.findViewById<TextView>(R.id.redact)
        val line1 = annotHelper.selectStylePopu3.contentView.findViewById<TextView>(R.id.style)
        val line2 = annotHelper.selectStylePopu3.contentView.findViewById<TextView>(R.id.copy)
        val delete_text = annotHelper.selectStylePopu3.contentView.findViewById<TextView>(R.id.delete)
        val lineLl0 = annotHelper.selectStylePopu3.contentView.findViewById<View>(R.id.line1)
        val lineLl1 = annotHelper.selectStylePopu3.contentView.findViewById<View>(R.id.line2)
        val lineLl2 = annotHelper.selectStylePopu3.contentView.findViewById<View>(R.id.line3)
        showPopuSum = 4
        // State 2 is the create menu at pagePointF: paste, note, text and stamp. The paste row is
        // hidden when nothing has been copied, which leaves 3 rows.
        if (showPopuState == 2) {
            if (pdfView.copyPDFAnnotation == null) {
                line0!!.visibility = View.GONE
                lineLl0.visibility = View.GONE
                showPopuSum = 3
            } else {
                line0!!.text = "粘贴"
                line0.setOnClickListener {
                    pdfView.showStyleCount = 0
                    checkSelectStylePopu()
                    pdfView.copyTextAtt(pagePointF)
                }
            }
            line1!!.text = "便签"
            line1.setOnClickListener {
                MobclickAgentHelper.onEvent(
                    this@PdfAnnotationActivity,
                    "annot_edit_text"
                )
                pdfView.showStyleCount = 0
                checkSelectStylePopu()
                pdfView.operationState.buildNoteStatus = 1
                setPdfviewEditParams()
                pdfView.noteAnnotationClick(pagePointF)
            }
            line2!!.text = "文本"
            line2.setOnClickListener {
                MobclickAgentHelper.onEvent(
                    this@PdfAnnotationActivity,
                    "annot_edit_free_text"
                )
                pdfView.showStyleCount = 0
                checkSelectStylePopu()
                pdfView.operationState.buildTextAttStatus = 1
                // Keyboard state 2 is used when creating text, and state 1 when editing existing
                // text.
                pdfView.onKeyboardState = 2
                setPdfviewEditParams()
                pdfView.textAnnotationLong(pagePointF)
            }
            delete_text.text = "印章"
            delete_text.setOnClickListener {
                MobclickAgentHelper.onEvent(
                    this@PdfAnnotationActivity,
                    "annot_edit_stamp"
                )
                pdfView.showStyleCount = 0
                checkSelectStylePopu()
                pdfView.operationState.buildStampStatus = 1
                setPdfviewEditParams()
                showStampSelectDialog(pagePointF)
            }
        } else {
            // With a multiple selection, only delete remains. A single text annotation matches no
            // branch below and keeps all four rows.
            if (!isSingle) {
                line0!!.visibility = View.GONE
                lineLl0.visibility = View.GONE
                line1!!.visibility = View.GONE
                lineLl1.visibility = View.GONE
                line2!!.visibility = View.GONE
                lineLl2.visibility = View.GONE
                showPopuSum = 1
            } else if (!pdfView.operationState.isSelectTextAnnotation) {
                if (pdfView.operationState.isSelectStampAnnotation) {
                    line0!!.visibility = View.GONE
                    lineLl0.visibility = View.GONE
                    line1!!.visibility = View.GONE
                    lineLl1.visibility = View.GONE
                    line2!!.visibility = View.GONE
                    lineLl2.visibility = View.GONE
                    showPopuSum = 1
                } else if (pdfView.operationState.isSelectStampAnnotation) {
                    line1!!.visibility = View.GONE
                    lineLl1.visibility = View.GONE
                    showPopuSum = 3
                } else if (pdfView.operationState.isSelectPenAnnotation) {
                    line0!!.visibility = View.GONE
                    lineLl0.visibility = View.GONE
                    showPopuSum = 3
                } else {
                    line0!!.visibility = View.GONE
                    lineLl0.visibility = View.GONE
                    line2!!.visibility = View.GONE
                    lineLl2.visibility = View.GONE
                    showPopuSum = 2
                }
            }
            // Listeners are attached even to hidden rows, but hidden rows cannot be tapped.
            line1!!.setOnClickListener {
                pdfView.showStyleCount = -1
                checkSelectStylePopu()
                showStyingState = 1
                if (pdfView.operationState.isSelectTextAnnotation) {
                    // Edit models 2–10 are switched back to 0 before text styling or editing.
                    if (pdfView.editPageModel >= 2 && pdfView.editPageModel <= 10) {
                        switchEditModel(0)
                    }
                    pdfView.operationState.buildTextAttStatus = 2
                    buildTextAnnotationParams(page, updatePDFAnnotation)
                    showStylingDialog(true)
                } else if (pdfView.operationState.isSelectShapeAnnotation) {
                    pdfView.selectEditPage = -1
                    pdfView.invalidate()
                    showStylingDialog2(true)
                } else {
                    showStylingDialog(true)
                }
            }
            delete_text.setOnClickListener {
                pdfView.showStyleCount = -1
                checkSelectStylePopu()
                // In a multiple selection, the list holds every selected annotation.
                deleteAnnotation(list, 0)
            }
            line0!!.setOnClickListener {
                // The early return comes before checkSelectStylePopu, so the popup stays open
                // after the warning.
                if (!ScreenUtils.isPortrait()) {
                    viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "请在竖屏下编辑文本注释！")
                    return@setOnClickListener
                }
                pdfView.showStyleCount = -1
                checkSelectStylePopu()
                if (pdfView.operationState.isSelectTextAnnotation) {
                    if (pdfView.editPageModel >= 2 && pdfView.editPageModel <= 10) {
                        switchEditModel(0)
                    }
                    pdfView.onKeyboardState = 1
                    pdfView.operationState.buildTextAttStatus = 3
                    buildTextAnnotationParams(page, updatePDFAnnotation)
                }
            }
            line2!!.setOnClickListener {
                pdfView.showStyleCount = -1
                checkSelectStylePopu()
                // Stores a clone rather than the selected object itself. The paste row in state 2
                // is only shown while this field is non-null.
                pdfView.copyPDFAnnotation = updatePDFAnnotation!!.clone()
                ClipboardUtils.copyText(pdfView.copyPDFAnnotation.contents)
            }
        }
    }
}
