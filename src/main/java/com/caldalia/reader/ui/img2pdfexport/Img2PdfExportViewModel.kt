/*
 * Holds the export details that the activity copies from its intent and turns them into observable
 * text and visibility for the layout. initPage reads the plain fields once and does not react to
 * later changes, so it must run after they are set.
 */
package com.caldalia.reader.ui.img2pdfexport

import android.app.Application
import android.view.View

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.ActivityImg2pdfExportBinding
import com.caldalia.reader.ui.base.design.BaseViewModelDesign

class Img2PdfExportViewModel(
    application: Application,
    model: MyRepository
) :
    BaseViewModelDesign<ActivityImg2pdfExportBinding, MyRepository>(
        application,
        model
    ) {
    var savePath: ObservableField<String> = ObservableField()
    var saveName: ObservableField<String> = ObservableField()
    var openFile: ObservableField<String> = ObservableField()
    /**
     * Left at the ObservableInt default of 0, which equals View.VISIBLE, when pageModel is neither
     * 1 nor 2.
     */
    var shareVisible: ObservableInt = ObservableInt()

    //真实pdf路径
    var realPath: String = ""

    //显示在设备中路径
    var showPath: String = ""

    //显示保存成功的名字
    var showName: String = ""
    var format: Int = 0

    var pageModel: Int = 0

    fun initPage() {
        //设置文件名字和路径
        savePath.set("已保存到\"" + showPath + "\"")
        saveName.set(showName)
        // For example, pageModel 2 hides the share button and labels the button "完成并返回文档". Any
        // value other than 1 or 2 leaves openFile empty.
        when (pageModel) {
            1 -> {
                shareVisible.set(View.VISIBLE)
                openFile.set("打开文档")
            }
            2 -> {
                shareVisible.set(View.GONE)
                openFile.set("完成并返回文档")
            }
        }
    }
}
