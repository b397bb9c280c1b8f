/*
 * Holds the settings of a PDF split screen with three modes picked by pageSelect: 1 splits into
 * equal shares, 2 starts from a given page, and 3 uses custom ranges. setSelect turns pageSelect
 * into the tick and settings-group visibilities. aveOperation and pagOperation step their counters
 * inside 1..maxPage. maxPage must be set before initAttribute runs, because initAttribute reads it
 * to choose the default share size.
 */
package com.caldalia.reader.ui.split

import android.app.Application
import android.view.View

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.caldalia.reader.R
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.ActivitySplitBinding
import com.caldalia.reader.entity.server.SplitItemData
import com.caldalia.reader.ui.base.design.BaseViewModelDesign

class SplitViewModel(application: Application, model: MyRepository) : BaseViewModelDesign<ActivitySplitBinding, MyRepository>(application, model) {

    var core: MuPDFCore? = null
    var pageModel: Int = 0
    var path = ""
    var password: String = ""
    /**
     * Only 1, 2 and 3 are handled, and any other value hides every tick and group.
     */
    var pageSelect = 1
    var maxPage = 1

    var aveTickVisible = ObservableInt(View.VISIBLE) //均分完成图片
    var pagTickVisible = ObservableInt(View.GONE) //指定页完成图片
    var cusTickVisible = ObservableInt(View.GONE) //自定义完成图片
    var aveGroupVisible = ObservableInt(View.VISIBLE) //均分页设置
    var pagGroupVisible = ObservableInt(View.GONE) //指定页设置
    var cusGroupVisible = ObservableInt(View.GONE) //自定义页设置
    var aveNum = ObservableField<String>("1") //均分 每份页数
    var pagNum = ObservableField<String>("1") //指定页 开始页
    var splitEnabled = ObservableBoolean(true)

    /**
     * initAttribute appends one entry with the R.mipmap.add icon, and each call adds another.
     */
    val cusItemDatas = ArrayList<SplitItemData>()

    override fun initAttribute() {
        cusItemDatas.add(SplitItemData("添加范围", 3, R.mipmap.add, 0, 0))
        // With a single page the share size stays "1"; with maxPage 10 it starts at "2".
        if (maxPage > 1) aveNum.set("2")
    }

    fun setSelect() {
        aveTickVisible.set(if (pageSelect == 1) View.VISIBLE else View.GONE)
        pagTickVisible.set(if (pageSelect == 2) View.VISIBLE else View.GONE)
        cusTickVisible.set(if (pageSelect == 3) View.VISIBLE else View.GONE)

        aveGroupVisible.set(if (pageSelect == 1) View.VISIBLE else View.GONE)
        pagGroupVisible.set(if (pageSelect == 2) View.VISIBLE else View.GONE)
        cusGroupVisible.set(if (pageSelect == 3) View.VISIBLE else View.GONE)
    }

    fun aveOperation(add: Boolean) {
        var aveInt = 1
        try {
            // Text that does not parse leaves aveInt at 1, and the stack trace is printed.
            aveInt = Integer.parseInt(aveNum.get() ?: "1")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (add) {
            // Steps stop at the bounds: aveNum "5" with maxPage 5 stays 5 on add, and "1" stays 1
            // on remove.
            if (aveInt < maxPage) {
                aveInt += 1
            }
        } else {
            if (aveInt > 1) {
                aveInt -= 1
            }
        }
        aveNum.set(aveInt.toString())
    }

    fun pagOperation(add: Boolean) {
        var pagInt = 1
        try {
            // Uses the same parse fallback and clamping as aveOperation, applied to the start
            // page.
            pagInt = Integer.parseInt(pagNum.get() ?: "1")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (add) {
            if (pagInt < maxPage) {
                pagInt += 1
            }
        } else {
            if (pagInt > 1) {
                pagInt -= 1
            }
        }
        pagNum.set(pagInt.toString())
    }

}
