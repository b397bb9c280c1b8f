/*
 * Holds the compression screen's state: the file and options from the intent, a fixed pdf format
 * and language, and the chosen level. setSelect maps pageSelect onto three bound visibility
 * values, where 0 and 8 are View.VISIBLE and View.GONE. At the start only the high marker shows,
 * which matches the default level of 3.
 */
package com.caldalia.reader.ui.compress

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.ActivityCompressBinding
import com.caldalia.reader.entity.server.FileItemData
import com.caldalia.reader.ui.base.design.BaseViewModelDesign

class CompressViewModel(application: Application, model: MyRepository) :
    BaseViewModelDesign<ActivityCompressBinding, MyRepository>(application, model) {

    //传递过来需要转化的文件id和名称
    var fileItemData: FileItemData? = null
    var pageModel = 0

    var uuid: String? = null

    val heightVisible = ObservableInt(0)
    val middleVisible = ObservableInt(8)
    val lowVisible = ObservableInt(8)
    val compressEnabled = ObservableBoolean(true)

    //默认转换成pdf格式
    val format: String = "pdf"

    //默认语言选择
    val lang: Int = 19

    //默认加密密码是空的
    var password: String = ""

    //默认最高
    var pageSelect = 3

    override fun initAttribute() {

    }

    /**
     * For levels 1 to 3, exactly one marker becomes visible; any other value hides all three.
     */
    fun setSelect() {
        heightVisible.set(if (pageSelect == 3) 0 else 8)
        middleVisible.set(if (pageSelect == 2) 0 else 8)
        lowVisible.set(if (pageSelect == 1) 0 else 8)
    }
}
