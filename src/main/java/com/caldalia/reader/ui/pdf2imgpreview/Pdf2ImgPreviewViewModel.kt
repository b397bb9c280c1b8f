/*
 * Holds the preview screen's state and exports the selected pages as JPEG files into a new folder
 * under external storage DCIM. export first posts 7001, then works on TinyTaskExecutor: it picks a
 * free folder name from the first ten characters of the file name, renders each page at the screen
 * size times ratio, saves it and asks the media scanner to index it. Finally it posts 7002, then
 * 7003 if every save succeeded or 7004 otherwise.
 */
package com.caldalia.reader.ui.pdf2imgpreview

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment

import androidx.databinding.ObservableField

import com.cynovel.task.TinyTaskExecutor
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.ActivityPdf2imgPreviewBinding
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.ui.base.design.BaseViewModelDesign

import java.io.File
import java.util.Collections

class Pdf2ImgPreviewViewModel(
    application: Application, model: MyRepository
) : BaseViewModelDesign<ActivityPdf2imgPreviewBinding, MyRepository>(application, model) {

    var isHdv = false
    var pdfCore: MuPDFCore? = null
    var total = 0
    var selectDatas = ArrayList<Int>()
    var fileName = ""
    /**
     * Set by export before its success event, so the activity's dialog can show where the images
     * went.
     */
    var saveDir = ""
    /**
     * Multiplier on the screen size for exported images: the activity sets 1 for standard and 2
     * for HD.
     */
    var ratio = 1
    var page = ObservableField<String>()

    fun sortData() {
        Collections.sort(selectDatas) { o1: Int, o2: Int -> o1.compareTo(o2) }
    }

    fun export(context: Activity) {
        uChange.myEvent.value = 7001
        TinyTaskExecutor.execute {
            val fullName = FileUtils.getFileNameNoExtension(fileName)
            var name = fullName
            // Only the folder name is cut to ten characters; image file names below keep the full
            // name.
            if (name.length > 10) {
                name = name.substring(0, 10)
            }
            val descFile =
                Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_DCIM
            // Append "(n)" until the folder name is not taken yet
            var descName = name
            var isDuplicated = true
            var repeatTimes = 0
            // Example: if "report" exists, "report(1)" is tried, then "report(2)", until a name is
            // free.
            while (isDuplicated) {
                isDuplicated = FileUtils.isFileExists("$descFile" + File.separator + descName)
                if (isDuplicated) {
                    ++repeatTimes
                    descName = "$name($repeatTimes)"
                }
            }
            saveDir = "$descFile" + File.separator + descName

            val file = File(saveDir)
            file.mkdirs()

            // Example: a 1080x2340 screen with ratio 2 renders each page at 2160x4680.
            val width = ScreenUtils.getScreenWidth() * ratio
            val height = ScreenUtils.getScreenHeight() * ratio
            if (width > 0 && height > 0) {
                var i = 1
                var saved = true
                // Files are numbered from 1 in list order, so "book-1.jpg" is the first selected
                // page. One failed save marks the whole export failed, but the loop keeps going.
                selectDatas.forEach {
                    val bitmap = ConvertManager.getThumb(it, pdfCore, width, height)
                    val destName = "$fullName-$i.jpg"
                    val descPath = "${file.absolutePath}" + File.separator + destName
                    if (!ImageUtils.save(bitmap, descPath, Bitmap.CompressFormat.JPEG)) saved = false
                    context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(descPath))))
                    // Each bitmap is recycled after saving, so only one full-size page is held in
                    // memory at a time.
                    bitmap?.recycle()
                    i++
                }
                setEventId(7002)
                setEventId(if (saved) 7003 else 7004)
            } else {
                // A zero or negative screen size writes no images and reports failure after hiding
                // the loading state.
                setEventId(7002)
                setEventId(7004)
            }
        }
    }

}
