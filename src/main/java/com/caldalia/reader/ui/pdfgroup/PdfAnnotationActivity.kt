/*
 * Adds annotation editing on top of the core PDF reader activity. Toolbar buttons set an edit mode
 * number on pdfView, and pdfView reports taps, selections and drags back through the listeners
 * registered in initPdfviewCallback. A selected annotation or a long press opens a bubble popup,
 * and its actions open bottom-sheet dialogs. Each dialog writes into an AnnotationStylingColorData
 * held by annotHelper, then either rewrites the selected annotation through updateAnnotation or
 * pushes new defaults to pdfView. Fields such as updatePDFAnnotation, updatePage,
 * isUpdateAnnotation and editModel2 are set by the dialog openers before a dialog is built and
 * cleared by its dismiss listener. Keyboard-height callbacks resize pdfView for inline text, or
 * resize the note dialog's input.
 */
package com.caldalia.reader.ui.pdfgroup

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.artifex.mupdf.fitz.Rect
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.caldalia.reader.R
import com.caldalia.reader.config.AppSP
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.DialogAddNoteTextBinding
import com.caldalia.reader.databinding.DialogAnnotationFontSelectBinding
import com.caldalia.reader.databinding.DialogAnnotationStylingBinding
import com.caldalia.reader.databinding.DialogAnnotationStylingColorBinding
import com.caldalia.reader.databinding.DialogCustomStylingColorBinding
import com.caldalia.reader.databinding.DialogShapeStyingViewBinding
import com.caldalia.reader.databinding.DialogStampCreateTextBinding
import com.caldalia.reader.databinding.DialogStampSelectCreateBinding
import com.caldalia.reader.databinding.DialogStampSelectStyleBinding
import com.caldalia.reader.entity.callback.StylingState
import com.caldalia.reader.entity.edit.EditRecordData
import com.caldalia.reader.entity.edit.PDFAnnotationCopy
import com.caldalia.reader.entity.server.AnnotationStylingColorData
import com.caldalia.reader.helper.MobclickAgentHelper
import com.caldalia.reader.manager.library.DialogManager
import com.caldalia.reader.ui.base.MyBasePopuWindow
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.design.BottomSheetDialogDesign
import com.caldalia.reader.ui.pdf.PdfReadAnnotHelper
import com.caldalia.reader.ui.widget.MyBSDialog
import com.caldalia.reader.utils.EditPdfUtils
import com.caldalia.reader.utils.EditPdfUtils.getAnnotationType
import com.caldalia.reader.utils.EditPdfUtils.hex2RGB
import com.caldalia.reader.utils.PermissionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynovel.task.TinyTaskExecutor
import com.dld.view.SegmentedControlItem
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.data.PagePointF
import com.github.barteksc.pdfviewer.data.StampSelectData
import com.github.barteksc.pdfviewer.listener.MoveAnnotationListener
import com.github.barteksc.pdfviewer.listener.NoteOperationListener
import com.github.barteksc.pdfviewer.listener.PenOperationListener
import com.github.barteksc.pdfviewer.listener.SelectAnnotationListener
import com.github.barteksc.pdfviewer.listener.ShapeOperationListener
import com.github.barteksc.pdfviewer.listener.StampOperationListener
import com.github.barteksc.pdfviewer.listener.TextAttOperationListener
import com.github.barteksc.pdfviewer.util.Constants
import com.github.barteksc.pdfviewer.util.ShapeCalcUtils
import com.github.barteksc.pdfviewer.util.Util
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.norvetor.scanner.util.openGallery3
import com.xujiaji.happybubble.BubbleLayout
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import razerdp.basepopup.BasePopupWindow
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.util.Date
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.material.card.MaterialCardView

open class PdfAnnotationActivity: PdfCoreActivity() {

    /**
     * Direction of the selection bubble. calcAnnotStyleShowCoord sets 3 when the popup goes below
     * the annotation and 1 otherwise. showCopy also sets 1. showSelectStylePopu3 turns the
     * bubble's arrow to point up only for 3.
     */
    private var showStyleDiectiion = 0

    /**
     * Number of visible action items in the bubble popup, from 1 to 4, set by dealStylePopu.
     * showSelectStylePopu3 multiplies it by 30 dp to place the bubble's arrow, so it must be set
     * before that placement runs.
     */
    private var showPopuSum = 0

    // 当前标注的 PDFAnnotationCopy
    var updatePDFAnnotation: PDFAnnotationCopy? =null
    //是否编辑标注
    var isUpdateAnnotation = false
    /**
     * Page of the annotation that style changes, deletes and note updates act on. It is set by
     * showStyle and by moveAnnotationListener, so a moved annotation keeps being edited on its
     * current page.
     */
    private var updatePage = 0
    //标注样式 对话框
    private var stylingDialog: BottomSheetDialogDesign<DialogAnnotationStylingBinding>? = null
    /**
     * Read by DialogManager.setViewStylingShow. It is 2 when the dialog opens over an inline text
     * annotation that is being built (build status 1) or edited (status 3), and 1 otherwise. With
     * edit type 11, a value of 2 also hides the keyboard and makes the dialog non-cancelable.
     */
    private var showStyingState = 0 //打开样式选择框时的状态
    /**
     * Custom-color sheet opened from the general styling dialog (color slot 7). A new instance
     * replaces the old one on every open.
     */
    var stylingColorDialog: BottomSheetDialogDesign<DialogAnnotationStylingColorBinding>? = null
    /**
     * Custom-color sheet opened from the shape dialog. selectCustomColorType decides whether it
     * edits the border color or the fill color.
     */
    var stylingColorDialog2: BottomSheetDialogDesign<DialogCustomStylingColorBinding>? = null
    /**
     * 190 dp converted to pixels once, when the activity is constructed.
     */
    val maxCustomTextWidth = ConvertUtils.dp2px(190f).toFloat()
    /**
     * Shape styling sheet. Its handlers read and write colorDataIng, and they dereference this
     * field with !!, so they only run while it is set.
     */
    var stylingDialog2: BottomSheetDialogDesign<DialogShapeStyingViewBinding>? = null
    /**
     * True while the custom stamp grid is in multi-select delete mode. In that mode the adapter
     * shows check marks, and a tap toggles an item's select flag instead of picking the stamp.
     */
    var isEditCustomState = false
    /**
     * Chosen in the shape dialog: 1 means the custom sheet edits the border, which is the styling
     * data itself; 2 means it edits the fill entry colorDatas[0]. Every custom-color handler
     * branches on this value.
     */
    var selectCustomColorType = 0
    /**
     * Hex string of the currently chosen custom color. Both custom-color adapters compare each
     * item against it to decide which swatch is drawn as selected.
     */
    var selectCustomColor  = ""
    /**
     * Popup context. It is 1 when the bubble opened for selected annotations (showStyle) and 2
     * when it opened on a long press on the page (showCopy). dealStylePopu and the outside-touch
     * handler behave differently for each value.
     */
    private var showPopuState = 0
    //编辑标注对话框
    var addNoteDialog: MyBSDialog<DialogAddNoteTextBinding>? = null
    /**
     * Assigned in initParam. Every styling default and the shared popup live in this helper, and
     * reading the property before initParam throws.
     */
    lateinit var annotHelper: PdfReadAnnotHelper
    /**
     * Also used as the ring color of any swatch whose color is the near-white value, so that
     * swatch stays visible against a white background.
     */
    val bdAnnotColor = parseColor("#CAEBD3")      //边界标注 颜色

    /**
     * Makes sure the multi-select hint is shown only the first time box select is tapped in this
     * activity instance.
     */
    private var isFirstSelectAnnotation = true
    /**
     * Becomes true on the first editedOperation. It gates loading the styling data from kv and
     * saving it back in onPause, so nothing is saved before it has been loaded.
     */
    private var isEdited =  false
    /**
     * True while the note dialog should save on dismiss. Cancel and delete clear it, so the
     * dismiss listener's addNoteAnnotation discards the input.
     */
    private var isAddNote =  false
    /**
     * Sheet offering text-stamp or image-stamp creation, rebuilt on every open.
     */
    private var stampCreateDialog: MyBSDialog<DialogStampSelectCreateBinding>? =null
    /**
     * Set when a stamp is picked. If the stamp sheet is dismissed while this is still false, a
     * pending long-press placement is cancelled by resetting buildStampStatus.
     */
    private var isSelectStampCreate =  false
    /**
     * Stamp picker sheet with a built-in segment and a custom segment.
     */
    var stampSelectDialog: MyBSDialog<DialogStampSelectStyleBinding>? =null
    /**
     * Editor sheet for a new custom text stamp.
     */
    private var stampTextDialog: MyBSDialog<DialogStampCreateTextBinding>? =null
    /**
     * Highlighted position in the built-in list. It is -1 when nothing is picked there; picking a
     * stamp in one list resets the other list's index.
     */
    var selectStampItem =  -1
    /**
     * Highlighted position in the custom list. It is shifted by one when a new custom stamp is
     * inserted at the top, and reset to -1 after a delete.
     */
    var selectCustomItem =  -1
    /**
     * True while the built-in segment is shown. The adapter and the item-click handler use it to
     * pick which list's index and behavior apply.
     */
    var isSelectStamp = true
    /**
     * The custom list is added to and removed from, so it is mutable.
     */
    private var stampList: List<StampSelectData>? = null
    /**
     * Null until initStampCustomData loads it from AppSP. The add, delete and reset handlers
     * dereference it with !!, so the custom segment must have been opened once before they run.
     */
    var stampCustomList: MutableList<StampSelectData>? = null

    /**
     * Styling data the shape sheet edits. It is refreshed in ShapeStylingDialog.initView and
     * onClickShapeModel, and the shape handlers dereference it with !!.
     */
    var colorDataIng: AnnotationStylingColorData? =null
    /**
     * Index into annotHelper.annotationFontList of the current font. It is written by
     * DialogManager.setFontShow and by a pick in the font sheet, and handed to SelectFontDialog to
     * mark the current row.
     */
    var selectFont: Int =0
    private var selectFontDialog: BottomSheetDialogDesign<DialogAnnotationFontSelectBinding>? =null
    /**
     * Edit type the open styling dialog works on. showStylingDialog and showStylingDialog2 compute
     * it with getEditType before building the dialog, because getStylingData and the dialog rows
     * read it.
     */
    private var editModel2 = 0
    /**
     * Last stamp segment shown: 0 for built-in, 1 for custom. The picker reopens on the same
     * segment.
     */
    private var selectStampSegment = 0
    /**
     * Hex color of the custom text stamp being created. Each new text-stamp dialog resets it to
     * its first preset.
     */
    private var selectStampCustomColor = ""
    //日期
    private var dateSwitchContent = ""
    /**
     * Date and time text added to a new text stamp. An empty string means that switch is off; the
     * two switch listeners set these strings and lay out the preview from them.
     */
    private var timeSwitchContent = ""
    /**
     * Passed unchanged to every helper call that takes a font number. It is never reassigned
     * within this class, so those calls receive 0.
     */
    private var fontNumber= 0

    /**
     * Receives the keyboard row of the styling dialog. A null type is ignored.
     */
    private val keyboardButtonCLick = Consumer<Int?> { type ->
        if (type == null) {
            return@Consumer
        }

        // Type 1 closes the styling sheet and reopens the soft keyboard after a delay; type 2
        // finishes the inline text. Other types do nothing.
        when (type) {
            1 -> { // 键盘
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

    /**
     * Opens the font sheet for the styling data that owns the font row.
     */
    private val fontButtonCLick = Consumer<StylingState> {
        showSelectFontDialog(it.colorData)
    }

    /**
     * The size control commits here. An existing annotation is rewritten at once; otherwise only
     * the toolbar preview for editModel2 is redrawn, and the new size stays as the mode's default.
     */
    private val sizeButtonCLick = Consumer<StylingState> {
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

    /**
     * Same as the size handler, except that box-select mode (1) also counts as editing an existing
     * annotation.
     */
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

    /**
     * Types 1 to 6 are the preset color slots and go to onClickEditStyling. Type 7 opens the
     * custom-color sheet. Any other type is ignored.
     */
    private val colorButtonCLick = Consumer<StylingState> { it: StylingState ->
        when (it.type) {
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
    internal val customColorItemClick: Function3<BaseQuickAdapter<*, *>, View, Int, Boolean> =
        Function3<BaseQuickAdapter<*, *>, View, Int, Boolean> { source: BaseQuickAdapter<*, *>, itemView: View, position: Int ->
            selectCustomColor =
                GlobalData.AnnotationStylingColorCustom[position]
            // The grid is redrawn first so convert() moves the selection to the tapped swatch. The
            // styling data is updated after that.
            source.notifyDataSetChanged()
            //自定义
            val customItem: AnnotationStylingColorData? = getStylingData()
            if (customItem == null) {
                return@Function3 false
            }

            customItem.setSelectColor(selectCustomColor)

            // isCustom is true here, so onClickEditStylingCustom skips its "slot already selected"
            // early return. Picking a new custom color for the same slot still reaches the
            // annotation.
            onClickEditStylingCustom(
                true,
                customItem.select,
                stylingColorDialog!!.bding,
                customItem
            )

            true
        }

    // 自定义
    internal val customColorItemClick2: Function3<BaseQuickAdapter<*, *>, View, Int, Boolean> =
        Function3<BaseQuickAdapter<*, *>, View, Int, Boolean> { source: BaseQuickAdapter<*, *>, itemView: View, position: Int ->
            selectCustomColor =
                GlobalData.AnnotationStylingColorCustom[position]
            // Same flow as customColorItemClick, but for the shape sheet's custom colors.
            source.notifyDataSetChanged()
            //自定义
            val customItem: AnnotationStylingColorData? = getStylingData()
            if (customItem == null) {
                return@Function3 false
            }

            // Type 1 writes the hex into the border data itself. Any other type writes it into the
            // fill entry colorDatas[0] and passes that entry's select value on.
            if (selectCustomColorType == 1) {
                customItem.setSelectColor(selectCustomColor)

                onClickEditStylingCustom2(
                    true,
                    customItem.select,
                    stylingColorDialog2!!.bding,
                    customItem
                )
            } else {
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

            // Reports the click as handled after the custom sheet's own slot selector has been
            // forwarded to onClickEditStylingCustom.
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

    /**
     * Font sheet events. Types 1 and 2 mirror the keyboard row, type 3 closes only the font sheet,
     * and type 4 picks the font at it.position.
     */
    private val selectFontButtonCLick = Consumer<StylingState> {
        when (it.type) {

            1 -> { // 键盘
                selectFontDialog!!.dismiss()
                stylingDialog!!.dismiss()
                toggleKeyboard()
            }

            2 -> { // 完成
                completeText()
            }

            3 -> { //取消
                selectFontDialog!!.dismiss()
            }

            // Type 4 needs colorData to be non-null. It stores the font alias and refreshes the
            // font row if the styling sheet is open. When an existing annotation is being edited,
            // the new font is applied to it at once.
            4 -> {
                selectFont = it.position
                val style = it.colorData
                style!!.font = (annotHelper.annotationFontList[it.position].fontAlias)
                val dialog = stylingDialog
                if (dialog != null && dialog.isShowing) {
                    DialogManager.setFontShow(
                        this, annotHelper.annotationFontList,
                        stylingDialog!!.bding, style, pdfView as PDFView, fontNumber,
                        editModel2, fontButtonCLick
                    )
                }

                selectFontDialog!!.dismiss()

                if (isUpdateAnnotation) {
                    updateAnnotation(style)
                }
            }

            else -> {
            }
        }
    }

    /**
     * Fill slot events from the shape sheet. -1 and 1 to 5 are preset fills handled by
     * onClickShapeFill; 7 opens the custom sheet in fill mode (type 2).
     */
    private val shapeFillSelectClick =
        Consumer<StylingState> { shapeSelectData: StylingState ->
            when (shapeSelectData.type) {
                -1, 1, 2, 3, 4, 5 -> {
                    onClickShapeFill(shapeSelectData.type, stylingDialog2!!.bding)
                }

                7 -> {
                    selectCustomColorType = 2
                    showCustomColorDialog2()
                }

                else -> {
                }
            }
        }

    /**
     * Shape-type buttons. Each tapped type goes through onClickShapeModel, which redraws the whole
     * sheet for that type.
     */
    internal val shapeModelSelectClick: Consumer<Int> = Consumer<Int> { integer ->
        onClickShapeModel(
            integer,
            stylingDialog2!!.bding
        )
    }

    /**
     * Border slot events. 1 to 6 are presets handled by onClickShapeBorder; 7 opens the custom
     * sheet in border mode (type 1).
     */
    private val shapeBorderSelectClick: Consumer<StylingState> =
        Consumer<StylingState> { shapeSelectData: StylingState ->
            when (shapeSelectData.type) {
                1, 2, 3, 4, 5, 6 -> {
                    onClickShapeBorder(shapeSelectData.type, stylingDialog2!!.bding)
                }

                7 -> {
                    selectCustomColorType = 1
                    showCustomColorDialog2()
                }

                else -> {}
            }
        }
    /**
     * Type 1 is a live value from the size control and type 2 is the commit. A change only updates
     * the label and colorDataIng; the annotation or preview is touched on commit.
     */
    private val shapeSizeSelectClick =
        Function3 { type: Int, size: Float, isAdd: Boolean ->

            when (type) {
                1 -> {
                    if (isAdd) {
                        // Repeated equal values are skipped. The label keeps one decimal, so a
                        // size of 1.5 shows as "1.5pt".
                        if (size != colorDataIng!!.size) {
                            stylingDialog2!!.bding.textSize.text =
                                "${String.format("%.1f", size)}pt"
                            colorDataIng!!.size = size
                        }
                    }

                }

                // On commit, an existing annotation is rewritten; otherwise only the toolbar
                // preview is redrawn.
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

    /**
     * Same pattern for opacity. The label is the value times 100, truncated toward zero, so 0.5
     * shows "50%".
     */
    private val shapeAlphaSelectClick =
        Function3 { type: Int, size: Float, isAdd: Boolean ->

            when (type) {
                1 -> {
                    if (isAdd) {
                        // Each changed value also redraws the shape preview through
                        // setShapeStyleView, before the commit.
                        if (size != colorDataIng!!.alpha) {
                            (stylingDialog2!!.bding as DialogShapeStyingViewBinding).textAlpha.text =
                                ((size * 100).toInt()).toString() + "%"
                            colorDataIng!!.alpha = size
                            DialogManager.setShapeStyleView(stylingDialog2!!.bding as DialogShapeStyingViewBinding, colorDataIng, annotHelper.selectShapeTypeCopy)
                        }
                    }
                }

                // On commit, box-select mode (1) also counts as editing an existing annotation, as
                // in alphaButtonCLick.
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

    /**
     * Line-style buttons of the shape sheet, handled by onClickShapeStyle.
     */
    private val shapeStyleSelectClick: Consumer<StylingState> =
        Consumer<StylingState> { shapeSelectData: StylingState ->
            onClickShapeStyle(
                shapeSelectData.type,
                stylingDialog2!!.bding
            )
        }

    /**
     * Callbacks from pdfView when annotations are selected, long-pressed or deselected. They drive
     * the bubble popup.
     */
    private val selectAnnotationListener = object : SelectAnnotationListener {
        //显示选择框 page 是可以点的页码
        override fun showStyle(
            page: Int,
            annotationCopyList: List<PDFAnnotationCopy>?,
            actualArea: Rect?
        ) {
            // showStyleCount works as a gate. While it is above 0, a popup is already showing and
            // repeat calls return. The first call at 0 raises it to 1. A value of -1, set by the
            // dismiss paths, passes without being raised.
            if (pdfView.showStyleCount > 0) {
                return
            }

            if (pdfView.showStyleCount == 0) {
                pdfView.showStyleCount++
            }

            // The gate has already been raised by this point, so an empty selection or a missing
            // area returns with the count at 1.
            if (annotationCopyList == null ||
                annotationCopyList.size == 0 ||
                actualArea == null
            ) {
                return
            }

            // Only the first selected annotation becomes the edit target. With several selected,
            // dealStylePopu offers only delete, which uses the whole list.
            updatePage = page
            //是否可以修改切看其中一个
            updatePDFAnnotation = annotationCopyList[0]

            //设置样式按钮
            toEditStyleData(updatePDFAnnotation)

            //注释的展示样式的坐标和界面赋值区分开，设置按钮赋值为 开启全局编辑模式
            if (dealNoteAnnotStyle()) {
                return
            }

            // Returns screen coordinates [x, y] for the popup and sets showStyleDiectiion. isEdit1
            // holds the x coordinate.
            val actualAxis = calcAnnotStyleShowCoord(actualArea)

            val isEdit1 = actualAxis[0]
            val actualY = actualAxis[1]

            // The style and edit actions are offered only for a single annotation of a type that
            // EditPdfUtils.checkAnnotation accepts.
            var isEdit = annotationCopyList.size == 1
            //可编辑
            if (isEdit) {
                isEdit = EditPdfUtils.checkAnnotation(annotationCopyList[0].type)
            }

            // Any earlier popup is dismissed before the new one is built, because annotHelper
            // holds only one popup.
            checkSelectStylePopu()
            showPopuState = 1
            pdfView.addTextViewState = 0

            //底部展示框
            showSelectStylePopu(isEdit, isEdit1, actualY, page, null, annotationCopyList)
        }

        // Long press on an empty spot. point is the screen position used to place the popup;
        // pixelPoint carries the page and is passed on to the paste, note, text and stamp actions.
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

            val showX = x.toInt()
            val showY = y.toInt()
            // The arrow points down, with the popup above the press point.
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

        // Posted so refreshEditIcon runs on the main thread, whichever thread pdfView calls from.
        override fun updateEditIcon() {
            TinyTaskExecutor.postToMainThread(Runnable { this@PdfAnnotationActivity.refreshEditIcon() })
        }

        // Only dismisses the shared popup; the selection state on pdfView is left as it is.
        override fun hideStyle() {
            checkSelectStylePopu()
        }

    }

    /**
     * Callbacks from pdfView while a free-text annotation is built or edited inline.
     */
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

        // -1 clears the page selection, then the inline editor is rebuilt from the selected
        // annotation's styling in editColorData.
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

        // Adds an undo record of kind 5 holding the page, the annotation before editing and
        // pdfView's current annotation, then refreshes the undo icon.
        override fun recordTextAtt() {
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

    /**
     * pdfView asks for the note dialog, both for new notes and for a selected note.
     */
    private val noteOperationListener = NoteOperationListener {
        showAddNoteDialog()
    }

    /**
     * Callbacks while a stamp is placed.
     */
    private val stampOperationListener = object : StampOperationListener {
        //点击添加按钮
        override fun addStamp() {
            pdfView.stampSelectData = annotHelper.stampSelectData
            // The picked stamp is handed to pdfView first. Only when pdfView reports the stamp
            // annotation as created is it marked built and the stamp mode left through
            // switchEditModel(0).
            if (pdfView.createStampAnnotation()) {
                //已建立 注释
                pdfView.operationState.isBuildStampAnnotation = true
                switchEditModel(0)
            }
        }

        //开启annotation 外边框
        override fun startDrag() {
            // Builds the drag frame around the stamp being edited on updatePage.
            pdfView.buildStampAnnotationParams(updatePage, updatePDFAnnotation)
        }
    }

    /**
     * Builds the drag frame for the selected shape, using the same target as the other editors.
     */
    private val shapeOperationListener = ShapeOperationListener {
        pdfView.buildShapeAnnotationParams(updatePage, updatePDFAnnotation)
    }

    /**
     * Builds the drag frame for the selected pen stroke.
     */
    private val penOperationListener = PenOperationListener {
        pdfView.buildPenAnnotationParams(updatePage, updatePDFAnnotation)
    }

    /**
     * Keeps the edit target on the moved copy, so a later style change or delete acts on the
     * annotation where it now is.
     */
    private val moveAnnotationListener = MoveAnnotationListener { page, annotationCopy ->
        updatePage = page
        updatePDFAnnotation = annotationCopy
    }

    /**
     * annotHelper must exist before any listener or dialog in this class runs, and it is created
     * right after the parent has set up its own parameters.
     */
    override fun initParam() {
        super.initParam()
        annotHelper = PdfReadAnnotHelper(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        registerSoftInputChanged()
        setShowTextGpClick()
    }

    /**
     * The popup's outside-touch handler sets isOutSideClick. The click that closed the popup is
     * swallowed here once, so it does not also trigger a toolbar action.
     */
    override fun onClickView(view: View) {
        if (pdfView.isOutSideClick) {
            pdfView.isOutSideClick = false
            return
        }
        super.onClickView(view)
        when (view.id) {
            // Undo needs checkEdit and checkClearAll to pass, and it is refused while inline text
            // is being built or edited (status 1 or 3).
            R.id.undoGroup -> {
                if (!checkEdit() || !checkClearAll()) {
                    return
                }
                if (pdfView.operationState.buildTextAttStatus == 1 ||
                    pdfView.operationState.buildTextAttStatus == 3
                ) {
                    viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "您有操作未完成！")
                    return
                }
                revocation()
            }
            // The multi-select hint is shown once, then box-select mode 1 is toggled.
            R.id.boxChoose -> {
                if (isFirstSelectAnnotation) {
                    isFirstSelectAnnotation = false
                    initDocTip("按住并拖动即可多选")
                }
                switchEditModel(1)
            }
            // For each tool, the analytics event fires only when switching into the mode.
            // switchEditModel turns the same mode off again on a second tap, and that tap is not
            // logged.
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
                // The pencil button enters mode 6 or 7 depending on the stored pencil model. Both
                // modes share the pencil toolbar group in switchEditModel.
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
                // The eraser maps the same way, to mode 9 or 10.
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
            // The tap hint is shown once per helper instance, tracked by
            // annotHelper.isShowTextTip.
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
            // The stamp button opens the picker instead of entering a mode. Mode 13 is entered
            // only after a stamp is picked.
            R.id.stampGroup2 -> {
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
            // While inline text is in progress, the styling sheet opens in state 2. Status 3
            // (editing existing text) also opens it in update mode, so changes go to that
            // annotation. Otherwise it opens in state 1 for the current tool's defaults.
            R.id.noteDialog, R.id.textDialog, R.id.strikeThroughDialog,
            R.id.underlineDialog, R.id.breaklineDialog, R.id.highlightDialog,
            R.id.pencilDialog, R.id.markpenDialog, R.id.eraserDialog -> {
                umengAnnotReportEvent(view.id)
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
            // Shapes use their own sheet; false means it edits the default shape style, not a
            // selected shape.
            R.id.shapeDialog -> {
                umengAnnotReportEvent(view.id)
                showStylingDialog2(false)
            }
        }
    }

    /**
     * Buttons on the bar that floats above the keyboard during inline text. The styling button
     * reacts only while text is being built (status 1) or edited (status 3).
     */
    private fun setShowTextGpClick() {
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

    /**
     * Title for the open styling sheet, taken from editModel2.
     */
    internal fun getEditTitle(): String {
        return EditPdfUtils.getEditTitle(editModel2)
    }

    /**
     * 获取标注样式配置
     */
    internal fun getStylingData(): AnnotationStylingColorData {
        // When editing an existing annotation, this is the data copied from that annotation into
        // editColorData; otherwise it is the defaults of editModel2. The dialog openers therefore
        // set isUpdateAnnotation and editModel2 before calling this.
        return if (isUpdateAnnotation) {
            annotHelper.editColorData
        } else {
            annotHelper.getStylingData(editModel2)
        }
    }

    /*****************************
     * 标注样式选择                 *
     *****************************/

    private fun onClickEditStylingCustom2(
        isCustom: Boolean,
        type: Int,
        bding: DialogCustomStylingColorBinding,
        colorData: AnnotationStylingColorData
    ) {
        // The custom color applies to the border when selectCustomColorType is 1, and to the fill
        // entry otherwise. colorData itself is still passed on, because the redraws below need
        // both parts.
        val colorData2 = if (selectCustomColorType == 1) colorData else colorData.colorDatas[0]
        // A preset slot that is already selected is ignored. Custom picks pass isCustom true and
        // always go through.
        if (!isCustom && colorData2.select == type) {
            return
        }
        pdfView.cPage = -1
        colorData2.select = type
        DialogManager.setStylingCustomColors2(
            bding,
            colorData,
            selectCustomColorType,
            bdAnnotColor,
            whiteColor
        )
        // The hex of the new selection is remembered, so the grid highlight follows this change on
        // the next redraw.
        selectCustomColor = colorData2.selectColor()
        // In box-select mode or when editing, the annotation is rewritten. Otherwise only the
        // toolbar preview changes.
        if (pdfView.editPageModel == 1 || isUpdateAnnotation) {
            updateAnnotation(colorData)
        } else {
            annotHelper.setAnnotationStylingView(
                binding, editModel2, bdAnnotColor, whiteColor, pdfView, fontNumber
            )
        }
        // The parent shape sheet is refreshed too, so its border or fill row and its preview match
        // the custom choice. This needs stylingDialog2 to still exist.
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
        // Finally the grid is redrawn so convert() marks the new selectCustomColor.
        stylingColorDialog2!!.bding.RecyclerView.adapter!!.notifyDataSetChanged()
    }

    /**
     * Grid adapter for the general custom-color sheet, filled with
     * GlobalData.AnnotationStylingColorCustom.
     */
    internal fun initCustomColorAdapter(): BaseQuickAdapter<String, BaseViewHolder> {
        return object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_annotation_styling_color,
            listOf(*GlobalData.AnnotationStylingColorCustom) as MutableList<String>) {

            override fun convert(helper: BaseViewHolder, item: String) {
                // The selected swatch gets whiteColor on selectBg while selectClr keeps its color.
                // Every other swatch fills both views with its own color, so only the selected one
                // shows a different background.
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
     * A new sheet is built on each call after repeatShowDialog has handled the old one.
     */
    private fun showCustomColorDialog() {
        repeatShowDialog(stylingColorDialog)
        stylingColorDialog = CustomColorDialog(this, R.layout.dialog_annotation_styling_color)
        // Collapsing re-expands the sheet, and half-expanding or hiding dismisses it. The sheet
        // therefore stays either fully open or closed.
        stylingColorDialog!!.behavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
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

    /**
     * Handles a custom slot pick or a custom color for the general styling sheet. The same slot is
     * skipped unless isCustom is true.
     */
    private fun onClickEditStylingCustom(
        isCustom: Boolean,
        type: Int,
        bding: DialogAnnotationStylingColorBinding,
        colorData: AnnotationStylingColorData
    ) {
        // Unlike onClickEditStyling, this path needs a non-null colorData.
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
        stylingColorDialog?.bding?.RecyclerView?.adapter?.notifyDataSetChanged()
    }

    /**
     * Handles a preset color slot (1 to 6) from the general styling sheet. A null colorData passes
     * the early check and is handed on as null.
     */
    private fun onClickEditStyling(
        type: Int,
        bding: DialogAnnotationStylingBinding?,
        colorData: AnnotationStylingColorData?
    ) {
        // Tapping the slot that is already selected does nothing.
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

    /**
     * 用新的样式更新当前选中的注释
     */
    private fun updateAnnotation(colorData: AnnotationStylingColorData?): Boolean {
        // Returns true without changes while inline text is being edited (status 3) or a note is
        // selected. Those edits reach the document later, through completeText and through
        // addNoteAnnotation on dismiss.
        if (pdfView.operationState.buildTextAttStatus == 3) {
            return true
        }
        if (pdfView.operationState.isSelectNoteAnnotation) {
            return true
        }
        // Needs an edit target. Unsupported annotation types report an error and only redraw.
        if (!EditPdfUtils.checkAnnotation(updatePDFAnnotation!!.type)) {
            viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "注释更新失败，暂不支持该类型的注释！")
            pdfView.invalidate()
            return false
        }
        // annotHelper builds the changed copy from colorData. A null copy returns false without a
        // message.
        val updateCopy = annotHelper.getUpdateCopy(colorData, updatePDFAnnotation, pdfView, updatePage)
                ?: return false

        // On success the edit target is replaced by pdfView.cAnnotation, so repeated changes keep
        // hitting the rewritten annotation.
        val updateAnnotation = pdfView.updateAnnotation(updatePage, updatePDFAnnotation, updateCopy)
        if (updateAnnotation) {
            updatePDFAnnotation = pdfView.cAnnotation
            // When a text annotation is being styled from the popup (status 2), the page selection
            // is not restored after the reload; in every other case it is.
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
    private fun showSelectFontDialog(colorData: AnnotationStylingColorData?) {
        // A new font sheet is built for colorData on each call.
        repeatShowDialog(selectFontDialog)
        selectFontDialog = SelectFontDialog(this, colorData, R.layout.dialog_annotation_font_select)
        selectFontDialog!!.show()
    }

    /**
     * After 200 ms the soft keyboard is shown for the inline text editor, which gives the closing
     * sheets time to go away.
     */
    private fun toggleKeyboard() {
        pdfView.postDelayed({
            // If no keyboard height is recorded, the flag makes the next keyboard callback show
            // the text bar without resizing pdfView; that callback then clears the flag.
            if (recordKeboardHeight == 0) {
                isChangeKeboard = true
            }
            pdfView.showSoftInput()
        }, 200L)
    }

    /**
     * 显示形状样式的dialog
     */
    private fun showStylingDialog2(updateStatus: Boolean) {
        // The update flag is set before getEditType and before ShapeStylingDialog.initView read
        // it.
        isUpdateAnnotation = updateStatus
        editModel2 = getEditType()
        repeatShowDialog(stylingDialog2)
        stylingDialog2 = ShapeStylingDialog(this, R.layout.dialog_shape_stying_view)
        // On dismiss, update mode ends. In box-select mode, or after a click selection, the
        // selection on pdfView is also cleared and the view redrawn.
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
        // The dim behind the sheet is kept at 0.1, so the page stays visible while styles change.
        window.setDimAmount(0.1f)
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

    /**
     * Same as initCustomColorAdapter, but for the shape custom sheet, built from a mutable copy of
     * the custom color array.
     */
    internal fun initCustomColorDialog2Adapter(): BaseQuickAdapter<String, BaseViewHolder> {
        return object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_annotation_styling_color, GlobalData.AnnotationStylingColorCustom.toMutableList()) {
            override fun convert(helper: BaseViewHolder, item: String) {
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
        // A new shape custom sheet is built on each call. Its bottom-sheet callback keeps it
        // either fully expanded or dismissed.
        repeatShowDialog(stylingColorDialog2)
        stylingColorDialog2 = CustomColorDialog2(this, R.layout.dialog_custom_styling_color)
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

    /**
     * Border preset for a shape. An already selected slot is ignored; otherwise the border row and
     * the preview are redrawn before the change is applied.
     */
    private fun onClickShapeBorder(type: Int, bding: DialogShapeStyingViewBinding) {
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

    /**
     * Fill preset for a shape. The fill selection lives in colorDataIng.colorDatas[0], not in
     * colorDataIng itself.
     */
    private fun onClickShapeFill(type: Int, bding: DialogShapeStyingViewBinding) {
        // Needs colorDataIng to have at least one colorDatas entry.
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
        // Switches the shape type shown in the sheet. The value -1 keeps the current type;
        // ShapeStylingDialog.initView uses it for the first draw and to wire the listeners.
        if (annotHelper.selectShapeTypeCopy == type) {
            return
        }
        // selectShapeTypeCopy is the type the sheet shows. selectShapeType, the default tool
        // shape, follows it only when no existing annotation is being edited, so editing a shape
        // never changes the tool.
        if (type != -1) {
            annotHelper.selectShapeTypeCopy = type
            // 当不是修改注释的时候，才会动 这个值
            if (!isUpdateAnnotation) {
                annotHelper.selectShapeType = type
            }
        }
        // colorDataIng is read again after the type change, so every row below shows what
        // getStylingData returns now.
        colorDataIng = getStylingData()
        DialogManager.setShapeStyleView(bding, colorDataIng, annotHelper.selectShapeTypeCopy)

        annotHelper.setAnnotationStylingView(binding, editModel2, bdAnnotColor, whiteColor, pdfView, fontNumber)

        DialogManager.setShapeModelShow(bding, transparencyColor, annotHelper.selectShapeTypeCopy)
        DialogManager.setShapeBorderColors(bding, colorDataIng, bdAnnotColor, whiteColor)
        DialogManager.setShapeSizeShow(bding, colorDataIng)
        DialogManager.setShapeStyleShow(bding, colorDataIng, transparencyColor)
        DialogManager.setShapeAlphaShow(bding, colorDataIng)
        // Listeners are attached only on the first draw with -1. Later type switches reuse them,
        // and they read colorDataIng at call time.
        if (type == -1) {//设置clickListener
            DialogManager.setShapeBorderSelect(bding, shapeBorderSelectClick)
            DialogManager.setShapeSizeSelect(bding, shapeSizeSelectClick)
            DialogManager.setShapeStyleSelect(bding, shapeStyleSelectClick)
            DialogManager.setShapeFillSelect(bding, shapeFillSelectClick)
            DialogManager.setShapeAlphaSelect(bding, shapeAlphaSelectClick)
        }

        // Per the mapping in shapeUmengEvent, types 1 and 2 are rectangle and circle, which get a
        // fill row and the border label. Types above 2, line and arrow, get the line-color label
        // and no fill row.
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

    /**
     * Line-style (model) change. getUpdateCopy later turns the model into a dash pattern through
     * ShapeCalcUtils.getPDFAnnotationDash.
     */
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

    /**
     * Fills every row of the general styling sheet from getStylingData for editModel2 and wires
     * the row callbacks.
     */
    internal fun initShowStylingDialog(bding: DialogAnnotationStylingBinding) {
        stylingDialog!!.setAwayExpanded()
        bding.title.text = getEditTitle()//初始化title的文字
        DialogManager.setEditStylingShow(bding, editModel2)
        val data = getStylingData() ?: return

        DialogManager.setViewStylingShow(bding, editModel2, showStyingState)
        DialogManager.setKeyboardShow(bding, editModel2, keyboardButtonCLick)
        // setFontShow returns the row index of the data's font, which is stored so the font sheet
        // can mark it.
        selectFont = DialogManager.setFontShow(this, annotHelper.annotationFontList, bding, data, pdfView, fontNumber, editModel2, fontButtonCLick)// 选择字体的的位置,显示选择字体
        DialogManager.setModelShow(this, bding, data, editModel2, pdfView)
        DialogManager.setSizeShow(bding, data, pdfView, editModel2, sizeButtonCLick)
        DialogManager.setEditStylingColors(bding, data, editModel2, bdAnnotColor, whiteColor, pdfView)
        DialogManager.setEditStylingAlpha(bding, data, editModel2, pdfView, alphaButtonCLick)
        DialogManager.changeEditStylingAlpha(bding, data, editModel2)
        DialogManager.setEditStylingSelect(bding, data, editModel2, colorButtonCLick)
    }

    /**
     * Keyboard changes during inline text. screenHeight is the keyboard height reported by
     * KeyboardUtils, and 0 means closed. Nothing happens unless onKeyboardState is above 0 (in
     * text mode or just leaving it).
     */
    private fun keyboardTextAnnotation(screenHeight: Int) {
        if (pdfView.onKeyboardState > 0) {
            // When the keyboard is open, the floating text bar is placed just above it.
            if (screenHeight > 0) {
                //打开输入法键盘
                var keyboardHeight = ScreenUtils.getScreenHeight()
                binding.showTextGp.y =
                    (keyboardHeight - screenHeight - binding.showTextGp.height - navigationBarHeight).toFloat()

                // For a free-text annotation the label shows its font name and size, joined by a
                // full-width comma. Any other data, or none, shows a fixed label.
                val editData: AnnotationStylingColorData? = getTextAnnotEditData()
                val fontName = if (editData != null) {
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
                // isChangeKeboard suppresses the pdfView resize for this one callback. It is set
                // when the keyboard is hidden or shown on purpose by a dialog.
                if (!isChangeKeboard) {
                    upPdfviewHeight(screenHeight)
                }
            } else {
                // When the keyboard closes on its own, pdfView gets its full height back and the
                // text is finished, unless the tap that closed it is adding text.
                binding.showTextGp.visibility = View.INVISIBLE
                if (!isChangeKeboard) {
                    downPdfviewHeight()
                    if (!pdfView.isClickAddText) {
                        completeText()
                    }
                }
            }
        }
        // Cleared on every callback, so the flag only ever skips one keyboard change.
        isChangeKeboard = false
    }

    /**
     * New inline text (status 1) uses the free-text defaults; any other case uses the selected
     * annotation's data.
     */
    private fun getTextAnnotEditData(): AnnotationStylingColorData? {
        val editData: AnnotationStylingColorData? = if (pdfView.operationState.buildTextAttStatus == 1
        ) annotHelper.textColorData else annotHelper.editColorData
        return editData
    }

    /**
     * Resizes the note dialog around the keyboard. A missing dialog or binding makes this a no-op.
     */
    private fun keyboardNoteAnnotation(screenHeight: Int) {
        if (addNoteDialog != null) {
            if (addNoteDialog!!.getmBinding() != null) {
                val layoutParams = addNoteDialog!!.getmBinding()!!.space.layoutParams
                // The spacer takes the keyboard height plus the navigation bar, which pushes the
                // dialog's content above the keyboard.
                layoutParams.height = (screenHeight + navigationBarHeight).toInt()
                addNoteDialog!!.getmBinding()!!.space.layoutParams = layoutParams
                // The operation row is shown only while the keyboard is open; when it is closed
                // the row takes no height.
                val height = if (screenHeight != 0) {
                    addNoteDialog!!.getmBinding()!!.operationGroup.visibility = View.VISIBLE
                    addNoteDialog!!.getmBinding()!!.operationGroup.height.toFloat()
                } else {
                    addNoteDialog!!.getmBinding()!!.operationGroup.visibility = View.GONE
                    0f
                }

                // The input fills what is left: screen minus status bar, navigation bar, operation
                // row, keyboard and top group. For 2400, 80, 0, 120, 900 and 150 the input gets
                // 1150.
                val topSpace = ScreenUtils.getScreenHeight().toFloat() - statusBarHeight -
                        navigationBarHeight - height - screenHeight - addNoteDialog!!.getmBinding()!!.topGroup.height

                val layoutParamsInput = addNoteDialog!!.getmBinding()!!.inputNote.layoutParams
                layoutParamsInput.height = topSpace.toInt()
                addNoteDialog!!.getmBinding()!!.inputNote.layoutParams = layoutParamsInput
            }
        }
    }

    /**
     * Styling defaults are saved each time the activity pauses.
     */
    override fun onPause() {
        super.onPause()
        setAnnotationStylingData()
    }

    /**
     * Saving is skipped until editedOperation has loaded the stored data, so the helper's unloaded
     * values never overwrite kv.
     */
    private fun setAnnotationStylingData() {
        if (!isEdited) {
            return
        }

        annotHelper.setAnnotationStylingData(kv)
    }

    /**
     * The first edit loads the stored styling defaults from kv and redraws every toolbar preview;
     * later calls only run the parent's logic.
     */
    override fun editedOperation() {
        super.editedOperation()
        if (!isEdited) {
            isEdited = true
            annotHelper.getAnnotationStylingData(kv)
            initAnnotationStylingView()
        }
    }

    /**
     * Redraws the toolbar preview of each mode that has one: 2, 3, 4, 5, 6, 8, 9, 11, 12 and 14.
     * Modes 7 and 10 share the toolbar groups of 6 and 9.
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

    /**
     * Opens the general styling sheet. isMoreArg true means it edits the selected annotation
     * instead of a tool's defaults.
     */
    private fun showStylingDialog(isMoreArg: Boolean) {
        // Set before getEditType and getStylingData read it while the sheet is built.
        isUpdateAnnotation = isMoreArg
        editModel2 = getEditType()

        repeatShowDialog(stylingDialog)

        stylingDialog = StylingDialog(
            this,
            R.layout.dialog_annotation_styling,
        )

        // The dismiss listener undoes the popup styling session.
        stylingDialog!!.setOnDismissListener {
            // Status 2 means a text annotation was being styled from the popup. Its temporary
            // editor view is removed, and in text mode the tool's text defaults go back to
            // pdfView.
            if (pdfView.operationState.buildTextAttStatus == 2) {
                pdfView.operationState.buildTextAttStatus = 0
                pdfView.prepareRemoveTextAtt = true
                pdfView.removeTextAttView()
                if (pdfView.editPageModel == 11) {
                    annotHelper.setPdfviewEditParams(pdfView, fontNumber)
                }
            }
            isUpdateAnnotation = false
            // In box-select mode, or after a click selection, the selection is cleared so the page
            // redraws without highlight.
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
        // Styling inline text: the keyboard is hidden, and when it was open the flag stops that
        // hide from resizing pdfView or finishing the text. Outside touches and back cannot cancel
        // this sheet.
        if (editType == 11 && showStyingState == 2) {
            if (recordKeboardHeight > 0) {
                isChangeKeboard = true
            }
            pdfView.hideSoftInput()
            stylingDialog!!.setCanceledOnTouchOutside(false)
            stylingDialog!!.setCancelable(false)
        }

        // Collapsing re-expands the sheet; half-expanding or hiding dismisses it.
        stylingDialog!!.behavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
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

    /**
     * In box-select or update mode this is the selected annotation's type. During new inline text
     * (status 1) it is 11, even when the tool mode differs, for example after the long-press text
     * action. Otherwise it is the tool mode.
     */
    private fun getEditType(): Int {
        return if (pdfView.editPageModel == 1 || isUpdateAnnotation) {
            annotHelper.editColorData.type
        } else {
            if (pdfView.operationState.buildTextAttStatus == 1) 11 else pdfView.editPageModel
        }
    }

    /**
     * Finishes inline text: saves it through pdfView and resets the text-building state.
     */
    private fun completeText() {
        binding.showTextGp.visibility = View.INVISIBLE
        var addAnnotType = 0
        // While text is being built or edited, pdfView gets its full height back and the keyboard
        // is hidden. The flag makes that hide skip the resize and the auto-complete in
        // keyboardTextAnnotation.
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
        repeatShowDialog(stylingDialog)
        repeatShowDialog(selectFontDialog)
        // Editing existing text (status 3) passes -1 to checkCreateAnnotation, and new text passes
        // 0.
        if (pdfView.operationState.buildTextAttStatus == 3) {
            addAnnotType = -1
        }
        // checkCreateAnnotation runs before the status is reset, so it still sees whether the text
        // was new or an edit.
        pdfView.checkCreateAnnotation(addAnnotType)
        if (pdfView.operationState.buildTextAttStatus == 3) {
            if (pdfView.editPageModel == 11) {
                annotHelper.setPdfviewEditParams(pdfView, fontNumber)
            }
        }
        pdfView.addTextViewState = 0
        pdfView.operationState.buildTextAttStatus = 0

        // In text mode the keyboard state is kept, so the next tap can start another text box with
        // keyboard handling.
        if (pdfView.editPageModel != 11) {
            pdfView.onKeyboardState = 0
        }
        pdfView.clickActionType = -1
    }

    private fun getFontName(alias: String): String {
        return annotHelper.getFontName(alias)
    }

    /**
     * Shrinks pdfView so the page stays visible above the keyboard and the floating bar, and
     * scrolls toward the line being edited. It does nothing when no document is loaded.
     */
    private fun upPdfviewHeight(screenHeight: Int) {
        if (pdfView.pdfFile == null) {
            return
        }
        try {
            val keboardHeight: Float = screenHeight.toFloat()
            val addHeight: Float = binding.showTextGp.height.toFloat()
            // Space lost to the keyboard, floored at 0: keyboard 900 plus bar 120, minus
            // navigation 0 and bottom group 160, gives 860.
            var moveHeight =
                keboardHeight + addHeight - navigationBarHeight - binding.bottomGroup.height.toFloat()
            if (moveHeight < 0) {
                moveHeight = 0f
            }
            val viewHeight = pdfView.height - moveHeight
            // The target offset centers the edited line: with a remaining height of 1140 and
            // textYOff of 3000, it is 570 - 3000 = -2430.
            val scrollDistance = viewHeight / 2 + -pdfView.textYOff
            // The offset is clamped between -(document length - view height) and 0. With a length
            // of 10000, -2430 stays within [-8860, 0].
            val max = -pdfView.pdfFile.getDocLen(pdfView.zoom) + viewHeight
            var y = scrollDistance
            if (y < max) {
                y = max
            }
            if (y > 0) {
                y = 0f
            }
            // State 1, with the saved x and clamped y, is left on pdfView for its own handling of
            // the size change.
            pdfView.keySizeChangeState = 1
            pdfView.keySizeX = pdfView.currentXOffset
            pdfView.keySizeY = y

            var layoutParams = pdfView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = viewHeight.toInt()

            pdfView.layoutParams = layoutParams
        } catch (e: Exception) {
            // Any failure while resizing is only printed; pdfView keeps its current size.
            e.printStackTrace()
        }
    }

    /**
     * Restores the full height of pdfView and marks the size change as state 2. It does nothing
     * when no keyboard handling is active.
     */
    private fun downPdfviewHeight() {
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
        // One listener serves both the note dialog and inline text. The latest height is recorded
        // first, because completeText, toggleKeyboard and the note dismiss read it.
        KeyboardUtils.registerSoftInputChangedListener(this)
        { screenHeight: Int ->
            recordKeboardHeight = screenHeight

            // Note context: note mode, a selected note, or a note being built from the long-press
            // menu.
            if (pdfView.editPageModel == 12 ||
                pdfView.operationState.isSelectNoteAnnotation ||
                (pdfView.operationState.buildNoteStatus == 1)
            ) {
                // Outside note mode and outside update mode, the note selection flag is cleared on
                // every keyboard change.
                if (pdfView.editPageModel != 12 &&
                    !isUpdateAnnotation
                ) {
                    pdfView.operationState.isSelectNoteAnnotation = false
                }
                keyboardNoteAnnotation(screenHeight)
            } else {
                // Inline text handling is skipped while the parent's jump view is showing.
                if (!isShowJump) {
                    keyboardTextAnnotation(screenHeight)
                }
            }
        }
    }

    private fun findFontName(font: String): String {
        return annotHelper.findFontName(font)
    }

    /**
     * Logs the tool event for the default shape type. Types outside 1 to 4 log nothing.
     */
    private fun shapeUmengEvent() {
        var umengEvent: String? = null
        // 1 rectangle, 2 circle, 3 line, 4 arrow
        when (this@PdfAnnotationActivity.annotHelper.selectShapeType) {
            1 -> umengEvent = "annot_edit_rectangle"
            2 -> umengEvent = "annot_edit_circle"
            3 -> umengEvent = "annot_edit_line"
            4 -> umengEvent = "annot_edit_arrow"
        }
        if (!TextUtils.isEmpty(umengEvent)) {
            MobclickAgentHelper.onEvent(this@PdfAnnotationActivity, umengEvent)
        }
    }

    /**
     * Maps a styling button id to its analytics event. An unknown id, or a shape type outside 1 to
     * 4, leaves the string empty.
     */
    private fun umengAnnotReportEvent(id: Int) {
        var umengEvent: String? = ""
        if (id == R.id.textDialog) {
            //文本框
            umengEvent = "annot_edit_free_text_setting"
        } else if (id == R.id.strikeThroughDialog) {
            umengEvent = "annot_edit_strike_out_setting"
        } else if (id == R.id.underlineDialog) {
            umengEvent = "annot_edit_underline_setting"
        } else if (id == R.id.breaklineDialog) {
            umengEvent = "annot_edit_wave_out_setting"
        } else if (id == R.id.highlightDialog) {
            umengEvent = "annot_edit_highlight_setting"
        } else if (id == R.id.pencilDialog) {
            umengEvent = "annot_edit_pencil_setting"
        } else if (id == R.id.markpenDialog) {
            umengEvent = "annot_edit_marker_setting"
        } else if (id == R.id.eraserDialog) {
            umengEvent = "annot_edit_eraser_setting"
        } else if (id == R.id.noteDialog) {
            umengEvent = "annot_edit_text_setting"
        } else if (id == R.id.shapeDialog) {
            when (annotHelper.selectShapeType) {
                1 -> umengEvent = "annot_edit_rectangle_setting"
                2 -> umengEvent = "annot_edit_circle_setting"
                3 -> umengEvent = "annot_edit_line_setting"
                4 -> umengEvent = "annot_edit_arrow_setting"
            }
        }
        // An empty or null event name is never sent.
        if (!TextUtils.isEmpty(umengEvent)) {
            MobclickAgentHelper.onEvent(this@PdfAnnotationActivity, umengEvent)
        }
    }

    /**
     * pagePointF is set when the picker opens from the long-press menu (buildStampStatus 1), and
     * the picked stamp is then placed at that point at once. From the toolbar it is null, and
     * picking enters mode 13 so a later tap places the stamp.
     */
    private fun showStampSelectDialog(pagePointF: PagePointF?) {
        viewModel!!.checkDialog(stampSelectDialog as Dialog?)
        stampSelectDialog = MyBSDialog.Builder<DialogStampSelectStyleBinding>()
            .layoutId(R.layout.dialog_stamp_select_style)
            .intercept(object : MyBSDialog.GeneralDialogEvent<DialogStampSelectStyleBinding> {
                override fun getView(mBinding: DialogStampSelectStyleBinding) {
                    mBinding.segmentSelect.addItems(listOf(
                        SegmentedControlItem("印章"),
                        SegmentedControlItem("自定义")
                    ))
                    mBinding.segmentSelect.setSelectedItem(selectStampSegment)
                    // Index 0 is the built-in segment and 1 the custom segment.
                    mBinding.segmentSelect.setOnSegItemClickListener { _, index ->
                        setStampSegment(index)
                    }
                    mBinding.close.setOnClickListener {
                        switchEditModel(0)
                        stampSelectDialog!!.dismiss()
                    }
                    // Both segments share one two-column grid. setStampSegment swaps its list.
                    mBinding.customRecycler.layoutManager = GridLayoutManager(this@PdfAnnotationActivity, 2)
                    mBinding.customRecycler.adapter = StampSelectAdapter(
                        this@PdfAnnotationActivity,
                        R.layout.item_stamp_state_view
                    )
                    val adapter = mBinding.customRecycler.adapter as BaseQuickAdapter<StampSelectData, *>
                    // A tap in the built-in segment always picks; a tap in the custom segment
                    // either toggles a delete mark or picks, depending on isEditCustomState.
                    adapter.setOnItemClickListener { _, view, position ->
                        if (isSelectStamp) {
                            selectStampItem = position
                            selectCustomItem = -1
                            annotHelper.stampSelectData = adapter.getItem(position)!!
                            adapter.notifyDataSetChanged()
                            stampSelectDialog!!.dismiss()
                            isSelectStampCreate = true
                            // Stamp mode is entered only when no long-press placement is pending.
                            if (pdfView!!.operationState.buildStampStatus == 0) {
                                switchEditModel(13)
                                if (!annotHelper.isShowStampTip) {
                                    annotHelper.isShowStampTip = true
                                    this@PdfAnnotationActivity.initDocTip("点击任意位置添加印章")
                                }
                            }
                            // Type 2 stamps come from an image resource. It is written as a PNG to
                            // the cache before use, on a worker thread; a pending placement is
                            // posted back to the main thread once the file exists.
                            if (annotHelper.stampSelectData.type == 2) {
                                annotHelper.stampSelectData.imgPath = "${GlobalData.cachePath}/stamp/my_stamp.png"
                                TinyTaskExecutor.execute {
                                    val bitmap = BitmapFactory.decodeResource(
                                        this@PdfAnnotationActivity.resources,
                                        annotHelper.stampSelectData!!.img
                                    )
                                    ImageUtils.save(bitmap, annotHelper.stampSelectData.imgPath, Bitmap.CompressFormat.PNG)
                                    bitmap.recycle()
                                    // The build status is read on the worker thread after saving,
                                    // so the placement happens only when the file is ready.
                                    if (pdfView!!.operationState.buildStampStatus == 1) {
                                        TinyTaskExecutor.postToMainThread {
                                            pdfView!!.stampAnnotationClick(pagePointF)
                                            pdfView!!.operationState.buildStampStatus = 0
                                        }
                                    }
                                }
                            } else {
                                if (pdfView!!.operationState.buildStampStatus == 1) {
                                    pdfView!!.stampAnnotationClick(pagePointF)
                                    pdfView!!.operationState.buildStampStatus = 0
                                }
                            }
                        } else {
                            // In delete mode the tap toggles the item's mark, recomputes the
                            // delete button's enabled look and redraws only that item.
                            if (isEditCustomState) {
                                val stampSelectData = adapter.getItem(position)!!
                                stampSelectData.select = !stampSelectData.select
                                checkCustomSelect(mBinding)
                                adapter.notifyItemChanged(position)
                            } else {
                                selectStampItem = -1
                                selectCustomItem = position
                                annotHelper.stampSelectData = adapter.getItem(position)!!
                                adapter.notifyDataSetChanged()
                                stampSelectDialog!!.dismiss()
                                isSelectStampCreate = true
                                // Custom picks place at the long-press point when one is pending;
                                // otherwise stamp mode is entered.
                                if (pdfView!!.operationState.buildStampStatus == 1) {
                                    pdfView!!.stampAnnotationClick(pagePointF)
                                    pdfView!!.operationState.buildStampStatus = 0
                                } else {
                                    switchEditModel(13)
                                    if (!annotHelper.isShowStampTip) {
                                        annotHelper.isShowStampTip = true
                                        this@PdfAnnotationActivity.initDocTip("点击任意位置添加印章")
                                    }
                                }
                            }
                        }
                    }

                    setStampSegment(selectStampSegment)

                    mBinding.addGroup.visibility = View.VISIBLE
                    mBinding.editGroup.visibility = View.GONE

                    // Opens the choice between a text stamp and an image stamp.
                    mBinding.addStamp.setOnClickListener {
                        showStampCreateDialog()
                    }
                    // Enters delete mode. The delete button starts dimmed until an item is marked.
                    mBinding.editStamp.setOnClickListener {
                        mBinding.addGroup.visibility = View.GONE
                        mBinding.editGroup.visibility = View.VISIBLE
                        mBinding.deleteStamp.alpha = 0.3f
                        isEditCustomState = true
                        adapter.notifyDataSetChanged()
                    }
                    // Deletes every marked custom stamp.
                    mBinding.deleteStamp.setOnClickListener {
                        // The alpha doubles as the enabled flag: checkCustomSelect sets 1 only
                        // when some item is marked.
                        if (mBinding.deleteStamp.alpha == 1f) {
                            val list = ArrayList<StampSelectData>()
                            this@PdfAnnotationActivity.stampCustomList!!.forEach {
                                if (it.select) {
                                    list.add(it)
                                }
                            }
                            // Marked items are collected first and removed afterwards, so the list
                            // is not changed while it is being iterated.
                            list.forEach {
                                stampCustomList?.remove(it)
                                if (it.type == 4) {
                                    if (it.customImg != null) {
                                        it.customImg!!.recycle()
                                    }
                                    TinyTaskExecutor.execute {
                                        FileUtils.delete(it.imgPath)
                                    }
                                }
                            }
                            // The remaining list is saved, the custom highlight is cleared, and
                            // the grid and empty-list tip are refreshed.
                            this@PdfAnnotationActivity.saveStampCustomData()
                            mBinding.deleteStamp.alpha = 0.3f
                            selectCustomItem = -1
                            adapter.setList(this@PdfAnnotationActivity.stampCustomList)
                            mBinding.tip.visibility = if (this@PdfAnnotationActivity.stampCustomList!!.isEmpty()) View.VISIBLE else View.GONE
                        }
                    }
                    // Leaving delete mode clears every mark.
                    mBinding.completeStamp.setOnClickListener {
                        mBinding.addGroup.visibility = View.VISIBLE
                        mBinding.editGroup.visibility = View.GONE
                        isEditCustomState = false
                        stampCustomList!!.forEach {
                            it.select = false
                        }
                        adapter.notifyDataSetChanged()
                    }

                    isEditCustomState = false
                    // The sheet takes the screen height minus the status and navigation bars.
                    val parentParams = mBinding.parent.layoutParams
                    parentParams.height =
                        (ScreenUtils.getScreenHeight() - statusBarHeight - navigationBarHeight).toInt()
                    mBinding.parent.layoutParams = parentParams
                }
            })
            .setDialogParams(StampSelectSettings())
            .buildDimSet(this@PdfAnnotationActivity)
        // Collapsing re-expands the picker; half-expanding or hiding dismisses it.
        stampSelectDialog!!.behavior
            .addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int
                ) {
                    when (newState) {
                        BottomSheetBehavior.STATE_HIDDEN -> stampSelectDialog!!.dismiss()
                        BottomSheetBehavior.STATE_HALF_EXPANDED -> stampSelectDialog!!.dismiss()
                        BottomSheetBehavior.STATE_COLLAPSED -> stampSelectDialog!!.behavior
                            .setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                }

                override fun onSlide(
                    bottomSheet: View,
                    slideOffset: Float
                ) {
                }
            })
        // Dismissing without a pick cancels a pending long-press placement.
        stampSelectDialog!!.setOnDismissListener {
            if (!isSelectStampCreate) {
                pdfView!!.operationState.buildStampStatus = 0
            }
        }
        // Reset on each open, so only a pick made in this session counts.
        isSelectStampCreate = false
        stampSelectDialog!!.show()
    }

    /**
     * Swaps the grid between the built-in and custom lists and remembers the segment.
     */
    private fun setStampSegment(index: Int) {
        selectStampSegment = index
        val mBinding = stampSelectDialog!!.getmBinding()!!
        val adapter = mBinding.customRecycler.adapter as BaseQuickAdapter<StampSelectData, *>
        // Switching to the built-in segment ends delete mode and clears every mark, so the custom
        // list comes back unmarked.
        if (index == 0) {
            if (isEditCustomState) {
                mBinding.addGroup.visibility = View.VISIBLE
                mBinding.editGroup.visibility = View.GONE
                isEditCustomState = false
                stampCustomList!!.forEach {
                    it.select = false
                }
            }
            isSelectStamp = true
            mBinding.space.visibility = View.GONE
            mBinding.stampCustom.visibility = View.GONE
            adapter.setList(initStampData())
        } else {
            // The custom segment loads the stored list on first use and shows the tip while that
            // list is empty.
            isSelectStamp = false
            mBinding.space.visibility = View.VISIBLE
            mBinding.stampCustom.visibility = View.VISIBLE
            adapter.setList(initStampCustomData())
            mBinding.tip.visibility = if (stampCustomList!!.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Undo. pdfView first checks that the last record can be undone; the undo itself runs on a
     * worker thread, and the result and icon refresh are posted back to the main thread.
     */
    private fun revocation() {
        if (!pdfView!!.checkRevocation()) {
            viewModel!!.showMsg(MyBaseViewModel.ToastType.ERROR, "暂不支持此类型注释的撤销！")
            return
        }
        TinyTaskExecutor.execute {
            val flag = pdfView!!.revocation()
            TinyTaskExecutor.postToMainThread {
                if (!flag) {
                    viewModel!!.showMsg(MyBaseViewModel.ToastType.ERROR, "撤销失败！")
                }
                this@PdfAnnotationActivity.refreshEditIcon()
            }
        }
    }

    /**
     * The delete button is opaque only when at least one custom stamp is marked; an empty list
     * leaves it dimmed.
     */
    private fun checkCustomSelect(mBinding: DialogStampSelectStyleBinding) {
        val newList = stampCustomList!!
        val evaluateAll = !newList.any { selectBean ->
            selectBean.select
        }
        mBinding.deleteStamp.alpha = if (evaluateAll) .3f else 1f
    }

    /**
     * Offers text or image creation. Each choice opens its flow and then closes this sheet.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun showStampCreateDialog() {
        viewModel.checkDialog(stampCreateDialog)
        stampCreateDialog = MyBSDialog.Builder<DialogStampSelectCreateBinding>()
                .layoutId(R.layout.dialog_stamp_select_create)
                .intercept(object : MyBSDialog.GeneralDialogEvent<DialogStampSelectCreateBinding> {
                    @SuppressLint("ClickableViewAccessibility")
                    override fun getView(mBinding: DialogStampSelectCreateBinding) {
                        mBinding.cancel.setOnClickListener {
                            stampCreateDialog!!.dismiss()
                        }
                        mBinding.textStamp.setOnClickListener {
                            showStampTextDialog()
                            stampCreateDialog!!.dismiss()
                        }
                        mBinding.imageStamp.setOnClickListener {
                            startPhoto()
                            stampCreateDialog!!.dismiss()
                        }
                    }
                })
                .buildDim(this)
        stampCreateDialog!!.show()
    }

    /**
     * 12 text stamps, each built from a name, a label and a color, followed by 6 stamps built from
     * image resources.
     */
    private fun initStampData(): List<StampSelectData> {
        if (stampList == null) stampList = listOf(
                StampSelectData("Approved", "已批准", "#4B8539"),
                StampSelectData("Completed", "已完成", "#4B8539"),
                StampSelectData("Final", "终稿", "#4B8539"),
                StampSelectData("NotApproved", "未批准", "#B84C46"),
                StampSelectData("Confidential", "机密", "#B84C46"),
                StampSelectData("NotForPublicRelease", "内部发行", "#B84C46"),
                StampSelectData("Expired", "无效", "#B84C46"),
                StampSelectData("Draft", "草稿", "#0C64BF"),
                StampSelectData("ForComment", "请注释", "#0C64BF"),
                StampSelectData("ForPublicRelease", "公开发行", "#0C64BF"),
                StampSelectData("PreliminaryResults", "初步结果", "#0C64BF"),
                StampSelectData("InformationOnly", "仅供参考", "#0C64BF"),
                StampSelectData(R.mipmap.stamp_13),
                StampSelectData(R.mipmap.stamp_14),
                StampSelectData(R.mipmap.stamp_15),
                StampSelectData(R.mipmap.stamp_16),
                StampSelectData(R.mipmap.stamp_17),
                StampSelectData(R.mipmap.stamp_18),
        )
        return stampList!!
    }

    /**
     * Reads the custom list once from the stored JSON. A missing or empty value starts an empty
     * list, and later calls return the same list.
     */
    private fun initStampCustomData(): MutableList<StampSelectData>? {
        if (stampCustomList == null) {
            val customListSP = AppSP.SP.getString("EDIT_ANNOTATION_STAMP_CUSTOM", "")
            // A non-empty value is parsed with Gson into the element type of the list.
            if (TextUtils.isEmpty(customListSP)) {
                stampCustomList = ArrayList()
            } else {
                val type: Type = object : TypeToken<MutableList<StampSelectData>>() {}.type
                stampCustomList = Gson().fromJson(customListSP, type)
            }
        }
        return stampCustomList
    }

    /**
     * Builds a new custom text stamp with a live preview and up to four preset colors.
     */
    private fun showStampTextDialog() {
        viewModel.checkDialog(stampTextDialog)
        stampTextDialog = MyBSDialog.Builder<DialogStampCreateTextBinding>()
                .layoutId(R.layout.dialog_stamp_create_text)
                .intercept(object : MyBSDialog.GeneralDialogEvent<DialogStampCreateTextBinding> {
                    @SuppressLint("ClickableViewAccessibility")
                    override fun getView(mBinding: DialogStampCreateTextBinding) {
                        mBinding.cancel.setOnClickListener {
                            stampTextDialog!!.dismiss()
                        }
                        // The complete button acts only when fully opaque; StampTextWatcher
                        // controls its alpha from the input.
                        mBinding.complete.setOnClickListener {
                            if (mBinding.complete.alpha == 1f) {
                                stampTextDialog!!.dismiss()
                                val element = StampSelectData(
                                        mBinding.contentUp.text.toString(),
                                        mBinding.dateDown.text.toString(),
                                        selectStampCustomColor,
                                        mBinding.contentUp.textSize
                                )
                                // New stamps go to the top of the list, so an existing highlight
                                // moves down one position to stay on the same stamp.
                                stampCustomList!!.add(0, element)
                                if (selectCustomItem != -1) {
                                    selectCustomItem += 1
                                }
                                saveStampCustomData()
                                (stampSelectDialog!!.getmBinding()!!.customRecycler.adapter as BaseQuickAdapter<StampSelectData, *>).setList(stampCustomList)
                                stampSelectDialog!!.getmBinding()!!.tip.visibility =
                                        if (stampCustomList!!.isEmpty()) View.VISIBLE else View.GONE
                            }
                        }
                        // Each color button stores its preset, marks its own card and clears the
                        // other three, then recolors the preview frame and texts.
                        mBinding.selectColor1.setOnClickListener {
                            selectStampCustomColor = "#B84C46"
                            mBinding.selectColor1.setCardBackgroundColor(parseColor("#E8E9EB"))
                            mBinding.selectColor2.setCardBackgroundColor(transparencyColor)
                            mBinding.selectColor3.setCardBackgroundColor(transparencyColor)
                            mBinding.selectColor4.setCardBackgroundColor(transparencyColor)
                            val listNo = parseColor(selectStampCustomColor)
                            mBinding.cardGroup.strokeColor = listNo
                            mBinding.contentCenter.setTextColor(listNo)
                            mBinding.contentUp.setTextColor(listNo)
                            mBinding.dateDown.setTextColor(listNo)
                        }
                        mBinding.selectColor2.setOnClickListener {
                            selectStampCustomColor = "#F4CB37"
                            mBinding.selectColor1.setCardBackgroundColor(transparencyColor)
                            mBinding.selectColor2.setCardBackgroundColor(parseColor("#E8E9EB"))
                            mBinding.selectColor3.setCardBackgroundColor(transparencyColor)
                            mBinding.selectColor4.setCardBackgroundColor(transparencyColor)
                            val listNo = parseColor(selectStampCustomColor)
                            mBinding.cardGroup.strokeColor = listNo
                            mBinding.contentCenter.setTextColor(listNo)
                            mBinding.contentUp.setTextColor(listNo)
                            mBinding.dateDown.setTextColor(listNo)
                        }
                        mBinding.selectColor3.setOnClickListener {
                            selectStampCustomColor = "#4B8539"
                            mBinding.selectColor1.setCardBackgroundColor(transparencyColor)
                            mBinding.selectColor2.setCardBackgroundColor(transparencyColor)
                            mBinding.selectColor3.setCardBackgroundColor(parseColor("#E8E9EB"))
                            mBinding.selectColor4.setCardBackgroundColor(transparencyColor)
                            val listNo = parseColor(selectStampCustomColor)
                            mBinding.cardGroup.strokeColor = listNo
                            mBinding.contentCenter.setTextColor(listNo)
                            mBinding.contentUp.setTextColor(listNo)
                            mBinding.dateDown.setTextColor(listNo)
                        }
                        mBinding.selectColor4.setOnClickListener {
                            selectStampCustomColor = "#0C64BF"
                            mBinding.selectColor1.setCardBackgroundColor(transparencyColor)
                            mBinding.selectColor2.setCardBackgroundColor(transparencyColor)
                            mBinding.selectColor3.setCardBackgroundColor(transparencyColor)
                            mBinding.selectColor4.setCardBackgroundColor(parseColor("#E8E9EB"))
                            val listNo = parseColor(selectStampCustomColor)
                            mBinding.cardGroup.strokeColor = listNo
                            mBinding.contentCenter.setTextColor(listNo)
                            mBinding.contentUp.setTextColor(listNo)
                            mBinding.dateDown.setTextColor(listNo)
                        }
                        // On API 26 and later the second preview texts shrink uniformly between 4
                        // and 24 sp to fit.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mBinding.contentCenter2.setAutoSizeTextTypeUniformWithConfiguration(
                                    ConvertUtils.sp2px(4f),
                                    ConvertUtils.sp2px(24f),
                                    1,
                                    TypedValue.COMPLEX_UNIT_PX
                            )
                            mBinding.contentUp2.setAutoSizeTextTypeUniformWithConfiguration(
                                    ConvertUtils.sp2px(4f),
                                    ConvertUtils.sp2px(24f),
                                    1,
                                    TypedValue.COMPLEX_UNIT_PX
                            )
                        }
                        // StampTextWatcher (defined elsewhere) updates the preview from the typed
                        // text. The keyboard opens 250 ms after the sheet.
                        mBinding.inputContent.addTextChangedListener(StampTextWatcher(mBinding, this@PdfAnnotationActivity))
                        mBinding.inputContent.postDelayed({ Util.showSoftInput(mBinding.inputContent) }, 250L)
                        // Date and time switches share one layout rule. With neither on, the text
                        // is centered alone. With either on, the text moves up and the date or
                        // time goes below; with both on they are joined as "yyyy/MM/dd HH:mm".
                        mBinding.dateSwitch.setSwitchListener {
                            dateSwitchContent =
                                    if (it) TimeUtils.date2String(Date(), "yyyy/MM/dd")
                                    else ""
                            // The time switch handler below applies the same layout rule.
                            if (TextUtils.isEmpty(dateSwitchContent) && TextUtils.isEmpty(timeSwitchContent)) {
                                mBinding.contentCenter.visibility = View.VISIBLE
                                mBinding.contentUp.visibility = View.GONE
                                mBinding.dateDown.visibility = View.GONE
                                mBinding.dateDown.text = ""
                            } else {
                                if (!TextUtils.isEmpty(dateSwitchContent) && !TextUtils.isEmpty(timeSwitchContent)) {
                                    mBinding.contentCenter.visibility = View.GONE
                                    mBinding.contentUp.visibility = View.VISIBLE
                                    mBinding.dateDown.visibility = View.VISIBLE
                                    mBinding.dateDown.text = "$dateSwitchContent $timeSwitchContent"
                                } else {
                                    mBinding.contentCenter.visibility = View.GONE
                                    mBinding.contentUp.visibility = View.VISIBLE
                                    mBinding.dateDown.visibility = View.VISIBLE
                                    if (!TextUtils.isEmpty(dateSwitchContent)) {
                                        mBinding.dateDown.text = dateSwitchContent
                                    } else {
                                        mBinding.dateDown.text = timeSwitchContent
                                    }
                                }
                            }
                        }
                        mBinding.timeSwitch.setSwitchListener {
                            timeSwitchContent =
                                    if (it) TimeUtils.date2String(Date(), "HH:mm")
                                    else ""
                            if (TextUtils.isEmpty(dateSwitchContent) && TextUtils.isEmpty(timeSwitchContent)) {
                                mBinding.contentCenter.visibility = View.VISIBLE
                                mBinding.contentUp.visibility = View.GONE
                                mBinding.dateDown.visibility = View.GONE
                                mBinding.dateDown.text = ""
                            } else {
                                if (!TextUtils.isEmpty(dateSwitchContent) && !TextUtils.isEmpty(timeSwitchContent)) {
                                    mBinding.contentCenter.visibility = View.GONE
                                    mBinding.contentUp.visibility = View.VISIBLE
                                    mBinding.dateDown.visibility = View.VISIBLE
                                    mBinding.dateDown.text = "$dateSwitchContent $timeSwitchContent"
                                } else {
                                    mBinding.contentCenter.visibility = View.GONE
                                    mBinding.contentUp.visibility = View.VISIBLE
                                    mBinding.dateDown.visibility = View.VISIBLE
                                    if (!TextUtils.isEmpty(dateSwitchContent)) {
                                        mBinding.dateDown.text = dateSwitchContent
                                    } else {
                                        mBinding.dateDown.text = timeSwitchContent
                                    }
                                }
                            }
                        }
                        // Every new editor starts with the complete button dimmed, both switches'
                        // texts empty, and the first preset color on the preview.
                        mBinding.complete.alpha = .3f
                        dateSwitchContent = ""
                        timeSwitchContent = ""
                        selectStampCustomColor = "#B84C46"
                        val listNo = parseColor(selectStampCustomColor)
                        mBinding.cardGroup.strokeColor = listNo
                        mBinding.contentCenter.setTextColor(listNo)
                        mBinding.contentUp.setTextColor(listNo)
                        mBinding.dateDown.setTextColor(listNo)
                        val params = mBinding.parent.layoutParams
                        params.height = (ScreenUtils.getScreenHeight() - statusBarHeight - navigationBarHeight).toInt()
                        mBinding.parent.layoutParams = params
                    }
                })
                .setDialogParams(StampDialogSettings())
                .buildDimSet(this)
        stampTextDialog!!.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> stampTextDialog!!.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    BottomSheetBehavior.STATE_DRAGGING -> {}
                    BottomSheetBehavior.STATE_SETTLING -> {}
                    BottomSheetBehavior.STATE_EXPANDED -> {}
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> stampTextDialog!!.dismiss()
                    BottomSheetBehavior.STATE_HIDDEN -> stampTextDialog!!.dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        stampTextDialog!!.show()
    }

    /**
     * Saves the custom stamp list as JSON under the same key initStampCustomData reads.
     */
    internal fun saveStampCustomData() {
        // Fields declared protected in StampSelectData are left out of the JSON.
        val newString = GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.PROTECTED)
                .create()
                .toJson(stampCustomList)
        AppSP.SP.put("EDIT_ANNOTATION_STAMP_CUSTOM", newString)
    }

    /**
     * After the gallery permission is granted, a single image is picked. PhotoResultListener
     * receives it, and PhotoPermissionDeniedListener handles a denial.
     */
    private fun startPhoto() {
        PermissionUtils.requestGallery(this) {
            val selector = PictureSelector.create(this)
            // The picked image becomes a custom stamp; a denial leaves the view unchanged.
            openGallery3(selector, true, PhotoResultListener(this), PhotoPermissionDeniedListener())
        }
    }

    /**
     * Turns the old mode's toolbar state off, turns the new mode on, and pushes that mode's
     * defaults to pdfView.
     */
    override fun switchEditModel(model: Int) {
        // In mode 0, a text build that is still in progress (for example from the long-press menu)
        // blocks any mode change.
        if (pdfView.editPageModel == 0) {
            if (pdfView.operationState.buildTextAttStatus != 0) {
                return
            }
        }
        // Clearing the build status here means a half-built annotation from the old mode does not
        // carry over.
        pdfView.cPage = -1
        pdfView.operationState.resetBuildStatus()
        // The old mode's group is hidden and its icon reset. Leaving text mode (11) also finishes
        // the text.
        when (pdfView.editPageModel) {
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
            9, 10 -> {
                binding.eraserGroup.visibility = View.GONE
            }
            11 -> {
                binding.textGroup.visibility = View.GONE
                binding.textImg.setImageResource(R.mipmap.comment_icon_text)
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

        // The old mode is read before it changes: leaving text sets state 1, entering text sets 2,
        // and any other switch sets 0.
        if (pdfView.editPageModel == 11) {
            // 离开文本模式
            pdfView.onKeyboardState = 1
        } else {
            if (model == 11) {
                // 进入文本模式
                pdfView.onKeyboardState = 2
            } else {
                pdfView.onKeyboardState = 0
            }
        }
        // Choosing the current mode again toggles it off: in mode 2, tapping highlight gives 0.
        pdfView.editPageModel = if (model == pdfView.editPageModel) {
            0
        } else {
            model
        }
        // The new mode's group is shown and its icon swapped to the active variant.
        when (pdfView.editPageModel) {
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
                pdfView.addTextViewState = 0
            }
            12 -> {
                binding.noteGroup.visibility = View.VISIBLE
                binding.noteImg.setImageResource(R.mipmap.comment_icon_note1)
            }
            14 -> {
                binding.shapeGroup.visibility = View.VISIBLE
                // The toolbar scrolls to its right end after layout, so the shape group's options
                // come into view.
                binding.horizontal.post { binding.horizontal.fullScroll(View.FOCUS_RIGHT) }

            }
            1 -> {
                binding.boxChooseBg.visibility = View.VISIBLE
            }
        }

        // Every switch ends by sending the new mode's defaults to pdfView.
        annotHelper.setPdfviewEditParams(pdfView as PDFView, fontNumber)
    }

    /**
     * pdfView gets every listener from this class here, after the parent has registered its own
     * callbacks.
     */
    override fun initPdfviewCallback() {
        super.initPdfviewCallback()

        pdfView.selectAnnotationListener = selectAnnotationListener
        pdfView.textAttOperationListener = textAttOperationListener
        pdfView.noteOperationListener = noteOperationListener
        pdfView.stampOperationListener = stampOperationListener
        pdfView.shapeOperationListener = shapeOperationListener
        pdfView.penOperationListener = penOperationListener
        pdfView.moveAnnotationListener = moveAnnotationListener

    }

    /**
     * Builds the bubble popup, stores it on annotHelper and shows it at screen point (x, y). The
     * popup is new on every call.
     */
    private fun showSelectStylePopu3(isSingle: Boolean, x: Int, y: Int, page: Int, list: List<PDFAnnotationCopy>?, pagePointF: PagePointF?) {
        // The bubble is drawn with a transparent window background and positioned above its anchor
        // point.
        annotHelper.selectStylePopu3 = MyBasePopuWindow(this)
        annotHelper.selectStylePopu3.setContentView(R.layout.popu_styling_select)
        annotHelper.selectStylePopu3.setBackgroundColor(0)
        annotHelper.selectStylePopu3.setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
        annotHelper.selectStylePopu3.setPopupGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        dealStylePopu(isSingle, page, list, pagePointF)
        annotHelper.selectStylePopu3.setOutSideTouchable(true)
        // Outside touches reach the listener below instead of closing the popup directly.
        annotHelper.selectStylePopu3.setOutSideDismiss(false)
        // Outside touches mark the next click as swallowed. A showStyleCount of -1 makes onDismiss
        // clear the selection.
        annotHelper.selectStylePopu3.outSideTouchListener = MyBasePopuWindow.OnOutSideTouchListener { event, _, _ ->
            pdfView.isOutSideClick = true
            if (annotHelper.selectStylePopu3 != null) {
                // While a selected annotation is being touched from the selection popup,
                // ACTION_DOWN is ignored. During a drag, ACTION_MOVE only hides the popup and
                // ACTION_UP dismisses it; without a drag, any later event dismisses it.
                if (pdfView.operationState.isSelectOperationAnnotation() && showPopuState == 1) {
                    if (event.action != MotionEvent.ACTION_DOWN) {
                        // Any other state dismisses the popup on the first outside event.
                        if (pdfView.operationState.isOperationAnnotation()) {
                            if (event.action == MotionEvent.ACTION_UP) {
                                pdfView.showStyleCount = -1
                                checkSelectStylePopu()
                            } else {
                                annotHelper.hideSelectStylePopu()
                            }
                        } else {
                            pdfView.showStyleCount = -1
                            checkSelectStylePopu()
                        }
                    }
                } else {
                    pdfView.showStyleCount = -1
                    checkSelectStylePopu()
                }
            }
            true
        }
        // The selection is cleared only when the dismiss came from a path that set the count to
        // -1; paths that set 0 keep it.
        annotHelper.selectStylePopu3.setOnDismissListener(object :BasePopupWindow.OnDismissListener(){
            override fun onDismiss() {
                if (pdfView.showStyleCount == -1) {
                    pdfView.operationState.resetSelectAnnotation()
                    pdfView.sublineType = 0
                    pdfView.selectEditPage = -1
                    pdfView.isOutSideClick = false
                    pdfView.invalidate()
                }
            }
        })
        // Back dismisses the popup like an outside tap and is consumed; other keys pass through.
        annotHelper.selectStylePopu3.setKeyEventListener { event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                    pdfView.showStyleCount = -1
                    checkSelectStylePopu()
                    return@setKeyEventListener true
                }
            }
            return@setKeyEventListener false
        }
        // Popup width estimate: 30 dp per visible item.
        val w = showPopuSum*30f
        val layout1 = annotHelper.selectStylePopu3.contentView.findViewById<BubbleLayout>(R.id.bubbleLayout)!!
        if(showStyleDiectiion==3){
            layout1.setLook(BubbleLayout.Look.TOP)
        }
        // Arrow placement: near the left edge it sits under x; near the right edge it is shifted
        // by the popup's right offset; otherwise it is centered. At density 3 with 4 items and a
        // view 1080 px wide, x = 200 gives 176, x = 900 gives 600, and middle positions give 378.
        if (ConvertUtils.dp2px(w) > x) {
            layout1.setLookPosition(x-ConvertUtils.dp2px(8f))
        } else if (x > (pdfView.width -ConvertUtils.dp2px(w))){
            layout1.setLookPosition(x-(pdfView.width-ConvertUtils.dp2px(w*2+20)))
        } else {
            layout1.setLookPosition(ConvertUtils.dp2px(w+6))
        }
        // The popup is shown at the screen point computed by the caller.
        annotHelper.selectStylePopu3.showPopupWindow(x, y)
    }

    //计算注释框的坐标
    private fun calcAnnotStyleShowCoord(actualArea: Rect): IntArray {
        // The annotation rect is in pdfView coordinates, so the view's screen position is added to
        // it.
        val location = IntArray(2)
        pdfView.getLocationOnScreen(location)

        // Room needed above the annotation: 75 units from myCalc2, plus 4 when isOffShowCoord is
        // true.
        var offY = pdfView.myCalc2(75f)
        if (isOffShowCoord()) {
            offY += pdfView.myCalc2(4f)
        }
        // The popup goes above when the annotation's top leaves enough room. Otherwise it goes
        // below, or at the bottom edge when neither side fits.
        if (actualArea.y0 <= offY) {
            //注释上方放不下弹窗
            if (actualArea.y1 + offY > pdfView.height) {
                //下方也放不下
                val y = actualArea.y1.toInt() + location[1] //注释底部y坐标加上控件在屏幕上的偏移
                // With no room on either side, the popup sits at the annotation's bottom edge with
                // the arrow down.
                showStyleDiectiion = 1
                return if (isOffShowCoord()) {
                    intArrayOf(((actualArea.x1 - actualArea.x0) / 2f + actualArea.x0).toInt() + location[0], y - pdfView.myCalc2(4f).toInt())
                } else {
                    intArrayOf(((actualArea.x1 - actualArea.x0) / 2f + actualArea.x0).toInt() + location[0], y)
                }
            } else {
                //在注释下方显示
                val y = actualArea.y1.toInt() + location[1] + offY.toInt()
                // Below the annotation the arrow is turned up (3). In every branch x is the rect's
                // horizontal center: x0 100 and x1 300 on a view at screen x 0 give 200.
                showStyleDiectiion = 3
                return intArrayOf(((actualArea.x1 - actualArea.x0) / 2f + actualArea.x0).toInt() + location[0], y)
            }
        } else {
            //在注释上方显示
            val y = actualArea.y0.toInt() + location[1] //注释顶部y坐标
            // Above the annotation, y is the top edge, lifted by the extra 4 units for the pen,
            // stamp and shape cases.
            showStyleDiectiion = 1
            return if (isOffShowCoord()) {
                intArrayOf(((actualArea.x1 - actualArea.x0) / 2f + actualArea.x0).toInt() + location[0], y - pdfView.myCalc2(4f).toInt())
            } else {
                intArrayOf(((actualArea.x1 - actualArea.x0) / 2f + actualArea.x0).toInt() + location[0], y)
            }

        }
    }

    /**
     * True only for a selected pen stroke, stamp or shape while editSelectShapeType is 2 or less.
     * In that case the popup gets an extra 4-unit offset.
     */
    private fun isOffShowCoord(): Boolean {
        return if (pdfView.operationState.isSelectPenAnnotation || pdfView.operationState.isSelectStampAnnotation || pdfView.operationState.isSelectShapeAnnotation) {
            pdfView.editSelectShapeType <= 2
        } else {
            false
        }
    }

    /**
     * A selected note skips the bubble popup and opens the note dialog in update mode. showStyle
     * then stops.
     */
    private fun dealNoteAnnotStyle(): Boolean {
        //显示注释框
        if (pdfView.operationState.isSelectNoteAnnotation) {
            isUpdateAnnotation = true
            showAddNoteDialog()
            return true
        }
        return false
    }

    /**
     * Copies the annotation's color, size and font into annotHelper.editColorData, which the
     * update paths read.
     */
    private fun toEditStyleData(pdfAnnotation: PDFAnnotationCopy?) {
        annotHelper.toEditStyleData(pdfAnnotation)
    }

    /**
     * Dismisses the shared bubble, if one is showing.
     */
    private fun checkSelectStylePopu() {
        annotHelper.dismissSelectStylePopu()
    }

    /**
     * Only the order of the last two arguments changes before the call to showSelectStylePopu3.
     */
    private fun showSelectStylePopu(isSingle: Boolean, x0: Int, y0: Int, page: Int, pagePointF: PagePointF?, list: List<PDFAnnotationCopy>?) {
        showSelectStylePopu3(isSingle, x0, y0, page, list, pagePointF)
    }

    private fun showAddNoteDialog()
    {
        // Builds the note dialog. Whether it edits the selected note or creates a new one is
        // decided by isUpdateAnnotation when the dialog is built.
        viewModel.checkDialog(addNoteDialog)
        addNoteDialog = com.caldalia.reader.ui.widget.MyBSDialog.Builder<DialogAddNoteTextBinding>()
            .layoutId(R.layout.dialog_add_note_text)
            .intercept(object :
                com.caldalia.reader.ui.widget.MyBSDialog.GeneralDialogEvent<DialogAddNoteTextBinding>
            {
                override fun getView(mBinding: DialogAddNoteTextBinding)
                {
                    // Cancel clears isAddNote before dismissing, so the dismiss listener discards
                    // the text.
                    mBinding.cancel.setOnClickListener {
                        isAddNote = false
                        addNoteDialog!!.dismiss()
                    }
                    // Complete only dismisses. The dismiss listener saves, and an empty input
                    // keeps the dialog open.
                    mBinding.complete.setOnClickListener {
                        val note = mBinding.inputNote.text.toString()
                        if (TextUtils.isEmpty(note))
                        {
                            return@setOnClickListener
                        }
                        addNoteDialog!!.dismiss()
                    }
                    // Starts greyed; NoteInputWatcher colors it once text is present.
                    mBinding.complete.setTextColor(parseColor("#999999"))

                    // NoteInputWatcher updates the character count and complete color, and scrolls
                    // the input while typing.
                    mBinding.inputNote.addTextChangedListener(NoteInputWatcher(mBinding, this@PdfAnnotationActivity))

                    addNoteDialog!!.behavior.addBottomSheetCallback(AddNoteSheetCallback(this@PdfAnnotationActivity))
                    // Editing a note prefills its text and binds the swatches to its
                    // editColorData; a new note uses the note defaults.
                    if (isUpdateAnnotation)
                    {
                        mBinding.inputNote.setText(updatePDFAnnotation!!.contents)
                        setNoteStylingColors(mBinding, annotHelper.editColorData)
                        setNoteStylingSelect(mBinding, annotHelper.editColorData)
                    }
                    else
                    {
                        setNoteStylingColors(mBinding, annotHelper.noteColorData)
                        setNoteStylingSelect(mBinding, annotHelper.noteColorData)
                    }
                }
            })
            .buildDimSet(this)

        // After the first layout the dialog is sized for a closed keyboard. New notes open the
        // keyboard after 200 ms; editing leaves it closed.
        addNoteDialog!!.setOnShowListener {
            addNoteDialog!!.getmBinding()!!.inputNote.post {
                keyboardNoteAnnotation(0)
            }
            // Reading isUpdateAnnotation inside the delayed call relies on it staying set until
            // dismiss.
            addNoteDialog!!.getmBinding()!!.inputNote.postDelayed({
                if (!isUpdateAnnotation) Util.showSoftInput(addNoteDialog!!.getmBinding()!!.inputNote)
            }, 200)
        }

        // On dismiss, the note selection is cleared when editing, the note is saved or dropped,
        // and update mode ends.
        addNoteDialog!!.setOnDismissListener {
            if (isUpdateAnnotation)
            {
                pdfView.operationState.isSelectNoteAnnotation = false
                pdfView.operationState.clickSelectAnnotation = false
                pdfView.selectEditPage = -1
            }
            // Runs while isUpdateAnnotation still holds, because addNoteAnnotation picks update or
            // create from it.
            addNoteAnnotation()
            if (recordKeboardHeight==0)
            {
                if (isUpdateAnnotation)
                {pdfView.operationState.isSelectNoteAnnotation=false}
            }
             // Cleared last, after every step above has read it.
             isUpdateAnnotation = false
        }

        isAddNote = true
        addNoteDialog!!.show()
    }

  /**
   * Watches the note input: updates the count and complete color, and scrolls the input when new
   * lines are added.
   */
  private inner class NoteInputWatcher(private val mBinding: DialogAddNoteTextBinding, private val activity: Context) : TextWatcher
    {
        // Line count from the previous change; only growth triggers the scroll handling.
        private var layoutLines = 0
        private var editPosition = 0
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        // The count uses the trimmed text, so whitespace alone counts 0 and keeps complete greyed.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
        {
            // 监听可编辑文字中的输入
            val word = s.toString().trim()
            mBinding.numberOfWord.text = activity.resources.getString(R.string.annotation_note_number, word.length)

            if (TextUtils.isEmpty(word))
            {
                mBinding.complete.setTextColor(parseColor("#999999"))
            }
            else
            {
                mBinding.complete.setTextColor(parseColor("#2A6DE8"))
            }
        }

        // Acts only when the line count grew and the cursor is at the start or the end of the
        // text.
        override fun afterTextChanged(s: Editable)
        {
            //计算内容的增加和删减
            editPosition = mBinding.inputNote.selectionStart
            // A shrinking or unchanged line count only updates the stored count.
            val editLineCount =mBinding.inputNote.lineCount
            if (layoutLines>=editLineCount){
                layoutLines=editLineCount
                return
            }else{
                layoutLines=editLineCount
            }
            // Typing in the middle of the text does not scroll.
            if (editPosition>0&&editPosition<mBinding.inputNote.length()){
               return
            }

            // A negative scroll resets focus on the input. A scroll past 20 px jumps to (lines -
            // 2) * 100 px.
            if (mBinding.inputNote.scrollY<0){
                mBinding.inputNote.clearFocus()
                mBinding.inputNote.isPressed=false
                mBinding.inputNote.isFocusable = true
                mBinding.inputNote.isFocusableInTouchMode = true
                mBinding.inputNote.requestFocus()
            }else if (mBinding.inputNote.scrollY > 20){
                // With 7 lines, the input scrolls to y = 500.
                val scroll =  editLineCount - 2
                mBinding.inputNote.scrollTo(0,scroll*100)
            }
        }

    }

    // Whether the text inside the field has been scrolled and can still scroll vertically
    fun canVerticalScroll(editText: EditText): Boolean
    {
        // scrollDifference is the text layout height minus the inner visible height: a layout of
        // 900 in a 600-px view with 20-px top and bottom padding gives 340.
        val scrollY = editText.scrollY
        val scrollDifference = editText.layout.height -
                (editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom)
        // Returns false at scroll 0 or when the text fits exactly. Otherwise it is true for any
        // positive scroll, or for a scroll below scrollDifference - 1.
        return scrollY != 0 && scrollDifference != 0 &&
                (scrollY > 0 || scrollY.toFloat() < scrollDifference - 1)
    }

    private fun setNoteStylingColors(
        bding: DialogAddNoteTextBinding,
        colorData: AnnotationStylingColorData
    )
    {
        // One array is reused for all six swatches: [fixed background, swatch color, ring color,
        // swatch color].
        val colors = IntArray(4)
        colors[0] = parseColor("#F2F2F2")

        // A swatch is treated as white only for the exact string "#FEFFFE". That swatch gets
        // bdAnnotColor as its ring, and every other swatch gets whiteColor.
        bding.c1g1.isWhite = "#FEFFFE" == colorData.c1
        colors[1] = parseColor(colorData.c1)
        colors[2] = if (bding.c1g1.isWhite)
            bdAnnotColor
        else
            whiteColor
        colors[3] = colors[1]
        bding.c1g1.setColors(colors)

        bding.c2g1.isWhite = "#FEFFFE" == colorData.c2
        colors[1] = parseColor(colorData.c2)
        colors[2] = if (bding.c2g1.isWhite)
            bdAnnotColor
        else
            whiteColor
        colors[3] = colors[1]
        bding.c2g1.setColors(colors)

        bding.c3g1.isWhite = "#FEFFFE" == colorData.c3
        colors[1] = parseColor(colorData.c3)
        colors[2] = if (bding.c3g1.isWhite)
            bdAnnotColor
        else
            whiteColor
        colors[3] = colors[1]
        bding.c3g1.setColors(colors)

        bding.c4g1.isWhite = "#FEFFFE" == colorData.c4
        colors[1] = parseColor(colorData.c4)
        colors[2] = if (bding.c4g1.isWhite)
            bdAnnotColor
        else
            whiteColor
        colors[3] = colors[1]
        bding.c4g1.setColors(colors)

        bding.c5g1.isWhite = "#FEFFFE" == colorData.c5
        colors[1] = parseColor(colorData.c5)
        colors[2] = if (bding.c5g1.isWhite)
            bdAnnotColor
        else
            whiteColor
        colors[3] = colors[1]
        bding.c5g1.setColors(colors)

        bding.c6g1.isWhite = "#FEFFFE" == colorData.c6
        colors[1] = parseColor(colorData.c6)
        colors[2] = if (bding.c6g1.isWhite)
            bdAnnotColor
        else
            whiteColor
        colors[3] = colors[1]
        bding.c6g1.setColors(colors)

        // Every swatch is unselected first; then only the one matching colorData.select is marked,
        // and a select outside 1 to 6 leaves none marked.
        bding.c1g1.setSelect(false)
        bding.c2g1.setSelect(false)
        bding.c3g1.setSelect(false)
        bding.c4g1.setSelect(false)
        bding.c5g1.setSelect(false)
        bding.c6g1.setSelect(false)

        when (colorData.select)
        {
            1 -> bding.c1g1.setSelect(true)
            2 -> bding.c2g1.setSelect(true)
            3 -> bding.c3g1.setSelect(true)
            4 -> bding.c4g1.setSelect(true)
            5 -> bding.c5g1.setSelect(true)
            6 -> bding.c6g1.setSelect(true)
        }

        // The dialog background shows selectColor2 of the current data, so the sheet previews the
        // note color.
        bding.parent.setBackgroundColor(parseColor(colorData.selectColor2()))
    }

    private fun setNoteStylingSelect(
        bding: DialogAddNoteTextBinding,
        colorData: AnnotationStylingColorData
    )
    {
        // Each swatch passes its slot number and the same colorData object, so changes stay on
        // that object while the dialog is open.
        bding.c1g.setOnClickListener { onClickNoteStyling(1, bding, colorData) }
        bding.c2g.setOnClickListener { onClickNoteStyling(2, bding, colorData) }
        bding.c3g.setOnClickListener { onClickNoteStyling(3, bding, colorData) }
        bding.c4g.setOnClickListener { onClickNoteStyling(4, bding, colorData) }
        bding.c5g.setOnClickListener { onClickNoteStyling(5, bding, colorData) }
        bding.c6g.setOnClickListener { onClickNoteStyling(6, bding, colorData) }
        // Delete removes the selected note when editing, and clears isAddNote so the dismiss does
        // not save it again.
        bding.c7g.setOnClickListener {
            //删除当前标签，关闭弹窗
            if (isUpdateAnnotation)
                pdfView.deleteNoteAnnotation(updatePage, updatePDFAnnotation)
            isAddNote = false
            addNoteDialog!!.dismiss()
        }
    }

    private fun onClickNoteStyling(
        type: Int,
        bding: DialogAddNoteTextBinding,
        colorData: AnnotationStylingColorData
    )
    {
       // Tapping the swatch that is already selected does nothing.
       if (colorData.select == type)
        {
            return
        }

        pdfView.cPage = -1
        colorData.select = type
        setNoteStylingColors(bding, colorData)

        // For a new note, only the toolbar preview changes: mode 12 when the note comes from the
        // long-press menu, the current mode otherwise.
        if (pdfView.editPageModel != 1 && !isUpdateAnnotation)
        {
            if (pdfView.operationState.buildNoteStatus == 1)
            {
                annotHelper.setAnnotationStylingView(
                    binding,
                    12,
                    bdAnnotColor,
                    whiteColor,
                    pdfView,
                    fontNumber
                )
            }
            else
            {
                annotHelper.setAnnotationStylingView(
                    binding,
                    pdfView.editPageModel,
                    bdAnnotColor,
                    whiteColor,
                    pdfView,
                    fontNumber
                )
            }
        }
        else
        {
            // For a selected note, updateAnnotation returns at its isSelectNoteAnnotation check,
            // so the new color reaches the document through addNoteAnnotation on dismiss.
            updateAnnotation(colorData)
        }
    }

    private fun addNoteAnnotation()
    {
        // Every exit resets buildNoteStatus, so a cancelled or empty note leaves no pending build
        // on pdfView.
        if (!isAddNote)
        {
            pdfView.operationState.buildNoteStatus = 0
            return
        }
        //添加文字标签
        var note = addNoteDialog!!.getmBinding()!!.inputNote.text.toString()
        // Empty input saves nothing, for new notes and for edited notes alike.
        if (TextUtils.isEmpty(note))
        {
            pdfView.operationState.buildNoteStatus = 0
            return
        }
        // pdfView reads the text from textContents both when updating and when creating.
        pdfView.textContents = note
        // An edit builds its copy with this class's getUpdateCopy; a new note from note mode
        // leaves the mode afterwards.
        if (isUpdateAnnotation)
        {
            pdfView.updateNoteAnnotation(updatePage, updatePDFAnnotation, getUpdateCopy(annotHelper.editColorData))
        }
        else
        {
            pdfView.createNoteAnnotation()
            if (pdfView.editPageModel == 12)
            {
                switchEditModel(0)
            }
        }

        pdfView.operationState.buildNoteStatus = 0
    }
    /**
     * Builds the changed fields for the edit target, chosen by its annotation type. Any other type
     * returns null.
     */
    private fun getUpdateCopy(obj: AnnotationStylingColorData): PDFAnnotationCopy? {
        val copy = PDFAnnotationCopy()
        copy.modificationDate = Date()
        // The type comes from updatePDFAnnotation, so an edit target must be set.
        val type = getAnnotationType(updatePDFAnnotation!!.type)
        // Types 2 to 5 take color and opacity only.
        if (type >= 2 && type <= 5) {
            copy.color = hex2RGB(obj.selectColor())
            copy.opacity = obj.alpha
        } else if (type >= 6 && type <= 10) {
            // Types 6 to 10 also take the stroke width and keep the existing ink points.
            copy.color = hex2RGB(obj.selectColor())
            copy.opacity = obj.alpha
            copy.border = obj.size
            copy.inkList = updatePDFAnnotation!!.inkList
        } else if (type == 11) {
            // Type 11 takes the current text and text rect from pdfView, plus font color, size and
            // font. The language field is set to the fixed value 14093.
            copy.contents = pdfView.textContents
            copy.language = 14093
            copy.rect = pdfView.getTextRect(updatePage)
            copy.fontColor = hex2RGB(obj.selectColor())
            copy.fontSize = obj.size
            copy.font = obj.font
        } else if (type == 12) {
            // Type 12 (note) keeps its rect and takes the new color and text.
            copy.color = hex2RGB(obj.selectColor())
            copy.rect = updatePDFAnnotation!!.rect
            copy.contents = pdfView.textContents
        } else if (type == 14) {
            // Type 14 keeps its shape type. Geometry and style are copied only when no shape
            // operation is running on pdfView.
            copy.typeCopy = updatePDFAnnotation!!.typeCopy
            if (!pdfView.operationState.isShapeOperation) {
                copy.rect = updatePDFAnnotation!!.rect
                // Types 1 and 2 take a fill from colorDatas[0] when present. Type 3 keeps its
                // line, and type 4 keeps its line and endings.
                if (updatePDFAnnotation!!.typeCopy == 1) {
                    if (obj.colorDatas != null) {
                        copy.fillColor = hex2RGB(obj.colorDatas[0].selectColor())
                    }
                } else if (updatePDFAnnotation!!.typeCopy == 2) {
                    if (obj.colorDatas != null) {
                        copy.fillColor = hex2RGB(obj.colorDatas[0].selectColor())
                    }
                } else if (updatePDFAnnotation!!.typeCopy == 3) {
                    copy.line = updatePDFAnnotation!!.line
                } else if (updatePDFAnnotation!!.typeCopy == 4) {
                    copy.lineEnding = updatePDFAnnotation!!.lineEnding
                    copy.line = updatePDFAnnotation!!.line
                }
                // Every shape takes stroke color, width, opacity and line model, with the dash
                // pattern derived from the model.
                copy.color = hex2RGB(obj.selectColor())
                copy.border = obj.size
                copy.opacity = obj.alpha
                copy.model = obj.model
                copy.dash = ShapeCalcUtils.getPDFAnnotationDash(obj.model)
            }
        } else {
            return null
        }
        return copy
    }

    /**
     * Fills the four popup slots (ids redact, style, copy and delete) and attaches their actions.
     * Which slots show and what they do depends on showPopuState.
     */
    private fun dealStylePopu(
        isSingle: Boolean,
        page: Int,
        list: List<PDFAnnotationCopy>?,
        pagePointF: PagePointF?
    ) {
        // The ids are reused in state 2 with other labels, so the ids do not describe the action.
        val line0 = annotHelper.selectStylePopu3.contentView.findViewById<TextView>(R.id.redact)!!
        val line1 = annotHelper.selectStylePopu3.contentView.findViewById<TextView>(R.id.style)!!
        val line2 = annotHelper.selectStylePopu3.contentView.findViewById<TextView>(R.id.copy)!!
        val delete_text = annotHelper.selectStylePopu3.contentView.findViewById<TextView>(R.id.delete)!!
        val lineLl0 = annotHelper.selectStylePopu3.contentView.findViewById<View>(R.id.line1)!!
        val lineLl1 = annotHelper.selectStylePopu3.contentView.findViewById<View>(R.id.line2)!!
        val lineLl2 = annotHelper.selectStylePopu3.contentView.findViewById<View>(R.id.line3)!!
        // showPopuSum starts at 4 and drops as slots are hidden.
        showPopuSum = 4
        // Long-press menu: paste, note, text and stamp at the pressed point.
        if (showPopuState == 2) {
            // Without a copied annotation the paste slot and its divider are hidden, which leaves
            // 3 items.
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
            // Count 0 keeps pdfView's selection state on dismiss, unlike the -1 used by the
            // selection actions.
            line1!!.text = "便签"
            line1.setOnClickListener {
                MobclickAgentHelper.onEvent(
                    this@PdfAnnotationActivity,
                    "annot_edit_text"
                )
                // The note is started at the press point with build status 1; setPdfviewEditParams
                // then loads the note defaults, and pdfView opens the note dialog through
                // noteOperationListener.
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
                // Status 1 with keyboard state 2 starts new inline text at the press point with
                // the free-text defaults.
                pdfView.operationState.buildTextAttStatus = 1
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
                // Status 1 marks a pending placement, so the picker places the chosen stamp at
                // pagePointF.
                pdfView.operationState.buildStampStatus = 1
                setPdfviewEditParams()
                showStampSelectDialog(pagePointF)
            }
        } else {
            // Selection menu. More than one annotation leaves only delete.
            if (!isSingle) {
                line0!!.visibility = View.GONE
                lineLl0.visibility = View.GONE
                line1!!.visibility = View.GONE
                lineLl1.visibility = View.GONE
                line2!!.visibility = View.GONE
                lineLl2.visibility = View.GONE
                showPopuSum = 1
            } else if (!pdfView.operationState.isSelectTextAnnotation) {
                // A single stamp also leaves only delete.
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
                    // A pen stroke hides the first slot (inline edit), which leaves 3 items.
                    line0!!.visibility = View.GONE
                    lineLl0.visibility = View.GONE
                    showPopuSum = 3
                } else {
                    // Other single non-text annotations keep style and delete: 2 items. A single
                    // text annotation keeps all 4.
                    line0!!.visibility = View.GONE
                    lineLl0.visibility = View.GONE
                    line2!!.visibility = View.GONE
                    lineLl2.visibility = View.GONE
                    showPopuSum = 2
                }
            }
            // Style opens the matching sheet in update mode. Count -1 makes the dismiss clear the
            // selection.
            line1!!.setOnClickListener {
                pdfView.showStyleCount = -1
                checkSelectStylePopu()
                showStyingState = 1
                // For text, highlight-style tool modes (2 to 10) are left first. Status 2 and a
                // rebuilt editor then let the sheet restyle the annotation.
                if (pdfView.operationState.isSelectTextAnnotation) {
                    if (pdfView.editPageModel >= 2 && pdfView.editPageModel <= 10) {
                        switchEditModel(0)
                    }
                    // Status 2 is what showStylingDialog's dismiss listener checks to remove the
                    // temporary editor.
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
            // Delete removes the whole selected list through pdfView on updatePage.
            delete_text.setOnClickListener {
                pdfView.showStyleCount = -1
                checkSelectStylePopu()
                deleteAnnotation(list, 0)
            }
            // Inline text editing is allowed only in portrait; in landscape a warning is shown and
            // the popup stays.
            line0!!.setOnClickListener {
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
                    // Status 3 with keyboard state 1 reopens the text for editing; completeText
                    // later saves it with the -1 flag.
                    pdfView.onKeyboardState = 1
                    pdfView.operationState.buildTextAttStatus = 3
                    buildTextAnnotationParams(page, updatePDFAnnotation)
                }
            }
            // Copy keeps a clone on pdfView for the paste action and puts the annotation's
            // contents on the clipboard.
            line2!!.setOnClickListener {
                pdfView.showStyleCount = -1
                checkSelectStylePopu()
                // A clone, so later edits to the original do not change what paste inserts.
                pdfView.copyPDFAnnotation = updatePDFAnnotation!!.clone()
                ClipboardUtils.copyText(pdfView.copyPDFAnnotation.contents)
            }
        }
    }

    /**
     * Loads the selected text annotation's color, size and font from editColorData into pdfView,
     * then builds the inline editor.
     */
    private fun buildTextAnnotationParams(page: Int, pdfAnnotation: PDFAnnotationCopy?) {
        //编辑注释颜色参数值
        pdfView.editSelectTextColorHex = annotHelper.editColorData.selectColor()
        //编辑注释颜色值
        pdfView.editSelectTextColor =
            parseColor(annotHelper.editColorData.selectColor())
        //编辑注释画笔宽度
        pdfView.editSelectTextBorder = annotHelper.editColorData.size
        //编辑注释画笔宽度参数值
        pdfView.editSelectTextBorderHex = annotHelper.editColorData.size

        // The stored value is a font alias; annotHelper maps it to the font name that pdfView
        // needs.
        val font = annotHelper.editColorData.font
        val fontName = getFontName(alias = font)

        pdfView.setEditSelectTextFont(
            font,
            fontName,
            fontNumber
        )
        // pdfView builds the editor last, after the styling fields above are set.
        pdfView.buildTextAnnotationParams(page, pdfAnnotation)
    }
    /**
     * Deletes through pdfView and reloads the page on success. A failure shows an error and only
     * redraws.
     */
    private fun deleteAnnotation(annotations: List<PDFAnnotationCopy>?,
                                 source: Int): Boolean {
        // The page used is updatePage, set by the last selection or move.
        val state = pdfView.deleteAnnotation(updatePage, annotations, source, true)
        if (state){
            pdfView.reloadPage(updatePage)
        } else {
            viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "注释删除失败！")
            pdfView.invalidate()
        }
        return state
    }
    /**
     * Copies the defaults of the current tool mode into pdfView's drawing fields. Mode 1 has none,
     * and modes without a branch fall through to the text, note and shape checks.
     */
    private fun setPdfviewEditParams() {
        // Highlight keeps its stored alpha in the Hex field, while the drawing alpha is fixed at
        // 0.5.
        when (pdfView.editPageModel) {
            //该模式没有编辑参数
            1 -> {
            }
            //处理高亮模块
            2 -> {
                //注释颜色参数值
                pdfView.editSelectTextColorHex =
                    annotHelper.highlightColorData.selectColor()
                //注释颜色值
                pdfView.editSelectTextColor =
                    parseColor(pdfView.editSelectTextColorHex)
                //注释画笔透明度参数值
                pdfView.editSelectTextAlphaHex = annotHelper.highlightColorData.alpha
                //注释画笔透明度
                pdfView.editSelectTextAlpha = 0.5f
            }
            //处理删除线模块
            3 -> {
                //注释颜色参数值
                pdfView.editSelectTextColorHex =
                    annotHelper.strikeThroughColorData.selectColor()
                //注释颜色值
                pdfView.editSelectTextColor =
                    parseColor(annotHelper.strikeThroughColorData.selectColor())
                //注释画笔透明度参数值
                pdfView.editSelectTextAlphaHex =
                    annotHelper.strikeThroughColorData.alpha
                //注释画笔透明度
                pdfView.editSelectTextAlpha = annotHelper.strikeThroughColorData.alpha
            }
            //处理下划线模块
            4 -> {
                //注释颜色参数值
                pdfView.editSelectTextColorHex =
                    annotHelper.underlineColorData.selectColor()
                //注释颜色值
                pdfView.editSelectTextColor =
                    parseColor(annotHelper.underlineColorData.selectColor())
                //注释画笔透明度参数值
                pdfView.editSelectTextAlphaHex =
                    annotHelper.underlineColorData.alpha
                //注释画笔透明度
                pdfView.editSelectTextAlpha = annotHelper.underlineColorData.alpha
            }
            //处理换行模块
            5 -> {
                //注释颜色参数值
                pdfView.editSelectTextColorHex =
                    annotHelper.breakLineColorData.selectColor()
                //注释颜色值
                pdfView.editSelectTextColor =
                    parseColor(annotHelper.breakLineColorData.selectColor())
                //注释画笔透明度参数值
                pdfView.editSelectTextAlphaHex = annotHelper.breakLineColorData.alpha
                //注释画笔透明度
                pdfView.editSelectTextAlpha = annotHelper.breakLineColorData.alpha
            }
            //处理铅笔模块
            6, 7 -> {
                // Pencil modes 6 and 7 share one set of defaults: color, alpha and width.
                pdfView.editSelectTextColorHex =
                    annotHelper.pencilColorData.selectColor()
                //注释颜色值
                pdfView.editSelectTextColor =
                    parseColor(annotHelper.pencilColorData.selectColor())
                pdfView.editSelectTextAlphaHex =
                    annotHelper.pencilColorData.alpha
                pdfView.editSelectTextAlpha = annotHelper.pencilColorData.alpha

                // Width is set for the pencil, marker and eraser, since they draw strokes.
                pdfView.editSelectTextBorder = annotHelper.pencilColorData.size
                pdfView.editSelectTextBorderHex =
                    annotHelper.pencilColorData.size
            }
            //处理马克笔模块
            8 -> {
                //注释颜色参数值
                pdfView.editSelectTextColorHex =
                    annotHelper.markpenColorData.selectColor()
                //注释颜色值
                pdfView.editSelectTextColor =
                    parseColor(annotHelper.markpenColorData.selectColor())
                // A marker alpha of exactly 1 is sent as 0.999; any other value is sent as stored.
                if (annotHelper.markpenColorData.alpha == 1f) {
                    pdfView.editSelectTextAlphaHex = 0.999f
                    pdfView.editSelectTextAlpha = 0.999f
                } else {
                    pdfView.editSelectTextAlphaHex =
                        annotHelper.markpenColorData.alpha
                    pdfView.editSelectTextAlpha = annotHelper.markpenColorData.alpha
                }
                //注释画笔宽度
                pdfView.editSelectTextBorder = annotHelper.markpenColorData.size
                //注释画笔宽度参数值
                pdfView.editSelectTextBorderHex = annotHelper.markpenColorData.size
            }
            //处理ERASER模块
            9, 10 -> {
                //注释颜色参数值
                pdfView.editSelectTextColorHex =
                    annotHelper.eraserColorData.selectColor()
                //注释颜色值
                pdfView.editSelectTextColor =
                    parseColor(annotHelper.eraserColorData.selectColor())
                //注释画笔透明度参数值
                pdfView.editSelectTextAlphaHex = annotHelper.eraserColorData.alpha
                //注释画笔透明度
                pdfView.editSelectTextAlpha = annotHelper.eraserColorData.alpha
                //注释画笔宽度
                pdfView.editSelectTextBorder = annotHelper.eraserColorData.size
                //注释画笔宽度参数值
                pdfView.editSelectTextBorderHex = annotHelper.eraserColorData.size
            }
            else -> {
                //处理TEXT模块
                if (pdfView.editPageModel == 11 ||
                    pdfView.operationState.buildTextAttStatus == 1) {
                    //注释颜色参数值
                    pdfView.editSelectTextColorHex =
                        annotHelper.textColorData.selectColor()
                    //注释颜色值
                    pdfView.editSelectTextColor =
                        parseColor(annotHelper.textColorData.selectColor())
                    //注释画笔宽度
                    pdfView.editSelectTextBorder = annotHelper.textColorData.size
                    //注释画笔宽度参数值
                    pdfView.editSelectTextBorderHex = annotHelper.textColorData.size

                    //字体样式，字体名称和字体大小传入
                    val font = annotHelper.textColorData.font
                    // Text defaults, used in text mode and for long-press text (status 1),
                    // including the font resolved from its alias.
                    val fontName = getFontName(alias = font)
                    pdfView.setEditSelectTextFont(
                        font,
                        fontName,
                        fontNumber
                    )
                }
                //处理NOTE模块
                else if (pdfView.editPageModel == 12 ||
                    pdfView.operationState.buildNoteStatus == 1) {
                    //编辑注释颜色参数值
                    pdfView.editSelectTextColorHex =
                        annotHelper.noteColorData.selectColor()
                    //编辑注释颜色值
                    pdfView.editSelectTextColor =
                        parseColor(annotHelper.noteColorData.selectColor())
                }
                //处理形状模块（印章创建中时不处理）
                else if (pdfView.editPageModel != 13 &&
                    pdfView.operationState.buildStampStatus != 1 &&
                    pdfView.editPageModel == 14) {
                    // Shape defaults are indexed by shape type minus one: type 1 reads entry 0.
                    // They apply only in shape mode while no stamp is pending.
                    val shapeColorData = annotHelper.shapeColorData[annotHelper.selectShapeType - 1]
                    // The chosen shape type also goes to pdfView; isOffShowCoord later reads it as
                    // editSelectShapeType.
                    pdfView.editSelectShapeType =
                        annotHelper.selectShapeType
                    pdfView.editSelectShapeModel = shapeColorData.model
                    pdfView.editBorderShapeColor =
                        shapeColorData.selectColor2()
                    pdfView.editBorderShapeColorHex =
                        shapeColorData.selectColor()
                    pdfView.editSelectShapeBorderHex = shapeColorData.size
                    pdfView.editSelectShapeAlphaHex = shapeColorData.alpha
                    //只有前几种形状带填充色
                    if (annotHelper.selectShapeType <= 2) {
                        // The fill is sent only for types 1 and 2; other shapes keep their
                        // previous fill fields.
                        pdfView.editFillShapeColor =
                            shapeColorData.colorDatas[0].selectColor2()
                        pdfView.editFillShapeColorHex =
                            shapeColorData.colorDatas[0].selectColor()
                    }
                }
            }
        }
    }

    /**
     * Custom-color sheet for the general styling dialog. It binds the shared custom palette to the
     * activity's current styling data.
     */
    class CustomColorDialog(
        private val activity: PdfAnnotationActivity, theme: Int
    ) : BottomSheetDialogDesign<DialogAnnotationStylingColorBinding>(activity, theme) {

        /**
         * Back closes the sheet. The current color is stored before the adapter is built, so the
         * first draw already marks it.
         */
        override fun initView(bding: DialogAnnotationStylingColorBinding) {
            bding.back.setOnClickListener { activity.stylingColorDialog!!.dismiss() }
            val stylingData = activity.getStylingData() ?: return
            // selectCustomColor must be set before initCustomColorAdapter, whose convert compares
            // each item against it.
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

    /**
     * Custom-color sheet for the shape dialog. It edits the border or the fill depending on
     * selectCustomColorType.
     */
    class CustomColorDialog2(
        private val activity: PdfAnnotationActivity, theme: Int
    ) : BottomSheetDialogDesign<DialogCustomStylingColorBinding>(activity, theme) {

        /**
         * The sheet is forced expanded first; back closes it.
         */
        override fun initView(bding: DialogCustomStylingColorBinding) {
            activity.stylingColorDialog2!!.setAwayExpanded()
            bding.back.setOnClickListener { activity.stylingColorDialog2!!.dismiss() }
            val colorData = activity.getStylingData() ?: return
            // Type 1 uses the styling data itself, other types use its first color entry
            val customData =
                if (activity.selectCustomColorType == 1) colorData
                else colorData.colorDatas[0]
            // The highlight starts on the current border or fill color, whichever is being edited.
            activity.selectCustomColor = customData.selectColor()
            val customColorDialog2Adapter = activity.initCustomColorDialog2Adapter()
            DialogManager.setCustomColorRecyclerView2(
                bding,
                activity,
                customColorDialog2Adapter,
                activity.customColorItemClick2
            )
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

    /**
     * Shape styling sheet. It seeds the shown shape type, then lets onClickShapeModel(-1) draw
     * every row and attach the listeners.
     */
    class ShapeStylingDialog(private val activity:PdfAnnotationActivity, themeId:Int)
        :BottomSheetDialogDesign<DialogShapeStyingViewBinding>(activity,themeId) {

        /**
         * colorDataIng must be set before the shape handlers run, because they dereference it with
         * !!.
         */
        override fun initView(bding: DialogShapeStyingViewBinding) {
            activity.stylingDialog2!!.setAwayExpanded()
            activity.colorDataIng = activity.getStylingData()
            // 设置缓存的数据
            if (!activity.isUpdateAnnotation) {
                // For a new shape, the shown type starts at the tool's default type and the type
                // buttons are offered.
                activity.annotHelper.selectShapeTypeCopy = activity.annotHelper.selectShapeType
                bding.title.text = activity.getEditTitle()
                val shapeColor = activity.transparencyColor
                DialogManager.setShapeModelShow(bding, shapeColor, activity.annotHelper.selectShapeTypeCopy)
                DialogManager.setShapeModelSelect(bding, activity.shapeModelSelectClick)
            } else {
                // When editing a shape, the title follows the shape, and the style and type rows
                // are hidden, so only color, size and opacity change.
                bding.title.text = EditPdfUtils.getShapeTitle(activity.updatePDFAnnotation!!.typeCopy)
                //隐藏样式和模式选项
                bding.style.visibility = View.GONE
                bding.modelGroup.visibility = View.GONE
                // The shown type is the edited shape's type; selectShapeType is left unchanged.
                activity.annotHelper.selectShapeTypeCopy = activity.updatePDFAnnotation!!.typeCopy
            }
            // -1 draws the sheet for the type seeded above and attaches the listeners once.
            activity.onClickShapeModel(-1, bding)
        }

    }

    /**
     * Font picker. The current index and the build status come from the activity; picks return
     * through selectFontButtonCLick.
     */
    class SelectFontDialog(
        private val activity: PdfAnnotationActivity,
        private val colorData: AnnotationStylingColorData?,
        theme: Int,
    ) : BottomSheetDialogDesign<DialogAnnotationFontSelectBinding>(activity, theme) {

        /**
         * The build status decides, inside DialogManager, how the keyboard and complete buttons
         * show.
         */
        override fun initView(bding: DialogAnnotationFontSelectBinding) {
            val buildTextAttStatus = activity.pdfView.operationState.buildTextAttStatus
            DialogManager.setSelectFontContent(bding, colorData, activity, buildTextAttStatus, activity.annotHelper.annotationFontList, activity.selectFont, activity.selectFontButtonCLick)
        }

    }

    /**
     * Draws one stamp cell for either segment. The cell layout depends on the stamp type and on
     * delete mode.
     */
    class StampSelectAdapter(
        private val activity: PdfAnnotationActivity,
        layoutResId: Int
    ) :
        BaseQuickAdapter<StampSelectData, BaseViewHolder>(layoutResId, null) {

        /**
         * The highlight uses the index of the segment that is showing, so the two lists never
         * share a highlight.
         */
        override fun convert(holder: BaseViewHolder, data: StampSelectData) {
            val customBgGroup = holder.getView<MaterialCardView>(R.id.customBgGroup)
            // isSelectStamp selects which list's index is compared with this cell's position.
            val pos =
                if (activity.isSelectStamp) activity.selectStampItem else activity.selectCustomItem
            // The cell's own position is compared with that index.
            val bgColor = if (getItemPosition(data) == pos) {
                activity.parseColor("#E8E9EB")
            } else {
                activity.transparencyColor
            }
            customBgGroup.setCardBackgroundColor(bgColor)
            // On API 26 and later the card is hidden while the auto-size texts get a fixed 128-dp
            // width; after layout they go back to wrap content and the card is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                customBgGroup.visibility = View.INVISIBLE
                val centerText = holder.getView<TextView>(R.id.centerText)
                val upText = holder.getView<TextView>(R.id.upText)
                centerText.setAutoSizeTextTypeUniformWithConfiguration(
                    ConvertUtils.sp2px(2f), ConvertUtils.sp2px(21f), 1, 0
                )
                upText.setAutoSizeTextTypeUniformWithConfiguration(
                    ConvertUtils.sp2px(2f), ConvertUtils.sp2px(21f), 1, 0
                )
                val layoutParams1 = centerText.layoutParams as LinearLayout.LayoutParams
                layoutParams1.width = ConvertUtils.dp2px(128f)
                centerText.layoutParams = layoutParams1
                val layoutParams2 = upText.layoutParams as LinearLayout.LayoutParams
                layoutParams2.width = ConvertUtils.dp2px(128f)
                upText.layoutParams = layoutParams2
            }
            // Type 1 is a text stamp, 2 a resource image at 80 dp, 3 a custom text stamp and 4 a
            // custom image.
            when (data.type) {
                // Text stamps show the label in their own color, with a matching border.
                1 -> {
                    holder.setVisible(R.id.textStampGroup, true)
                        .setGone(R.id.imgStampGroup, true)
                        .setGone(R.id.customStrokeGroup, true)
                        .setGone(R.id.select, true)
                        .setText(R.id.text, data.content)
                        .setTextColor(R.id.text, data.bgColorForInt)
                    holder.getView<MaterialCardView>(R.id.textStampGroup)
                        .setStrokeColor(data.bgColorForInt)
                }
                // Resource images are drawn in an 80 by 80 dp box.
                2 -> {
                    holder.setVisible(R.id.imgStampGroup, true)
                        .setGone(R.id.textStampGroup, true)
                        .setGone(R.id.customStrokeGroup, true)
                        .setGone(R.id.select, true)
                        .setImageResource(R.id.imgStampGroup, data.img)

                    val imgStampGroup = holder.getView<ImageView>(R.id.imgStampGroup)
                    val layoutParams = imgStampGroup.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.width = ConvertUtils.dp2px(80f)
                    layoutParams.height = ConvertUtils.dp2px(80f)
                    imgStampGroup.layoutParams = layoutParams
                }
                // Custom text without a date or time shows a single centered line; with one, it
                // shows the text above and the date or time below.
                3 -> {
                    // An empty dateTime decides which of the two text layouts is used.
                    val empty = TextUtils.isEmpty(data.dateTime)
                    holder.setVisible(R.id.customStrokeGroup, true)
                        .setGone(R.id.imgStampGroup, true)
                        .setGone(R.id.textStampGroup, true)
                        .setGone(R.id.centerText, !empty)
                        .setGone(R.id.upText, empty)
                        .setGone(R.id.downText, empty)
                        .setText(R.id.centerText, data.content)
                        .setText(R.id.upText, data.content)
                        .setText(R.id.downText, data.dateTime)
                        .setTextColor(R.id.centerText, data.bgColorForInt)
                        .setTextColor(R.id.upText, data.bgColorForInt)
                        .setTextColor(R.id.downText, data.bgColorForInt)
                    holder.getView<MaterialCardView>(R.id.customStrokeGroup)
                        .setStrokeColor(data.bgColorForInt)
                }
                // Custom images are cached as bitmaps on the data. The first bind loads the bitmap
                // on a worker thread.
                4 -> {
                    holder.setVisible(R.id.imgStampGroup, true)
                        .setGone(R.id.textStampGroup, true)
                        .setGone(R.id.customStrokeGroup, true)
                        .setGone(R.id.select, true)
                    val imgStampGroup = holder.getView<ImageView>(R.id.imgStampGroup)
                    // Images taller than 80 dp are capped at 80 dp; smaller ones keep their own
                    // size.
                    if (data.customImg != null) {
                        imgStampGroup.setImageBitmap(data.customImg)
                        if (data.customImg!!.height > ConvertUtils.dp2px(80f)) {
                            val layoutParams = imgStampGroup.layoutParams as RelativeLayout.LayoutParams
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            layoutParams.height = ConvertUtils.dp2px(80f)
                            imgStampGroup.layoutParams = layoutParams
                        } else {
                            val layoutParams = imgStampGroup.layoutParams as RelativeLayout.LayoutParams
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            imgStampGroup.layoutParams = layoutParams
                        }
                    } else {
                        // Clearing first keeps a recycled cell from showing the previous stamp
                        // while the load runs.
                        imgStampGroup.setImageBitmap(null)
                        // The load runs on a worker thread; loadCustomImage posts the result back
                        // to the main thread.
                        TinyTaskExecutor.execute { loadCustomImage(data, imgStampGroup) }
                    }
                }
            }
            // Delete mode shows a check mark and uses the mark instead of the pick highlight for
            // the background.
            if (activity.isEditCustomState) {
                holder.setGone(R.id.select, false)
                    .setImageResource(R.id.select, if (data.select) R.mipmap.stamp_check else R.mipmap.stamp_no_check)
                if (data.select) {
                    customBgGroup.setCardBackgroundColor(activity.parseColor("#E8E9EB"))
                } else {
                    customBgGroup.setCardBackgroundColor(activity.transparencyColor)
                }
            } else {
                holder.setGone(R.id.select, true)
            }

            // After layout, the auto-size texts go back to wrap content and the card hidden above
            // becomes visible.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.getView<View>(R.id.customBgGroup).post {
                    val centerText = holder.getView<TextView>(R.id.centerText)
                    val upText = holder.getView<TextView>(R.id.upText)
                    val layoutParams1 = centerText.layoutParams as LinearLayout.LayoutParams
                    layoutParams1.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    centerText.layoutParams = layoutParams1
                    val layoutParams2 = upText.layoutParams as LinearLayout.LayoutParams
                    layoutParams2.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    upText.layoutParams = layoutParams2
                    customBgGroup.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Decodes the stored image into data.customImg, so later binds reuse it, then applies it
         * on the main thread.
         */
        private fun loadCustomImage(
            data: StampSelectData, imageView: ImageView
        ) {
            // The decode runs on the calling worker thread.
            data.customImg = ImageUtils.getBitmap(data.imgPath)
            // The image view is updated on the main thread, with the same 80-dp height cap as the
            // cached path in convert.
            TinyTaskExecutor.postToMainThread {
                imageView.setImageBitmap(data.customImg)
                if (data.customImg!!.height > ConvertUtils.dp2px(80f)) {
                    val layoutParams = imageView.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.height = ConvertUtils.dp2px(80f)
                    imageView.layoutParams = layoutParams
                } else {
                    val layoutParams = imageView.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    imageView.layoutParams = layoutParams
                }
            }
        }

    }
}
