/*
 * Keeps the selected page numbers and their preview items, and builds the exported image. Export
 * runs on a TinyTaskExecutor task. It renders each page at screen size, stores the renders as
 * RGB_565, stacks them into one tall bitmap and saves it as a JPEG in a new folder under DCIM.
 * Progress and results go back as event ids, and every failure sends 7002 before its error id.
 */
package com.caldalia.reader.ui.pdf2imgpreview2

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import com.cynovel.task.TinyTaskExecutor
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.ActivityPdf2imgPreview2Binding
import com.caldalia.reader.entity.server.SelectImg2PdfData
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.ui.base.design.BaseViewModelDesign
import java.io.File

class Pdf2ImgPreview2ViewModel(application: Application, model: MyRepository) : BaseViewModelDesign<ActivityPdf2imgPreview2Binding, MyRepository>(application, model) {
    
    var pdfCore : MuPDFCore? = null
    
    var selectDatas = ArrayList<Int>() //选中的页码
    var realDatas = ArrayList<SelectImg2PdfData>() //要预览的图片
    var fileName = ""
    var saveDir = ""
    
    /**
     * Makes one preview item per selected page number, in selection order.
     */
    fun dealData() {
        for (it in selectDatas) {
            realDatas.add(SelectImg2PdfData(it))
        }
    }
    
    fun export(context: Activity) {
        uChange.myEvent.value = 7001
        TinyTaskExecutor.execute {
            val fName = FileUtils.getFileNameNoExtension(fileName)
            // The folder name uses at most the first 10 characters of the name without its
            // extension.
            val shortName = if (fName.length > 10) fName.substring(0, 10) else fName
            var path = Environment.getExternalStorageDirectory().absolutePath + File.separator + "DCIM"
            var index = 0
            var folderName = shortName
            var exists = true
            // The loop stops at the first free name: if "report" and "report(1)" both exist, the
            // result is "report(2)".
            while (exists) {
                exists = FileUtils.isFileExists(path + File.separator + folderName)
                if (exists) {
                    index ++
                    folderName = "$shortName($index)"
                }
            }
            // saveDir is set on the worker thread; the activity reads it for the success message
            // after 7003.
            saveDir = path + File.separator + folderName
            val file = File(saveDir)
            file.mkdirs()
            
            val imgWidth = ScreenUtils.getScreenWidth() //固定宽度为屏幕宽度
            val imgHeight = ScreenUtils.getScreenHeight()
            val thumbList = ArrayList<Bitmap>(selectDatas.size) //缩略图集合
            var sumHeight = 0f //总高度
            
            if (imgWidth <= 0 || imgHeight <= 0) {
                //error！
                setEventId(7002)
                setEventId(7004)
                return@execute
            }
            
            selectDatas.forEach {
                val thumb = ConvertManager.getThumb(it, pdfCore, imgWidth, imgHeight)
                if (thumb != null) {
                    // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, which halves
                    // memory for each page kept until drawing. Pages whose render returns null are
                    // skipped.
                    val thumb565 = thumb.copy(Bitmap.Config.RGB_565, true) //新建565图片，减少内存消耗
                    thumbList.add(thumb565)
                    sumHeight += thumb565.height.toFloat()
                    thumb.recycle()
                }
            }
            //太长时错误！
            if (sumHeight > 25000f) {
                setEventId(7002)
                setEventId(7005)
                return@execute
            }
            if (sumHeight == 0f) {
                //error！
                setEventId(7002)
                setEventId(7004)
                return@execute
            }
            
            //创建最终的大图
            val bitmap = Bitmap.createBitmap(imgWidth, sumHeight.toInt(), Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            var ch = 0f
            thumbList.forEach { thumb ->
                val offsetWidth = if (thumb.width < imgWidth) ((imgWidth - thumb.width) / 2).toFloat() else 0f //小的图片居中对齐
                canvas.drawBitmap(thumb, offsetWidth, ch, null)
                ch += thumb.height.toFloat()
                thumb.recycle() //回收子空间
            }
            
            // The image takes the full name without extension, not the shortened folder name.
            val imgName = fName + ".jpg"
            val saved = ImageUtils.save(bitmap, file.absolutePath + File.separator + imgName, Bitmap.CompressFormat.JPEG)
            bitmap.recycle() //回收总空间
            if (!saved) {
                //error！
                setEventId(7002)
                setEventId(7004)
                return@execute
            }
            // Asks the media scanner to index the new image so the gallery can show it.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(file, imgName))))
            setEventId(7002)
            setEventId(7003)
        }
    }


}
