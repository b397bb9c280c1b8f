package com.caldalia.reader.ui.pdfgroup

import com.caldalia.reader.entity.edit.PDFAnnotationCopy
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.pdf.PdfReadAnnotHelper

/**
 * Turns the colour data held by annotHelper into the PDF view's edit parameters for the active
 * annotation model, and deletes annotations on updatePage.
 */
class PdfAnnotationActivity : PdfCoreActivity() {
    private var updatePage = 0
    internal lateinit var annotHelper: PdfReadAnnotHelper
    private var fontNumber = 0

    /**
     * Fills the view's edit parameters from editColorData, then builds a text annotation on the
     * given page; pdfAnnotation may be null.
     */
    private fun buildTextAnnotationParams(page: Int, pdfAnnotation: PDFAnnotationCopy?) {
        //编辑注释颜色参数值
        getPdfView().editSelectTextColorHex = annotHelper.editColorData.selectColor()
        //编辑注释颜色值
        getPdfView().editSelectTextColor =
            parseColor(annotHelper.editColorData.selectColor())
        //编辑注释画笔宽度
        getPdfView().editSelectTextBorder = annotHelper.editColorData.size
        //编辑注释画笔宽度参数值
        getPdfView().editSelectTextBorderHex = annotHelper.editColorData.size

        val font = annotHelper.editColorData.font
        val fontName = getFontName(alias = font)

        getPdfView().setEditSelectTextFont(
            font,
            fontName,
            fontNumber
        )
        // The colour, border and font are all assigned above before this call, so the build uses
        // the current edit settings.
        getPdfView().buildTextAnnotationParams(page, pdfAnnotation)
    }
    private fun deleteAnnotation(annotations: List<PDFAnnotationCopy>,
                                 source: Int): Boolean {
        // The page comes from the updatePage field, not from a parameter, so it must be set before
        // this call.
        val state = getPdfView().deleteAnnotation(updatePage, annotations, source, true)
        if (state){
            // On success only updatePage is reloaded. On failure a toast is shown and the view is
            // just redrawn. The returned state tells the caller which of these happened.
            getPdfView().reloadPage(updatePage)
        } else {
            viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "注释删除失败！")
            getPdfView().invalidate()
        }
        return state
    }
    /**
     * Model 1 has no parameters, so it leaves every earlier value in place. The highlight model
     * uses a fixed alpha of 0.5, while its parameter value comes from highlightColorData.alpha.
     */
    private fun setPdfviewEditParams() {
        // Models without a branch here fall to else. In that branch the text check runs first,
        // then note, then shape. A model-12 page with buildTextAttStatus 1 therefore gets text
        // parameters.
        when (getPdfView().editPageModel) {
            //该模式没有编辑参数
            1 -> {
            }
            //处理高亮模块
            2 -> {
                //注释颜色参数值
                getPdfView().editSelectTextColorHex =
                    annotHelper.highlightColorData.selectColor()
                //注释颜色值
                getPdfView().editSelectTextColor =
                    parseColor(getPdfView().editSelectTextColorHex)
                //注释画笔透明度参数值
                getPdfView().editSelectTextAlphaHex = annotHelper.highlightColorData.alpha
                //注释画笔透明度
                getPdfView().editSelectTextAlpha = 0.5f
            }
            //处理删除线模块
            3 -> {
                //注释颜色参数值
                getPdfView().editSelectTextColorHex =
                    annotHelper.strikeThroughColorData.selectColor()
                //注释颜色值
                getPdfView().editSelectTextColor =
                    parseColor(annotHelper.strikeThroughColorData.selectColor())
                //注释画笔透明度参数值
                getPdfView().editSelectTextAlphaHex =
                    annotHelper.strikeThroughColorData.alpha
                //注释画笔透明度
                getPdfView().editSelectTextAlpha = annotHelper.strikeThroughColorData.alpha
            }
            //处理下划线模块
            4 -> {
                //注释颜色参数值
                getPdfView().editSelectTextColorHex =
                    annotHelper.underlineColorData.selectColor()
                //注释颜色值
                getPdfView().editSelectTextColor =
                    parseColor(annotHelper.underlineColorData.selectColor())
                //注释画笔透明度参数值
                getPdfView().editSelectTextAlphaHex =
                    annotHelper.underlineColorData.alpha
                //注释画笔透明度
                getPdfView().editSelectTextAlpha = annotHelper.underlineColorData.alpha
            }
            //处理换行模块
            5 -> {
                //注释颜色参数值
                getPdfView().editSelectTextColorHex =
                    annotHelper.breakLineColorData.selectColor()
                //注释颜色值
                getPdfView().editSelectTextColor =
                    parseColor(annotHelper.breakLineColorData.selectColor())
                //注释画笔透明度参数值
                getPdfView().editSelectTextAlphaHex = annotHelper.breakLineColorData.alpha
                //注释画笔透明度
                getPdfView().editSelectTextAlpha = annotHelper.breakLineColorData.alpha
            }
            //处理铅笔模块
            6, 7 -> {
                // Models 6 and 7 share the pencil settings, and 9 and 10 share the eraser
                // settings.
                getPdfView().editSelectTextColorHex =
                    annotHelper.pencilColorData.selectColor()
                //注释颜色值
                getPdfView().editSelectTextColor =
                    parseColor(annotHelper.pencilColorData.selectColor())
                getPdfView().editSelectTextAlphaHex =
                    annotHelper.pencilColorData.alpha
                getPdfView().editSelectTextAlpha = annotHelper.pencilColorData.alpha

                // Only pencil, marker, eraser, text and shape set a border width. Other models
                // keep whatever width was set last.
                getPdfView().editSelectTextBorder = annotHelper.pencilColorData.size
                getPdfView().editSelectTextBorderHex =
                    annotHelper.pencilColorData.size
            }
            //处理马克笔模块
            8 -> {
                //注释颜色参数值
                getPdfView().editSelectTextColorHex =
                    annotHelper.markpenColorData.selectColor()
                //注释颜色值
                getPdfView().editSelectTextColor =
                    parseColor(annotHelper.markpenColorData.selectColor())
                // An alpha of exactly 1 is never handed to the view for the marker pen; it is
                // capped at 0.999, so 1.0 becomes 0.999 while 0.6 passes through unchanged.
                if (annotHelper.markpenColorData.alpha == 1f) {
                    getPdfView().editSelectTextAlphaHex = 0.999f
                    getPdfView().editSelectTextAlpha = 0.999f
                } else {
                    getPdfView().editSelectTextAlphaHex =
                        annotHelper.markpenColorData.alpha
                    getPdfView().editSelectTextAlpha = annotHelper.markpenColorData.alpha
                }
                //注释画笔宽度
                getPdfView().editSelectTextBorder = annotHelper.markpenColorData.size
                //注释画笔宽度参数值
                getPdfView().editSelectTextBorderHex = annotHelper.markpenColorData.size
            }
            //处理ERASER模块
            9, 10 -> {
                //注释颜色参数值
                getPdfView().editSelectTextColorHex =
                    annotHelper.eraserColorData.selectColor()
                //注释颜色值
                getPdfView().editSelectTextColor =
                    parseColor(annotHelper.eraserColorData.selectColor())
                //注释画笔透明度参数值
                getPdfView().editSelectTextAlphaHex = annotHelper.eraserColorData.alpha
                //注释画笔透明度
                getPdfView().editSelectTextAlpha = annotHelper.eraserColorData.alpha
                //注释画笔宽度
                getPdfView().editSelectTextBorder = annotHelper.eraserColorData.size
                //注释画笔宽度参数值
                getPdfView().editSelectTextBorderHex = annotHelper.eraserColorData.size
            }
            else -> {
                //处理TEXT模块
                if (getPdfView().editPageModel == 11 ||
                    getPdfView().operationState.buildTextAttStatus == 1) {
                    //注释颜色参数值
                    getPdfView().editSelectTextColorHex =
                        annotHelper.textColorData.selectColor()
                    //注释颜色值
                    getPdfView().editSelectTextColor =
                        parseColor(annotHelper.textColorData.selectColor())
                    //注释画笔宽度
                    getPdfView().editSelectTextBorder = annotHelper.textColorData.size
                    //注释画笔宽度参数值
                    getPdfView().editSelectTextBorderHex = annotHelper.textColorData.size

                    //字体样式，字体名称和字体大小传入
                    val font = annotHelper.textColorData.font
                    val fontName = getFontName(alias = font)
                    getPdfView().setEditSelectTextFont(
                        font,
                        fontName,
                        fontNumber
                    )
                }
                //处理NOTE模块
                else if (getPdfView().editPageModel == 12 ||
                    getPdfView().operationState.buildNoteStatus == 1) {
                    //编辑注释颜色参数值
                    getPdfView().editSelectTextColorHex =
                        annotHelper.noteColorData.selectColor()
                    //编辑注释颜色值
                    getPdfView().editSelectTextColor =
                        parseColor(annotHelper.noteColorData.selectColor())
                }
                //处理形状模块（印章创建中时不处理）
                else if (getPdfView().editPageModel != 13 &&
                    getPdfView().operationState.buildStampStatus != 1 &&
                    getPdfView().editPageModel == 14) {
                    // This branch is reached only in model 14, and only while buildStampStatus is
                    // not 1.
                    val shapeColorData = annotHelper.shapeColorData
                    getPdfView().editSelectShapeType =
                        annotHelper.selectShapeType
                    getPdfView().editSelectShapeModel = shapeColorData.model
                    // The border colour value comes from selectColor2, while its parameter value
                    // comes from selectColor.
                    getPdfView().editBorderShapeColor =
                        shapeColorData.selectColor2()
                    getPdfView().editBorderShapeColorHex =
                        shapeColorData.selectColor()
                    getPdfView().editSelectShapeBorderHex = shapeColorData.size
                    getPdfView().editSelectShapeAlphaHex = shapeColorData.alpha
                    //只有前几种形状带填充色
                    if (annotHelper.selectShapeType <= 2) {
                        // Only shape types up to 2 take a fill colour, read from the first entry
                        // of colorDatas, so that list must not be empty here. Other shape types
                        // leave the earlier fill values untouched.
                        getPdfView().editFillShapeColor =
                            shapeColorData.colorDatas[0].selectColor2()
                        getPdfView().editFillShapeColorHex =
                            shapeColorData.colorDatas[0].selectColor()
                    }
                }
            }
        }
    }
}
