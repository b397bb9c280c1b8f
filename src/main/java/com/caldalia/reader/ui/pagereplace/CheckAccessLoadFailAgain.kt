/*
 * Hides the loading indicator, then reports a failed load with the side flag and the file name
 * stripped from the path.
 */
package com.caldalia.reader.ui.pagereplace

import com.blankj.utilcode.util.FileUtils

class CheckAccessLoadFailAgain(
    private val activity: PageReplaceActivity,
    private val isSrcLoad: Boolean,
    private val path: String
) {
    operator fun invoke() {
        activity.hideLoading()
        val fn = FileUtils.getFileName(path)
        activity.loadFail(isSrcLoad, fn)
    }
}
