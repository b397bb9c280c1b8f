/*
 * Holds one character's text, font name, size, bounds and index.
 */
package com.caldalia.reader.entity.textreset

import android.graphics.RectF

/**
 * 排版内容字符的数据
 */
class TextCharData {
    var rect: RectF? = null
    var font: String = ""
    var text: String = ""
    var size: Float = 0f
    var number: Int = 0
}
