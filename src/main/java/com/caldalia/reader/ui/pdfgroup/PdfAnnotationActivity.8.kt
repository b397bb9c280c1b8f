package com.caldalia.reader.ui.pdfgroup

import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.artifex.mupdf.fitz.Rect
import com.blankj.utilcode.util.ConvertUtils
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.data.PagePointF
import com.github.barteksc.pdfviewer.listener.SelectAnnotationListener
import com.luck.picture.lib.basic.PictureSelector
import com.norvetor.scanner.util.openGallery3
import com.xujiaji.happybubble.BubbleLayout
import com.caldalia.reader.R
import com.caldalia.reader.entity.edit.PDFAnnotationCopy
import com.caldalia.reader.ui.base.MyBasePopuWindow
import com.caldalia.reader.ui.pdf.PdfReadAnnotHelper
import com.caldalia.reader.utils.PermissionUtils
import razerdp.basepopup.BasePopupWindow

open class PdfAnnotationActivity : PdfCoreActivity() {

    lateinit var annotHelper: PdfReadAnnotHelper
    private var fontNumber = 0
    private var showStyleDiectiion = 1
    /**
     * 是否更新注释
     */
    var isUpdateAnnotation = false

    private var showPopuState = 0
    private var showPopuSum = 0

    /**
     * The gallery opens only after the gallery permission is granted; the cropped result path is
     * handed to the PDF view as its external image.
     */
    private fun startPhoto() {
        PermissionUtils.requestGallery(this) {
            val selector = PictureSelector.create(this)
            selector.openGallery3(true, object : PhotoResultCallback() {
                override fun onCutOk(path: String) {
                    val pdfView = getPdfView()
                    pdfView.externalImagePath = path
                }

            }, object : PhotoDeniedCallback() {
                // A denial leaves the view unchanged.
                override fun onDenied() {

                }
            })
        }
    }

    /**
     * Switches annotation tools. The old tool's panel is hidden and its icon restored, then the
     * new panel is shown with its "1" icon. Passing the active model again turns editing off
     * (model 0).
     */
    override fun switchEditModel(model: Int) {
        // With no tool active, a text markup still being built blocks any switch.
        if (getPdfView().editPageModel == 0) {
            if (getPdfView().operationState.buildTextAttStatus != 0) {
                return
            }
        }
        // Clears the current page and any half-built annotation before the tool changes.
        getPdfView().cPage = -1
        getPdfView().operationState.resetBuildStatus()
        when (getPdfView().editPageModel) {
            2 -> {
                binding.highlightGroup.visibility = View.GONE
                binding.highlightImg.setImageResource(R.mipmap.comment_icon_highlight)
            }
            3 -> {
                binding.strikeThroughGroup.visibility = View.GONE
                binding.strikeThroughImg.setImageResource(R.mipmap.comment_icon_strikethrough)
            }
            4 -> {
                binding.underlineGroup.visibility = View.GONE
                binding.underlineImg.setImageResource(R.mipmap.comment_icon_underline)
            }
            5 -> {
                binding.breaklineGroup.visibility = View.GONE
                binding.breaklineImg.setImageResource(R.mipmap.comment_icon_wavyline)
            }
            6, 7 -> {
                binding.pencilGroup.visibility = View.GONE
                binding.pencilImg.setImageResource(R.mipmap.comment_icon_pencil)
            }
            8 -> {
                binding.markpenGroup.visibility = View.GONE
                binding.markpenImg.setImageResource(R.mipmap.comment_icon_marker)
            }
            // Modes 9 and 10 share the eraser panel and have no icon to swap; 6 and 7 share the
            // pencil.
            9, 10 -> {
                binding.eraserGroup.visibility = View.GONE
            }
            11 -> {
                binding.textGroup.visibility = View.GONE
                binding.textImg.setImageResource(R.mipmap.comment_icon_text)
                // Pending text is committed here, while editPageModel is still 11.
                completeText()
            }
            12 -> {
                binding.noteGroup.visibility = View.GONE
                binding.noteImg.setImageResource(R.mipmap.comment_icon_note)
            }
            1 -> {
                binding.boxChooseBg.visibility = View.GONE
            }
            14 -> {
                binding.shapeGroup.visibility = View.GONE
            }
        }

        // Keyboard state: 1 when leaving text mode, even when toggling it off; 2 when entering it;
        // 0 otherwise.
        if (getPdfView().editPageModel == 11) {
            // 离开文本模式
            getPdfView().onKeyboardState = 1
        } else {
            if (model == 11) {
                // 进入文本模式
                getPdfView().onKeyboardState = 2
            } else {
                getPdfView().onKeyboardState = 0
            }
        }
        // Same model twice toggles off: 11 then 11 gives 0.
        getPdfView().editPageModel = if (model == getPdfView().editPageModel) {
            0
        } else {
            model
        }
        when (getPdfView().editPageModel) {
            2 -> {
                binding.highlightGroup.visibility = View.VISIBLE
                binding.highlightImg.setImageResource(R.mipmap.comment_icon_highlight1)
            }
            3 -> {
                binding.strikeThroughGroup.visibility = View.VISIBLE
                binding.strikeThroughImg.setImageResource(R.mipmap.comment_icon_strikethrough1)
            }
            4 -> {
                binding.underlineGroup.visibility = View.VISIBLE
                binding.underlineImg.setImageResource(R.mipmap.comment_icon_underline1)
            }
            5 -> {
                binding.breaklineGroup.visibility = View.VISIBLE
                binding.breaklineImg.setImageResource(R.mipmap.comment_icon_wavyline1)
            }
            6, 7 -> {
                binding.pencilGroup.visibility = View.VISIBLE
                binding.pencilImg.setImageResource(R.mipmap.comment_icon_pencil1)
            }
            8 -> {
                binding.markpenGroup.visibility = View.VISIBLE
                binding.markpenImg.setImageResource(R.mipmap.comment_icon_marker1)
            }
            9, 10 -> {
                binding.eraserGroup.visibility = View.VISIBLE
            }
            11 -> {
                binding.textGroup.visibility = View.VISIBLE
                binding.textImg.setImageResource(R.mipmap.comment_icon_text1)
                getPdfView().addTextViewState = 0
            }
            12 -> {
                binding.noteGroup.visibility = View.VISIBLE
                binding.noteImg.setImageResource(R.mipmap.comment_icon_note1)
            }
            14 -> {
                binding.shapeGroup.visibility = View.VISIBLE
                // Posted so the scroll runs after the newly visible shape panel is laid out.
                binding.horizontal.post { binding.horizontal.fullScroll(View.FOCUS_RIGHT) }

            }
            1 -> {
                binding.boxChooseBg.visibility = View.VISIBLE
            }
        }

        // Runs after editPageModel is final, so the helper sees the new tool.
        annotHelper.setPdfviewEditParams(getPdfView() as PDFView, fontNumber)
    }

    override fun initPdfviewCallback() {
        super.initPdfviewCallback()

        getPdfView().selectAnnotationListener = selectAnnotationListener
        getPdfView().textAttOperationListener = textAttOperationListener
        getPdfView().noteOperationListener = noteOperationListener
        getPdfView().stampOperationListener = stampOperationListener
        getPdfView().shapeOperationListener = shapeOperationListener
        getPdfView().penOperationListener = penOperationListener
        getPdfView().moveAnnotationListener = moveAnnotationListener

    }

    private val selectAnnotationListener: SelectAnnotationListener = object : SelectAnnotationListener {
        override fun onToeditstyle(pdfAnnotation: PDFAnnotationCopy) {
            toEditStyleData(pdfAnnotation)
        }

        override fun hideSelectStylePopu() {
            annotHelper.dismissSelectStylePopu()
        }

        override fun showSelectStylePopu(isSingle: Boolean, x0: Int, y0: Int, pPage: Int,page: Int, pagePointF: PagePointF, list: List<PDFAnnotationCopy>) {
            // The popup is built only when page differs from pPage.
            if (page!= pPage){
                showSelectStylePopu3(isSingle, x0, y0, page, list, pagePointF)
            }
        }

    }

    private fun showSelectStylePopu3(isSingle: Boolean, x: Int, y: Int, page: Int, list: List<PDFAnnotationCopy>, pagePointF: PagePointF) {
        // A new popup replaces the helper's previous one on every call.
        annotHelper.selectStylePopu3 = MyBasePopuWindow(this)
        annotHelper.selectStylePopu3.setContentView(R.layout.popu_styling_select)
        annotHelper.selectStylePopu3.setBackgroundColor(0)
        annotHelper.selectStylePopu3.setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
        annotHelper.selectStylePopu3.setPopupGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        dealStylePopu(isSingle, page, list, pagePointF)
        annotHelper.selectStylePopu3.setOutSideTouchable(true)
        // Outside touches are not auto-dismissed; the listener below decides on each event and
        // consumes it.
        annotHelper.selectStylePopu3.setOutSideDismiss(false)
        annotHelper.selectStylePopu3.outSideTouchListener = { event, _, _ ->
            getPdfView().isOutSideClick = true
            if (annotHelper.selectStylePopu3 != null) {
                // While a selected annotation is being operated with showPopuState 1, ACTION_DOWN
                // is ignored. ACTION_UP dismisses. Other events only hide the popup, so a drag
                // does not drop the selection.
                if (getPdfView().operationState.isSelectOperationAnnotation() && showPopuState == 1) {
                    if (event.action != MotionEvent.ACTION_DOWN) {
                        if (getPdfView().operationState.isOperationAnnotation()) {
                            if (event.action == MotionEvent.ACTION_UP) {
                                // -1 marks a deliberate dismissal, which onDismiss turns into
                                // clearing the selection.
                                getPdfView().showStyleCount = -1
                                checkSelectStylePopu()
                            } else {
                                annotHelper.hideSelectStylePopu()
                            }
                        } else {
                            getPdfView().showStyleCount = -1
                            checkSelectStylePopu()
                        }
                    }
                } else {
                    getPdfView().showStyleCount = -1
                    checkSelectStylePopu()
                }
            }
            true
        }
        annotHelper.selectStylePopu3.setOnDismissListener(object :BasePopupWindow.OnDismissListener(){
            override fun onDismiss() {
                // Dismissals without showStyleCount -1 keep the annotation selected.
                if (getPdfView().showStyleCount == -1) {
                    getPdfView().operationState.resetSelectAnnotation()
                    getPdfView().sublineType = 0
                    getPdfView().selectEditPage = -1
                    getPdfView().isOutSideClick = false
                    getPdfView().invalidate()
                }
            }
        })
        annotHelper.selectStylePopu3.setKeyEventListener { event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                // Back dismisses like an outside tap and clears the selection.
                if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                    getPdfView().showStyleCount = -1
                    checkSelectStylePopu()
                    return@setKeyEventListener true
                }
            }
            return@setKeyEventListener false
        }
        // w is in dp; the popup is treated as about 2w+20 dp wide. With showPopuSum 3, w is 90, so
        // the width is about 200dp.
        val w = showPopuSum*30f
        val layout1 = annotHelper.selectStylePopu3.contentView.findViewById<BubbleLayout>(R.id.bubbleLayout)
        // Direction 3 means the popup sits below the annotation, so the arrow points up.
        if(showStyleDiectiion==3){
            layout1.setLook(BubbleLayout.Look.TOP)
        }
        // Near the left edge the arrow follows x. Near the right edge it is measured from the
        // popup's left side, at width minus (2w+20)dp. Otherwise it sits at w+6 dp, which is 96dp
        // for w 90.
        if (ConvertUtils.dp2px(w) > x) {
            layout1.setLookPosition(x-ConvertUtils.dp2px(8f))
        } else if (x > (getPdfView().width -ConvertUtils.dp2px(w))){
            layout1.setLookPosition(x-(getPdfView().width-ConvertUtils.dp2px(w*2+20)))
        } else {
            layout1.setLookPosition(ConvertUtils.dp2px(w+6))
        }
        annotHelper.selectStylePopu3.showPopupWindow(x, y)
    }

    //计算注释框的坐标
    private fun calcAnnotStyleShowCoord(actualArea: Rect): IntArray {
        val location = IntArray(2)
        getPdfView().getLocationOnScreen(location)

        // Room needed above the annotation for the popup, plus 4 more for pen, stamp or shape
        // selections.
        var offY = getPdfView().myCalc2(75f)
        if (isOffShowCoord()) {
            offY += getPdfView().myCalc2(4f)
        }
        // Room is checked above first, then below. If neither fits, the popup is anchored at the
        // annotation's bottom edge and still opens upward.
        if (actualArea.y0 <= offY) {
            //注释上方放不下弹窗
            if (actualArea.y1 + offY > getPdfView().height) {
                //下方也放不下
                val y = actualArea.y1.toInt() + location[1] //注释底部y坐标加上控件在屏幕上的偏移
                showStyleDiectiion = 1
                return if (isOffShowCoord()) {
                    // x is the horizontal midpoint in screen space; x0 100 and x1 300 in a view at
                    // screen x 0 give 200.
                    intArrayOf(((actualArea.x1 - actualArea.x0) / 2f + actualArea.x0).toInt() + location[0], y - getPdfView().myCalc2(4f).toInt())
                } else {
                    intArrayOf(((actualArea.x1 - actualArea.x0) / 2f + actualArea.x0).toInt() + location[0], y)
                }
            } else {
                //在注释下方显示
                val y = actualArea.y1.toInt() + location[1] + offY.toInt()
                // Records the downward direction, which flips the bubble arrow when the popup is
                // built.
                showStyleDiectiion = 3
                return intArrayOf(((actualArea.x1 - actualArea.x0) / 2f + actualArea.x0).toInt() + location[0], y)
            }
        } else {
            //在注释上方显示
            val y = actualArea.y0.toInt() + location[1] //注释顶部y坐标
            showStyleDiectiion = 1
            return if (isOffShowCoord()) {
                intArrayOf(((actualArea.x1 - actualArea.x0) / 2f + actualArea.x0).toInt() + location[0], y - getPdfView().myCalc2(4f).toInt())
            } else {
                intArrayOf(((actualArea.x1 - actualArea.x0) / 2f + actualArea.x0).toInt() + location[0], y)
            }

        }
    }

    /**
     * Only selected pen, stamp or shape annotations with editSelectShapeType 2 or less get the
     * extra 4 offset.
     */
    private fun isOffShowCoord(): Boolean {
        return if (getPdfView().operationState.isSelectPenAnnotation || getPdfView().operationState.isSelectStampAnnotation || getPdfView().operationState.isSelectShapeAnnotation) {
            getPdfView().editSelectShapeType <= 2
        } else {
            false
        }
    }

    private fun dealNoteAnnotStyle(): Boolean {
        //显示注释框
        if (getPdfView().operationState.isSelectNoteAnnotation) {
            // Set before the dialog opens so it edits the selected note rather than adding one.
            // Returns true when the note dialog handled the selection.
            isUpdateAnnotation = true
            showAddNoteDialog()
            return true
        }
        return false
    }

    private fun toEditStyleData(pdfAnnotation: PDFAnnotationCopy) {
        annotHelper.toEditStyleData(pdfAnnotation)
    }

    private fun checkSelectStylePopu() {
        annotHelper.dismissSelectStylePopu()
    }

    private fun showSelectStylePopu(isSingle: Boolean, x0: Int, y0: Int, page: Int, pagePointF: PagePointF, list: List<PDFAnnotationCopy>) {
        showSelectStylePopu3(isSingle, x0, y0, page, list, pagePointF)
    }

}
