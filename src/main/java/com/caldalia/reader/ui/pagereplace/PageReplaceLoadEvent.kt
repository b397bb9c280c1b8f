/*
 * Opens the document at path for one side of the page-replace screen and reports the result to the
 * activity. When no core comes back, or a password-protected file rejects the password, loadFail
 * is called. Otherwise the password is saved for that side and loadSuccess receives the open core.
 */
package com.caldalia.reader.ui.pagereplace

import com.blankj.utilcode.util.FileUtils
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.utils.MyUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PageReplaceLoadEvent(
    private val path: String,
    private val activity: PageReplaceActivity,
    private val isSrcLoad: Boolean
) {
    /**
     * Runs in the caller's coroutine context. Each of the three exits switches to Dispatchers.Main
     * for its activity calls, and each first hides the loading indicator.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val core: MuPDFCore?

        core = ConvertManager.getCore(path)
        if (core == null) {
            withContext(Dispatchers.Main) {
                activity.hideLoading()
                val fileName = FileUtils.getFileName(path)

                activity.loadFail(isSrcLoad, fileName)
            }

            return
        }

        // 需要密码时，用当前输入的密码解锁
        if (core.needsPassword()) {
            // The password is read from activity.pdfboxHelper at call time, so it must be set
            // before this runs. On rejection the core is closed here because it is never handed to
            // the activity.
            if (!core.authenticatePassword(activity.pdfboxHelper.password)) {
                MyUtils.closeCore(core)
                withContext(Dispatchers.Main) {
                    activity.hideLoading()
                    val fileName = FileUtils.getFileName(path)

                    activity.loadFail(isSrcLoad, fileName)
                }

                return
            }
        }

        withContext(Dispatchers.Main) {
            activity.hideLoading()

            // The helper's current password is saved even when the file needed none. isSrcLoad
            // decides whether it goes to srcPwd or tgtPwd.
            if (isSrcLoad) {
                activity.srcPwd = activity.pdfboxHelper.password
            } else {
                activity.tgtPwd = activity.pdfboxHelper.password
            }

            val fileName = FileUtils.getFileName(path)

            activity.loadSuccess(core, isSrcLoad, fileName)
        }
    }
}
