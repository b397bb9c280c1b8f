/*
 * Holds the state of one save screen shared by several PDF tasks, with pageModel choosing the
 * task. Callers set pageModel, and pathFile for mode 3, before initPage, which fills the bound
 * name, suffix and path fields and the visibility flags for that mode. A folder-selection event on
 * the bus rewrites path while the screen is registered. realFile and realName must be set before
 * saveToTable, which builds a conversion request and hands it to saveConvertData to write a task
 * row under a key.
 */
package com.caldalia.reader.ui.img2pdfsave

import android.app.Application
import android.view.View

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.cynovel.task.TinyTaskExecutor
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.luck.picture.lib.entity.LocalMedia
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.ActivityImg2pdfSaveBinding
import com.caldalia.reader.entity.event.ConvertRequestEvent
import com.caldalia.reader.entity.event.SelectFolderEvent
import com.caldalia.reader.entity.server.FileItemData
import com.caldalia.reader.entity.server.SplitItemData
import com.caldalia.reader.entity.server.TaskStatusEntity
import com.caldalia.reader.entity.table.ConvertTable
import com.caldalia.reader.helper.WorkTableHelper
import com.caldalia.reader.ui.base.design.BaseViewModelDesign
import com.caldalia.reader.utils.ConvertUtil
import com.caldalia.reader.utils.MyUtils

import java.util.Date

class Img2PdfSaveViewModel(application: Application, model: MyRepository
) : BaseViewModelDesign<ActivityImg2pdfSaveBinding, MyRepository>(application, model) {
    //页面显示
    var pageModel = 0//0无页面 1图片转pdf 2pdf转图片 3pdf提取 4pdf合并 5pdf拆分
    var mediaList: ArrayList<LocalMedia> = arrayListOf() //图片转pdf-图片列表
    var selectDatas: ArrayList<Int> = arrayListOf()
    var mergeDatas: ArrayList<FileItemData> = arrayListOf() //合并文件列表
    var mergePwds: ArrayList<String> = arrayListOf() //合并文件密码
    var password = ""
    var pathFile = ""
    var nameFile = ""
    var splitDatas: ArrayList<SplitItemData> = arrayListOf() //拆分文件列表
    //文件信息
    var name: ObservableField<String> = ObservableField()
    var suffix: ObservableField<String> = ObservableField()
    var path: ObservableField<String> = ObservableField()
    var otherVisible: ObservableInt = ObservableInt()
    var mulNameVisible: ObservableInt = ObservableInt()
    var sinNameVisible: ObservableInt = ObservableInt()
    var cancelVisible: ObservableInt = ObservableInt()
    var otherSwitch: ObservableBoolean = ObservableBoolean()
    var format = 0 //转换图片类型
    var pageSelect = 0
    //保存完成
    var realName = ""
    var realPath = ""
    var realFile = ""
    var isFinish = false
    var allPages = 0
    var currentPages = 0

    override fun registerRxBus() {
        super.registerRxBus()
        registerBus(SelectFolderEvent::class.java) {
            // Keeps the part after the "MyFiles/" marker, e.g. "/sdcard/MyFiles/转换/a" gives
            // "转换/a"; if the marker repeats, only the text up to the next marker survives, and a
            // path without it leaves path unchanged.
            val split = it.path.split("MyFiles/")
            if (split.size > 1) {
                path.set(split[1])
            }
        }
    }

    //初始化
    fun initPage() {
        val today = TimeUtils.date2String(Date(), "yyyyMMdd")
        // Modes with no branch here, such as 0, leave every field as it was.
        when (pageModel) {
            1 -> {
                name.set("图片文档$today")
                path.set("转换")
                suffix.set("pdf")
                otherVisible.set(View.GONE)
                mulNameVisible.set(View.GONE)
                sinNameVisible.set(View.VISIBLE)
                cancelVisible.set(View.GONE)
            }
            // Unlike the other modes, mode 2 does not set path, so it keeps whatever value it
            // already had.
            2 -> {
                name.set("图片文档$today")
                suffix.set("jpg")
                otherVisible.set(View.VISIBLE)
                otherSwitch.set(true)
                mulNameVisible.set(View.GONE)
                sinNameVisible.set(View.VISIBLE)
                cancelVisible.set(View.GONE)
            }
            3 -> {
                // Needs pathFile set first; e.g. "/x/report.pdf" names the output "report-提取".
                name.set(FileUtils.getFileNameNoExtension(pathFile) + "-提取")
                path.set("我的文件")
                suffix.set("pdf")
                otherVisible.set(View.GONE)
                mulNameVisible.set(View.GONE)
                sinNameVisible.set(View.VISIBLE)
                cancelVisible.set(View.GONE)
            }
            4 -> {
                name.set("合并文档$today")
                path.set("我的文件")
                suffix.set("pdf")
                otherVisible.set(View.GONE)
                mulNameVisible.set(View.GONE)
                sinNameVisible.set(View.VISIBLE)
                cancelVisible.set(View.VISIBLE)
            }
            5 -> {
                name.set("拆分文档$today")
                path.set("我的文件")
                suffix.set("pdf")
                otherVisible.set(View.GONE)
                mulNameVisible.set(View.VISIBLE)
                sinNameVisible.set(View.GONE)
                cancelVisible.set(View.VISIBLE)
                setEventId(7001)
            }
        }
    }

    /**
     * Records realFile as a new request: isUpdate and isRetry are both false, so calcTime is reset
     * to now and an existing row is never skipped.
     */
    fun saveToTable() {
        //生成唯一key
        val key = ConvertUtil.getKey("img2pdf", MyUtils.getUserId(),
            ConvertUtil.getFileMd5(realFile), realName, "pdf", 19)

        val eventEntity = ConvertRequestEvent()
        val eventData = FileItemData(realFile)
        eventEntity.data = eventData
        eventEntity.format = "pdf"
        eventEntity.lang = 19

        val statusEntity = TaskStatusEntity()
        statusEntity.status = 601

        //初始化任务
        saveConvertData(key!!, eventEntity, statusEntity, false, false)
    }

    //存储数据库
    fun saveConvertData(key: String, entity: ConvertRequestEvent,
                        statusEntity: TaskStatusEntity, isUpdate: Boolean, isRetry: Boolean) {
        try {
            val results: List<ConvertTable>? = WorkTableHelper.queryByKeyC(key)
            var creationTime: Long = System.currentTimeMillis()
            var calcTime: Long = System.currentTimeMillis()
            var cid = 0
            if (results != null && results.isNotEmpty()) {
                // A match at status 600 is left untouched when isRetry is true; otherwise its
                // downloaded file is deleted on a background task, which may finish after the new
                // row is written.
                if (results[0].status == 600) {
                    if (isRetry) {
                        return
                    }
                    //删除旧转换文件
                    TinyTaskExecutor.execute {
                        FileUtils.delete(results[0].downFilePath)
                    }
                }
                cid = results[0].id
                creationTime = results[0].creationTime
                // calcTime is kept only for updates; otherwise it is reset to now while
                // creationTime still comes from the old row.
                if (isUpdate) {
                    calcTime = results[0].calcTime
                }
            }
            val convert = ConvertTable(
                cid, entity.data.path, null, key,
                entity.format, statusEntity.status, statusEntity.err,
                entity.lang, MyUtils.getUserId(), creationTime,
                calcTime, statusEntity.url, "img2pdf",0
            )
            WorkTableHelper.insertUpdateC(convert)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
