/*
 * Shows a local document received through an ACTION_VIEW intent with a file URI in a TBS reader
 * view, and lets the user share it or ask to convert it to PDF. initView resets the global edit
 * state and applies the TBS settings. It then calls open(), which checks the intent, records the
 * path and queries the sync state. Next, createSdk builds the reader at once or after X5 setup,
 * and createUI opens the file and briefly shows its name. Clicks and events from the view model
 * drive share, back and convert, and bus events can close the screen. finish sets a flag so that
 * the next onPause stops the reader and cancels the pending name hiding.
 */
package com.caldalia.reader.ui.preview

import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.content.Intent
import android.widget.RelativeLayout
import com.cynovel.task.TinyTaskExecutor
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ScreenUtils
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsReaderView
import com.caldalia.reader.R
import com.caldalia.reader.config.UmengEventConfig
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityPreviewOffceBinding
import com.caldalia.reader.entity.event.PageStateEvent
import com.caldalia.reader.entity.pdf.PDFFileInfo
import com.caldalia.reader.entity.server.FileItemData
import com.caldalia.reader.entity.server.PdfEditData
import com.caldalia.reader.helper.MobclickAgentHelper
import com.caldalia.reader.manager.library.DialogManager
import com.caldalia.reader.ui.base.MyBaseDialog
import com.caldalia.reader.ui.base.design.BaseActivityDesign
import com.caldalia.reader.utils.MyUtils
import com.caldalia.reader.utils.PdfUtils
import java.io.File

class PreviewOffceActivity : BaseActivityDesign<ActivityPreviewOffceBinding, PreviewOffceViewModel>() {

    companion object {
        const val TAG = "PreviewOffceActivity_"
    }

    /**
     * Set by finish() and read in onPause, so the reader is stopped only when the screen is
     * leaving, not on every pause.
     */
    private var isFinish = false
    /**
     * Null until createUI builds it, and it stays null if construction throws.
     */
    private var tbsReaderView: TbsReaderView? = null
    private lateinit var cantDialog: MyBaseDialog
    private lateinit var sureConvertPdf: MyBaseDialog

    /**
     * Path part of the accepted file URI; empty until open() accepts the intent.
     */
    private var filePath = ""
    private var fileUri: Uri? = null

    /**
     * Last path segment, e.g. "/sdcard/a/report.docx" gives "report.docx".
     */
    private var mFileKey: String? = null

    /**
     * Holds the result of openFile as recorded by createUI.
     */
    private var canOpen = false

    /**
     * Posted with a 3000 ms delay by initDocName and removed again in destroyTbs.
     */
    private val hideDocName: Runnable = Runnable { binding.docName.visibility = View.GONE }

    override fun initParam() {
        super.initParam()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already in place while the base onCreate
        // runs.
        this.isOldCopy = false
        super.onCreate(savedInstanceState)
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_preview_offce
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Resets the shared edit state each time this preview starts.
        GlobalData.pdfReadEditState = PdfEditData(-1)
        // TBS settings must be applied before open(), which may start X5 environment setup.
        initX5()
        open()
    }

    private fun initX5() {
        val map = HashMap<String, Any>()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true

        QbSdk.initTbsSettings(map)
    }

    override fun finish() {
        super.finish()
        // The lifecycle delivers onPause after finish, so the flag is already true when onPause
        // checks it.
        isFinish = true
    }

    private fun destroyTbs() {
        try {
            tbsReaderView?.onStop()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        TinyTaskExecutor.removeMainThreadRunnable(hideDocName)
    }

    override fun onPause() {
        super.onPause()
        // Ordinary pauses, such as going to the background, keep the reader alive along with its
        // pending hide.
        if (isFinish) {
            destroyTbs()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Width is the full screen and height is the screen minus 56dp, e.g. a 1080x2340 screen at
        // density 3 gives 1080x2172.
        tbsReaderView?.onSizeChanged(
            ScreenUtils.getScreenWidth(),
            ScreenUtils.getScreenHeight() - ConvertUtils.dp2px(56F)
        )
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uChange.myEvent.observe(this) {
            when (it) {
                8101 -> {
                }
                8102 -> {

                    // Only sync state -6 swaps the share dialog for URL selection, using
                    // selectDatas[0], which dealSingleData filled during the share click.
                    if (viewModel.syncState == -6) {
                        if (viewModel.shareDialog != null && viewModel.shareDialog.isShowing) {
                            viewModel.shareDialog.dismiss()
                        }
                        viewModel.showUrlSelectDialog(
                            this@PreviewOffceActivity,
                            GlobalData.selectDatas[0], viewModel.shareTable
                        )
                    }
                }
            }
        }
        viewModel.uChange.myOnClick.observe(this) {
            when (it) {
                R.id.share -> {
                    if (filePath == null) return@observe
                    MobclickAgentHelper.onEvent(this, "pdf_view_more_share")
                    // The sync key and global selection are set to this one file before any share
                    // path runs.
                    viewModel.syncKey = filePath
                    dealSingleData()
                    // False shares directly; true opens the share dialog.
                    if (!viewModel.checkShareForSystem()) {
                        viewModel.shareFiles(this@PreviewOffceActivity)
                    } else {
                        viewModel.showShareDialog(this@PreviewOffceActivity)
                    }
                }
                R.id.nav_back -> {
                    finish()
                }
                R.id.convert -> {
                    MobclickAgentHelper.onEvent(
                        this@PreviewOffceActivity,
                        "pdf_view_more_office2pdf"
                    )
                    showSureConvert()
                }
            }
        }
    }

    private fun dealSingleData() {
        // Replaces the global selection with exactly one entry for the current file.
        GlobalData.selectDatas.clear()
        GlobalData.selectDatas.add(getFileItemData(filePath))
    }

    private fun getFileItemData(path: String): FileItemData {
        val fileInfoFromFile: PDFFileInfo = PdfUtils.getFileInfoFromFile(File(path))
        return convertData(fileInfoFromFile)
    }

    private fun convertData(fileItemData: PDFFileInfo): FileItemData {
        return MyUtils.convertData(fileItemData, false)
    }

    override fun registerRxBus() {
        super.registerRxBus()
        // State -1 always closes the screen; -2 closes it only when the event path equals
        // convertUUID, so events for other conversions are ignored.
        viewModel.registerBus(PageStateEvent::class.java) {
            if (it is PageStateEvent) {
                if (it.state == -1) {
                    finish()
                } else if (it.state == -2) {
                    if (viewModel.convertUUID == it.path) {
                        finish()
                    }
                }
            }
        }
    }

    private fun getFileSyncInfo() {
        // Cleared before the query; a later share click sets it to the path.
        viewModel.syncKey = ""
        viewModel.queryFileSyncState(filePath)
    }

    private fun open() {
        val intent = intent
        val action = intent.action
        var uri: Uri? = null
        var canOpen = false
        // Only ACTION_VIEW with non-null data whose scheme is "file" and whose path is non-empty
        // is accepted. Any other scheme, such as content, or missing data leads to the failure
        // dialog.
        if (Intent.ACTION_VIEW == action) {
            uri = intent.data
            if (uri != null) {
                val scheme = uri.scheme
                val path = uri.path

                // Only local file URIs with a path can be previewed
                if ("file" == scheme) {
                    if (!TextUtils.isEmpty(path)) {
                        canOpen = true
                    }
                }
            }
        }
        if (canOpen) {
            fileUri = uri
            // The !! operators hold because canOpen is true only when uri and its path were
            // non-null.
            var s: String = fileUri!!.path!!
            filePath = s
            // For example, "/sdcard/Download/notes.xlsx" keeps "notes.xlsx"; a path with no slash
            // is kept whole.
            val index = s.lastIndexOf('/')
            if (index != -1) {
                s = s.substring(index + 1)
            }
            mFileKey = s
            // Recorded as recently read before the reader exists, so it is saved even if rendering
            // later fails.
            MyUtils.saveRecentlyRead(filePath)
            getFileSyncInfo()
            createSdk()
        } else {
            showCantOpen()
        }
    }

    private fun createSdk() {
        // When X5 is not ready, onViewInitFinished calls createUI whatever openTBS reports.
        if (QbSdk.getIsInitX5Environment()) {
            createUI()
        } else {
            QbSdk.initX5Environment(this, object : QbSdk.PreInitCallback {
                override fun onCoreInitFinished() {

                }

                override fun onViewInitFinished(openTBS: Boolean) {
                    createUI()
                }

            })
        }
    }

    private fun createUI() {
        // The view must exist and be attached before openFile, which dereferences it with !!.
        // Without the X5 core the SDK refuses the view: the file cannot be shown, as below.
        tbsReaderView = try {
            TbsReaderView(this, readerCallback)
        } catch (e: IllegalAccessError) {
            showFailPage(true, "文件打开失败！您可以重启应用或点击右上角分享至其他应用预览该文件。")
            return
        }
        // The reader fills the frame in both directions.
        binding.frame.addView(
            tbsReaderView, RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        )

        canOpen = openFile(filePath)

        if (!canOpen) {
            showFailPage(
                true,
                "文件打开失败！您可以重启应用或点击右上角分享至其他应用预览该文件。"
            )
        } else {
            // The overlay shows the name without extension, e.g. "report.docx" becomes "report".
            val noExtension = FileUtils.getFileNameNoExtension(filePath)
            initDocName(noExtension)
        }
    }

    private fun initDocName(docName: String) {
        binding.docName.text = docName
        binding.docName.visibility = View.VISIBLE
        // #99000000 is black at alpha 0x99, which is 153 of 255, about 60 percent.
        binding.docName.background =
            MyUtils.createRectangleDrawable(
                Color.parseColor("#99000000"),
                Color.parseColor("#99000000"),
                0,
                ConvertUtils.dp2px(4F)
            )
        // The name overlay hides itself after 3000 ms through hideDocName.
        TinyTaskExecutor.postToMainThread(hideDocName, 3000L)
    }

    /**
     * Every reader callback is ignored.
     */
    private val readerCallback = TbsReaderView.ReaderCallback { _, _, _ ->
    }


    private fun openFile(path: String): Boolean {
        val param = Bundle()
        param.putString("filePath", path)
        // The reader's temporary files go under cachePath + "/TBS".
        param.putString("tempPath", GlobalData.cachePath + "/TBS")
        val tbsReaderView = tbsReaderView!!
        // preOpen checks the file extension. openFile runs only when preOpen returns true, and the
        // same boolean goes back to createUI.
        val result = tbsReaderView.preOpen(
            FileUtils.getFileExtension(path), false
        )
        if (result) {
            tbsReaderView.openFile(param)
        }
        return result
    }


    private fun showCantOpen() {
        cantDialog = DialogManager.getCommonDialog(
            this,
            "提示",
            "文件打开失败，请检查文件是否损坏！",
            "返回",
            null, null
        ) {
            finish()
        }
        // Outside touches cannot dismiss the dialog; Back dismisses it and finishes the screen.
        // The listener returns true, so it consumes every key event.
        cantDialog.setCanceledOnTouchOutside(false)
        cantDialog.setOnKeyListener { dialog, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                cantDialog.dismiss()
                finish()
            }
            true
        }
        cantDialog.show()
    }

    private fun showSureConvert() {
        sureConvertPdf = DialogManager.getCommonDialog(
            this,
            "提示",
            "确定将此文档转换为PDF格式？",
            "取消",
            "确定",
            null
        ) {
            // Result 0 only dismisses the dialog; 1 dismisses it and starts the conversion checks.
            when (it) {
                0 -> {
                    sureConvertPdf.dismiss()
                }
                1 -> {
                    sureConvertPdf.dismiss()
                    viewModel.convertType = 3
                    UmengEventConfig.PAY_LABEL = "office2pdf"
                    // These two globals are reset to 0 and "PAY_UNKNOWN" only when
                    // checkLoginAndVip2 passes; otherwise they keep the office2pdf values.
                    GlobalData.checkMemberType = 1

                    if (viewModel.checkLoginAndVip2()) {
                        GlobalData.checkMemberType = 0
                        UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN"
                        // checkConvert runs only when checkTask accepts this path with convert
                        // type 3.
                        if (viewModel.checkTask(filePath, viewModel.convertType)) {
                            viewModel.checkConvert(MyUtils.getFileItemData(filePath))
                        }
                    }
                }
            }
        }
        sureConvertPdf.show()
    }

    override fun createViewModel(): Class<PreviewOffceViewModel> {
        return PreviewOffceViewModel::class.java
    }

}
