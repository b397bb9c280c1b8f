package com.caldalia.reader.ui.pdfgroup

import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.barteksc.pdfviewer.data.StampSelectData
import com.github.barteksc.pdfviewer.listener.MoveAnnotationListener
import com.github.barteksc.pdfviewer.listener.NoteOperationListener
import com.github.barteksc.pdfviewer.listener.PenOperationListener
import com.github.barteksc.pdfviewer.listener.SelectAnnotationListener
import com.github.barteksc.pdfviewer.listener.ShapeOperationListener
import com.github.barteksc.pdfviewer.listener.StampOperationListener
import com.github.barteksc.pdfviewer.listener.TextAttOperationListener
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
import com.caldalia.reader.entity.edit.PDFAnnotationCopy
import com.caldalia.reader.entity.server.AnnotationStylingColorData
import com.caldalia.reader.ui.base.design.BottomSheetDialogDesign
import com.caldalia.reader.ui.pdf.PdfReadAnnotHelper
import com.caldalia.reader.ui.widget.MyBSDialog

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import java.util.List

/**
 * Activity that keeps the annotation editing state on top of PdfCoreActivity; every field starts
 * from the default given here.
 */
class PdfAnnotationActivity: PdfCoreActivity() {

    private var showStyleDiectiion = 0

    private var showPopuSum = 0

    // 当前标注的 PDFAnnotationCopy
    var updatePDFAnnotation: PDFAnnotationCopy? =null
    //是否编辑标注
    var isUpdateAnnotation = false
    private var updatePage = 0
    //标注样式 对话框
    private var stylingDialog: BottomSheetDialogDesign<DialogAnnotationStylingBinding>? = null
    private var showStyingState = 0
    var stylingColorDialog: BottomSheetDialogDesign<DialogAnnotationStylingColorBinding>? = null
    var stylingColorDialog2: BottomSheetDialogDesign<DialogCustomStylingColorBinding>? = null
    /**
     * 190dp converted to pixels once, when the activity is constructed. For example, at density
     * 3.0 this is 570f, and at density 2.0 it is 380f.
     */
    val maxCustomTextWidth = ConvertUtils.dp2px(190f).toFloat()
    var stylingDialog2: BottomSheetDialogDesign<DialogShapeStyingViewBinding>? = null
    var isEditCustomState = false
    var selectCustomColorType = 0
    var selectCustomColor  = ""
    private var showPopuState = 0
    //编辑标注对话框
    var addNoteDialog: MyBSDialog<DialogAddNoteTextBinding>? = null
    var annotHelper: PdfReadAnnotHelper? = null
    val bdAnnotColor = parseColor("#CAEBD3")      //边界标注 颜色

    private var isFirstSelectAnnotation = true
    private var isEdited =  false
    private var isAddNote =  false
    private var stampCreateDialog: MyBSDialog<DialogStampSelectCreateBinding>? =null
    private var isSelectStampCreate =  false
    var stampSelectDialog: MyBSDialog<DialogStampSelectStyleBinding>? =null
    private var stampTextDialog: MyBSDialog<DialogStampCreateTextBinding>? =null
    /**
     * -1 can never be a list index, so it means no stamp item is selected yet.
     */
    var selectStampItem =  -1
    /**
     * -1 means no custom item is selected yet.
     */
    var selectCustomItem =  -1
    var isSelectStamp = true
    /**
     * These are java.util.List from the import, not Kotlin's read-only List.
     */
    private var stampList: List<StampSelectData>? = null
    var stampCustomList: List<StampSelectData>? = null


    /**
     * Click callbacks stay null until assigned, so each use must handle null.
     */
    private var keyboardButtonCLick: Consumer<Int>? =null
    private var fontButtonCLick: Consumer<StylingState>? =null
    private var sizeButtonCLick: Consumer<StylingState>? =null
    private var alphaButtonCLick: Consumer<StylingState>? =null
    private var colorButtonCLick: Consumer<StylingState>? =null
    var colorDataIng: AnnotationStylingColorData? =null
    private var selectFontButtonCLick: Consumer<StylingState>? =null
    var selectFont: Int =0
    private var selectFontDialog: BottomSheetDialogDesign<DialogAnnotationFontSelectBinding>? =null
    var shapeModelSelectClick: Consumer<Int>? =null
    private var shapeBorderSelectClick: Consumer<StylingState>? =null
    /**
     * RxJava Function3 takes an Int, a Float and a Boolean, and returns a Boolean.
     */
    private var shapeSizeSelectClick: Function3<Int,Float,Boolean,Boolean>? =null
    private var shapeAlphaSelectClick: Function3<Int,Float,Boolean,Boolean>? =null
    private var shapeStyleSelectClick: Consumer<StylingState>? =null                //形状样式
    private var shapeFillSelectClick: Consumer<StylingState>? =null                 //形状填充
    /**
     * Receives the adapter, the clicked View and an Int, and returns a Boolean.
     */
    var customColorItemClick: Function3<BaseQuickAdapter<Any, BaseViewHolder>,View,Int,Boolean>? =null
    /**
     * Takes a Boolean, an Int and the colour data, and returns a Boolean.
     */
    var customSelectClick: Function3<Boolean,Int,AnnotationStylingColorData,Boolean>? =null
    var customColorItemClick2: Function3<BaseQuickAdapter<Any, BaseViewHolder>,View,Int,Boolean>? =null
    var customSelectClick2: Function3<Boolean,Int,AnnotationStylingColorData,Boolean>? =null
    /**
     * Annotation listeners are nullable and remain null until set.
     */
    private var selectAnnotationListener: SelectAnnotationListener? =null
    private var textAttOperationListener: TextAttOperationListener? =null
    private var noteOperationListener: NoteOperationListener? =null
    private var stampOperationListener: StampOperationListener? =null
    private var shapeOperationListener: ShapeOperationListener? =null
    private var penOperationListener: PenOperationListener? =null
    private var moveAnnotationListener: MoveAnnotationListener? =null
    private var editModel2 = 0
    private var selectStampSegment = 0
    private var selectStampCustomColor = ""
    //日期
    private var dateSwitchContent = ""
    private var timeSwitchContent = ""
    private var fontNumber= 0
}
