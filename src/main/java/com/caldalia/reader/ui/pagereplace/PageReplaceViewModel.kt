/*
 * Holds the observable UI state of the page-replace screen. This covers the source and target file
 * labels and their colours, the page-number inputs and their enabled flags, per-side visibility
 * flags, and the replace button's enabled flag, alpha and colour. initAttribute sets everything to
 * the empty state. updateFileName, updateSrcState and updateTgtState each switch one side between
 * empty and loaded, and changeButton toggles the button independently. Colours are kept as hex
 * strings and visibilities as View constants.
 */
package com.caldalia.reader.ui.pagereplace

import android.app.Application
import android.view.View

import androidx.databinding.ObservableField

import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.ActivityPageReplaceBinding
import com.caldalia.reader.ui.base.design.BaseViewModelDesign

class PageReplaceViewModel(application: Application, model: MyRepository) :
    BaseViewModelDesign<ActivityPageReplaceBinding, MyRepository>(application, model) {
    /**
     * Matches the unloaded branches of updateSrcState and updateTgtState plus changeButton(false).
     * Both labels show 添加 in #00A067, the page inputs are empty and disabled, the add views are
     * shown, and the text and change views are hidden.
     */
    override fun initAttribute() {
        srcStartNum.set("")
        srcEndNum.set("")
        tgtRangNum.set("")

        srcName.set("添加")
        tgtName.set("添加")

        srcNameClr.set("#00A067")
        tgtNameClr.set("#00A067")

        srcChangeVsb.set(View.GONE)
        tgtChangeVsb.set(View.GONE)

        replaceBtnEbe.set(false)
        replaceBtnApa.set(0.6f)
        replaceBtnClr.set("#E3E3E3")

        srcStartNumEbe.set(false)
        srcEndNumEbe.set(false)
        tgtRangNumEbe.set(false)

        srcAddVsb.set(View.VISIBLE)
        tgtAddVsb.set(View.VISIBLE)
        
        srcTxtVsb.set(View.GONE)
        tgtTxtVsb.set(View.GONE)
    }

    //替换起始开始页
    val srcStartNum = ObservableField<String>()
    /**
     * All page inputs are stored as strings. The source side has a start and an end page, while
     * the target side has one range field.
     */
    val srcEndNum = ObservableField<String>()
    val tgtRangNum = ObservableField<String>()

    val srcName = ObservableField<String>()
    val tgtName = ObservableField<String>()

    val srcNameClr = ObservableField<String>()
    val tgtNameClr = ObservableField<String>()

    /**
     * Visible only after that side's file has loaded.
     */
    val srcChangeVsb = ObservableField<Int>()
    val tgtChangeVsb = ObservableField<Int>()

    //替换按钮可用性、透明度、颜色
    val replaceBtnEbe = ObservableField<Boolean>()
    val replaceBtnApa = ObservableField<Float>()
    val replaceBtnClr = ObservableField<String>()

    //替换起始开始页可选性
    val srcStartNumEbe = ObservableField<Boolean>()
    val srcEndNumEbe = ObservableField<Boolean>()
    val tgtRangNumEbe = ObservableField<Boolean>()
    
    /**
     * The Txt and Add flags of each side are always set to opposite values. Loading a side hides
     * its add view and shows its text view.
     */
    val srcTxtVsb = ObservableField<Int>()
    val tgtTxtVsb = ObservableField<Int>()

    val srcAddVsb = ObservableField<Int>()
    val tgtAddVsb = ObservableField<Int>()

    //更新文件名
    fun updateFileName(name: String, isSrcName: Boolean) {
        // Only the side chosen by isSrcName changes. An empty name restores the 添加 placeholder in
        // #00A067, and any other name is shown in #000000.
        if (isSrcName) {
            if (name.isEmpty()) {
                srcName.set("添加")

                srcNameClr.set("#00A067")
            } else {
                srcName.set(name)

                srcNameClr.set("#000000")
            }
        }

        if (!isSrcName) {
            if (name.isEmpty()) {
                tgtName.set("添加")

                tgtNameClr.set("#00A067")
            } else {
                tgtName.set(name)

                tgtNameClr.set("#000000")
            }
        }
    }

    //更新源文件状态
    fun updateSrcState(isLoad: Boolean) {
        // Both branches clear the start and end pages, so loading a new source file drops pages
        // typed for the previous one. Only the loaded branch enables the two inputs.
        if (isLoad) {
            srcChangeVsb.set(View.VISIBLE)
            srcStartNumEbe.set(true)
            srcEndNumEbe.set(true)

            srcStartNum.set("")
            srcEndNum.set("")
            
            srcAddVsb.set(View.GONE)
            srcTxtVsb.set(View.VISIBLE)
        } else {
            srcChangeVsb.set(View.GONE)
            srcStartNumEbe.set(false)
            srcEndNumEbe.set(false)

            srcStartNum.set("")
            srcEndNum.set("")
            
            srcAddVsb.set(View.VISIBLE)
            srcTxtVsb.set(View.GONE)
        }
    }

    //更新目标文件状态
    fun updateTgtState(isLoad: Boolean) {
        // Same toggle as updateSrcState, but it covers only the target's single range field.
        if (isLoad) {
            tgtChangeVsb.set(View.VISIBLE)
            tgtRangNumEbe.set(true)

            tgtRangNum.set("")
            
            tgtAddVsb.set(View.GONE)
            tgtTxtVsb.set(View.VISIBLE)
        } else {
            tgtChangeVsb.set(View.GONE)
            tgtRangNumEbe.set(false)

            tgtRangNum.set("")
            
            tgtAddVsb.set(View.VISIBLE)
            tgtTxtVsb.set(View.GONE)
        }
    }
    
    /**
     * No input is checked here; the flag alone decides. true gives an enabled button at alpha 1.0
     * in #25C796, and false restores the disabled 0.6 alpha and #E3E3E3 set by initAttribute.
     */
    fun changeButton(chg: Boolean){
        if (chg) {
            replaceBtnEbe.set(true)
            replaceBtnApa.set(1.0f)
            replaceBtnClr.set("#25C796")
        } else {
            replaceBtnEbe.set(false)
            replaceBtnApa.set(0.6f)
            replaceBtnClr.set("#E3E3E3")
        }
    }

    companion object {
        const val TAG = "SampleViewModel_"
    }
}
