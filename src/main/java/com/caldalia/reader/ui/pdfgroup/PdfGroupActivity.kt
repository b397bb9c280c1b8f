/*
 * Opens a PDF that arrives as an ACTION_VIEW file Uri and shows it in a PDFViewAnnotation backed
 * by a MuPDF core, which ConvertManager loads asynchronously. After the core is loaded, the flow
 * checks the password and fills the permission flags. It then either builds the reading UI or,
 * when started with DATA1 == 1, strips the encryption on a background thread with PdfboxHelper and
 * swaps in a freshly opened core. The core lives in viewModel.coreConvert and is mirrored into
 * static GlobalData fields. The call order is initParam, then initView, which sizes the bars and
 * calls open, then the core callback, then createUI, which runs createUI2, createUI3 and
 * initPdfview. The top and bottom bars, scroll handle, page badge and name banners are shown and
 * hidden through main-thread runnables that release cancels, and open hooks let subclasses add
 * editing behaviour.
 */
package com.caldalia.reader.ui.pdfgroup

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.cynovel.task.TinyTaskExecutor
import com.artifex.mupdf.fitz.PDFAnnotation
import com.artifex.mupdf.fitz.Rect
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.helper.PDFViewAnnotation
import com.github.barteksc.pdfviewer.helper.PdfViewDraw
import com.github.barteksc.pdfviewer.listener.OnBarChangeListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageClickAnnotationListener
import com.github.barteksc.pdfviewer.listener.OnScaleListener
import com.github.barteksc.pdfviewer.listener.OnShowListener
import com.github.barteksc.pdfviewer.listener.OnSizeChangeListener
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.github.barteksc.pdfviewer.scroll.MyScrollHandle
import com.github.barteksc.pdfviewer.util.Constants
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mmkv.MMKV
import com.caldalia.reader.R
import com.caldalia.reader.config.AppSP
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityPdfGroupBinding
import com.caldalia.reader.entity.event.CloseMoveEvent
import com.caldalia.reader.entity.event.RefreshThumpEvent
import com.caldalia.reader.entity.server.DialogData
import com.caldalia.reader.entity.server.PdfEditData
import com.caldalia.reader.entity.server.PdfPermission
import com.caldalia.reader.helper.DialogHelper
import com.caldalia.reader.helper.PdfboxHelper
import com.caldalia.reader.logger.MLog
import com.caldalia.reader.manager.convert.AsynGetCore
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.manager.library.DialogManager
import com.caldalia.reader.ui.base.MyBaseDialog
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.MyBottomSheetDialog
import com.caldalia.reader.ui.base.design.BaseActivityDesign
import com.caldalia.reader.ui.widget.GeneralDialog
import com.caldalia.reader.utils.EditPdfUtils
import com.caldalia.reader.utils.MyUtils
import com.caldalia.reader.utils.NavigationUtils

import java.io.IOException

import me.goldze.mvvmhabit.bus.RxBus

/**
 * Subclasses extend the reader through the open hooks initPdfviewParams, initPdfviewCallback,
 * createUI3, updateSave, selectStylePopuIsShow, hideBarDelay and release.
 */
open class PdfGroupActivity : BaseActivityDesign<ActivityPdfGroupBinding, PdfGroupViewModel>() {

    companion object {
        const val TAG = "PdfGroupActivity"
    }

    /**
     * 源文件
     */
    private var fileUri: Uri? = null

    /**
     * pdf渲染视图
     */
    protected lateinit var pdfView: PDFViewAnnotation

    /**
     * pdfbox框架
     */
    protected val pdfboxHelper = PdfboxHelper()
    /**
     * Used only by the password dialog, keeping it apart from pdfboxHelper, which startDecrypt
     * uses.
     */
    private val pdfboxHelper2 = PdfboxHelper()
    protected val dialogHelper = DialogHelper()

    /**
     * 当前所属页码
     */
    protected var currentPage = 0

    /**
     * Permission flags. Slot 0 holds the argument of fillPermission, and slots 1 to 4 come from
     * the core's permission checks. fillPermission2 maps print to slot 1, copy to slot 2,
     * annotation to slot 3 and edit to slot 4.
     */
    protected val docPers = booleanArrayOf(false, false, false, false, false)


    /**
     * mmkv引用
     */
    protected val kv: MMKV = MMKV.defaultMMKV()

    /**
     * Bare file name after the last '/', used as the suffix of the page and crop preference keys.
     * It is set to null when the core fails to load, which makes onPause skip saving.
     */
    protected var mFileKey: String? = null

    protected var filePath = ""
    protected var fileSyncKey = ""


    /**
     * Read from the DATA1 extra. A value of 1 makes the screen remove the password right after
     * opening, and the flow resets it to 0 once the UI has been built.
     */
    private var startType = 0

    /**
     * A value of 1 makes the next loading message read as cropping; calcSizeStart resets it to 0
     * after each use.
     */
    protected var showLoadingMode = 0

    /**
     * Overwritten from MMKV in createUI2 only when the saved crop mode is above 1.
     */
    protected var isEven = true


    protected var statusBarHeight = 0f
    protected var navigationBarHeight = 0f


    /**
     * 键盘高度
     */
    protected var recordKeboardHeight = 0

    /**
     * True while the jump-page dialog is showing; its dismiss listener clears it.
     */
    protected var isShowJump = false
    protected var isChangeKeboard = false

    /**
     * Drives both the scroll layout in initPdfview and the slider rule in checkSlider. It is
     * reloaded from AppSP in defaultParams.
     */
    protected var continuousCheck = true // 是否以连续的方式查看pdf
    protected var nightCheck = false // 是否以夜间模式查看pdf
    /**
     * 1 for portrait and 2 for landscape, set in dealScreenDirection and onConfigurationChanged.
     */
    protected var screenDirection = 1 // 当前是竖版还是横版
    protected var pageFitPolicy = FitPolicy.WIDTH

    /**
     * Guards showButtons and hideButtons so each animation runs only on a real state change.
     */
    protected var mButtonsVisible = true

    /**
     * 0 means no password and 1 means the password came from the intent extra. Any other value is
     * copied from pdfboxHelper2 after the password dialog.
     */
    protected var pwdType = 0

    protected var cropMode = 0
    protected var cropRect: Rect? = null
    protected var symmetryRect: Rect? = null

    protected var transparencyColor = 0
    protected var whiteColor = 0

    /**
     * 注释浮窗弹框
     */
    private var annotationViewDialog: MyBottomSheetDialog? = null

    private var jumpDialog: MyBaseDialog? = null
    /**
     * -1 means no page number has been entered in the jump dialog yet.
     */
    private var pageJump = -1



    protected var tmpPrintPath = GlobalData.tmpPrintPath



    private var cantDialog: MyBaseDialog? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_pdf_group
    }

    override fun createViewModel(): Class<PdfGroupViewModel> {
        return PdfGroupViewModel::class.java
    }

    /**
     * Assigned before super.onCreate, so any use of it during the base creation already sees
     * false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        isOldCopy = false
        super.onCreate(savedInstanceState)
    }

    override fun initParam() {
        super.initParam()
        initParam2()
    }

    /**
     * The bars are sized before open(), because open may start the asynchronous core load whose
     * callback builds the UI.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        pdfView = binding.pdfViewGroup
        setTopHeight()
        setBottomHeight()
        open()
    }

    protected open fun initPdfviewParams() {}

    /**
     * The current page is written to both the activity preferences and AppSP under "page" plus
     * mFileKey. createUI2 reads both stores, and the AppSP value wins when present.
     */
    override fun onPause() {
        super.onPause()
        mFileKey?.let {
            val editor = getPreferences(Context.MODE_PRIVATE).edit()
            editor.putInt("page$mFileKey", currentPage)
            editor.apply()
            AppSP.SP.put("page$mFileKey",currentPage)
        }

    }

    /**
     * Resources are released after super.finish, so cleanup also runs when finish is triggered
     * from the error or password dialogs.
     */
    override fun finish() {
        super.finish()
        release()
    }


    /**
     * Nothing is rebuilt until a core exists. Otherwise the view is recycled, any page edit
     * selection is cleared, and the fit policy is recomputed with the same rule as
     * dealScreenDirection.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (viewModel.coreConvert == null) {
            return
        }
        pdfView.recycle(false)
        pdfView.selectEditPage = -1
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            screenDirection = 2
            pageFitPolicy = if (continuousCheck) FitPolicy.WIDTH else FitPolicy.HEIGHT
            // The view is rebuilt 100 ms later on its own message queue rather than within this
            // callback.
            pdfView.postDelayed({ initPdfview() }, 100)
            viewModel.setScrollHeight(false)
        } else {
            screenDirection = 1
            pageFitPolicy = FitPolicy.WIDTH
            pdfView.postDelayed({ initPdfview() }, 100)
            viewModel.setScrollHeight(true)
        }
    }

    protected open fun selectStylePopuIsShow(): Boolean{
        return false
    }

    /**
     * Clears the global outlines, closes the core, cancels the three pending UI runnables and
     * deletes the stamp cache on a background thread.
     */
    protected open fun release() {
        viewModel.saveEditStat.state = 0
        GlobalData.mFlatOutline.clear()
        GlobalData.mBookOutline.clear()
        PdfViewDraw.mBookOutline.clear()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        MyUtils.closeCore(viewModel.coreConvert)
        TinyTaskExecutor.removeMainThreadRunnable(hideBarTask)
        TinyTaskExecutor.removeMainThreadRunnable(hideDocName)
        TinyTaskExecutor.removeMainThreadRunnable(hideDocTip)
        TinyTaskExecutor.execute(stampCacheFiles)
    }

    /**
     * A fresh PdfEditData(-1) is stored globally, and the view model holds the same object, so
     * state changes made here are visible through GlobalData.pdfReadEditState.
     */
    private fun initParam2() {
        transparencyColor = getColor(R.color.transparency)
        whiteColor = getColor(R.color.white)
        isFastClick = false
        EditPdfUtils.imgPath = GlobalData.cachePath
        EditPdfUtils.imgCachePath = "stamp"
        startType = intent.getIntExtra("DATA1", 0)
        Constants.recordList.clear()
        GlobalData.pdfReadEditState = PdfEditData(-1)
        viewModel.saveEditStat = GlobalData.pdfReadEditState
    }

    private fun setTopHeight() {
        val layoutParams = binding.statusBar.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = BarUtils.getStatusBarHeight()
        statusBarHeight = layoutParams.height.toFloat()
        binding.statusBar.layoutParams = layoutParams
    }

    /**
     * Falls back to 1 px when no navigation bar is reported, so the spacer never collapses to
     * zero.
     */
    private fun setBottomHeight() {
        val hasNavBar = NavigationUtils.hasNavigationBar(this)
        navigationBarHeight = (if (hasNavBar) NavigationUtils.getNavigationBarHeight(this) else 1).toFloat()
        val layoutParams = binding.navBar.layoutParams
        layoutParams.height = navigationBarHeight.toInt()
        binding.navBar.layoutParams = layoutParams
    }

    /**
     * Only an ACTION_VIEW intent whose Uri has the file scheme and a non-empty path is opened;
     * every other intent ends in the cannot-open dialog.
     */
    private fun open() {
        val intent = intent
        var data: Uri? = null
        if (Intent.ACTION_VIEW == intent.action) {
            data = intent.data
        }
        val isFileUri = (data != null && data.scheme == "file"
                && !TextUtils.isEmpty(data.path))
        val password = intent.getStringExtra("PASSWORD")
        if (!TextUtils.isEmpty(password)) {
            viewModel.password = password!!
            viewModel.password2 = password
            pwdType = 1
        } else {
            viewModel.password = ""
            viewModel.password2 = ""
            pwdType = 0
        }
        if (isFileUri) {
            fileUri = data
            filePath = data!!.path!!
            GlobalData.filePath = filePath
            mFileKey = filePath
            // For example "/storage/docs/report.pdf" becomes "report.pdf".
            mFileKey = mFileKey!!.substring(mFileKey!!.lastIndexOf('/') + 1)
            // This callback may arrive after the activity has started finishing, in which case the
            // new core is closed at once. A null core clears mFileKey and shows the error dialog.
            // A core that needs a password it cannot authenticate with the supplied one goes to
            // the password dialog.
            ConvertManager.getCore(filePath, object : AsynGetCore {
                override fun getCore(mCore: MuPDFCore?) {
                    if (isFinishing) {
                        MyUtils.closeCore(mCore)
                        return
                    }
                    viewModel.coreConvert = mCore
                    if (viewModel.coreConvert == null) {
                        mFileKey = null
                        showCantOpen()
                        return
                    }
                    MyUtils.saveRecentlyRead(filePath)
                    if (viewModel.coreConvert.needsPassword()) {
                        if (!viewModel.coreConvert.authenticatePassword(viewModel.password)) {
                            showNeedPassword2()
                            return
                        }
                    }
                    // isUnencryptedPDF fills slot 0, and the core's own permission checks fill the
                    // rest.
                    fillPermission(viewModel.coreConvert.isUnencryptedPDF)
                    preloadDoc()
                    if (startType == 1) {
                        startDecrypt()
                    } else {
                        createUI()
                    }
                }
            })
        } else {
            showCantOpen()
        }
    }

    /**
     * The dialog cannot be cancelled by touching outside it. Both the button and the back key
     * dismiss it and finish the activity, and it is not shown at all if the activity is already
     * finishing.
     */
    private fun showCantOpen() {
        repeatShowDialog(cantDialog)
        cantDialog = DialogManager.getCommonDialog(this, "提示", "文件打开失败，请检查文件是否损坏！", "返回", null, null
        ) {
            cantDialog!!.dismiss()
            finish()
        }
        cantDialog!!.setCanceledOnTouchOutside(false)
        cantDialog!!.setOnKeyListener { dialog, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        cantDialog!!.dismiss()
                        finish()
                        return@setOnKeyListener true
                    }
                }
            }
            false
        }
        if (isFinishing) {
            return
        }
        cantDialog!!.show()
    }


    /**
     * Modes 1 and 3 close the screen. Mode 2 means the password was accepted, and the flow then
     * continues exactly as open would after a successful authentication.
     */
    private fun showNeedPassword2() {
        val dialogData = DialogData(1, "查看文件", "文件被保护，请输入打开或权限密码", "密码", "输入密码不正确", "取消", "确定")
        pdfboxHelper2.path = filePath
        pdfboxHelper2.core = viewModel.coreConvert
        dialogHelper.getNeedPasswordDialog(this, pdfboxHelper2, dialogData, object : DialogHelper.Companion.EventCallback {
            override fun event(dialog: GeneralDialog<*>?, mode: Int) {
                when (mode) {
                    1 -> {
                        dialog!!.dismiss()
                        finish()
                    }

                    2 -> {
                        viewModel.password = pdfboxHelper2.password
                        viewModel.password2 = pdfboxHelper2.password
                        pwdType = pdfboxHelper2.pwdType
                        // For pwdType 4 or 6 the permissions come from a default PdfPermission;
                        // other types read them from the core with slot 0 set to false.
                        if (pwdType == 6 || pwdType == 4) {
                            fillPermission2(PdfPermission())
                        } else {
                            fillPermission(false)
                        }
                        preloadDoc()
                        if (startType == 1) {
                            startDecrypt()
                        } else {
                            createUI()
                        }
                        dialog!!.dismiss()
                    }

                    3 -> {
                        dialog!!.dismiss()
                        finish()
                    }
                }
            }
        }).show()
    }

    private fun dealStartType() {

        //解密删除
        if (startType == 1) {
            startDecrypt()
        }
    }

    /**
     * The outcome is not carried by the return value, which is always true; callers read
     * pdfboxHelper.msgCode and pdDocument instead.
     */
    private fun getPreloadDoc(isRetry: Boolean): Boolean {
        MLog.d("getPreloadDoc start")
        pdfboxHelper.getDocument(filePath, viewModel.password)
        MLog.d("getPreloadDoc end")
        return true
    }


    //删除密码
    private fun startDecrypt() {

        //文件权限申请专用(删除的时候用)
        if (checkStorageFilePermission(filePath)) {
            return
        }
        showLoading("密码删除中...")
        TinyTaskExecutor.execute(Runnable {
            getPreloadDoc(false)
            if (isFinishing) {
                MLog.d("startDecrypt finish")
                pdfboxHelper.close(pdfboxHelper.pdDocument)
                return@Runnable
            }
            if (pdfboxHelper.msgCode != PdfboxHelper.Code.success) {
                TinyTaskExecutor.postToMainThread {
                    hideLoading()
                    viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "文件读取错误！")
                    if (startType == 1) {
                        showCantOpen()
                    }
                }
                return@Runnable
            }
            if (pdfboxHelper.pdDocument?.encryption == null) {
                pdfboxHelper.close(pdfboxHelper.pdDocument)
                TinyTaskExecutor.postToMainThread {
                    hideLoading()
                    showTipMsg()
                }
                return@Runnable
            }
            // rename takes a bare name, so "/a/b.pdf" becomes "/a/b.pdf.tmp" in the same folder.
            // That is why the later calls can refer to it as "$filePath.tmp".
            FileUtils.rename(filePath,
                    FileUtils.getFileName(filePath) + ".tmp")
            try {
                pdfboxHelper.pdDocument?.setAllSecurityToBeRemoved(true)
                pdfboxHelper.pdDocument?.save(filePath)
            } catch (e: IOException) {
                e.printStackTrace()
                pdfboxHelper.close(pdfboxHelper.pdDocument)
                FileUtils.delete(filePath)
                FileUtils.rename(
                        "$filePath.tmp", FileUtils.getFileName(filePath))
                TinyTaskExecutor.postToMainThread {
                    hideLoading()
                    viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "密码删除错误！")
                    if (startType == 1) {
                        showCantOpen()
                    }
                }
                return@Runnable
            }
            FileUtils.delete("$filePath.tmp")
            pdfboxHelper.close(pdfboxHelper.pdDocument)
            // The old core is destroyed before the new one is opened from the rewritten file. The
            // new one is handed over through GlobalData.replaceCore, and saveEditStat.state = 1
            // tells reloadPdf3 that the password is gone.
            viewModel.coreConvert.onDestroy()
            viewModel.coreConvert = ConvertManager.getCore(filePath)
            GlobalData.replaceCore = viewModel.coreConvert
            viewModel.saveEditStat.state = 1
            TinyTaskExecutor.postToMainThread {
                hideLoading()

                RxBus.getDefault().post(
                        CloseMoveEvent(
                                GlobalData.rootFileItemData, 15,
                                2))
                showForceTipMsg()
            }
        })
    }

    /**
     * Takes any pending replacement core and clears the slot so it is used once, then rebuilds the
     * view. When state is 1, the password fields and pwdType are reset and the permissions are
     * refilled; state is then set to -1 and a thumbnail refresh is posted for filePath.
     */
    protected fun reloadPdf3() {
        if (GlobalData.replaceCore != null) {
            viewModel.coreConvert = GlobalData.replaceCore
        }
        GlobalData.replaceCore = null
        initPdfview()
        if (viewModel.saveEditStat.state == 1) {
            viewModel.password = ""
            viewModel.password2 = ""
            pwdType = 0
            fillPermission2(PdfPermission())
        }
        preloadDoc()
        viewModel.saveEditStat.state = -1
        RxBus.getDefault().post(RefreshThumpEvent(filePath))
    }

    /**
     * Runs on every initPdfview, so a subclass override can add listeners and should call super to
     * keep these.
     */
    protected open fun initPdfviewCallback() {
        pdfView.barChangeListener = barChangeListener
        pdfView.onShowListener = onShowListener
        pdfView.preViewCallback = preViewCallback
        pdfView.onScaleListener = onScaleListener
        pdfView.onSizeChangeListener = onSizeChangeListener
    }

    /**
     * Loading feedback appears only when the view reports cropMode 1. Both callbacks hop to the
     * main thread and do nothing further once finishing.
     */
    private val onShowListener: OnShowListener = object : OnShowListener {
        override fun calcSizeStart() {
            TinyTaskExecutor.postToMainThread {
                if (pdfView.cropMode == 1) {
                    if (isFinishing) {
                        return@postToMainThread
                    }
                    val message: String = if (showLoadingMode == 1) "正在裁剪..." else
                        "正在加载..."
                    showLoadingMode = 0
                    showLoading(message)
                }
            }
        }

        override fun calcSizeEnd() {
            TinyTaskExecutor.postToMainThread {
                if (pdfView.cropMode == 1 && !isFinishing) {
                    hideLoading()
                }
                if (isFinishing) {
                    return@postToMainThread
                }

                // 延时隐藏 bar
                hideBarDelay()
            }
        }
    }
    /**
     * Thumbnails for the preview are rendered by the current core at the requested width and
     * height.
     */
    private val preViewCallback = PDFView.PreViewCallback { page, w, h ->
        ConvertManager.getThumb(page, viewModel.coreConvert, w, h)
    }

    private val onPageChangeListener = OnPageChangeListener { page, pageCount -> onPageChange(page) }
    /**
     * The badge shows a 1-based page, so index 4 in a 20-page file reads "5/20".
     */
    protected open fun onPageChange(page: Int) {
        currentPage = page
        binding.pageNum.text = (pdfView.currentPage + 1).toString() + "/" + pdfView.pageCount
    }

    private val onPageClickAnnotationListener = OnPageClickAnnotationListener { pageIndex, annotation ->
        showAnnotation(annotation)
    }

    /**
     * A null annotation is ignored; otherwise a new bottom sheet is built for it and shown.
     */
    private fun showAnnotation(pdfAnnotation: PDFAnnotation?) {
        if (pdfAnnotation == null) {
            return
        }
        repeatShowDialog(annotationViewDialog)
        annotationViewDialog = DialogManager.getShowAnnotationDialog(this, pdfAnnotation, transparencyColor, viewModel.coreConvert)
        annotationViewDialog!!.show()
    }

    private val onSizeChangeListener: OnSizeChangeListener = object : OnSizeChangeListener {
        override fun onSizeChange() {
            checkSlider()
            showBarNow()
        }
    }
    private val onScaleListener: OnScaleListener = object : OnScaleListener {
        override fun onScale() {
            checkSlider()

            // 显示 bar
            showBarNow()
        }
    }

    private val onLoadCompleteListener = OnLoadCompleteListener { nbPages ->
        checkSlider()

        // 显示 bar
        showBarNow()

        // 延时隐藏 bar
        hideBarDelay()
    }

    protected open fun updateSave() {}

    /**
     * The top group slides down from one full height above and the bottom group up from one full
     * height below, over 200 ms. resetFullScreen runs when the animation starts so the groups are
     * visible while they slide in.
     */
    protected fun showButtons() {
        if (!mButtonsVisible) {
            mButtonsVisible = true
            val animation = TranslateAnimation(
                    0f, 0f, -binding.topGroup.height.toFloat(), 0f)
            animation.duration = 200
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    resetFullScreen()
                }

                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })
            binding.topGroup.startAnimation(animation)
            val animation1 = TranslateAnimation(
                    0f, 0f, binding.bottomGroup.height.toFloat(), 0f)
            animation1.duration = 200
            animation1.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })
            binding.bottomGroup.startAnimation(animation1)
            updateSave()
        }
    }

    /**
     * The reverse of showButtons. Here resetFullScreen runs when the animation ends, so the groups
     * stay visible until they have slid out and only then become GONE.
     */
    protected fun hideButtons() {
        if (mButtonsVisible) {
            mButtonsVisible = false
            val animation = TranslateAnimation(
                    0f, 0f, 0f, -binding.topGroup.height.toFloat())
            animation.duration = 200
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    resetFullScreen()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            binding.topGroup.startAnimation(animation)
            val animation1 = TranslateAnimation(
                    0f, 0f, 0f, binding.bottomGroup.height.toFloat())
            animation1.duration = 200
            animation1.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })
            binding.bottomGroup.startAnimation(animation1)
            updateSave()
        }
    }

    /**
     * Visibility follows mButtonsVisible, which the callers flip before animating. Any exception
     * from the scroll-handle cast or the page badge update is printed and ignored.
     */
    private fun resetFullScreen() {
        if (viewModel.coreConvert == null) {
            return
        }
        binding.topGroup.visibility = if (!mButtonsVisible) View.GONE else View.VISIBLE
        binding.bottomGroup.visibility = if (mButtonsVisible) View.VISIBLE else View.GONE
        try {
            (pdfView.scrollHandle as MyScrollHandle?)!!.setFull(!mButtonsVisible)
            initPageNum2()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A single page in paged mode has no slider, and paged mode with more pages always has one. In
     * continuous mode the slider appears only if the document length at the current zoom exceeds
     * the view height; for example, 3000 px against a 1800 px view shows it. A missing pdfFile
     * leaves the flag unchanged.
     */
    private fun checkSlider() {
        if (viewModel.coreConvert.countPages() == 1 && !continuousCheck) {
            pdfView.isShowSlider = false
        } else if (continuousCheck) {
            val screenHeight = pdfView.height
            if (pdfView.pdfFile == null) {
                return
            }
            if (pdfView.pdfFile.getDocLen(pdfView.zoom) > screenHeight) {
                pdfView.isShowSlider = true
            } else {
                pdfView.isShowSlider = false
            }
        } else {
            pdfView.isShowSlider = true
        }
    }


    /**
     * Continuous mode scrolls vertically. Paged mode swipes horizontally with snapping, flinging
     * and auto spacing. The view opens at currentPage, which createUI2 restored.
     */
    protected fun initPdfview() {
        if (viewModel.coreConvert == null) {
            return
        }
        initPdfviewParams()
        initPdfviewCallback()
        pdfView.fromUri(null)
                .core(viewModel.coreConvert)
                .enableSwipe(true)
                .enableDoubletap(true)
                .defaultPage(currentPage)
                .onLoad(onLoadCompleteListener)
                .onPageChange(onPageChangeListener)
                .onPageClickAnnotation(onPageClickAnnotationListener)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(MyScrollHandle(this,
                        NavigationUtils.hasNavigationBar(this),
                        NavigationUtils.getNavigationBarHeight(this)))
                .enableAntialiasing(true)
                .spacing(10)
                .pageFitPolicy(pageFitPolicy)
                .fitEachPage(true)
                .swipeHorizontal(!continuousCheck)
                .autoSpacing(!continuousCheck)
                .pageSnap(!continuousCheck)
                .pageFling(!continuousCheck)
                .nightMode(nightCheck)
                .load()
        initPageNum2()
    }

    private fun initPageNum2() {
        if (viewModel.coreConvert == null) {
            return
        }
        setPageNum2Bottom()
        binding.pageNum.text = (currentPage + 1).toString() + "/" + viewModel.coreConvert.countPages()
    }

    /**
     * The bottom margin adds the navigation bar height when the bars are hidden or the view is in
     * edit state 1, and 1 px otherwise. Continuous mode uses 35 dp right and 10 dp extra bottom
     * margins; paged mode uses 10 dp right and 45 dp extra bottom margins. Portrait and landscape
     * get the same values.
     */
    protected fun setPageNum2Bottom() {
        val hasNavBar = NavigationUtils.hasNavigationBar(this)
        var bar = 1
        val navBarHeight = if (hasNavBar) NavigationUtils.getNavigationBarHeight(this) else 1
        val isPortrait = ScreenUtils.isPortrait()
        if (!mButtonsVisible || pdfView.editState == 1) {
            bar = navBarHeight
        }
        val layoutParams = binding.pageNumGroup.layoutParams as RelativeLayout.LayoutParams
        if (continuousCheck) {
            if (isPortrait) {
                layoutParams.setMargins(0, 0, ConvertUtils.dp2px(35f), bar + ConvertUtils.dp2px(10f))
            } else {
                layoutParams.setMargins(0, 0, ConvertUtils.dp2px(35f), bar + ConvertUtils.dp2px(10f))
            }
        } else {
            if (isPortrait) {
                layoutParams.setMargins(0, 0, ConvertUtils.dp2px(10f), bar + ConvertUtils.dp2px(45f))
            } else {
                layoutParams.setMargins(0, 0, ConvertUtils.dp2px(10f), bar + ConvertUtils.dp2px(45f))
            }
        }
        binding.pageNumGroup.layoutParams = layoutParams
    }

    /**
     * When the removal started from the launch intent, the UI parts are built here without
     * initPdfview, because reloadPdf3 rebuilds the view with the replacement core.
     */
    private fun showForceTipMsg() {
        if (startType == 1) {
            startType = 0
            createUI2()
            createUI3()
        }
        reloadPdf3()
        dialogHelper.getForceTipDialog(this, DialogData("提示", "成功删除文件密码信息", "确定"), object : DialogHelper.Companion.EventCallback {
            override fun event(dialog: GeneralDialog<*>?, mode: Int) {
                if (mode == 2) {
                    dialog!!.dismiss()
                }
            }
        }).show()
    }

    /**
     * Reached when the document had no encryption. A launch in removal mode still needs its normal
     * UI, so createUI runs first.
     */
    private fun showTipMsg() {
        if (startType == 1) {
            startType = 0
            createUI()
        }
        dialogHelper.getTipDialog(this, DialogData("提示", "当前文件没有密码信息可删除", "确定"), object : DialogHelper.Companion.EventCallback {
            override fun event(dialog: GeneralDialog<*>?, mode: Int) {
                dialog!!.dismiss()
            }
        }).show()
    }

    private fun fillPermission(type: Boolean) {
        docPers[0] = type
        docPers[1] = viewModel.coreConvert.doc.hasPermission(112)
        docPers[2] = viewModel.coreConvert.doc.hasPermission(99)
        docPers[3] = viewModel.coreConvert.doc.hasPermission(110)
        docPers[4] = viewModel.coreConvert.doc.hasPermission(101)
    }

    /**
     * Flags are only ever set to true, never cleared. Type 3 grants everything, and type 2 grants
     * only the first true flag in the order annotation, copy, edit, print; any other type changes
     * nothing.
     */
    protected fun fillPermission2(pdfPermission: PdfPermission) {
        if (pdfPermission.type == 3) {
            docPers[0] = true
            docPers[1] = true
            docPers[2] = true
            docPers[3] = true
            docPers[4] = true
        } else if (pdfPermission.type == 2) {
            if (pdfPermission.annotation) {
                docPers[3] = true
            } else if (pdfPermission.copy) {
                docPers[2] = true
            } else if (pdfPermission.edit) {
                docPers[4] = true
            } else if (pdfPermission.print) {
                docPers[1] = true
            }
        }
    }

    /**
     * Publishes the current core through GlobalData.muPDFCore.
     */
    protected fun preloadDoc() {
        GlobalData.muPDFCore = viewModel.coreConvert
    }

    private fun createUI() {
        GlobalData.passWord = viewModel.password
        createUI2()
        createUI3()
        initPdfview()
    }

    open protected fun createUI3() {}

    /**
     * Restores the page, the crop settings, the read preferences and the orientation policy.
     * defaultParams must run before dealScreenDirection because the fit policy depends on
     * continuousCheck.
     */
    private fun createUI2() {
        // For a file named "a.pdf" the key is "pagea.pdf". The activity-preference value, or 0, is
        // replaced by the AppSP value unless that is the -1 default.
        currentPage = getPreferences(Context.MODE_PRIVATE).getInt("page" + mFileKey, 0)
        val tempPage = AppSP.SP.getInt("page" + mFileKey, -1)
        if (tempPage != -1) {
            currentPage = tempPage
        }


        // The crop mode is read from MMKV. Only modes above 1 also restore the two rectangles and
        // the even flag, each stored under its own key suffixed with mFileKey.
        cropMode = kv.decodeInt("c&r&o&p" + mFileKey, 0)
        if (cropMode > 1) {
            val positionF = kv.decodeParcelable("c&r&o@p" + mFileKey, RectF::class.java)
            viewModel.coreConvert.cropRect = if (positionF == null) null else getMupdfRect(positionF)
            val positionF2 = kv.decodeParcelable("c&r&o#p" + mFileKey, RectF::class.java)
            viewModel.coreConvert.symmetryRect = if (positionF2 == null) null else getMupdfRect(positionF2)
            viewModel.coreConvert.isEven = kv.decodeBool("c&r&o!p" + mFileKey, true)
            cropRect = viewModel.coreConvert.cropRect
            symmetryRect = viewModel.coreConvert.symmetryRect
            isEven = viewModel.coreConvert.isEven
        }
        // Applied in every mode, including 0, so the core always matches the stored value.
        viewModel.coreConvert.setCropMode(cropMode)
        pdfView.setBackgroundColor(parseColor("#FFF8F9FA"))
        defaultParams()
        dealScreenDirection()
        val name = FileUtils.getFileNameNoExtension(filePath)
        initDocName(name)
    }

    /**
     * Removing the runnable first restarts the 3 s timer, so repeated calls keep the banner up for
     * 3 s after the last one.
     */
    protected fun initDocTip(name: String?) {
        binding.pdfTip.text = name
        binding.pdfTipGroup.visibility = View.VISIBLE
        TinyTaskExecutor.removeMainThreadRunnable(hideDocTip)
        TinyTaskExecutor.postToMainThread(hideDocTip, 3000)
    }

    protected fun initDocName(name: String?) {
        binding.pdfName.text = name
        binding.pdfNameGroup.visibility = View.VISIBLE
        TinyTaskExecutor.removeMainThreadRunnable(hideDocName)
        TinyTaskExecutor.postToMainThread(hideDocName, 3000)
    }

    private val hideDocTip = Runnable { binding.pdfTipGroup.visibility = View.GONE }
    private val hideDocName = Runnable { binding.pdfNameGroup.visibility = View.GONE }
    /**
     * Deletes the stamp image cache folder under GlobalData.cachePath; release runs it on a
     * background thread.
     */
    private val stampCacheFiles = Runnable { FileUtils.delete("${GlobalData.cachePath}/stamp") }


    private val barChangeListener :OnBarChangeListener =  object : OnBarChangeListener{
        override fun showBar() {
            showBarNow()
        }

        override fun hideBarDelayed() {
            hideBarDelay()
        }
    }

    /**
     * Any pending hide is cancelled first, so the bar hides 5 s after the last call.
     */
    open fun hideBarDelay() {
        TinyTaskExecutor.removeMainThreadRunnable(hideBarTask)
        TinyTaskExecutor.postToMainThread(hideBarTask, 5000)
    }

    /**
     * Skipped while the subclass reports its style popup as shown, leaving the bar visible.
     */
    private val hideBarTask: Runnable = Runnable {
        if (selectStylePopuIsShow()) {
            return@Runnable
        }
        val scrollHandle = pdfView.scrollHandle
        if (scrollHandle != null) {
            scrollHandle.hide()
        }
        binding.pageNumGroup.visibility = View.GONE
    }

    /**
     * Cancels any pending hide. The slider follows isShowSlider, so showing the bar after
     * checkSlider respects the slider rule.
     */
    private fun showBarNow() {
        TinyTaskExecutor.removeMainThreadRunnable(hideBarTask)
        val scrollHandle = pdfView.scrollHandle
        if (pdfView.isShowSlider) {
            scrollHandle?.show()
        } else {
            scrollHandle?.hide()
        }
        binding.pageNumGroup.visibility = View.VISIBLE
    }

    private fun dealScreenDirection() {
        if (ScreenUtils.isLandscape()) {
            // 横屏
            screenDirection = 2
            pageFitPolicy = if (continuousCheck) FitPolicy.WIDTH else FitPolicy.HEIGHT
        } else {
            screenDirection = 1
            pageFitPolicy = FitPolicy.WIDTH
        }
    }

    /**
     * Both values are read from AppSP, defaulting to continuous mode with night mode off.
     */
    private fun defaultParams() {
        continuousCheck = AppSP.SP.getBoolean("PDF_READ_MODEL", true)
        nightCheck = AppSP.SP.getBoolean("PDF_READ_NIGHT", false)
    }

    /**
     * Copies the four edges in order into a MuPDF Rect.
     */
    private fun getMupdfRect(positionF: android.graphics.RectF): Rect {
        return Rect(positionF.left, positionF.top, positionF.right, positionF.bottom)
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
                .transparentNavigationBar()
                .transparentBar()
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init()
    }

    /**
     * In the dialog's result, 0 dismisses it. 1 jumps to pageJump, or asks for a page when none
     * has been entered. Other values do nothing. On dismiss, the flag is cleared and, if a
     * keyboard height was recorded, isChangeKeboard is set.
     */
    protected fun showJumpPage() {
        repeatShowDialog(jumpDialog)
        jumpDialog = DialogManager.getInputDialog(R.layout.dialog_input2, this, "跳转页面", "输入页码", "请输入正确的页码", "取消", "确定", null) { integer ->
            if (integer == null || integer != 0) {
                if (integer != null && integer == 1) {
                    if (pageJump == -1) {
                        showMsg(MyBaseViewModel.ToastType.INFO, "请输入页码")
                    } else {
                        DialogManager.setJumpClick(this, jumpDialog, pdfView, pageJump)
                    }
                }
            } else {
                jumpDialog!!.dismiss()
            }
        }
        DialogManager.setJumpContent(this, jumpDialog, pdfView, { integer -> pageJump = integer!! }, { integer -> isChangeKeboard = true })
        jumpDialog!!.setOnDismissListener { dialog ->
            isShowJump = false
            if (recordKeboardHeight > 0) {
                isChangeKeboard = true
            }
        }
        isShowJump = true
        jumpDialog!!.show()
    }
}
