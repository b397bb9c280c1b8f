/*
 * Ends a failed load by hiding the loading indicator, then reporting the side flag and just the
 * file name from the path.
 */
package com.caldalia.reader.ui.pagereplace

import com.blankj.utilcode.util.FileUtils

class CheckAccessLoadFail(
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
