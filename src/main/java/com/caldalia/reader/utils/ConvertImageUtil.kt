/*
 * Renders the selected pages of the PDF held in GlobalData.muPDFCore to JPEG, and also builds a
 * PDF from a list of images. For type 1, pdfToImage writes one JPEG per page into a folder of
 * their own. For any other type, it writes one long image of all pages stacked top to bottom. Both
 * paths check entity.isCancel between steps and report progress through the listener. They return
 * 1 when done, 0 when cancelled, -1 when no open core exists and -2 for a non-positive screen
 * size. The long image can also return -3 when too tall and -4 when nothing was rendered.
 */
package com.caldalia.reader.utils

import android.graphics.Bitmap
import android.graphics.Canvas

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.luck.picture.lib.entity.LocalMedia
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.entity.event.ConvertImageEvent
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.ui.apply.ImageToPdfCallBack

import io.reactivex.functions.Consumer

import java.io.File

class ConvertImageUtil {
    companion object {


        @JvmStatic
        fun pdfToImage(entity: ConvertImageEvent, listener: Consumer<Int>): Int {

            return if (entity.type == 1) {
                pdfToEachImage(entity, listener)
            } else {
                pdfToLongImage(entity, listener)
            }
        }

        /**
         * Pages are rendered at full screen size and saved as page1.jpg, page2.jpg and so on,
         * numbered by their position in the selection rather than by page number.
         */
        private fun pdfToEachImage(entity: ConvertImageEvent, listener: Consumer<Int>): Int {
            val muPDFCore = GlobalData.muPDFCore
            if (muPDFCore != null && !muPDFCore.isDestroy) {
                val folderPath = advancePreparation(entity)
                val width = ScreenUtils.getScreenWidth()
                val height = ScreenUtils.getScreenHeight()
                if (width <= 0 || height <= 0) {
                    return -2
                }
                var index = 1
                entity.selectDatas.forEach {
                    // Cancelling deletes the whole output folder, including pages already saved.
                    if (entity.isCancel) {
                        FileUtils.delete(folderPath)
                        return 0
                    }

                    val bitmap = ConvertManager.getThumb(it, muPDFCore, width, height)
                    val fileName = "page" + index + ".jpg"
                    ImageUtils.save(bitmap, folderPath + File.separator + fileName, Bitmap.CompressFormat.JPEG)
                    bitmap?.recycle()

                    // The listener receives the 1-based count of pages processed so far.
                    listener.accept(index)
                    index++
                }
                return 1
            } else {
                return -1
            }
        }

        /**
         * Renders every selected page first, then draws them all into one bitmap. The index keeps
         * counting across both loops, so for three pages the listener gets 1 to 3 while rendering
         * and 4 to 6 while drawing.
         */
        private fun pdfToLongImage(entity: ConvertImageEvent, listener: Consumer<Int>): Int {
            val muPDFCore = GlobalData.muPDFCore
            if (muPDFCore != null && !muPDFCore.isDestroy) {
                val folderPath = advancePreparation(entity)
                val fileName = FileUtils.getFileNameNoExtension(entity.fileName)
                val width = ScreenUtils.getScreenWidth()
                val height = ScreenUtils.getScreenHeight()
                val selectSize = entity.selectDatas.size
                var bitmapList = ArrayList<Bitmap>(selectSize)
                if (width <= 0 || height <= 0) {
                    return -2
                }
                var index = 1
                var totalHeight = 0.0f
                entity.selectDatas.forEach {

                    if (entity.isCancel) {
                        bitmapList.forEach { b ->
                            b.recycle()
                        }
                        return 0
                    }
                    val bitmap = ConvertManager.getThumb(it, muPDFCore, width, height)

                    // A null thumbnail is skipped but still counts toward progress. The RGB_565
                    // copy uses 2 bytes per pixel instead of 4, and the rendered original is
                    // recycled at once.
                    if (bitmap != null) {
                        val copy = bitmap.copy(Bitmap.Config.RGB_565, true)
                        bitmapList.add(copy)
                        totalHeight += copy.height
                        bitmap.recycle()
                    }
                    listener.accept(index)
                    index++
                }


                // Canvas 画不了那么大
                if (totalHeight > 25000) {

                    bitmapList.forEach { b ->
                        b.recycle()
                    }
                    return -3
                }

                // Reached when the selection was empty or every thumbnail was null.
                if (totalHeight == 0f) {
                    bitmapList.forEach { b ->
                        b.recycle()
                    }
                    return -4
                }
                val newBitmap = Bitmap.createBitmap(
                    width, totalHeight.toInt(),
                    Bitmap.Config.RGB_565
                )
                val canvas = Canvas(newBitmap)
                var sy = 0.0f
                bitmapList.forEach { b ->
                    if (entity.isCancel) {
                        newBitmap.recycle()
                        // Pages already drawn were recycled in this loop, so the isRecycled check
                        // skips them.
                        bitmapList.forEach { r -> if (!r.isRecycled) r.recycle() }
                        return 0
                    }
                    // Narrower pages are centred: an 800-pixel page on a 1080-pixel screen starts
                    // at x = 140. Wider pages start at 0.
                    val left = if (b.width < width) ((width - b.width) / 2).toFloat() else 0.0f
                    canvas.drawBitmap(b, left, sy, null)
                    sy += b.height
                    b.recycle()
                    listener.accept(index)
                    index++
                }
                // The long image is named after the PDF file name without its extension, passed
                // through MyUtils.dealRepeatFile against the output folder.
                val dealRepeatFile = MyUtils.dealRepeatFile(folderPath, "$fileName.jpg")
                ImageUtils.save(
                    newBitmap,
                    folderPath + File.separator + dealRepeatFile,
                    Bitmap.CompressFormat.JPEG
                )
                newBitmap.recycle()
                return 1
            } else {
                return -1
            }

        }


        /**
         * Type 1 gets a subfolder under GlobalData.pdfToImageSavePath named from the PDF file
         * name, while other types write straight into that path. The extension is stripped twice,
         * so with FileUtils cutting at the last dot, "book.v2.pdf" becomes "book".
         */
        private fun advancePreparation(entity: ConvertImageEvent): String {
            val fileName = FileUtils.getFileNameNoExtension(entity.fileName)
            if (entity.type == 1) {

                val folderName = FileUtils.getFileNameNoExtension(fileName)
                val newFolderName = MyUtils.dealRepeatFile(
                    GlobalData.pdfToImageSavePath,
                    folderName
                )
                val folderPath = GlobalData.pdfToImageSavePath + File.separator + newFolderName
                FileUtils.createOrExistsDir(folderPath)
                return folderPath
            } else {
                val folderPath = GlobalData.pdfToImageSavePath
                FileUtils.createOrExistsDir(folderPath)
                return folderPath
            }
        }

        /**
         * Adds one page per image, sized to the image's pixel dimensions in PDF units, with any
         * zero dimension raised to 1. Paths that do not exist go into errFiles and are skipped.
         * Images for which createFromFile returns null are also skipped.
         */
        fun imageToPdf(realFile: String, mediaList: ArrayList<LocalMedia>, listener: ImageToPdfCallBack) {
            var document: PDDocument? = null
            try {
                document = PDDocument()
                val errFiles = ArrayList<String>()
                for (localMedia in mediaList) {
                    val file = File(localMedia.realPath)
                    if (!file.exists()) {
                        errFiles.add(localMedia.realPath)
                        continue
                    }
                    val pdImage = PDImageXObject.createFromFile(localMedia.realPath, document)
                    if (pdImage != null) {
                        val w = if (pdImage.width == 0) 1 else pdImage.width
                        val h = if (pdImage.height == 0) 1 else pdImage.height
                        val pageSize = PDRectangle(0f, 0f, w.toFloat(), h.toFloat())

                        val page = PDPage(pageSize)
                        val contentStream = PDPageContentStream(document, page)
                        contentStream.drawImage(pdImage, 0f, 0f, w.toFloat(), h.toFloat())
                        contentStream.close()
                        document.addPage(page)
                    }
                }

                // Saves the document without any encryption or permission settings.
                document.setAllSecurityToBeRemoved(true)
                document.save(realFile)
                document.close()

                listener.call(1)
            } catch (e: Exception) {
                e.printStackTrace()
                listener.call(-1)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                listener.call(-2)
            } finally {
                // Closes the document on the failure paths too. runCatching absorbs any error from
                // closing it a second time after a successful save.
                runCatching { document?.close() }
            }

        }


    }
}
