package com.caldalia.reader.ui.pdfgroup

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.caldalia.reader.R
import com.caldalia.reader.databinding.DialogAddNoteTextBinding
import com.caldalia.reader.databinding.DialogAnnotationFontSelectBinding
import com.caldalia.reader.databinding.DialogAnnotationStylingBinding
import com.caldalia.reader.databinding.DialogShapeStyingViewBinding
import com.caldalia.reader.entity.server.AnnotationStylingColorData
import com.caldalia.reader.ui.base.design.BottomSheetDialogDesign
import com.caldalia.reader.ui.pdf.PdfReadAnnotHelper
import com.caldalia.reader.ui.widget.MyBSDialog

open class PdfAnnotationActivity : PdfCoreActivity() {
    lateinit var annotHelper: PdfReadAnnotHelper

    //注释编辑状态界面设置属性弹窗
    private var stylingDialog: BottomSheetDialogDesign<DialogAnnotationStylingBinding>? = null

    //段落注释编辑状态界面设置属性弹窗
    var stylingDialog2: BottomSheetDialogDesign<DialogShapeStyingViewBinding>? = null

    //打开字体选则弹窗·
    private var selectFontDialog: BottomSheetDialogDesign<DialogAnnotationFontSelectBinding>? =
        null

    //批注对话框
    var addNoteDialog: MyBSDialog<DialogAddNoteTextBinding>? = null

    //是否是编辑文档后的界面，编辑文档后才会展示注释工具
    private var isEdited = false

    //是否是编辑注释（更改注释属性）上进入设置界面的
    var isUpdateAnnotation = false

    //编辑模式
    private var editModel2: Int = 0

    private var fontNumber = 0

    private val bdAnnotColor = "#CAEBD3".parseColor()

    private var showStyingState = 0

    private fun keyboardTextAnnotation(screenHeight: Int) {
        if (pdfView.onKeyboardState > 0) {
            if (screenHeight > 0) {
                //打开输入法键盘
                var keyboardHeight = ScreenUtils.getScreenHeight()
                // Places the text toolbar just above the keyboard. For example, screen 2400,
                // keyboard 900, bar 120, navigation bar 0 gives y = 1380.
                binding.showTextGp.y =
                    (keyboardHeight - screenHeight - binding.showTextGp.height - navigationBarHeight).toFloat()

                val editData: AnnotationStylingColorData? = getTextAnnotEditData()
                val fontName = if (editData != null) {
                    // Only type 11 shows the current font name and point size. Any other type, or
                    // no data, gets the generic label.
                    if (editData.type == 11
                    ) {
                        findFontName(editData.font) + "，" + editData.showSize2() + "pt"
                    } else {
                        "文本注释属性"
                    }
                } else {
                    "文本注释属性"
                }

                binding.textStyling.text = fontName
                binding.showTextGp.visibility = View.VISIBLE
                // A keyboard change caused by hiding the keyboard from code sets isChangeKeboard.
                // That change skips resizing the PDF view and finishing the text.
                if (!isChangeKeboard) {
                    upPdfviewHeight(screenHeight)
                }
            } else {
                binding.showTextGp.visibility = View.INVISIBLE
                if (!isChangeKeboard) {
                    downPdfviewHeight()
                    // A keyboard that closes on its own finishes the text annotation, unless a
                    // text box is being added by a click.
                    if (!pdfView.isClickAddText) {
                        completeText()
                    }
                }
            }
        }
        // Cleared after every keyboard callback, so the skip covers one change only.
        isChangeKeboard = false
    }

    private fun getTextAnnotEditData(): AnnotationStylingColorData? {
        // Status 1 means a new text annotation is being built. Any other status reads the data of
        // the annotation being edited.
        val editData: AnnotationStylingColorData? = if (pdfView.operationState.buildTextAttStatus == 1
        ) annotHelper.textColorData else annotHelper.editColorData
        return editData
    }

    private fun keyboardNoteAnnotation(screenHeight: Int) {
        if (addNoteDialog != null) {
            if (addNoteDialog!!.getmBinding() != null) {
                val layoutParams = addNoteDialog!!.getmBinding().space.layoutParams
                // The spacer covers the keyboard plus the navigation bar. The input box takes
                // whatever height is left.
                layoutParams.height = screenHeight + navigationBarHeight
                addNoteDialog!!.getmBinding().space.layoutParams = layoutParams
                val height = if (screenHeight != 0) {
                    addNoteDialog!!.getmBinding().operationGroup.visibility = View.VISIBLE
                    addNoteDialog!!.getmBinding().operationGroup.height.toFloat()
                } else {
                    addNoteDialog!!.getmBinding().operationGroup.visibility = View.GONE
                    0f
                }

                // For example, screen 2400, status bar 80, navigation bar 0, operation bar 100,
                // keyboard 900, top group 150 gives an input height of 1170. The operation bar
                // counts only while the keyboard is open.
                val topSpace = ScreenUtils.getScreenHeight().toFloat() - statusBarHeight -
                        navigationBarHeight - height - screenHeight - addNoteDialog!!.getmBinding().topGroup.height

                val layoutParamsInput = addNoteDialog!!.getmBinding().inputNote.layoutParams
                layoutParamsInput.height = topSpace.toInt()
                addNoteDialog!!.getmBinding().inputNote.layoutParams = layoutParamsInput
            }
        }
    }

    override fun onPause() {
        super.onPause()
        setAnnotationStylingData()
    }

    private fun setAnnotationStylingData() {
        // Styling data is saved only after editedOperation has loaded it once. This keeps unloaded
        // defaults from overwriting stored values.
        if (!isEdited) {
            return
        }

        annotHelper.setAnnotationStylingData(kv)
    }

    override fun editedOperation() {
        super.editedOperation()
        // Loads the styling data and builds the styling views only on the first edit.
        if (!isEdited) {
            isEdited = true
            annotHelper.getAnnotationStylingData(kv)
            initAnnotationStylingView()
        }
    }

    /**
     * One styling view per annotation type, all with the same colours and font number. Types not
     * listed here get no view.
     */
    private fun initAnnotationStylingView() {
        annotHelper.setAnnotationStylingView(
            binding,
            2,
            bdAnnotColor,
            whiteColor,
            pdfView,
            fontNumber
        )

        annotHelper.setAnnotationStylingView(
            binding,
            3,
            bdAnnotColor,
            whiteColor,
            pdfView,
            fontNumber
        )

        annotHelper.setAnnotationStylingView(
            binding,
            4,
            bdAnnotColor,
            whiteColor,
            pdfView,
            fontNumber
        )

        annotHelper.setAnnotationStylingView(
            binding,
            5,
            bdAnnotColor,
            whiteColor,
            pdfView,
            fontNumber
        )

        annotHelper.setAnnotationStylingView(
            binding,
            6,
            bdAnnotColor,
            whiteColor,
            pdfView,
            fontNumber
        )

        annotHelper.setAnnotationStylingView(
            binding,
            8,
            bdAnnotColor,
            whiteColor,
            pdfView,
            fontNumber
        )

        annotHelper.setAnnotationStylingView(
            binding,
            9,
            bdAnnotColor,
            whiteColor,
            pdfView,
            fontNumber
        )

        annotHelper.setAnnotationStylingView(
            binding,
            11,
            bdAnnotColor,
            whiteColor,
            pdfView,
            fontNumber
        )

        annotHelper.setAnnotationStylingView(
            binding,
            12,
            bdAnnotColor,
            whiteColor,
            pdfView,
            fontNumber
        )

        annotHelper.setAnnotationStylingView(
            binding,
            14,
            bdAnnotColor,
            whiteColor,
            pdfView,
            fontNumber
        )
    }

    private fun showStylingDialog(isMoreArg: Boolean) {
        isUpdateAnnotation = isMoreArg
        editModel2 = getEditType()

        // Any dialog still showing is handled before the reference is replaced by a new one.
        repeatShowDialog(stylingDialog)

        stylingDialog = StylingDialog(
            this,
            R.layout.dialog_annotation_styling,
        )

        stylingDialog!!.setOnDismissListener {
            // Status 2 means a text annotation is being built from the dialog. Closing the dialog
            // discards it and restores the edit parameters for type 11.
            if (pdfView.operationState.buildTextAttStatus == 2) {
                pdfView.operationState.buildTextAttStatus = 0
                pdfView.prepareRemoveTextAtt = true
                pdfView.removeTextAttView()
                if (pdfView.editPageModel == 11) {
                    annotHelper.setPdfviewEditParams(pdfView, fontNumber)
                }
            }
            isUpdateAnnotation = false
            // Clears the annotation selection when the dialog closes, so no annotation stays
            // highlighted.
            if (pdfView.editPageModel == 1 || pdfView.operationState.clickSelectAnnotation) {
                pdfView.operationState.resetSelectAnnotation()
                pdfView.selectEditPage = -1
                pdfView.clickActionType = -1
                pdfView.invalidate()
            }
        }

        //设置背景遮罩
        stylingDialog!!.window!!.setDimAmount(0.1f)

        val editType = editModel2
        // The keyboard is hidden before the dialog shows for text styling. The flag keeps that
        // keyboard change from resizing the view or finishing the text. The dialog can then only
        // be closed from inside.
        if (editType == 11 && showStyingState == 2) {
            if (recordKeboardHeight > 0) {
                isChangeKeboard = true
            }
            pdfView.hideSoftInput()
            stylingDialog!!.setCanceledOnTouchOutside(false)
            stylingDialog!!.setCancelable(false)
        }

        stylingDialog!!.behavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The sheet is never left part-way open. Collapsed snaps back to expanded, and
                // hidden or half-expanded closes the dialog.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    stylingDialog!!.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                } else if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    stylingDialog!!.dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        stylingDialog!!.show()
    }

    private fun getEditType(): Int {
        // An existing annotation reports its own type. A text annotation under construction counts
        // as type 11.
        return if (pdfView.editPageModel == 1 || isUpdateAnnotation) {
            annotHelper.editColorData.type
        } else {
            if (pdfView.operationState.buildTextAttStatus == 1) 11 else pdfView.editPageModel
        }
    }

    private fun completeText() {
        binding.showTextGp.visibility = View.INVISIBLE
        var addAnnotType = 0
        // Statuses 1 and 3 are text input that may have the keyboard open. The view is restored
        // and the keyboard hidden without triggering the text handling again.
        if (pdfView.operationState.buildTextAttStatus == 1 ||
            pdfView.operationState.buildTextAttStatus == 3
        ) {
            //如果键盘还打开过的情况，怎要更改pdfview的大小
            downPdfviewHeight()
            if (recordKeboardHeight > 0) {
                isChangeKeboard = true
            }
            pdfView.hideSoftInput()
        }
        // Open styling and font dialogs are handled before the annotation is created.
        repeatShowDialog(stylingDialog)
        repeatShowDialog(selectFontDialog)
        // Status 3 passes -1 to checkCreateAnnotation instead of 0.
        if (pdfView.operationState.buildTextAttStatus == 3) {
            addAnnotType = -1
        }
        pdfView.checkCreateAnnotation(addAnnotType)
        if (pdfView.operationState.buildTextAttStatus == 3) {
            if (pdfView.editPageModel == 11) {
                annotHelper.setPdfviewEditParams(pdfView, fontNumber)
            }
        }
        pdfView.addTextViewState = 0
        pdfView.operationState.buildTextAttStatus = 0

        // In edit model 11 the keyboard state is kept for continued text entry.
        if (pdfView.editPageModel != 11) {
            pdfView.onKeyboardState = 0
        }
        pdfView.clickActionType = -1
    }

    private fun getFontName(alias: String): String {
        return annotHelper.getFontName(alias)
    }

    private fun upPdfviewHeight(screenHeight: Int) {
        if (pdfView.pdfFile == null) {
            return
        }
        try {
            val keboardHeight: Float = screenHeight.toFloat()
            val addHeight: Float = binding.showTextGp.height.toFloat()
            // Shrinks the PDF view by how far the keyboard and text bar reach above the bottom
            // bar, never by less than 0. For example, keyboard 900, bar 120, navigation 0, bottom
            // bar 150 gives 870.
            var moveHeight =
                keboardHeight + addHeight - navigationBarHeight - binding.bottomGroup.height.toFloat()
            if (moveHeight < 0) {
                moveHeight = 0f
            }
            val viewHeight = pdfView.height - moveHeight
            // The scroll target stays between max and 0, so the document neither scrolls past its
            // end nor above its start. For example, viewHeight 1130 and textYOff 500 gives 65,
            // which is clamped to 0.
            val scrollDistance = viewHeight / 2 + -pdfView.textYOff
            val max = -pdfView.pdfFile.getDocLen(pdfView.zoom) + viewHeight
            var y = scrollDistance
            if (y < max) {
                y = max
            }
            if (y > 0) {
                y = 0f
            }
            pdfView.keySizeChangeState = 1
            pdfView.keySizeX = pdfView.currentXOffset
            pdfView.keySizeY = y

            var layoutParams = pdfView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = viewHeight.toInt()

            pdfView.layoutParams = layoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun downPdfviewHeight() {
        // If the keyboard was never opened for text, there is nothing to restore.
        if (pdfView.onKeyboardState == 0) {
            return
        }
        pdfView.keySizeChangeState = 2
        val layoutParams: ViewGroup.LayoutParams = pdfView.layoutParams
        var layoutParamsJump: RelativeLayout.LayoutParams =
            layoutParams as RelativeLayout.LayoutParams
        layoutParamsJump.height = RelativeLayout.LayoutParams.MATCH_PARENT
        pdfView.layoutParams = layoutParamsJump
    }

    /**
     * 监听软键盘高度变化，调整文本注释或批注输入界面
     */
    private fun registerSoftInputChanged() {
        KeyboardUtils.registerSoftInputChangedListener(this)
        { screenHeight: Int ->
            setRecordKeboardHeight(screenHeight)

            if (pdfView.editPageModel == 12 ||
                pdfView.operationState.isSelectNoteAnnotation ||
                (pdfView.operationState.buildNoteStatus == 1)
            ) {
                // The note selection is cleared unless in note model 12 or while updating an
                // annotation.
                if (pdfView.editPageModel != 12 &&
                    !isUpdateAnnotation
                ) {
                    pdfView.operationState.isSelectNoteAnnotation = false
                }
                keyboardNoteAnnotation(screenHeight)
            } else {
                // Keyboard changes are ignored while isShowJump is set.
                if (!isShowJump) {
                    keyboardTextAnnotation(screenHeight)
                }
            }
        }
    }

    private fun findFontName(font: String): String {
        return annotHelper.findFontName(font)
    }
}
