/*
 * Converts one MuPDF page into reflowable content. pageRearrangement reads the page's structured
 * text through MuPDFCore and builds blocks, lines and characters, each with its bounding rect.
 * conformityText then classifies each line's alignment with calculateLineRetract and merges lines
 * into paragraph strings in TextPageData.contentList. Any page containing an image block is
 * instead kept as a thumbnail and flagged as a mixture page. Image helpers convert MuPDF pixmaps
 * into Android bitmaps, apply soft masks and downsample oversized results. Paragraph assembly
 * keeps its state in companion fields, so one page's conformityText must finish before another
 * starts; pageRearrangementSync serializes this.
 */
package com.caldalia.reader.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.artifex.mupdf.fitz.Image
import com.artifex.mupdf.fitz.Pixmap
import com.artifex.mupdf.fitz.Rect
import com.artifex.mupdf.fitz.StructuredText
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.tencent.bugly.crashreport.CrashReport
import com.caldalia.reader.entity.textreset.RearrangementState
import com.caldalia.reader.entity.textreset.TextBlockData
import com.caldalia.reader.entity.textreset.TextCharData
import com.caldalia.reader.entity.textreset.TextLineData
import com.caldalia.reader.entity.textreset.TextPageData
import com.caldalia.reader.entity.textreset.TextResetData
import com.caldalia.reader.manager.convert.ConvertManager
import kotlin.math.abs

/**
 * Has no instance members; all work is in the companion, whose fields are shared by every caller.
 */
class TextRearrangementUtil {
    companion object {
        /**
         * Counts the blocks visited by conformityText. It is reset to 0 in resetTextParams and is
         * otherwise only incremented.
         */
        private var blockNum = 0
        /**
         * Number of non-empty characters appended to builder for the current paragraph; it is
         * zeroed on each flush.
         */
        private var charAllNum = 0
        /**
         * First non-empty character of the paragraph being built. Its size sets the flushed
         * entry's font size, and a non-null value also gates the trailing-space padding for
         * right-aligned text.
         */
        private var lastChar: TextCharData? = null
        private var lastCharNum = 0

        /**
         * Text of the paragraph being built. addBlockStyleData hands this instance to a
         * TextResetData and replaces it with a new one, so entries already flushed are not altered
         * by later appends.
         */
        private var builder = SpannableStringBuilder()
        /**
         * Display code of the pending paragraph, or -1 when nothing is pending. Every flush resets
         * it to -1.
         */
        private var lastDisplay = -1
        /**
         * Retract code of the previous text line. Flushes leave it as it is, so it still decides
         * how the next line opens a paragraph.
         */
        private var lastRetract = -1
        /**
         * Bounds for the font size computed in addLineStyle.
         */
        private const val minSize = 20.0f
        private const val maxSize = 70.0f

        private const val maxImage = 25
        /**
         * Returns null for a null image or when the pixmap cannot be converted. When the image has
         * a mask, the mask is applied as transparency before the bitmap is returned.
         */
        fun getMupdfImage(image: Image?): Bitmap? {
            if (image == null) {
                return null
            }

            val hasMask = image.mask != null
            // The pixmap holds native memory; each branch below destroys it before returning.
            val pixmap = image.toPixmap()
            var bmp = getImage(pixmap)

            // 有透明度
            if (hasMask) {
                if (bmp == null) {
                    pixmap.destroy()
                    return null
                }

                val maskImage = image.mask
                val maskPixmap = maskImage.toPixmap()
                val maskBmp = getImage(maskPixmap)
                maskPixmap?.destroy()
                val bkpBmp = BitmapAndRgbByteUtil2.dealBackground(maskBmp)
                maskBmp?.recycle()

                // If the mask cannot be turned into a bitmap, the unmasked bitmap is returned as
                // it is.
                if (bkpBmp == null) {
                    pixmap.destroy()
                    return bmp
                }

                // ARGB_4444 keeps an alpha channel at two bytes per pixel.
                val newImage = Bitmap.createBitmap(bmp?.width!!, bmp?.height!!, Bitmap.Config.ARGB_4444)

                val canvas = Canvas(newImage)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                canvas.drawBitmap(bmp, 0f, 0f, paint)
                // DST_OUT keeps the destination only where the source is transparent: each pixel's
                // alpha becomes dst × (1 − source alpha), so opaque areas of bkpBmp are cut out of
                // the image.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                canvas.drawBitmap(bkpBmp, 0f, 0f, paint)


                // Both inputs are recycled after drawing; only newImage is returned.
                bmp?.recycle()
                bkpBmp?.recycle()
                pixmap.destroy()

                bmp = newImage
            } else {
                pixmap.destroy()
            }

            return bmp
        }

        /**
         * Returns the bitmap unchanged unless it is wider than the screen or, scaled to screen
         * width, taller than 15 screen heights. Otherwise it is downsampled: type 4
         * (four-component pixmaps) goes through ImageUtils2 and the other types through
         * ImageUtils.
         */
        fun compressBySampleSize(bitmap: Bitmap?, type: Int): Bitmap? {
            if (bitmap == null) {
                return null
            }
            if (bitmap.width== 0 || bitmap.height== 0) {
                return bitmap
            }

            val screenWidth = ScreenUtils.getAppScreenWidth().toFloat()
            // The height limit is 15 screen heights, so long images keep most of their length. On
            // a 1080×2000 screen, a 1000×35000 bitmap exceeds 30000 and is reduced, while a
            // 1000×20000 bitmap is returned unchanged.
            val screenHeight = ScreenUtils.getAppScreenHeight().toFloat() * 15

            val width: Float = bitmap.width.toFloat()
            var height: Float = bitmap.height.toFloat()
            var isReset = false
            // Height is scaled by the width ratio so the height limit is tested at screen width. A
            // 2160×40000 bitmap on a 1080-wide screen checks 20000 against the limit, but its
            // width alone already triggers downsampling.
            if (width > screenWidth) {
                isReset = true
                height *= screenWidth / width
            }

            if (height > screenHeight) {
                isReset = true
            }

            if (!isReset) {
                return bitmap
            }

            val value = if (type == 4) {
                ImageUtils2.compressBySampleSize(bitmap, screenWidth.toInt(), screenHeight.toInt(), true)
            } else {
                ImageUtils.compressBySampleSize(
                    bitmap,
                    screenWidth.toInt(),
                    screenHeight.toInt(),
                    true
                )
            }

            return value
        }

        /**
         * Picks a converter by channel count: 1, 3 and 4 components each have their own, and the
         * result passes through compressBySampleSize with that count as type. Any other count, a
         * null or empty pixmap, or an OutOfMemoryError yields null.
         */
        fun getImage(pixmap: Pixmap?): Bitmap? {
            if (pixmap == null) {
                return null
            }
            if (pixmap.width <= 0 || pixmap.height <= 0) {
                return null
            }

            try {
                val count = pixmap.numberOfComponents
                if (count == 1) {
                    val rgb = BitmapAndRgbByteUtil.rgb2BitmapFor123(
                        pixmap.samples,
                        pixmap.width,
                        pixmap.height
                    )
                    return compressBySampleSize(rgb, 1)
                }

                if (count == 3) {
                    val rgb = BitmapAndRgbByteUtil.rgb2BitmapFor323(
                        pixmap.samples,
                        pixmap.width,
                        pixmap.height
                    )
                    return compressBySampleSize(rgb, 3)
                }

                if (count == 4) {
                    val rgba = BitmapAndRgbByteUtil.rgb2BitmapFor423(
                        pixmap.samples,
                        pixmap.width,
                        pixmap.height
                    )
                    return compressBySampleSize(rgba, 4)
                }
            } catch (e: OutOfMemoryError) {
                // Out-of-memory is reported to Bugly as a caught exception instead of crashing,
                // and the caller receives null for this image.
                e.printStackTrace()
                CrashReport.postCatchedException(e)
            }

            return null
        }

        /**
         * Calls RectF.set(0, 0, 0, 0) through Kotlin's indexed-set operator. RectF.union replaces
         * an empty rect with its argument, so a zeroed rect starts a fresh union.
         */
        fun resetBlock(rect: RectF) {
            rect[0f, 0f, 0f] = 0f
        }

        /**
         * Maps MuPDF x0, y0, x1, y1 to left, top, right, bottom. A null rect gives an empty rect
         * at the origin.
         */
        fun setLocation(rect: Rect?): RectF {
            val bounds = RectF()
            if (rect == null) {
                return bounds
            }

            bounds[rect.x0, rect.y0, rect.x1] = rect.y1
            return bounds
        }

        //复制矩形
        fun copyRect(rect: RectF): RectF {
            // The copy is needed because the callers keep reusing the source rect for the next
            // line or block.
            return RectF(rect)
        }

        /**
         * Synchronized on the companion, so only one page is rearranged here at a time; the shared
         * paragraph fields used by conformityText depend on this. Exceptions are printed and
         * swallowed, and the return value is dropped, so callers read the outcome from dataItem,
         * which is filled in place.
         */
        @Synchronized
        fun pageRearrangementSync(
            muPDFCore: MuPDFCore?,
            rearrangementState: RearrangementState,
            dataItem: TextPageData
        ) {
            try {
                pageRearrangement(muPDFCore, rearrangementState, dataItem)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Fills dataItem in place and returns it. A null or destroyed core, or missing structured
         * text, leaves dataItem untouched.
         */
        fun pageRearrangement(
            muPDFCore: MuPDFCore?,
            rearrangementState: RearrangementState,
            dataItem: TextPageData
        ): TextPageData {
            if (muPDFCore == null) {
                return dataItem
            }
            if (muPDFCore.isDestroy) {
                return dataItem
            }

            val st = muPDFCore.toStructuredTextImg(dataItem.number)
            st ?: return dataItem
            val blocks = st.blocks ?: return dataItem

            // Union of all text block bounds on the page. It becomes dataItem.rect, the frame
            // against which calculateLineRetract measures each line's margins.
            val rectAll = RectF(0f, 0f, 0f, 0f)

            // -----处理块-----
            var blockRect = RectF(0f, 0f, 0f, 0f)
            // blockRect is zeroed for each line and gathers that line's character bounds; lineRect
            // is zeroed for each block and gathers the bounds of its lines.
            var lineRect = RectF(0f, 0f, 0f, 0f)

            //判断是否含有图片
            for (block in blocks) {
                // A single image block turns the whole page into a mixture page. Its thumbnail is
                // requested at the app screen width and the screen height, and no text is
                // extracted.
                if (block.isImage) {
                    dataItem.thumpImage = ConvertManager.getThumb(
                        dataItem.number, muPDFCore,
                        ScreenUtils.getAppScreenWidth(),
                        ScreenUtils.getScreenHeight()
                    )
                    dataItem.isNotEmpty = true
                    dataItem.isMixture = true
                    st.destroy()
                    return dataItem
                }
            }

            var picNum = 0

            for (block in blocks) {
                // Cancellation is polled per block and per character. Bitmaps already made are
                // recycled and the list is cleared, so a cancelled page comes back with no blocks
                // and no content entries.
                if (rearrangementState.isCancel) {
                    for (textBlockData in dataItem.blockList) {
                        if (textBlockData.isImage && textBlockData.image != null) {
                            if (!textBlockData.image!!.isRecycled) {
                                textBlockData.image!!.recycle()
                            }
                        }
                    }
                    dataItem.blockList.clear()
                    st.destroy()
                    return dataItem
                }

                val textBlockData = TextBlockData()

                if (block.isImage) {
                    if (picNum > maxImage) {
                        continue
                    }
                    picNum++
                    textBlockData.isImage = true
                    textBlockData.image = getMupdfImage(block.image)
                    textBlockData.rect = setLocation(block.bbox)
                    textBlockData.top = textBlockData.rect!!.top
                    dataItem.blockList.add(textBlockData)
                    continue
                }

                if (block.lines == null) {
                    continue
                }

                resetBlock(lineRect)

                var lineNum = 0

                for (line in block.lines) {
                    if (line.chars == null) {
                        continue
                    }

                    val textLineData = TextLineData()
                    resetBlock(blockRect)
                    lineNum++
                    var charNum = 0

                    for (char in line.chars) {
                        if (rearrangementState.isCancel) {
                            for (builtBlock in dataItem.blockList) {
                                if (builtBlock.isImage && builtBlock.image != null) {
                                    if (!builtBlock.image!!.isRecycled) {
                                        builtBlock.image!!.recycle()
                                    }
                                }
                            }
                            dataItem.blockList.clear()
                            st.destroy()
                            return dataItem
                        }

                        // charNum numbers characters from 1 within a line and ends as the line's
                        // character count.
                        charNum++
                        val c = char.c
                        val textCharData = TextCharData()
                        textCharData.number = charNum
                        // The char code is a Unicode code point; Character.toChars gives two chars
                        // for code points above U+FFFF.
                        textCharData.text = String(Character.toChars(c))
                        textCharData.size = char.size
                        textCharData.rect = setLocation(char.quad.toRect())
                        // RectF.union ignores empty rects, so characters with zero-size quads do
                        // not widen the line bounds.
                        blockRect.union(textCharData.rect!!)
                        textLineData.charList.add(textCharData)
                    }
                    textLineData.rect = copyRect(blockRect)
                    textLineData.number = lineNum
                    // The threshold is twice the average character width: a 300-wide line of 10
                    // characters gives 60. A line with no characters gives 0/0 = NaN, but
                    // conformityText skips such lines before using the threshold.
                    textLineData.threshold = (textLineData.rect!!.width() / charNum * 2)
                    textBlockData.lineList.add(textLineData)
                    // The line's bounds widen the block's bounds. The line rect was copied first
                    // because blockRect is reused for the next line.
                    lineRect.union(blockRect)
                }
                textBlockData.number = lineNum
                textBlockData.rect = copyRect(lineRect)
                textBlockData.top = lineRect.top
                // Only text blocks feed rectAll here, so the margins of centered or indented text
                // are measured against the text area, not the page size.
                rectAll.union(lineRect)
                dataItem.blockList.add(textBlockData)
            }


            //图片位置差额
            for (textBlockData in dataItem.blockList) {
                if (textBlockData.isImage && !textBlockData.rect!!.contains(rectAll)) {
                    rectAll.union(textBlockData.rect!!)
                }
            }

            // Uses TextBlockData's Comparable ordering, so paragraphs follow that order rather
            // than MuPDF's block order.
            dataItem.blockList.sort()

            dataItem.rect = rectAll
            dataItem.isNotEmpty = true
            st.destroy()
            // conformityText turns the blocks into contentList entries and then clears blockList.
            return conformityText(rearrangementState, dataItem)
        }

        /**
         * Clears all shared paragraph state before a page. lastRetract is reset only here, not on
         * each flush.
         */
        private fun resetTextParams() {
            blockNum = 0
            builder = SpannableStringBuilder()
            charAllNum = 0
            lastDisplay = -1
            lastRetract = -1
            lastChar = null
            lastCharNum = 0
        }

        /**
         * Flushes the pending paragraph as one text entry carrying the pending display code, then
         * starts an empty paragraph. lastRetract is kept.
         */
        private fun addBlockStyleData(dataItem: TextPageData) {
            addContent(
                dataItem,
                isImage = false,
                image = null,
                builder = builder,
                display = lastDisplay
            )
            lastChar = null
            builder = SpannableStringBuilder()
            charAllNum = 0
            lastDisplay = -1
        }

        // 规范块
        private fun conformityText(
            rearrangementState: RearrangementState,
            dataItem: TextPageData
        ): TextPageData {
            resetTextParams()
            for (textBlockData in dataItem.blockList) {
                // Same cleanup as in pageRearrangement, but it also drops the entries already
                // added to contentList.
                if (rearrangementState.isCancel) {
                    for (textBlockData in dataItem.blockList) {
                        if (textBlockData.isImage && textBlockData.image != null) {
                            if (!textBlockData.image!!.isRecycled) {
                                textBlockData.image!!.recycle()
                            }
                        }
                    }
                    dataItem.blockList.clear()
                    dataItem.contentList.clear()
                    return dataItem
                }
                blockNum++

                if (textBlockData.isImage) {
                    // An image ends any pending paragraph and is then added as its own entry with
                    // display 0.
                    if (lastDisplay != -1) {
                        // 右对齐段落结尾补空格
                        if (lastDisplay == 3 && lastRetract == 2 && lastChar != null) {
                            if (builder.isNotEmpty()) {
                                builder.append("        ")
                            }
                        }
                        addBlockStyleData(dataItem)
                    }
                    addContent(
                        dataItem,
                        isImage = true,
                        image = textBlockData.image,
                        builder = null,
                        display = 0
                    )
                    continue
                }

                for (line in textBlockData.lineList) {
                    if (line.charList.isEmpty()) {
                        continue
                    }
                    //计算位置
                    calculateLineRetract(dataItem.rect!!, line, line.threshold)

                    // A centered line always flushes whatever was pending, so each centered line
                    // becomes its own entry. Pending right-aligned text that ends short (retract 2
                    // or 22) first gets eight spaces appended.
                    if (line.display == 2) {
                        if (lastDisplay != -1) {
                            if (lastDisplay == 3 && (lastRetract == 2 || lastRetract == 22) && lastChar != null) {
                                if (builder.isNotEmpty()) {
                                    builder.append("        ")
                                }
                            }
                            addBlockStyleData(dataItem)
                        }
                        lastRetract = line.retract
                        lastDisplay = 2
                    } else if (line.display == 3) {
                        // A right-aligned line joins the previous right-aligned line only when
                        // this line has retract 0 and the previous line was not indented (retract
                        // 1). Otherwise the pending text is flushed first.
                        if (lastDisplay != -1 && lastDisplay != 3) {
                            if (builder.isNotEmpty()) {
                                addBlockStyleData(dataItem)
                            }
                        }
                        if ((line.retract > 0 || lastRetract == 1) && lastDisplay != -1) {
                            if (builder.isNotEmpty()) {
                                addBlockStyleData(dataItem)
                            }
                        }
                        lastRetract = line.retract
                        lastDisplay = 3
                    } else {
                        // A normal line following any other display flushes the pending paragraph
                        // first.
                        if (lastDisplay != -1 && lastDisplay != 1) {
                            if (builder.isNotEmpty()) {
                                if (lastDisplay == 3 && (lastRetract == 2 || lastRetract == 22) && lastChar != null) {
                                    if (builder.isNotEmpty()) {
                                        builder.append("        ")
                                    }
                                }
                                addBlockStyleData(dataItem)
                            }
                        }
                        //判断是否是自增加一个段落
                        if ((line.retract == 1 || line.retract == 11) || (lastRetract == 2 || lastRetract == 11)) {
                            if (lastDisplay != -1) {
                                if (builder.isNotEmpty()) {
                                    addBlockStyleData(dataItem)
                                }
                            }
                            if (line.retract == 1 || line.retract == 11) {
                                builder.append("        ")
                            }
                        }
                        lastRetract = line.retract
                        lastDisplay = 1
                    }

                    // Characters with empty text are skipped. lastChar is set only while null, so
                    // it keeps the paragraph's first character for the font size.
                    for (char in line.charList) {
                        //跳过空
                        if (!TextUtils.isEmpty(char.text)) {
                            if (lastChar == null) {
                                lastChar = char
                            }
                            builder.append(char.text)
                            charAllNum++
                        }
                    }
                    lastCharNum = charAllNum
                }
            }

            // Final flush for text still pending when the blocks run out.
            if (lastDisplay != -1 && builder.isNotEmpty()) {
                if (lastDisplay == 3 && (lastRetract == 2 || lastRetract == 22) && lastChar != null) {
                    builder.append("        ")
                }
                addBlockStyleData(dataItem)
            }
            // Image bitmaps are now referenced from contentList, so clearing blockList does not
            // recycle them.
            dataItem.blockList.clear()
            return dataItem
        }

        /**
         * Wraps one paragraph or image in a TextResetData. The font size comes from the current
         * lastChar, so this runs before addBlockStyleData clears lastChar.
         */
        private fun addContent(
            dataItem: TextPageData,
            isImage: Boolean,
            image: Bitmap?,
            builder: SpannableStringBuilder?,
            display: Int
        ) {
            val content = TextResetData()
            content.isImage = isImage
            content.image = image
            image?.let {
                content.imageWith = image.width
                content.imageHeight = image.height
            }
            content.builder = builder
            content.display = display
            addLineStyle(content, lastChar)
            dataItem.contentList.add(content)
        }

        /**
         * Clamps sizes outside [20, 70] and doubles sizes inside it: size 12 gives 20, 25 gives
         * 50, and 80 gives 70. With no character, fontSize is left unset.
         */
        private fun addLineStyle(content: TextResetData, charData: TextCharData?) {
            if (charData == null) {
                return
            }

            val fontSize = if (charData.size < minSize) {
                minSize
            } else if (charData.size > maxSize) {
                maxSize
            } else {
                charData.size * 2
            }

            content.fontSize = fontSize
        }

        /**
         * Compares the line's left and right margins inside parentRect (the page's text bounds) to
         * set display (1 normal, 2 centered, 3 right-aligned) and retract. Centered is tested
         * first, so a line with wide, equal margins is centered even if its left margin would pass
         * the right-aligned test.
         */
        fun calculateLineRetract(
            parentRect: RectF,
            line: TextLineData,
            parentThreshold: Float
        ) {
            val lineRect = line.rect
            // A line without a rect is treated as normal text with no indent.
            if (lineRect == null) {
                line.display = 1
                line.retract = 0
                return
            }

            val leftNormal = abs(parentRect.left - lineRect.left)
            val rightNormal = abs(parentRect.right - lineRect.right)

            // Example on a 500-wide parentRect: margins of 100 and 100 differ by 0, which is
            // within 125, and both reach 100, so the line is centered.
            val retraction = abs(leftNormal - rightNormal)
            // 判断是否居中
            if (retraction <= parentRect.width() * 0.25f && leftNormal >= parentRect.width() * 0.2f && rightNormal >= parentRect.width() * 0.2f) {
                line.display = 2
                line.retract = 0
                return
            }

            //右对齐
            if (leftNormal >= parentRect.width() * 0.3f) {
                // A left margin of at least 30% of the width marks a right-aligned line. Margins
                // of 200 and 0 on a 500-wide page give display 3 with retract 0, because the right
                // margin is under the threshold.
                line.display = 3
                if (rightNormal >= parentThreshold && leftNormal >= parentRect.width() * 0.1f) {
                    // 右边对齐 + 左侧缩进 = 22
                    line.retract = 22
                } else if (rightNormal >= parentThreshold) {
                    // 右边对齐 = 2
                    line.retract = 2
                } else {
                    line.retract = 0
                }

                return
            }
            // 正常或段落
            line.display = 1
            // 行前部缩进，尾部偏大
            if (leftNormal >= parentThreshold && rightNormal >= parentRect.width() * 0.1f) {
                // Example with threshold 30 on a 500-wide page: left margin 60 and right margin
                // 250 give 11, left 60 and right 0 give 1, left 0 and right 250 give 2, and both
                // margins under 30 give 0.
                line.retract = 11
            } else if (leftNormal >= parentThreshold) {
                line.retract = 1
            } else if (rightNormal >= parentThreshold) {
                line.retract = 2
            } else {
                line.retract = 0
            }
        }
    }
}
