/*
 * Decides whether a document can be opened now or the preview kernel must first be downloaded and
 * installed through the TBS SDK, and opens PDFs and other files in the matching activity.
 * openOffce saves the target path and the close flag in companion state, then either opens the
 * file or shows the choice dialog. Confirming that dialog shows the progress dialog, whose show
 * listener calls downloadSdk. The registered TbsListener updates the progress bar, arms and
 * cancels two main-thread timeout tasks, and on a successful install sets the INSTALL_X5_SDK flag
 * and opens the saved file while autoOpen is still set. GlobalData.downloadX5SdkIng marks a
 * running download, so a repeated openOffce call only shows a notice.
 */
package com.caldalia.reader.manager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Toast
import com.cynovel.task.TinyTaskExecutor
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsDownloader
import com.tencent.smtt.sdk.TbsListener
import com.caldalia.reader.R
import com.caldalia.reader.config.AppSP
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.DialogChoiceDownTbsBinding
import com.caldalia.reader.databinding.DialogDownTbsProgressBinding
import com.caldalia.reader.ui.pdfgroup.PdfActivity
import com.caldalia.reader.ui.pdfgroup.PdfCopyActivity
import com.caldalia.reader.ui.preview.PreviewOffceActivity
import com.caldalia.reader.ui.welcome.WelcomeActivity
import com.caldalia.reader.ui.widget.GeneralDialog
import com.caldalia.reader.utils.MyUtils
import es.dmoral.toasty.Toasty
import java.io.File
import java.lang.ref.SoftReference
import me.goldze.mvvmhabit.utils.Utils

/**
 * All state and methods live in the companion, so every caller shares one set of dialogs, flags
 * and saved paths.
 */
class TbsManager {

    companion object {
        private const val TAG = "TbsManager_"

        /** For Java callers that write TbsManager.Companion.getInstance(). */
        fun getInstance() = this

        /**
         * Written by openOffce and read later by the one-argument openNewPdf, possibly only after
         * a kernel download has finished.
         */
        private var filePath: String = ""
        private var closeActivity: Boolean = false

        /**
         * Set back to true for each progress dialog and cleared when that dialog is dismissed or
         * hidden, so a user who closes the dialog does not get the file opened after installation.
         */
        private var autoOpen: Boolean = true

        // 判断是否需要安装内核
        fun needDownloadTbs(): Boolean {
            val downloadTbs = TbsDownloader.needDownload(
                Utils.getContext(),
                TbsDownloader.DOWNLOAD_OVERSEA_TBS
            )
            // The saved flag is written only after a successful install, so on a fresh install
            // this returns true even when the SDK reports that no download is needed.
            return downloadTbs || !AppSP.SP.getBoolean("INSTALL_X5_SDK")
        }

        // 打开新文件
        fun openOffce(activity: Activity?, closeActivity: Boolean, path: String?): Boolean {
            if (TextUtils.isEmpty(path)) {
                Toasty.error(Utils.getContext(), "文件打开失败，该文件已失效！").show()
                return false
            }
            // Saved before the kernel check so the file can still be opened with the same close
            // behaviour once a later download completes.
            this.closeActivity = closeActivity
            filePath = path!!
            if (needDownloadTbs()) {
                if (GlobalData.downloadX5SdkIng) {
                    Toasty.info(Utils.getContext(), "预览内核下载中，请稍后！").show()
                } else {
                    showChoiceDownload(activity)
                }
                // Returns false whenever the file is not opened right away, including the case
                // where it will be opened after the download.
                return false
            } else {
                openNewPdf(activity)
            }
            return true
        }

        fun openNewPdf(activity: Activity?, destroy: Boolean, path: String) {
            if (TextUtils.isEmpty(path)) {
                return
            }
            if (isDestroy(activity)) {
                return
            }
            if (MyUtils.isPdf(path)) {
                // A PdfActivity whose tag is "PdfReadActivity" opens PdfCopyActivity instead, so
                // the new PDF is not shown in another PdfActivity.
                val read = if (activity is PdfActivity) {
                    if ("PdfReadActivity" == activity.activityTag) {
                        Intent(activity, PdfCopyActivity::class.java)
                    } else {
                        Intent(activity, PdfActivity::class.java)
                    }
                } else {
                    Intent(activity, PdfActivity::class.java)
                }
                read.action = Intent.ACTION_VIEW
                read.data = Uri.fromFile(File(path))
                activity?.startActivity(read)

                if (destroy && activity != null) {
                    activity.finish()
                }
            } else {
                // Non-PDF files go through the kernel check, with destroy passed on as the close
                // flag.
                openOffce(activity, destroy, path)
            }
        }

        fun isDestroy(activity: Activity?): Boolean {
            return if (activity == null || activity.isFinishing) true else false
        }

        fun openNewPdf(activity: Activity?) {
            if (isDestroy(activity)) {
                return
            }
            // Opens the path saved in filePath, not a parameter, so openOffce must have run first.
            val browser = Intent(activity, PreviewOffceActivity::class.java)
            browser.action = Intent.ACTION_VIEW
            browser.data = Uri.fromFile(File(filePath))
            activity?.startActivity(browser)
            if (closeActivity && activity != null) {
                activity.finish()
            }
        }

        private var choiceDialog: GeneralDialog<*>? = null
        // 提示下载Sdk
        fun showChoiceDownload(activity: Activity?) {
            if (isDestroy(activity)) {
                return
            }
            choiceDialog = GeneralDialog.Builder<DialogChoiceDownTbsBinding>()
                .layoutId(R.layout.dialog_choice_down_tbs)
                .intercept { }
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCanceledOnTouchOutside(true)
                .gravity(Gravity.BOTTOM)
                .addClickViews(R.id.later_on, R.id.confirm_download)
                .callbackClickOn { dialog1, view ->
                    when (view.id) {
                        R.id.later_on -> {
                            if (!isDestroy(activity)) {
                                // Declining from WelcomeActivity closes it; in any other activity
                                // the user just stays where they are.
                                if (activity is WelcomeActivity) {
                                    activity.finish()
                                }
                            }
                        }
                        R.id.confirm_download -> {
                            showDownloadProgress(activity)
                        }
                    }
                    dialog1.dismiss()
                }
                .Build(activity)

            choiceDialog?.window?.setWindowAnimations(R.style.BottomDialogAnimation)
            // Clearing the reference on dismiss lets hideChoiceDownload do nothing once the dialog
            // is gone.
            choiceDialog?.setOnDismissListener { choiceDialog = null }
            choiceDialog?.show()
        }

        fun hideChoiceDownload() {
            choiceDialog?.dismiss()
        }

        private var downloadDialog: GeneralDialog<*>? = null
        private var softBinding: SoftReference<DialogDownTbsProgressBinding>? = null
        private fun updateProgress(progress: Int) {
            // Posted to the main thread so the views are changed there, whichever thread calls the
            // listener.
            TinyTaskExecutor.postToMainThread {
                if (downloadDialog?.isShowing == true) {
                    // The binding is held only softly; if it has been collected, the update is
                    // skipped.
                    val binding = softBinding?.get()
                    binding?.let {
                        binding.progressTxt.text = "$progress%"
                        binding.progressBar.progress = progress
                    }
                }
            }
        }

        // 打开下载Sdk进度
        fun showDownloadProgress(activity: Activity?) {
            if (isDestroy(activity)) {
                return
            }
            // Both flags are reset for each new download attempt before any listener callback can
            // read them.
            autoOpen = true
            downloadSuccess = false
            // The intercept step keeps a soft reference to the binding for updateProgress and
            // starts the bar at 0%.
            downloadDialog = GeneralDialog.Builder<DialogDownTbsProgressBinding>()
                .layoutId(R.layout.dialog_down_tbs_progress)
                .intercept { binding ->
                    softBinding = SoftReference(binding as DialogDownTbsProgressBinding)
                    binding.progressTxt.text = "0%"
                    binding.progressBar.progress = 0
                }
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCanceledOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .addClickViews(R.id.later_on, R.id.background)
                .callbackClickOn { dialog1, _ ->
                    dialog1.dismiss()
                }
                .Build(activity)

            downloadDialog?.window?.setWindowAnimations(R.style.BottomDialogAnimation)
            // The download starts only once the dialog is visible, so progress updates have a view
            // to write to.
            downloadDialog?.setOnShowListener { downloadSdk(activity) }
            downloadDialog?.setOnDismissListener {
                autoOpen = false
                downloadDialog = null
            }
            downloadDialog?.show()
        }

        fun hideDownloadProgress(){
            // Cleared before dismissing so that an install finishing afterwards does not open the
            // file.
            autoOpen = false
            downloadDialog?.dismiss()
        }

        /**
         * Set only by download code 100; onInstallFinish ignores install results until it is true.
         */
        private var downloadSuccess = false

        fun downloadSdk(activity: Activity?) {
            // The listener holds the activity only softly; if it is gone, openNewPdf returns early
            // through isDestroy.
            val ref = SoftReference(activity)
            QbSdk.setDownloadWithoutWifi(true)
            // The listener is registered before the download starts so that no callback is missed.
            QbSdk.setTbsListener(object : TbsListener {
                override fun onDownloadFinish(code: Int) {
                    Log.d("X5","内核下载完成=$code")
                    when (code) {
                        // Code 0 is ignored and leaves the download timeout running.
                        0 -> {}
                        // Code 100 replaces the 10-minute download timer with the 10-second
                        // install timer.
                        100 -> {
                            downloadSuccess = true
                            stopDownloadOvertime()
                            startInstallOvertime()
                        }
                        else -> {
                            Toasty.error(Utils.getContext(), "预览内核下载失败，请稍后重试或者分享至第三方应用预览该文件！", Toast.LENGTH_LONG).show()
                            stopDownloadOvertime()
                            GlobalData.downloadX5SdkIng = false
                            showDownFail()
                        }
                    }
                }
                override fun onInstallFinish(code: Int) {
                    Log.d("X5", "内核安装完成 downloadSuccess=${downloadSuccess}")
                    // Install callbacks that arrive without a code-100 download in this attempt
                    // are ignored, and the install timer keeps running.
                    if(!downloadSuccess) return
                    stopInstallOvertime()
                    if (code != TbsListener.ErrorCode.DOWNLOAD_INSTALL_SUCCESS &&
                        code != TbsListener.ErrorCode.INSTALL_SUCCESS_AND_RELEASE_LOCK) {
                        GlobalData.downloadX5SdkIng = false
                        showDownFail()
                        return
                    }
                    // Makes needDownloadTbs return false from now on, unless the SDK itself asks
                    // for a download.
                    AppSP.SP.put("INSTALL_X5_SDK", true)
                    // The file is opened before hideDownloadProgress runs, because that call
                    // clears autoOpen.
                    if (autoOpen) {
                        openNewPdf(ref.get())
                    }
                    hideDownloadProgress()
                    Toasty.success(Utils.getContext(), "预览内核已经安装完成！").show()
                    GlobalData.downloadX5SdkIng = false
                }
                override fun onDownloadProgress(progress: Int) {
                    Log.d("X5", "内核下载进度:${progress}")
                    updateProgress(progress)
                }
            })
            // Set before the download starts so that openOffce shows a notice instead of a second
            // choice dialog.
            GlobalData.downloadX5SdkIng = true
            startDownloadOvertime()
            QbSdk.reset(Utils.getContext())
            TbsDownloader.startDownload(Utils.getContext())
        }

        /**
         * 10 * 60 * 1000 = 600000 ms, ten minutes for the download; the install limit is 10 * 1000
         * = 10000 ms.
         */
        private var downloadOverTime = 10 * 60 * 1000L
        private var installOverTime = 10 * 1000L
        /**
         * Runs only if neither a finished nor a failed download cancelled it first; it stops the
         * SDK download and clears the in-progress flag.
         */
        private val downOverTask = Runnable {
            try {
                if (downloadDialog?.isShowing == true) {
                    downloadDialog?.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            GlobalData.downloadX5SdkIng = false
            TbsDownloader.stopDownload()
            Toasty.warning(Utils.getContext(), "预览内核下载超时！").show()
        }

        /**
         * Armed after a code-100 download and cancelled in onInstallFinish; if it fires, the
         * in-progress flag is cleared without setting the install flag.
         */
        private val installOverTask = Runnable {
            if (downloadDialog?.isShowing == true) {
                downloadDialog?.dismiss()
            }
            GlobalData.downloadX5SdkIng = false
            Toasty.warning(Utils.getContext(), "预览内核安装超时！").show()
        }

        private fun startDownloadOvertime() {
            TinyTaskExecutor.postToMainThread(downOverTask, downloadOverTime)
        }

        private fun stopDownloadOvertime() {
            TinyTaskExecutor.removeMainThreadRunnable(downOverTask)
        }

        private fun startInstallOvertime() {
            TinyTaskExecutor.postToMainThread(installOverTask, installOverTime)
        }

        private fun stopInstallOvertime() {
            TinyTaskExecutor.removeMainThreadRunnable(installOverTask)
        }

        private fun showDownFail() {
            // Dismissing on the main thread also runs the dismiss listener, which clears autoOpen
            // and the dialog reference.
            TinyTaskExecutor.postToMainThread {
                try {
                    if (downloadDialog != null) {
                        downloadDialog?.let {
                            if (it.isShowing) {
                                it.dismiss()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
