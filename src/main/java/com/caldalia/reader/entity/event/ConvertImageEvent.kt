package com.caldalia.reader.entity.event

/**
 * A PDF-to-image request: type 1 saves each selected page as its own image, 2 joins them into
 * one long image. selectDatas holds the page indexes and uuid the page that should run it.
 * isCancel is set by the progress sheet and read by the worker between pages.
 */
class ConvertImageEvent(
    val type: Int,
    val fileName: String,
    val selectDatas: ArrayList<Int>,
    val uuid: String
) {
    @Volatile
    var isCancel: Boolean = false
}
