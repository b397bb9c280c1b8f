/*
 * Image item at a position; bitmap is null until assigned.
 */
package com.caldalia.reader.entity.server

import android.graphics.Bitmap

class SelectImg2PdfData (
    var position: Int
) {
    var bitmap: Bitmap? = null
    var replace = false //是否为替换
    var loading = false //是否正在加载

    /**
     * Runs the primary constructor, then sets replace.
     */
    constructor(position: Int, replace: Boolean) : this(position){
        this.replace = replace
    }
}
