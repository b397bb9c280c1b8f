/*
 * Holds the state of a save screen that chooses between overwriting the file and saving a copy.
 * selectCover and selectSaveAs switch the two tick marks and the name-and-location group between
 * VISIBLE and GONE, so only one mode shows at a time. toggleBtn keeps the save button's enabled
 * flag and alpha in step.
 */
package com.caldalia.reader.ui.savefile

import android.app.Application
import android.view.View

import androidx.databinding.ObservableField

import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.ext.BooleanExt
import com.caldalia.reader.ext.OtherWise
import com.caldalia.reader.ext.Success
import com.caldalia.reader.ui.base.kotlin.BaseViewModelKotlin

class SaveFileViewModel(application: Application, model: MyRepository) :
    BaseViewModelKotlin(application, model) {

    companion object {
        const val TAG = "SaveFileViewModel_"
    }

    /**
     * These fields hold View visibility constants rather than booleans, and saveAsGroup is shown
     * only in save-as mode.
     */
    val coverSelect = ObservableField<Int>() //覆盖选中
    val saveAsSelect = ObservableField<Int>() //另存为选中
    val saveAsGroup = ObservableField<Int>() //文件名及存储位置显示

    val fileName = ObservableField<String>() //文件名
    val savePath = ObservableField<String>() //存储位置

    /**
     * Enabled and alpha are always set as a pair: true with 1.0, false with 0.5.
     */
    val completeBtnEbe = ObservableField<Boolean>() //保存按钮enable
    val completeBtnApa = ObservableField<Float>() //保存按钮透明度

    override fun initAttribute() {
        coverSelect.set(View.VISIBLE)
        saveAsSelect.set(View.GONE)
        saveAsGroup.set(View.GONE)
        fileName.set("") //TODO 没去文件名
        savePath.set("我的文件") //TODO 没取保存位置

        completeBtnEbe.set(true)
        completeBtnApa.set(1.0f)
    }

    fun selectCover() {
        coverSelect.set(View.VISIBLE)
        saveAsSelect.set(View.GONE)
        saveAsGroup.set(View.GONE)

    }

    fun selectSaveAs() {
        coverSelect.set(View.GONE)
        saveAsSelect.set(View.VISIBLE)
        saveAsGroup.set(View.VISIBLE)
    }

    fun toggleBtn(b: Boolean) {
        // The flag is wrapped in BooleanExt before branching, so toggleBtn(false) gives a disabled
        // button at half opacity.
        val ext: BooleanExt<Unit> = if (b) Success(Unit) else OtherWise
        when (ext) {
            is Success -> {
                completeBtnEbe.set(true)
                completeBtnApa.set(1.0f)
            }
            OtherWise -> {
                completeBtnEbe.set(false)
                completeBtnApa.set(0.5f)
            }
        }
    }


}
