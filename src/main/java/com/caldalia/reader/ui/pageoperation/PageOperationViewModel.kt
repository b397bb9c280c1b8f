/*
 * Holds the page-list state for one opened PDF: it builds one entry per page from the MuPDF core's
 * page count, keeps a selection, works out where new pages go and merges inserted or replacement
 * entries into the list. Set pdfCore before calling dealListData. Call calcInsert or getPosition
 * before dealInsertImgData, because they set startInsertPosition. After any merge, call
 * updateIndex so that each entry's position matches its list index again.
 */
package com.caldalia.reader.ui.pageoperation

import android.app.Application
import android.graphics.PointF

import androidx.databinding.ObservableField

import com.artifex.mupdf.fitz.PDFObject
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.ActivityPageOperationBinding
import com.caldalia.reader.entity.event.SelectPdfEvent
import com.caldalia.reader.entity.server.SelectImg2PdfData
import com.caldalia.reader.ui.base.design.BaseViewModelDesign

class PageOperationViewModel(application: Application, model: MyRepository) :
    BaseViewModelDesign<ActivityPageOperationBinding, MyRepository>(application, model)  {
    var pageMode = 0
    var path = ""
    var defaultPage = -1
    var fileName = ""
    var datas = arrayListOf<SelectImg2PdfData>()
    var selectDatas = arrayListOf<SelectImg2PdfData>()
    var selectText = ObservableField("全选")
    var newSelectBtn = ObservableField("全选")
    var selectNum = ObservableField("页面管理")
    var allSelect = false
    var isFinish = false
    /**
     * dealInsertImgData uses this as the list index, so it must lie in 0..datas.size when that
     * method runs.
     */
    var startInsertPosition = -1
    var insertDatas = arrayListOf<SelectImg2PdfData>()
    var allPageNum = 0
    var localPath = "页面"
    var selectPath = ""
    var password = ""

    override fun registerRxBus() {
        super.registerRxBus()
        registerBus(SelectPdfEvent::class.java) {
            // The event is acted on only while localPath equals GlobalData.srcPath; it stores the
            // chosen path and raises event 7005.
            if (localPath == GlobalData.srcPath) {
                selectPath = it.path
                setEventId(7005)
            }
        }
    }

    fun dealListData() {
        // With no core this is 0, so the list stays empty.
        allPageNum = pdfCore?.countPages() ?: 0
        // Only sets the initial capacity, not the contents.
        val size = if (allPageNum - 1 < 0) 0 else allPageNum - 1
        datas = ArrayList(size)
        selectDatas = ArrayList(size)
        // One entry per page: 5 pages give entries 0..4, a file without pages gives none.
        for (i in 0 until allPageNum) {
            val data = SelectImg2PdfData(position = i)
            datas.add(data)
        }
        // A defaultPage of -1 or one past the end preselects nothing.
        if (defaultPage!=-1&&defaultPage<datas.size) {
            selectDatas.add(datas[defaultPage])
        }
    }

    /**
     * Reads allSelect rather than flipping it: true copies every entry into the selection, false
     * empties it.
     */
    fun selectAll() {
        if (allSelect) {
            selectDatas.clear()
            selectDatas.addAll(datas)
        } else {
            selectDatas.clear()
        }
    }

    fun updateSelectShow() {
        selectNum.set("已选${selectDatas.size}项")
        if (allSelect) {
            selectText.set("取消全选")
        } else {
            selectText.set("全选")
        }

    }

    /**
     * Returns null when the core or its doc is null, or when findPage throws.
     */
    fun findPageSafe(core: MuPDFCore?, position: Int): PDFObject? {
        return try {
            core?.doc?.findPage(position)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // Returns the insert index after the last selected page, or -1 to append at the end
    fun calcInsert(isLast: Boolean): Int {
        var insertPosition = -1
        try {
            insertPosition = if (selectDatas.isNullOrEmpty()) {
                if (isLast) -1 else 0
            } else {
                // last() is the most recently added selection, not the highest page. With 5 pages,
                // a last position of 2 gives 3, and a last position of 4 gives 5, which is turned
                // into -1 with startInsertPosition 5.
                val next = selectDatas.last().position + 1
                if (next >= allPageNum) -1 else next
            }
            startInsertPosition = if (insertPosition == -1) allPageNum else insertPosition
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return insertPosition
    }


    /**
     * Must run before dealInsertImgData, which clears insertDatas.
     */
    fun resetSelect() {

        selectDatas.clear()
        selectDatas.addAll(insertDatas)

    }

    fun dealInsertImgData() {
        // Entries after the insertion keep their old positions until updateIndex runs.
        datas.addAll(startInsertPosition, insertDatas)
        insertDatas.clear()
    }

    fun dealReplaceImgData() {

        try {
            // Entries are applied in order, so an insertion shifts the indices that later entries
            // refer to. If an exception is thrown, insertDatas is left uncleared.
            for (i in insertDatas.indices) {
                val position = insertDatas[i].position
                if (insertDatas[i].replace) {
                    datas[position] = insertDatas[i]
                } else {
                    if (position < datas.size) {
                        datas.add(position, insertDatas[i])
                    } else {
                        datas.add(insertDatas[i])
                    }
                }
            }
            insertDatas.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun updateIndex() {
        for ((index, data) in datas.withIndex()) {
            data.position = index
        }
    }

    var clickModel = -1
    /**
     * 3 inserts after the last selected page, 2 appends at the end (returns -1, start =
     * allPageNum), and any other value inserts at index 0.
     */
    fun getPosition(position: Int): Int {
        return when (position) {
            3 -> {
                calcInsert(false)
            }
            2 -> {
                startInsertPosition = allPageNum
                -1
            }
            1 -> {
                startInsertPosition = 0
                0
            }
            else -> {
                startInsertPosition = 0
                0
            }
        }
    }


    /**
     * Maps a size code to a width/height pair; an unknown code gives 0,0.
     */
    fun getSize(size: Int): PointF {
        return when (size) {
            1 -> {
                PointF(297f, 420f)
            }
            2 -> {
                PointF(210f, 297f)
            }
            3 -> {
                PointF(148f, 210f)
            }
            4 -> {
                PointF(250f, 353f)
            }
            5 -> {
                PointF(176f, 250f)
            }
            else -> {
                PointF(0f, 0f)
            }
        }
    }

    var pdfCore: MuPDFCore? = null

    companion object {
        const val TAG = "PageOperationViewModel_"
    }
}
