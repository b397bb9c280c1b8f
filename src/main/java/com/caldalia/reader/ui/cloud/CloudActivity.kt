/*
 * Shows a web page in a WebView and links it to native file actions. The page loads from the URL
 * passed in the intent. When JS_DATA is 1, a JsCloudCall object is exposed to the page's scripts
 * as "android". Page callbacks record the requested action in operation and hand the work to
 * CloudViewModel or to MoveActivity. Later view-model events 8101 to 8103 are read against that
 * operation to reload the page, open a local file or show the share dialogs. Native buttons call
 * page functions through evaluateJavascript, and isLoadSuccess decides when the failure page
 * replaces the content.
 */
package com.caldalia.reader.ui.cloud

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.cynovel.task.TinyTaskExecutor
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.caldalia.reader.R
import com.caldalia.reader.config.UserSP
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityCloudBinding
import com.caldalia.reader.entity.event.SelectPdfEvent
import com.caldalia.reader.entity.server.FileItemData
import com.caldalia.reader.entity.table.FileSyncTable
import com.caldalia.reader.helper.RoomHelper
import com.caldalia.reader.logger.MLog
import com.caldalia.reader.manager.TbsManager
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.design.BaseActivityDesign
import com.caldalia.reader.ui.move.MoveActivity
import com.caldalia.reader.utils.MyUtils
import com.caldalia.reader.utils.PdfUtils

import io.reactivex.functions.Consumer

import java.io.File
import java.util.Locale

class CloudActivity : BaseActivityDesign<ActivityCloudBinding, CloudViewModel>() {
    /**
     * Start URL from the intent. shouldOverrideUrlLoading also compares every link's host with
     * this URL's host to decide whether the link stays in the WebView.
     */
    private var url: String? = null
    /**
     * Either a fixed title or "AUTO". With "AUTO", the screen title follows the document title
     * that onReceivedTitle reports.
     */
    private var titleTxt: String? = null
    /**
     * Only the value 1 makes initData expose JsCloudCall to the page. Any other value, including
     * the default 0, leaves the page without the bridge.
     */
    private var jsData = 0
    /**
     * Last action the page requested: 1 upload, 2 download and open, 3 share. It is written on the
     * main thread by JsCloudCall and read when view-model events arrive, so a newer page call
     * changes which branch handles a pending event.
     */
    private var operation = 0
    //判断界面是否加载成功
    private var isLoadSuccess = true
    /**
     * Descriptor for this screen. uploadToCloud copies its path into GlobalData.srcPath, and the
     * SelectPdfEvent handler acts only while srcPath still equals it, so picks made for other
     * screens are ignored.
     */
    private val fileItemData = FileItemData(
        "cloud/",
        "迅读云端"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the value is already in place while the base class
        // runs its setup.
        isOldCopy = false
        super.onCreate(savedInstanceState)
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_cloud
    }

    override fun initParam() {
        super.initParam()
        // Missing extras fall back to empty strings rather than null.
        url = intent.getStringExtra("URL_KEY")
            ?: ""
        titleTxt = intent.getStringExtra("TITLE_KEY")
            ?: ""
        jsData = intent.getIntExtra("JS_DATA", 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setBack()
        // In AUTO mode a placeholder title shows until the page reports its own title.
        if ("AUTO" == titleTxt) {
            setTitle("加载中")
        } else {
            setTitle(titleTxt)
        }
        // The more button has no native action. It only asks the page to run handlerMoreBtn.
        setMore({ call_handlerMoreBtn() })
        initWebview()
    }

    override fun initData() {
        super.initData()
        if (url != null) {
            MLog.d("order url2=$url")
            binding.webview.loadUrl(url!!)
        }
        // Scripts reach the bridge as window.android, and only the methods marked
        // @JavascriptInterface in JsCloudCall are callable.
        if (jsData == 1) {
            binding.webview.addJavascriptInterface(JsCloudCall(), "android");
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Events are dispatched by code and by the last operation. After an upload, 8101 reloads
        // the page when syncState is 3. During a share, 8102 replaces the share dialog with the
        // link dialog. 8103 opens the file at selectPath for operation 2 or shares it for
        // operation 3.
        viewModel.uChange!!.myEvent!!.observe(this) { integer -> 
            if (integer != null && integer == 8101) {
                if (operation == 1) {
                    if (viewModel!!.syncState != 1
                        && viewModel!!.syncState == 3
                    ) {
                        call_reloadPage()
                    }
                }
            } else if (integer != null && integer == 8102) {
                if (operation == 3) {
                    val shareDialog = viewModel!!.shareDialog
                    if (shareDialog != null && shareDialog.isShowing) {
                        shareDialog.dismiss()
                    }
                    // Reads GlobalData.selectDatas[0], which dealSingleData fills before any share
                    // dialog is shown. An empty list would throw here.
                    viewModel!!.showUrlSelectDialog(
                        this,
                        GlobalData.selectDatas[0],
                        viewModel!!.shareTable
                    )
                }
            } else if (integer != null && integer == 8103) {
                if (operation == 1) {
                } else if (operation == 2) {
                    // selectPath must be set before 8103 arrives, because the !! throws on null.
                    openNewPdf(viewModel!!.selectPath!!)
                } else if (operation == 3) {
                    dealSingleData(viewModel!!.selectPath!!)
                    viewModel!!.showShareDialog(this)
                }
            }
        }
        // Native select-bar buttons are forwarded to the page: cancel runs swapSelectPage and all
        // runs handlerSelectAll. The page reports the new state back through selectedCountUpdated
        // and listStatusUpdated.
        viewModel!!.uChange!!.myOnClick!!.observe(this) { integer -> 
            if (integer != null && integer == R.id.cancel) {
                call_swapSelectPage()
            } else if (integer != null && integer == R.id.all) {
                call_handlerSelectAll()
            }
        }
    }

    override fun registerRxBus() {
        super.registerRxBus()
        // Uploads the file picked in MoveActivity into the folder the page supplied. The target is
        // uploadPath plus the picked file's name, so uploadPath "docs/" and path "/sdcard/a.pdf"
        // give "docs/a.pdf". A null event path becomes an empty string.
        viewModel!!.registerBus(
            SelectPdfEvent::class.java,
            Consumer { entity: SelectPdfEvent? ->
                if (fileItemData!!.path == GlobalData.srcPath) {
                    viewModel!!.selectPath = entity?.path ?: ""
                    val name = FileUtils.getFileName(viewModel!!.selectPath!!)
                    viewModel!!.uploadToken2(
                        viewModel!!.selectPath!!,
                        viewModel!!.uploadPath + name,
                        0,
                        3
                    )
                }
            }
        )
    }

    /**
     * Sets up load-status tracking across both clients. onPageStarted resets isLoadSuccess, and
     * onReceivedTitle clears it for error or 404 titles. onPageFinished then shows the failure
     * page, while main-frame errors show it at once.
     */
    fun initWebview() {
        // 设置webView的背景颜色
        binding.webview.setBackgroundResource(R.color.colorPrimary)
        binding.webview.webViewClient = object : WebViewClient() {
            // Every navigation is consumed by returning true. Links on the start URL's host load
            // in this WebView, and links to other hosts go to an external app through ACTION_VIEW.
            // If no app handles the link, the exception is logged and the link does nothing.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val target = Uri.parse(url)
                val start = Uri.parse(this@CloudActivity.url ?: "")
                if (target.host == start.host) {
                    view.loadUrl(url)
                } else {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, target))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return true
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Reset for each page, so a failure from the previous page does not carry over.
                isLoadSuccess = true
                showFailPage(false)
            }

            override fun onPageFinished(view: WebView, url: String) {
                // The loading view is hidden in both cases. The failure page appears only when the
                // title check flagged the load.
                if (isLoadSuccess) {
                    showLoadingPage(false)
                } else {
                    showLoadingPage(false)
                    showFailPage(true)
                }
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Failed subresources such as images or scripts are ignored. Only a failure of the
                // main document shows the failure page.
                if (!request.isForMainFrame) return
                showLoadingPage(false)
                showFailPage(true)
            }

            // Older overload with no main-frame check, so any error it reports shows the failure
            // page.
            override fun onReceivedError(
                view: WebView, errorCode: Int, description: String,
                failingUrl: String
            ) {
                showLoadingPage(false)
                showFailPage(true)
            }
        }

        // 获取webView的响应客户端
        binding.webview.webChromeClient = object : WebChromeClient() {
            override fun onJsConfirm(
                arg0: WebView,
                arg1: String,
                arg2: String,
                arg3: JsResult
            ): Boolean {
                return super.onJsConfirm(arg0, arg1, arg2, arg3)
            }

            override fun onJsAlert(
                arg0: WebView?,
                arg1: String,
                arg2: String,
                arg3: JsResult
            ): Boolean {
                return super.onJsAlert(null, arg1, arg2, arg3)
            }

            override fun onReceivedTitle(webView: WebView, s: String) {
                super.onReceivedTitle(webView, s)
                if (!TextUtils.isEmpty(s)) {
                    // Lowercased with a fixed locale so the match does not depend on the device
                    // language. A title such as "Error 500" or "404 Not Found" marks the load as
                    // failed and returns before the title can be shown.
                    if (s.lowercase(Locale.ENGLISH).contains("error")) {
                        isLoadSuccess = false
                        return
                    }
                    if (s.lowercase(Locale.ENGLISH).contains("404")) {
                        isLoadSuccess = false
                        return
                    }
                }
                // Empty titles also reach this point, so in AUTO mode an empty title can replace
                // the current one.
                if ("AUTO" == titleTxt) {
                    setTitle(s)
                }
            }

            // Empty overrides, so the page's full-screen requests are ignored.
            override fun onShowCustomView(view: View, customViewCallback: WebChromeClient.CustomViewCallback) {}
            override fun onHideCustomView() {}
        }
        // 获取WebSettings对象，设置相关属性
        val webSettings = binding.webview.settings
        webSettings.allowFileAccess = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        // 支持缩放，默认为true。是下面那个的前提。
        webSettings.setSupportZoom(true)
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.builtInZoomControls = true
        // 隐藏原生的缩放控件
        webSettings.displayZoomControls = false
        // 设置是否支持多窗口。如果设置为true，主程序要实现onCreateWindow(WebView, boolean, boolean, Message)
        webSettings.setSupportMultipleWindows(false)
        //自适应屏幕
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true //设置WebView是否使用预览模式加载界面。
        // The page scripts and the JsCloudCall bridge both need JavaScript enabled, and DOM
        // storage stays on for the page's own state.
        webSettings.javaScriptEnabled = true
        webSettings.setDomStorageEnabled(true)
    }

    /**
     * 设置返回键监听事件
     */
    override fun onBackPressed() {
        // Back walks the WebView history first and closes the screen only when no earlier page
        // remains.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            finish()
        }
    }

    override fun setBack() {
        // Routed through onBackPressed so the toolbar arrow also steps back through the page
        // history.
        findViewById<View>(R.id.nav_back)?.setOnClickListener { onBackPressed() }
    }

    /**
     * CAD files go to an external app. When no app accepts the intent, a warning toast is shown
     * instead of the exception propagating.
     */
    fun openCad(path: String) {
        try {
            startActivity(PdfUtils.getCadFileIntent(this, path))
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.showMsg(
                MyBaseViewModel.ToastType.WARNING,
                "未找到可以打开此文件的应用！"
            )
        }
    }

    private fun openNewPdf(path: String) {
        // CAD paths go to openCad. All other paths open through TbsManager.
        if (MyUtils.isCad(path)) {
            openCad(path)
        } else {
            TbsManager.openNewPdf(this, false, path)
        }
    }

    private fun dealSingleData(path: String) {
        // Clears the list before adding, so selectDatas holds exactly the file at path for the
        // share dialogs that read selectDatas[0].
        GlobalData.selectDatas.clear()
        GlobalData.selectDatas.add(
            MyUtils.convertData(
                PdfUtils.getFileInfoFromFile(
                    File(
                        path
                    )
                ), false, false
            )
        )
    }

    /**
     * Methods called from page JavaScript on a WebView background thread. Each posts its work to
     * the main thread before touching views, operation or the view model.
     */
    inner class JsCloudCall {
        @JavascriptInterface
        fun downloadCloudFile(fileUid: String) {
            MLog.d("fileUid=$fileUid")
            // Looks up a local copy recorded for this file uid and the current token. If one
            // exists, it opens at once. Otherwise fileRead2 is started, and the 8103 observer
            // opens selectPath while operation is still 2.
            TinyTaskExecutor.postToMainThread {
                operation = 2
                val fileSyncTable2 = RoomHelper.getInstance(Utils.getApp())
                    .fileSyncDao.getTableByFileUid(fileUid, UserSP.getToken())
                if (fileSyncTable2 == null) {
                    val fileSyncTable = FileSyncTable(fileUid, UserSP.getToken())
                    viewModel.fileRead2(fileSyncTable, 3)
                } else {
                    val path = fileSyncTable2.localPath
                    openNewPdf(path)
                }
            }
        }

        @JavascriptInterface
        fun uploadToCloud(filePath: String) {
            MLog.d("uploadToCloud=$filePath")
            TinyTaskExecutor.postToMainThread {
                // Marks this screen as the source so the SelectPdfEvent handler accepts the file
                // picked in MoveActivity. uploadPath keeps the page's target folder for the upload
                // name built there.
                GlobalData.srcPath = fileItemData!!.path
                viewModel.uploadPath = filePath
                operation = 1
                startActivity(
                    viewModel
                        .getIntent(this@CloudActivity, MoveActivity::class.java)
                        .putExtra("MOVE_DATA", GlobalData.rootFileItemData as Parcelable)
                        .putExtra(
                            "MOVE_MODE",
                            21
                        )
                        .putExtra("MOVE_ROOT", true)
                        .build()
                )
            }
        }

        @JavascriptInterface
        fun shareCloudFile(fileUid: String) {
            MLog.d("fileUid=$fileUid")
            // Same lookup as downloadCloudFile. A local copy goes straight to the share dialog,
            // and otherwise the 8103 observer shares selectPath while operation is 3.
            TinyTaskExecutor.postToMainThread {
                operation = 3
                val fileSyncTable2 = RoomHelper.getInstance(Utils.getApp())
                    .fileSyncDao.getTableByFileUid(fileUid, UserSP.getToken())
                if (fileSyncTable2 == null) {
                    val fileSyncTable = FileSyncTable(fileUid, UserSP.getToken())
                    viewModel.fileRead2(fileSyncTable, 3)
                } else {
                    val path = fileSyncTable2.localPath
                    dealSingleData(path)
                    viewModel.showShareDialog(this@CloudActivity)
                }
            }
        }

        @JavascriptInterface
        fun closeCloudPage(params: String) {
            MLog.d("closeCloudPage=$params")
            // Lets the page close the screen. The params value is only logged.
            TinyTaskExecutor.postToMainThread { finish() }
        }

        @JavascriptInterface
        fun selectedCountUpdated(totalCount: String, selectedCount: String) {
            MLog.d("totalCount=$totalCount selectedCount=$selectedCount")
            TinyTaskExecutor.postToMainThread {
                // Counts arrive as strings and are compared as text. Equal counts switch the
                // button to its cancel label, and "0" restores the default header.
                if (selectedCount == totalCount) {
                    binding.all.text = "取消"
                } else {
                    binding.all.text = "全选"
                }
                if (selectedCount == "0") {
                    binding.selectTitle.text = "选择文件"
                } else {
                    binding.selectTitle.text = "${selectedCount}项"
                }
            }
        }

        @JavascriptInterface
        fun listStatusUpdated(isOpen: Boolean) {
            MLog.d("listStatusUpdated=$isOpen")
            TinyTaskExecutor.postToMainThread {
                // Opening the list resets the header and button labels before the selection bar is
                // shown.
                if (isOpen) {
                    binding.selectTitle.text = "选择文件"
                    binding.all.text = "全选"
                    binding.selectGroup.visibility = View.VISIBLE
                } else {
                    binding.selectGroup.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Each call_ helper runs a global function in the page and discards the result with a null
     * callback.
     */
    private fun call_reloadPage() {
        binding.webview.evaluateJavascript("javascript:reloadPage()", null)
    }

    private fun call_handlerMoreBtn() {
        binding.webview.evaluateJavascript("javascript:handlerMoreBtn()", null)
    }

    private fun call_handlerSelectAll() {
        binding.webview.evaluateJavascript("javascript:handlerSelectAll()", null)
    }

    private fun call_swapSelectPage() {
        binding.webview.evaluateJavascript("javascript:swapSelectPage()", null)
    }

    /**
     * Tells the base class which view model type to create.
     */
    override fun createViewModel(): Class<CloudViewModel> {
        return CloudViewModel::class.java
    }

    companion object {
        const val TAG: String = "CloudActivity_"
    }
    
}
