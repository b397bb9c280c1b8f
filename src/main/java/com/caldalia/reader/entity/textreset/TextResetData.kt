package com.caldalia.reader.entity.textreset

import android.graphics.Bitmap
import android.text.SpannableStringBuilder

/**
 * One item of a rearranged page: either an image with its size, or a styled paragraph with its
 * alignment (display as in TextLineData), font size in px and weight (boldType 2 = bold).
 */
class TextResetData {
    var isImage: Boolean = false
    var image: Bitmap? = null
    var imageWith: Int = 0
    var imageHeight: Int = 0
    var builder: SpannableStringBuilder? = null
    var display: Int = -1
    var fontSize: Float = 0f
    var boldType: Int = 0
}
