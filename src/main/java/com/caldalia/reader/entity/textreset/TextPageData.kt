/*
 * Holds one page's bounds, blocks, content, thumbnail and load state.
 */
package com.caldalia.reader.entity.textreset

import android.graphics.Bitmap
import android.graphics.RectF

/**
 * 排版页面的数据
 */
class TextPageData {
    var number: Int = 0
    var rect: RectF? = null
    var isNotEmpty: Boolean = false
    /**
     * Volatile makes a write to loadType visible to other threads without locking; the other
     * fields have no such guarantee.
     */
    @Volatile
    var loadType: Int = 0
    var thumpImage: Bitmap? = null
    var isMixture: Boolean = false
    val blockList = ArrayList<TextBlockData>()
    val contentList = ArrayList<TextResetData>()
}
