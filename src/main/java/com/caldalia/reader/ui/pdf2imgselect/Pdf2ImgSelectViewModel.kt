/*
 * Holds the state of a page-selection screen for a PDF opened through MuPDFCore and exposes it as
 * observable fields for data binding. dealListData builds one entry per page from core. selectAll
 * or the caller then fills selectDatas with page positions. checkTitle, checkAllSelect, setButton
 * and setImg refresh the title, select-all label, next button and select-all icon from that list
 * and from allSelect. initPage sets the button text, group flags and selection cap from pageModel,
 * and it clears allSelect, so it belongs before any selection is made.
 */
package com.caldalia.reader.ui.pdf2imgselect

import android.app.Application

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt

import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.caldalia.reader.R
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.ActivityPdf2imgSelect7Binding
import com.caldalia.reader.entity.server.SelectImg2PdfData
import com.caldalia.reader.ui.base.design.BaseViewModelDesign

class Pdf2ImgSelectViewModel(application: Application, model: MyRepository) :
    BaseViewModelDesign<ActivityPdf2imgSelect7Binding, MyRepository>(application, model) {

    var startType = 0
    var maxSelect = Int.MAX_VALUE
    var path = ""
    var fileName = ""
    var datas = arrayListOf<SelectImg2PdfData>()
    /**
     * Page positions chosen so far; its size drives the title, the select-all label and whether
     * the next button is enabled.
     */
    var selectDatas = arrayListOf<Int>()

    var nextAlpha = ObservableFloat()           //下一步的状态
    var nextEnabled = ObservableBoolean()       //下一步的状态
    var allImg = ObservableInt()
    var nextButton = ObservableField("开始")
    var titleText = ObservableField("选择页面")
    var selectText = ObservableField("全选")

    val nextGpVs = ObservableInt(0)
    val extractGpVs = ObservableInt(8)

    val lineVs = ObservableInt(0)
    val tipsVs = ObservableInt(8)

    val needPassword = 7001
    val failPage = 7002

    var pageModel = 0
    var allPageNum = 0
    var defaultSelectItem = 0
    var password = ""

    var extractPath: String? = null
    var uuid = ""
    var core: MuPDFCore? = null
    var allSelect = false

    fun initPage() {
        nextAlpha.set(0.5f)
        nextEnabled.set(false)
        allImg.set(R.mipmap.select_no_frame)
        allSelect = false
        // Modes 4 to 7 set the same three group values and differ only in button text; mode 3
        // changes just the text.
        when (pageModel) {
            3 -> {
                nextButton.set("添加")
            }

            4 -> {
                extractGpVs.set(0)
                nextGpVs.set(8)
                lineVs.set(4)
                nextButton.set("提取")
            }

            5 -> {
                extractGpVs.set(0)
                nextGpVs.set(8)
                lineVs.set(4)
                nextButton.set("添加")
            }

            6 -> {
                extractGpVs.set(0)
                nextGpVs.set(8)
                lineVs.set(4)
                nextButton.set("添加")
            }

            7 -> {
                extractGpVs.set(0)
                nextGpVs.set(8)
                lineVs.set(4)
                nextButton.set("添加")
            }

            else -> {
                nextButton.set("开始")
            }
        }
        // Only mode 2 caps the selection; every other mode leaves maxSelect at its current value,
        // Int.MAX_VALUE unless set elsewhere.
        if (pageModel == 2) {
            maxSelect = 35
        }
    }


    fun setButton() {
        nextEnabled.set(!selectDatas.isEmpty())
        nextAlpha.set(if (!selectDatas.isEmpty()) 1.0f else 0.5f)
    }

    fun setReplaceButton() {
        nextEnabled.set(true)
        nextAlpha.set(1.0f)
    }

    fun checkTitle() {
        if (selectDatas.isEmpty()) {
            titleText.set("选择页面")
        } else {
            titleText.set("已选中：" + selectDatas.size)
        }
    }

    fun checkAllSelect() {
        // The label switches only when every page is selected, so a selection cut off by maxSelect
        // keeps the select-all label.
        if (core != null && core!!.countPages() == selectDatas.size) {
            selectText.set("取消")
        } else {
            selectText.set("全选")
        }
    }

    fun setImg() {
        allImg.set(if (allSelect) R.mipmap.select_frame else R.mipmap.select_no_frame)
    }

    /** Returns true when the selection was cut off at [maxSelect]. */
    fun selectAll(): Boolean {
        // allSelect must already hold the new toggle state: true refills selectDatas from datas in
        // order, false empties it.
        if (allSelect) {
            selectDatas.clear()
            var count = 0
            for (data in datas) {
                selectDatas.add(data.position)
                // The cut-off only counts when pages remain: with maxSelect 35 and 50 pages, 35
                // positions are added and true is returned; with exactly 35 pages the loop
                // finishes and false is returned.
                if (++count == maxSelect && count < datas.size) {
                    checkAllSelect()
                    checkTitle()
                    return true
                }
            }
        } else {
            selectDatas.clear()
        }
        checkAllSelect()
        checkTitle()
        return false
    }

    fun dealListData() {
        // A null core counts as zero pages.
        var countPages = core?.countPages() ?: 0
        allPageNum = countPages
        // After the decrement the inclusive range 0..countPages covers positions 0 to n-1, so 3
        // pages give 0, 1 and 2, while 0 pages give the empty range 0..-1.
        val size = if (--countPages < 0) 0 else countPages
        // Both lists are replaced, so any earlier selection is dropped.
        datas = ArrayList((size))
        selectDatas = ArrayList(size)
        for (i in 0 .. countPages) {
            datas.add(SelectImg2PdfData(i))
        }
        checkAllSelect()
        checkTitle()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        const val TAG = "Pdf2ImgSelectViewModel_"
    }
}
