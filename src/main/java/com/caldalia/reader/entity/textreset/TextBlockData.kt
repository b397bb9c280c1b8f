/*
 * Holds one page block, either an image or a list of text lines, positioned by its top edge.
 */
package com.caldalia.reader.entity.textreset

import android.graphics.Bitmap
import android.graphics.RectF

/**
 * 排版内容块的数据
 */
class TextBlockData : Comparable<TextBlockData> {
    var number: Int = 0
    var isImage: Boolean = false
    var image: Bitmap? = null
    var rect: RectF? = null
    var top: Float = 0f
    val lineList = ArrayList<TextLineData>()


    /**
     * Blocks compare by top only, so sorting a list puts them top to bottom and blocks with equal
     * top compare as equal.
     */
    override fun compareTo(other: TextBlockData): Int {
        return top.compareTo(other.top)
    }
}
