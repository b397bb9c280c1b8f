/*
 * Holds the state for a data-bound PDF reading screen: a nullable MuPDF core, a password string,
 * tip text, and several visibility flags stored as View constants in ObservableFields. Setting any
 * of these fields refreshes the views bound to it.
 */
package com.caldalia.reader.ui.pdfdeclaim

import android.app.Application
import android.view.View
import androidx.databinding.ObservableField
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.ActivityPdfDeclaimBinding
import com.caldalia.reader.ui.base.design.BaseViewModelDesign

class PdfDeclaimViewModel(application: Application, model: MyRepository) :
        BaseViewModelDesign<ActivityPdfDeclaimBinding, MyRepository>(application, model) {

    companion object {
        private const val TAG = "PdfDeclaimViewModel_"
    }

    override fun initAttribute() {

    }

    /**
     * Null until a document core is assigned, so callers must check it before use.
     */
    var pdfCore: MuPDFCore? = null

    //顶部文字信息栏
    val tipTxt = ObservableField<String>("")
    val tipVsb = ObservableField<Int>(View.GONE)

    //顶部/底部栏 是否显示
    val topVsb = ObservableField<Int>(View.VISIBLE)
    val bottomVsb = ObservableField<Int>(View.VISIBLE)

    //阅读设置栏
    val readSettingVsb = ObservableField<Int>(View.GONE)

    var password = ""


    val declaimSetVsb = ObservableField<Int>(View.GONE)
    val declaimSetVsb1 = ObservableField<Int>(View.GONE)
    /**
     * Unlike the other declaim flags, this one starts visible.
     */
    val declaimSetVsb2 = ObservableField<Int>(View.VISIBLE)
    val declaimLocationVsb = ObservableField<Int>(View.GONE)

}
