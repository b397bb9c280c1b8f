/*
 * Finishes a successful open by hiding the loading indicator, clearing the password for whichever
 * side loaded, and then passing the opened core and the file name to the activity.
 */
package com.caldalia.reader.ui.pagereplace

import com.blankj.utilcode.util.FileUtils
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore

class CheckAccessLoadSuccess(
    private val activity: PageReplaceActivity,
    private val isSrcLoad: Boolean,
    private val core: MuPDFCore,
    private val path: String
) {
    operator fun invoke() {
        activity.hideLoading()
        // The document opened without a password, so the stored one is cleared
        if (isSrcLoad) {
            activity.srcPwd = ""
        } else {
            activity.tgtPwd = ""
        }
        val fn = FileUtils.getFileName(path)
        activity.loadSuccess(core, isSrcLoad, fn)
    }
}
