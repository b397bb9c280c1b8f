/*
 * Renders every page of a PDF into equal-sized bitmaps using the platform PdfRenderer. It can also
 * write bitmaps to JPEG files and ask the media scanner to index them, or stack bitmaps vertically
 * into one image. The list from pdfToBitmap can be fed to saveImageToGallery or jointBitmaps. Both
 * of those may recycle the bitmaps passed in, so the list should not be reused after either call.
 */
package com.caldalia.reader.manager.convert

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.blankj.utilcode.util.FileUtils
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * <pre>
 *     desc   : pdf转为bitmap工具类
 * </pre>
 */
class PdfToBitmapManager {

    /**
     * Returns an empty list when either size is 0. Otherwise each page becomes a white-filled
     * ARGB_8888 bitmap of the checked size, whatever the page's own shape. If an exception is
     * thrown partway, the pages already rendered are still returned.
     */
    fun pdfToBitmap(pdfFile: File, width: Int, height: Int): ArrayList<Bitmap?> {
        val bitmaps: ArrayList<Bitmap?> = ArrayList()
        //如果为0，没有设置分辨率
        if (width != 0 && height != 0) {
            // Only the width and height of MuPDFCore.checkMax's result are used, as the bitmap
            // size.
            val point = MuPDFCore.checkMax(width.toFloat(), height.toFloat())
            val desiredWidth = point.width.toInt()
            val desiredHeight = point.height.toInt()
            var fd: ParcelFileDescriptor? = null
            var renderer: PdfRenderer? = null
            var page: PdfRenderer.Page? = null
            try {
                fd = ParcelFileDescriptor.open(
                        pdfFile,
                        ParcelFileDescriptor.MODE_READ_ONLY
                    )
                renderer = PdfRenderer(fd)
                val pageCount = renderer.pageCount
                for (i in 0 until pageCount) {
                    page = renderer.openPage(i)
                    val bitmap = Bitmap.createBitmap(
                        desiredWidth,
                        desiredHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    canvas.drawColor(Color.WHITE)
                    canvas.drawBitmap(bitmap, 0f, 0f, null)
                    page.render(bitmap, Rect(0, 0, desiredWidth, desiredHeight), null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    bitmaps.add(bitmap)
                    page.close()
                    page = null
                }
                // Closing the renderer also closes the descriptor it took over, so both references
                // are nulled to keep the finally block from closing them again.
                renderer.close()
                renderer = null
                fd = null
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            } finally {
                page?.close()
                // Closes the renderer if it was created; if opening failed before that, only the
                // descriptor is closed.
                if (renderer != null) renderer.close() else fd?.close()
            }
        }
        return bitmaps
    }


    /**
     * <pre>
     *     desc   : Bitmap保存至本地文件
     * </pre>
     */
    fun saveImageToGallery(context: Context, name: String, saveDir: String, bitmaps: ArrayList<Bitmap?>) {
        FileUtils.createOrExistsDir(saveDir)
        val savedFiles = ArrayList<File>()
        for (bitmap in bitmaps) {
            val picName: String = name + System.currentTimeMillis() + ".jpg"
            val file = File(saveDir, picName)
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(file)
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                savedFiles.add(file)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally { // 关闭流
                try {
                    if (fos != null) {
                        fos.close()
                        // A bitmap is recycled once its stream is closed, so the caller's list
                        // holds recycled bitmaps afterwards.
                        bitmap!!.recycle()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // 最后通知图库更新
        for (saved in savedFiles) {
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(saved)
                )
            )
        }
    }


    /**
     * <pre>
     *     desc   : 将Bitmaps组装成一个bitmap
     * </pre>
     */
    fun jointBitmaps(bitmaps: List<Bitmap?>): Bitmap? {
        var width: Int = 0
        var height: Int = 0
        // The canvas width is the widest input and its height is the sum of the heights; for
        // example, pages of 600x800 and 500x700 give 600x1500. Every entry must be non-null.
        for (i in bitmaps.indices) {
            if(width < bitmaps[i]!!.width){ //保证width是最大的
                width = bitmaps[i]!!.width
            }
            height += bitmaps[i]!!.height
        }
        // Null is returned for an empty list, zero-sized inputs or a total height above 25000
        // pixels, before any allocation.
        if(width == 0 || height == 0){
            return null
        }
        if(height > 25000){
            return null
        }

        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.WHITE)
        height = 0
        // Each input is drawn at the running y offset from the left edge, so narrower ones leave
        // white space on the right, and each is recycled right after drawing.
        for (i in bitmaps.indices) {
            val bp = bitmaps[i]
            canvas.drawBitmap(bp!!, 0f, height.toFloat(), null)
            height += bp.height
            bp.recycle()
        }
        return bmp
    }


}
