/*
 * Holds one line's bounds, threshold and characters; retract and display start at -1.
 */
package com.caldalia.reader.entity.textreset

import android.graphics.RectF

/**
 * 排版内容行的数据
 */
class TextLineData {
    var number: Int = 0
    var rect: RectF? = null
    var threshold = 0f
    val charList = ArrayList<TextCharData>()
    var retract: Int = -1
    var display: Int = -1
}
