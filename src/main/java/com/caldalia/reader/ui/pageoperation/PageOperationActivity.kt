/*
 * Shows a PDF's pages as a three-column thumbnail grid. In edit mode the user can reorder, insert,
 * replace, rotate, delete and extract pages. Two handles on the same file are kept side by side: a
 * MuPDF core in viewModel.pdfCore renders the thumbnails, and the PDFBox document in pdfboxHelper
 * receives the structural edits. Each edit runs on a TinyTaskExecutor worker that locks on the
 * activity and waits in getPreloadDoc until the PDFBox document has loaded. Insert, replace,
 * rotate and delete then go through refreshDoc, which saves to GlobalData.tmpCorePath and reopens
 * the core. Grid updates arrive as view-model events 7002, 7003 and 7006, and the source file is
 * overwritten only by checkFinish.
 */
package com.caldalia.reader.ui.pageoperation

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.cynovel.task.TinyTaskExecutor
import com.artifex.mupdf.fitz.PDFObject
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.google.android.material.snackbar.Snackbar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.norvetor.scanner.util.openGallery2
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import com.caldalia.reader.R
import com.caldalia.reader.config.AppSP
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityPageOperationBinding
import com.caldalia.reader.databinding.DialogInsertBlankBinding
import com.caldalia.reader.databinding.DialogLongDragSortBinding
import com.caldalia.reader.entity.event.PageStateEvent
import com.caldalia.reader.entity.event.PdfInsertPageEvent
import com.caldalia.reader.entity.event.PdfReplacePageEvent
import com.caldalia.reader.entity.server.DialogData
import com.caldalia.reader.entity.server.InsertBlankData
import com.caldalia.reader.entity.server.SelectImg2PdfData
import com.caldalia.reader.helper.DialogHelper
import com.caldalia.reader.helper.PdfboxHelper
import com.caldalia.reader.logger.MLog
import com.caldalia.reader.manager.convert.AsynGetCore
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.manager.library.DialogManager
import com.caldalia.reader.ui.base.MyBaseDialog
import com.caldalia.reader.ui.base.MyBaseViewModel.ToastType
import com.caldalia.reader.ui.base.MyBottomSheetDialog
import com.caldalia.reader.ui.base.design.BaseActivityDesign
import com.caldalia.reader.ui.base.design.BaseViewModelDesign
import com.caldalia.reader.ui.img2pdfsave.Img2PdfSaveActivity
import com.caldalia.reader.ui.move.MoveActivity
import com.caldalia.reader.ui.pdf2imgselect.Pdf2ImgSelectActivity
import com.caldalia.reader.ui.widget.GeneralDialog
import com.caldalia.reader.utils.MyUtils
import com.caldalia.reader.utils.PermissionUtils
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener

import io.reactivex.functions.Consumer

import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections

import me.goldze.mvvmhabit.utils.KLog

/**
 * The screen is driven by the Intent extras DATA1 to DATA4. A view-mode tap ends it with the
 * tapped page's 1-based number as the result code, which is how the caller learns which page was
 * chosen.
 */
class PageOperationActivity : BaseActivityDesign<ActivityPageOperationBinding,
        PageOperationViewModel>() {

    companion object {
        const val TAG = "PageOperationActivity_"
    }

    /**
     * Label colours for the size and position rows of the blank-page dialog: the first is for
     * unchosen rows, the second for the chosen row.
     */
    private val noCheckTxtColor = Color.parseColor("#FF000000")
    private val checkTxtColor = Color.parseColor("#FF00A067")

    /**
     * tarIndex holds the latest target of the running drag and srcIndex the position where that
     * drag began. Both are read together when the drag goes idle and reset to 0 afterwards.
     */
    var tarIndex: Int = 0
    var srcIndex: Int = 0

    /**
     * sTime is the number of seconds left on the snackbar countdown run by timeRun. firstRecord is
     * raised at the start of a drag so that only the first onItemMove callback stores srcIndex.
     */
    var sTime: Int = 0
    var firstRecord: Boolean = false
    /**
     * Holds the editable PDFBox copy of the file. preloadPdfbox2 fills it, every edit task reads
     * it through currentDoc, and checkFinish saves it over the source path.
     */
    private var pdfboxHelper = PdfboxHelper()

    private val dialogHelper = DialogHelper()
    var snackbar: Snackbar? = null

    /**
     * 0 is view mode, where a tap returns that page and finishes. 1 is edit mode, where a tap
     * toggles selection and long-press drag is on. editClick flips between them.
     */
    private var editState = 0
    /**
     * Set to 1 by refreshDoc and by a completed drag, and cleared by a successful save or a
     * restore. It decides whether back asks before discarding and whether leaving edit mode saves.
     */
    private var pdfReadEditState = 0 // 0未编辑,1编辑
    /**
     * checkAllSelect only ever writes 1 or 2. editClick writes 0 just before calling checkSelects,
     * so that call takes the save branch instead of changing the selection.
     */
    private var selectState = 1 // 0不显示全选, 1未全选,2全选

    lateinit var selectInsertDialog: MyBottomSheetDialog

    lateinit var quickAdapter: QuickAdapter

    lateinit var showSureDeleteDialog: MyBaseDialog

    lateinit var showNotDeleteDialog: MyBaseDialog

    /**
     * Thumbnail render size in pixels, 100 by 138 dp converted for the device density, passed to
     * asynGetThumb for each grid cell.
     */
    private val imgWidth = ConvertUtils.dp2px(100f)
    private val imgHeight = ConvertUtils.dp2px(138f)

    /**
     * Volatile because preloadPdfbox2 writes it on one worker while getPreloadDoc polls it on
     * another. initView already sets it to 1, so an early edit task keeps polling until the load
     * that editClick starts reports 2 or -1, or until the activity is finishing.
     */
    @Volatile
    private var preloadPdf = 0 // 0未启动,1进行中,2完成,-1失败
    /**
     * onDestroy reads 3 or more as "editClick opened a core of its own into viewModel.pdfCore" and
     * 4 as "the PDFBox load has also run". These are the only cases in which it closes those
     * objects.
     */
    private var preloadPdfIng =
        0 // 0未启动,1进行中,2失败,3完成,4已加载文档
    var startDrag = false
    /**
     * True while a save or restore runs on the worker. onKeyDown swallows back during that time so
     * the activity cannot close mid-write.
     */
    private var isCheckFinish = false
    private var tipShow = true
    /**
     * -1 means no pending skip. An index marks an edit-mode row whose next bind skips thumbnail
     * work once. -2 is set by a view-mode tap so that binds skip thumbnail work while the screen
     * finishes.
     */
    private var clickAdapterItemNum = -1

    /**
     * Each run either dismisses a visible snackbar when one second remains or counts down and
     * reschedules through calcTime. With sTime 3, the runs after one, two and three seconds give
     * 2, then 1, then dismiss. It stops as soon as the snackbar is no longer shown.
     */
    private val timeRun = Runnable {
        if (snackbar != null && snackbar!!.isShown) {
            if (sTime == 1) {
                snackbar!!.dismiss()
                return@Runnable
            }
            sTime--
            calcTime()
        }
    }

    /**
     * Wraps preloadPdfbox2 so that preloadDoc can hand it to the executor. onDestroy only removes
     * timeRun from the main thread, not this runnable.
     */
    private val preloadPdfbox = Runnable { preloadPdfbox2() }

    private var isTasking = false
    override fun initContentView(savedInstanceState: Bundle?) = R.layout.activity_page_operation

    /**
     * DATA1 is the file path (empty when absent), DATA2 the page to scroll to and reselect (-1
     * when absent), DATA3 the pageMode and DATA4 the password. The file name is derived from the
     * path.
     */
    override fun initParam() {
        super.initParam()
        viewModel.path = intent.getStringExtra("DATA1") ?: ""
        viewModel.defaultPage = intent.getIntExtra("DATA2", -1)
        viewModel.pageMode = intent.getIntExtra("DATA3", -1)
        viewModel.password = intent.getStringExtra("DATA4") ?: ""
        viewModel.fileName = FileUtils.getFileName(viewModel.path)
    }

    /**
     * Resets the edit flags and sets preloadPdf to 1 before any loading starts, so an edit task
     * that begins early waits rather than fails. The grid is built only once a core is available.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        isFastClick = false
        preloadPdf = 1
        editState = 0
        pdfReadEditState = 0

        // pageMode 1 borrows the shared GlobalData core. onDestroy does not close that core,
        // because it closes viewModel.pdfCore only after editClick has swapped in a core opened
        // here.
        if (viewModel.pageMode == 1) {
            viewModel.pdfCore = GlobalData.muPDFCore
            initView3()
            loadEditState()
        } else {
            showLoading()
            // Opens the core asynchronously and stores it both in the view model and in
            // GlobalData. onDestroy then closes the shared reference when pageMode is 2. A
            // password is applied only when the core reports that it needs one.
            ConvertManager.getCore(viewModel.path, object : AsynGetCore {
                override fun getCore(mCore: MuPDFCore?) {
                    hideLoading()
                    if (mCore != null) {
                        if (mCore.needsPassword()) {
                            mCore.authenticatePassword(viewModel.password)
                        }
                        viewModel.pdfCore = mCore
                        GlobalData.muPDFCore = mCore
                        initView3()
                        loadEditState()
                    } else {
                        // Without a core there is nothing to render, so the screen reports the
                        // read error and closes.
                        showMsg(ToastType.ERROR, "PDF文件读取错误！")
                        finish()
                    }
                }
            })
        }
    }

    /**
     * Shows the content, builds the grid, then reads the stored flag for the page-management tip.
     * The closeTip click writes that flag to false so the tip stays off afterwards.
     */
    private fun initView3() {
        showLoadingPage(false)
        initView2()
        tipShow = (AppSP.SP.getBoolean(
            "PDF_PAGE_MANAGEMENT_TIP",
            true
        ))
    }

    /**
     * A page error shows the failure view and stops before any list is built. Otherwise
     * dealListData fills the rows before initRecyclerView hands them to the adapter. Selection
     * state is computed first so the bottom buttons start with the right alpha. The grid then
     * scrolls so that defaultPage sits at the top with offset 0.
     */
    private fun initView2() {
        if (viewModel.isPageError) {
            showFailPage(true, "文件读取错误！")
            return
        }

        viewModel.dealListData()

        checkAllSelect()
        viewModel.updateSelectShow()

        initRecyclerView()

        (binding.SwipeRecyclerView.layoutManager as GridLayoutManager).scrollToPositionWithOffset(
            viewModel.defaultPage,
            0
        )
        binding.SwipeRecyclerView.visibility = View.VISIBLE
    }

    /**
     * A PageStateEvent with state -1 closes the screen, and state 1 does nothing. Insert and
     * replace events carry a source file, its password and page indices, and are handed to the
     * worker tasks below.
     */
    override fun registerRxBus() {
        super.registerRxBus()
        viewModel.registerBus(PageStateEvent::class.java, Consumer<PageStateEvent> { event ->
            if (event.state == 1) {

            } else if (event.state == -1) {
                finish()
            }
        })

        viewModel.registerBus(
            PdfInsertPageEvent::class.java,
            Consumer<PdfInsertPageEvent> { event ->
                insertPage3(
                    event.path,
                    event.sData,
                    event.pwd
                )
            })

        viewModel.registerBus(
            PdfReplacePageEvent::class.java,
            Consumer<PdfReplacePageEvent> { event -> replacePage3(event) })
    }

    /**
     * Cancels any pending countdown, then closes only what this screen opened, as tracked by
     * preloadPdfIng. PdfboxHelper.canClosed is set to true just before closeAsyn, undoing the
     * false set by a successful preload. In pageMode 2 the shared core is also closed and cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        KLog.d("PdfReadActivity_onDestroy PageOperationActivity")
        TinyTaskExecutor.removeMainThreadRunnable(timeRun)
        if (preloadPdfIng >= 3) {
            MLog.d("pdfCore is close!")
            MyUtils.closeCore(viewModel.pdfCore)
            if (preloadPdfIng >= 4) {
                PdfboxHelper.canClosed = true
                pdfboxHelper.closeAsyn(pdfboxHelper.pdDocument)
            }
        }

        if (viewModel.pageMode == 2) {
            MyUtils.closeCore(GlobalData.muPDFCore)
            GlobalData.muPDFCore = null
        }
    }

    private fun notifyItemChang(p: Int) {
        quickAdapter.notifyItemChanged(p)
    }

    /**
     * Returns early on a page error, or when checkStorageFilePermission answers true. The save
     * then runs on a worker: the original is renamed to a .tmp backup, and the PDFBox document is
     * saved over the original path with security removed. If that save throws, the partial file is
     * deleted and the backup is renamed back.
     */
    private fun checkFinish(isSave: Boolean) {
        if (viewModel.isPageError) {
            return
        }
        if (checkStorageFilePermission(viewModel.path)) {
            return
        }

        isCheckFinish = true
        showLoading("保存中...")

        TinyTaskExecutor.execute {
            // Shares the activity lock with every edit task, so a save never interleaves with a
            // change to pdfboxHelper.
            synchronized(this@PageOperationActivity) {
                try {
                    // Renaming within the same folder makes the backup exactly path + ".tmp". Both
                    // the restore in the failure branch and the cleanup after success depend on
                    // that.
                    FileUtils.rename(viewModel.path, FileUtils.getFileName(viewModel.path) + ".tmp")
                    try {
                        pdfboxHelper.pdDocument!!.setAllSecurityToBeRemoved(true)
                        pdfboxHelper.pdDocument!!.save(viewModel.path)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        FileUtils.delete(viewModel.path)
                        FileUtils.rename(viewModel.path + ".tmp", FileUtils.getFileName(viewModel.path))
                        TinyTaskExecutor.postToMainThread {
                            isCheckFinish = false
                            hideLoading()
                            viewModel.showMsg(ToastType.ERROR, "操作失败！")
                        }
                        return@execute
                    }
                    FileUtils.delete(GlobalData.tmpCorePath)
                    FileUtils.delete(viewModel.path + ".tmp")
                    // After a successful write, the render copy and the backup are removed. A
                    // fresh core opened from the saved file is published as
                    // GlobalData.replaceCore.
                    GlobalData.replaceCore = ConvertManager.getCore(viewModel.path)

                    // The global state marks the file as changed for other screens. The local flag
                    // drops to 0, so back no longer asks about unsaved edits.
                    GlobalData.pdfReadEditState.state = 1
                    pdfReadEditState = 0

                    TinyTaskExecutor.postToMainThread {
                        isCheckFinish = false
                        hideLoading()
                        quickAdapter.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    TinyTaskExecutor.postToMainThread {
                        isCheckFinish = false
                        hideLoading()
                        viewModel.showMsg(ToastType.ERROR, "操作失败！")
                    }
                }
            }
        }

    }

    /**
     * Discards edits by reopening everything from the source file, which only checkFinish ever
     * overwrites. A new core replaces the old one, and the PDFBox document is closed and reloaded
     * synchronously under the lock. preloadPdf is set to 1 first, so other waiters block until the
     * reload finishes.
     */
    private fun restorePage() {
        if (viewModel.isPageError) {
            return
        }
        isCheckFinish = true
        showLoading("还原中...")

        TinyTaskExecutor.execute {
            synchronized(this@PageOperationActivity) {
                try {
                    val core = ConvertManager.getCore(viewModel.path)

                    if (core == null) {
                        TinyTaskExecutor.postToMainThread {
                            isCheckFinish = false
                            hideLoading()
                            viewModel.showMsg(ToastType.ERROR, "操作失败！")
                        }
                        return@execute
                    }

                    if (core.needsPassword()) {
                        core.authenticatePassword(viewModel.password)
                    }
                    if (viewModel.pdfCore != null) {
                        viewModel.pdfCore!!.onDestroy()
                    }
                    viewModel.pdfCore = core

                    // Reloading on this thread, rather than through preloadDoc, means the next
                    // edit task, which must take the same lock, starts from the unedited file.
                    pdfboxHelper.pdDocument!!.close()
                    preloadPdf = 1
                    preloadPdfbox2()

                    // Cached thumbnails were drawn from the edited document. Recycling them and
                    // clearing loading makes convert request fresh ones from the restored core.
                    viewModel.datas.forEach {
                        if (it.bitmap != null && !it.bitmap!!.isRecycled) {
                            it.bitmap!!.recycle()
                        }
                        it.bitmap = null
                        it.loading = false
                    }

                    pdfReadEditState = 0

                    TinyTaskExecutor.postToMainThread {
                        isCheckFinish = false
                        hideLoading()
                        // editState is still 1 here, so editClick takes its exit branch.
                        // pdfReadEditState was already reset to 0 on the worker, so the
                        // checkSelects inside that exit does not save.
                        editClick()
                        viewModel.dealListData()
                        quickAdapter.setNewInstance(viewModel.datas)
                        quickAdapter.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    TinyTaskExecutor.postToMainThread {
                        isCheckFinish = false
                        hideLoading()
                        viewModel.showMsg(ToastType.ERROR, "操作失败！")
                    }
                }
            }
        }
    }

    /**
     * Button 1 leaves edit mode by discarding the edits through restorePage. Every other button
     * only dismisses, and the user stays in edit mode.
     */
    private fun showBackDialog() {
        val data = DialogData(
            "",
            "页面编辑后尚未保存，是否退出编辑模式？",
            "退出",
            "继续编辑"
        )
        dialogHelper.getForceTipDialog4(
            this@PageOperationActivity,
            data,
            object : DialogHelper.Companion.EventCallback {
                override fun event(dialog: GeneralDialog<*>?, i: Int) {
                    when (i) {
                        1 -> {
                            dialog?.dismiss()
                            restorePage()
                        }
                        2 -> dialog?.dismiss()
                        else -> dialog?.dismiss()
                    }
                }
            }).show()
    }

    /**
     * No result is set here, so the caller receives Android's default cancelled code, which
     * differs from every 1-based page result set by a view-mode tap.
     */
    private fun checkBack() {
        finish()
    }

    private fun checkSelects() {
        if (viewModel.isPageError) {
            return
        }
        when (selectState) {
            // Reached only through editClick's exit path, which forces state 0. It saves when the
            // document has been changed.
            0 -> {
                if (pdfReadEditState == 1) {
                    checkFinish(true)
                }
            }
            // State 1 selects every row and state 2 clears them all; the allSelect flag tells
            // selectAll which to do. Afterwards the state and the button alpha are recomputed.
            1 -> {
                viewModel.allSelect = true
                viewModel.selectAll()
                viewModel.updateSelectShow()
                checkAllSelect()
                if (this::quickAdapter.isInitialized) {
                    quickAdapter.notifyDataSetChanged()
                }
            }
            else -> {
                viewModel.allSelect = false
                viewModel.selectAll()
                viewModel.updateSelectShow()
                checkAllSelect()
                if (this::quickAdapter.isInitialized) {
                    quickAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()

        viewModel.uChange.myEvent.observe(this) {
            when (it) {
                // Follows an insert or a replace. The selection is cleared first, then the view
                // model turns insertDatas into grid rows according to clickModel (1 insert, 2
                // replace), and updateIndex renumbers before the redraw.
                7002 -> {
                    viewModel.resetSelect()
                    checkAllSelect()
                    viewModel.updateSelectShow()

                    if (viewModel.clickModel == 1) {
                        viewModel.dealInsertImgData()
                    } else if (viewModel.clickModel == 2) {
                        viewModel.dealReplaceImgData()
                    }

                    viewModel.updateIndex()
                    quickAdapter.notifyDataSetChanged()
                }
                // Follows a delete. Rows are removed from datas by identity using the selected
                // items. The selection is cleared only after that loop, because the loop iterates
                // it.
                7003 -> {
                    viewModel.selectDatas.forEach {
                        viewModel.datas.remove(it)
                    }
                    quickAdapter.notifyDataSetChanged()
                    viewModel.selectDatas.clear()
                    checkAllSelect()
                    viewModel.updateSelectShow()

                    viewModel.updateIndex()
                }
                // Maps the current action to the picker's mode: clickModel 1 (insert) becomes 3
                // and clickModel 2 (replace) becomes 5. Any other value opens nothing.
                7005 -> {
                    val model = when (viewModel.clickModel) {
                        1 -> 3
                        2 -> 5
                        else -> -1
                    }
                    if (model == -1) {
                        return@observe
                    }
                    startActivity(
                        viewModel.getIntent(
                            this,
                            Pdf2ImgSelectActivity::class.java
                        ).putExtra("PATH", viewModel.selectPath)
                            .putExtra("MODEL", model)
                            .build()
                    )
                }
                7006 -> {
                    quickAdapter.notifyDataSetChanged()
                }
            }
        }
        viewModel.uChange.myOnClick.observe(this) {
            when (it) {
                R.id.closeTip -> {
                    AppSP.SP.put("PDF_PAGE_MANAGEMENT_TIP", false)
                }
                R.id.newBack -> {
                    checkBack()
                }
                R.id.all_select -> {
                    checkSelects()
                }
                R.id.newSelects -> {
                    editClick()
                }
                // Needs at least one selected page. It passes the 0-based positions of the
                // selection, in selection order, to the save screen in mode 3, along with the path
                // and the password.
                R.id.extract -> {
                    if (viewModel.selectDatas.size == 0) {
                        return@observe
                    }
                    viewModel.clickModel = 2
                    GlobalData.srcPath = viewModel.localPath
                    startActivity(
                        viewModel.getIntent(
                            this,
                            Img2PdfSaveActivity::class.java
                        )
                            .putExtra("IMG_LIST_DATA", ArrayList<Int>().apply {
                                viewModel.selectDatas.forEach {
                                    this.add(it.position)
                                }
                            } as Serializable)
                            .putExtra("MODEL", 3)
                            .putExtra("DATA1", viewModel.path)
                            .putExtra("DATA2", viewModel.password)
                            .build()
                    )
                }
                // Opens the file chooser in mode 15. Setting clickModel to 2 makes a later 7002 or
                // 7005 event take the replace path.
                R.id.replace -> {
                    if (viewModel.selectDatas.size == 0) {
                        return@observe
                    }
                    viewModel.clickModel = 2
                    GlobalData.srcPath = viewModel.localPath
                    startActivity(
                        viewModel.getIntent(
                            this,
                            MoveActivity::class.java
                        ).putExtra("MOVE_DATA", GlobalData.rootFileItemData)
                            .putExtra("MOVE_MODE", 15).putExtra("MOVE_ROOT", true).build()
                    )
                }
                R.id.rotate -> {
                    if (viewModel.selectDatas.size == 0) {
                        return@observe
                    }
                    startRotate3()
                }
                R.id.insert -> {
                    showSelectInsertDialog()
                }
                R.id.pagesetting -> {

                }
                R.id.delete -> {
                    if (viewModel.selectDatas.size == 0) {
                        return@observe
                    }
                    startDelete()
                }
            }
        }
    }

    /**
     * A selection equal to allPageNum counts as all selected, giving state 2. Anything less gives
     * state 1. For example, 3 of 10 selected gives state 1 with full alpha, and 0 of 10 gives
     * state 1 with the action buttons dimmed to 0.5.
     */
    private fun checkAllSelect() {
        viewModel.allSelect = viewModel.selectDatas.size == viewModel.allPageNum
        if (viewModel.allSelect) {
            selectState = 2
            binding.extract.alpha = 1f
            binding.replace.alpha = 1f
            binding.rotate.alpha = 1f
            binding.delete.alpha = 1f
        } else {
            if (viewModel.selectDatas.size > 0) {
                selectState = 1

                binding.extract.alpha = 1f
                binding.replace.alpha = 1f
                binding.rotate.alpha = 1f
                binding.delete.alpha = 1f
            } else {
                selectState = 1

                binding.extract.alpha = 0.5f
                binding.replace.alpha = 0.5f
                binding.rotate.alpha = 0.5f
                binding.delete.alpha = 0.5f
            }
        }
    }

    /**
     * Deleting every page is refused by comparing the selection with the row count. At least one
     * page must remain.
     */
    private fun startDelete() {
        if (viewModel.selectDatas.size == viewModel.datas.size) {
            showNotDeleteDialog()
        } else {
            showSureDeleteDialog()
        }
    }

    /**
     * After the adapter is created, viewModel.datas is pointed at the adapter's own list. From
     * then on every swap or removal made through the view model is exactly what the grid shows.
     */
    private fun initRecyclerView() {
        binding.SwipeRecyclerView.layoutManager = GridLayoutManager(this, 3)
        quickAdapter = QuickAdapter(R.layout.item_page_opreation_grid, viewModel.datas)
        binding.SwipeRecyclerView.adapter = quickAdapter
        viewModel.datas = quickAdapter.data as ArrayList<SelectImg2PdfData>
        // In view mode the tapped page becomes the sole selection and is returned as a 1-based
        // result code before finishing. For example, tapping the third thumbnail yields 3.
        quickAdapter.setOnItemClickListener { _, _, i ->
            val d = viewModel.datas[i]
            if (editState == 0) {
                var position = -1
                if (viewModel.selectDatas.isNotEmpty()) {
                    position = viewModel.selectDatas[0].position
                }
                viewModel.selectDatas.clear()
                viewModel.selectDatas.add(d)
                clickAdapterItemNum = -2

                // Redraws the previously selected row so its frame disappears. A position of -1
                // means nothing was selected before.
                if (position != -1) {
                    notifyItemChang(position)
                }
                notifyItemChang(i)


                setResult(i + 1)
                finish()
            } else {
                // In edit mode a tap toggles the page in or out of the selection.
                // clickAdapterItemNum lets the rebind of this one row skip thumbnail work.
                if (viewModel.selectDatas.contains(d)) {
                    viewModel.selectDatas.remove(d)
                } else {
                    viewModel.selectDatas.add(d)
                }
                checkAllSelect()
                viewModel.updateSelectShow()
                clickAdapterItemNum = i
                notifyItemChang(i)
            }
        }
        MyUtils.clearAnimation(binding.SwipeRecyclerView)
        binding.SwipeRecyclerView.setHasFixedSize(true)
        binding.SwipeRecyclerView.setLongPressDragEnabled(false)

        // Shifts the dragged row one slot at a time so the rows in between keep their order.
        // Moving from 2 to 5 swaps (2,3), (3,4) and (4,5). Moving from 5 to 2 swaps (5,4), (4,3)
        // and (3,2).
        binding.SwipeRecyclerView.setOnItemMoveListener(object : OnItemMoveListener {
            override fun onItemMove(srcHolder: RecyclerView.ViewHolder, targetHolder: RecyclerView.ViewHolder): Boolean {
                val src = srcHolder.adapterPosition
                val tar = targetHolder.adapterPosition
                if (src < tar) {
                    for (i in src until tar) {
                        Collections.swap(viewModel.datas, i, i + 1)
                    }
                } else if (tar + 1 <= src) {
                    for (i in src downTo (tar + 1)) {
                        Collections.swap(viewModel.datas, i, i - 1)
                    }
                }

                quickAdapter.notifyItemMoved(src, tar)

                // A drag can fire many move callbacks. Only the first one records where the drag
                // began, and every callback overwrites the latest target.
                if (firstRecord) {
                    firstRecord = false
                    srcIndex = src
                }

                tarIndex = tar
                return true
            }

            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {

            }
        })
        // When a drag ends, the move from srcIndex to tarIndex is applied to the documents. A drag
        // that ends where it began returns at once, without marking the document as edited.
        binding.SwipeRecyclerView.setOnItemStateChangedListener(object : OnItemStateChangedListener {
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                when (actionState) {
                    ItemTouchHelper.ACTION_STATE_IDLE -> { // 空闲状态
                        startDrag = false
                        try {
                            // Rebinds starting at the lower index, passing the higher index plus
                            // one as the count, so the page numbers across the moved span are
                            // redrawn.
                            if (srcIndex < tarIndex) {
                                quickAdapter.notifyItemRangeChanged(srcIndex, tarIndex + 1)
                            } else if (srcIndex > tarIndex) {
                                quickAdapter.notifyItemRangeChanged(tarIndex, srcIndex + 1)
                            } else {
                                return
                            }

                            // The grid is already reordered at this point. changePosition3 repeats
                            // the same single move in both documents on the worker.
                            changePosition3(srcIndex, tarIndex)

                            pdfReadEditState = 1

                            checkAllSelect()

                            srcIndex = 0
                            tarIndex = 0
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // The start of a drag arms firstRecord for the next onItemMove.
                    ItemTouchHelper.ACTION_STATE_DRAG -> { // 长按选中
                        startDrag = true
                        firstRecord = true
                    }
                }
            }
        })
    }

    /**
     * All three choices set clickModel to 1, so the later events treat the result as an insert.
     * The choices are blank pages, images from the gallery, or pages from another PDF.
     */
    private fun showSelectInsertDialog() {
        val contentView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_select_insert, null, false)
        contentView.findViewById<View>(R.id.blank_select)!!.setOnClickListener {
            selectInsertDialog.dismiss()
            viewModel.clickModel = 1
            showInsertBlankDialog()
        }
        contentView.findViewById<View>(R.id.image_select)!!.setOnClickListener {
            selectInsertDialog.dismiss()
            viewModel.clickModel = 1
            startPhoto()
        }
        contentView.findViewById<View>(R.id.pdf_select)!!.setOnClickListener {
            selectInsertDialog.dismiss()
            viewModel.clickModel = 1
            startSelectPdf()
        }

        selectInsertDialog =
            MyBottomSheetDialog(this@PageOperationActivity, R.style.BottomSheetDialogBg)
        selectInsertDialog.setCanceledOnTouchOutside(true)
        selectInsertDialog.setContentView(contentView)
        selectInsertDialog.show()
    }

    /**
     * Rebuilt on each opening of the blank-page dialog. The dialog's listeners and the status
     * helpers read and change it.
     */
    lateinit var ibData: InsertBlankData

    /**
     * Maps the five size rows to size codes 1 to 5, then redraws the marks.
     */
    private val selectSize = View.OnClickListener {
        when (it.id) {
            R.id.size_1 -> ibData.size = 1
            R.id.size_2 -> ibData.size = 2
            R.id.size_3 -> ibData.size = 3
            R.id.size_4 -> ibData.size = 4
            R.id.size_5 -> ibData.size = 5
        }
        setSizeStatus()
    }

    /**
     * Clears every checkmark and colour, then marks the row for ibData.size and sets the summary
     * label. A code outside 1 to 5 leaves no row marked and the label unchanged.
     */
    private fun setSizeStatus() {
        iBding.check1.visibility = View.GONE
        iBding.check2.visibility = View.GONE
        iBding.check3.visibility = View.GONE
        iBding.check4.visibility = View.GONE
        iBding.check5.visibility = View.GONE

        iBding.txt1.setTextColor(noCheckTxtColor)
        iBding.txt2.setTextColor(noCheckTxtColor)
        iBding.txt3.setTextColor(noCheckTxtColor)
        iBding.txt4.setTextColor(noCheckTxtColor)
        iBding.txt5.setTextColor(noCheckTxtColor)

        when (ibData.size) {
            1 -> {
                iBding.check1.visibility = View.VISIBLE
                iBding.size.text = "A3"

                iBding.txt1.setTextColor(checkTxtColor)
            }
            2 -> {
                iBding.check2.visibility = View.VISIBLE
                iBding.size.text = "A4"

                iBding.txt2.setTextColor(checkTxtColor)
            }
            3 -> {
                iBding.check3.visibility = View.VISIBLE
                iBding.size.text = "A5"

                iBding.txt3.setTextColor(checkTxtColor)
            }
            4 -> {
                iBding.check4.visibility = View.VISIBLE
                iBding.size.text = "B4"

                iBding.txt4.setTextColor(checkTxtColor)
            }
            5 -> {
                iBding.check5.visibility = View.VISIBLE
                iBding.size.text = "B5"

                iBding.txt5.setTextColor(checkTxtColor)
            }
        }
    }

    /**
     * Maps the three position rows to codes 1 to 3, which viewModel.getPosition later turns into
     * an insert index.
     */
    private val selectPosition = View.OnClickListener {
        when (it.id) {
            R.id.position_1 -> ibData.position = 1
            R.id.position_2 -> ibData.position = 2
            R.id.position_3 -> ibData.position = 3
        }
        setPositionStatus()
    }

    /**
     * Works like setSizeStatus, for the position codes 1 to 3.
     */
    private fun setPositionStatus() {
        iBding.checkp1.visibility = View.GONE
        iBding.checkp2.visibility = View.GONE
        iBding.checkp3.visibility = View.GONE

        iBding.txtp1.setTextColor(noCheckTxtColor)
        iBding.txtp2.setTextColor(noCheckTxtColor)
        iBding.txtp3.setTextColor(noCheckTxtColor)

        when (ibData.position) {
            1 -> {
                iBding.checkp1.visibility = View.VISIBLE
                iBding.position.text = "首页"

                iBding.txtp1.setTextColor(checkTxtColor)
            }
            2 -> {
                iBding.checkp2.visibility = View.VISIBLE
                iBding.position.text = "尾页"

                iBding.txtp2.setTextColor(checkTxtColor)
            }
            3 -> {
                iBding.checkp3.visibility = View.VISIBLE
                iBding.position.text = "所选页后一页"

                iBding.txtp3.setTextColor(checkTxtColor)
            }
        }
    }

    lateinit var iBding: DialogInsertBlankBinding

    lateinit var insertBlankDialog: MyBottomSheetDialog

    /**
     * A fresh InsertBlankData makes earlier choices not carry over. The inflated binding is kept
     * in iBding because the click listeners and both status helpers use it after this method
     * returns.
     */
    private fun showInsertBlankDialog() {
        ibData = InsertBlankData(1, 2, 3)

        iBding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.dialog_insert_blank,
            null,
            false
        )

        iBding.close.setOnClickListener {
            insertBlankDialog.dismiss()
        }
        // The minus button keeps the page count at 1 or more. The plus button has no upper limit.
        iBding.minus.setOnClickListener {
            if (ibData.page != 1) {
                ibData.page--
                iBding.page.text = "${ibData.page}页"
            }

        }
        iBding.plus.setOnClickListener {
            ibData.page++
            iBding.page.text = "${ibData.page}页"
        }

        // Opening a sub-panel first redraws its marks from ibData, then hides the main panel. The
        // back buttons reverse the swap.
        iBding.sizeGroup.setOnClickListener {
            setSizeStatus()
            iBding.blankParent.visibility = View.GONE
            iBding.sizeParent.visibility = View.VISIBLE
        }
        iBding.sizeBack.setOnClickListener {
            iBding.blankParent.visibility = View.VISIBLE
            iBding.sizeParent.visibility = View.GONE
        }
        iBding.size1.setOnClickListener(selectSize)
        iBding.size2.setOnClickListener(selectSize)
        iBding.size3.setOnClickListener(selectSize)
        iBding.size4.setOnClickListener(selectSize)
        iBding.size5.setOnClickListener(selectSize)

        iBding.positionGroup.setOnClickListener {
            setPositionStatus()
            iBding.blankParent.visibility = View.GONE
            iBding.positionParent.visibility = View.VISIBLE
        }
        iBding.positionBack.setOnClickListener {
            iBding.blankParent.visibility = View.VISIBLE
            iBding.positionParent.visibility = View.GONE
        }
        iBding.position1.setOnClickListener(selectPosition)
        iBding.position2.setOnClickListener(selectPosition)
        iBding.position3.setOnClickListener(selectPosition)

        // Closes the dialog and starts the insertion with the choices held in ibData at that
        // moment.
        iBding.add.setOnClickListener {
            insertBlankDialog.dismiss()
            insertBlank3(ibData)
        }

        insertBlankDialog =
            MyBottomSheetDialog(this@PageOperationActivity, R.style.BottomSheetDialogBg)
        insertBlankDialog.setCanceledOnTouchOutside(true)
        insertBlankDialog.setContentView(iBding.root)
        insertBlankDialog.show()
    }

    /**
     * Schedules one timeRun tick one second later on the main thread. timeRun calls back here to
     * keep counting.
     */
    protected fun calcTime() {
        TinyTaskExecutor.postToMainThread(timeRun, 1000)
    }

    private lateinit var showGifDlg: GeneralDialog<DialogLongDragSortBinding>
    /**
     * Shows the animated drag hint from the app assets. Touching outside does not close it; only
     * the good button does.
     */
    private fun showGif() {
        showGifDlg =
            GeneralDialog.Builder<DialogLongDragSortBinding>()
                .layoutId(R.layout.dialog_long_drag_sort)
                .intercept(object :
                    GeneralDialog.GeneralDialogEvent<DialogLongDragSortBinding> {
                    override fun getView(mBinding: DialogLongDragSortBinding) {
                        mBinding.good.setOnClickListener {
                            showGifDlg.dismiss()
                        }
                        Glide.with(this@PageOperationActivity)
                            .load("file:///android_asset/movepage.gif")
                            .into(mBinding.gif)
                    }
                }).setCanceledOnTouchOutside(false)
                .getDefault(this) as GeneralDialog<DialogLongDragSortBinding>
        showGifDlg.show()
    }

    /**
     * Button 0 cancels and button 1 deletes. The confirm label is recoloured after the dialog is
     * built and before it is shown, so that its view can be looked up in the window.
     */
    private fun showSureDeleteDialog() {
        showSureDeleteDialog = DialogManager.getCommonDialog(
            this@PageOperationActivity,
            "删除选中页？", "将删除所选中的页面。", "取消", "删除", null
        ) {
            when (it) {
                0 -> {
                    showSureDeleteDialog.dismiss()
                }
                1 -> {
                    showSureDeleteDialog.dismiss()
                    deleteItem3()
                }
            }
        }
        val window = showSureDeleteDialog.window!!
        val decorView = window.decorView
        val update = decorView.findViewById<TextView>(R.id.update_sure)!!
        update.setTextColor(Color.parseColor("#FF1A1A1A"))

        showSureDeleteDialog.show()
    }

    /**
     * Moves one page from src to tar in the PDFBox document and in the MuPDF document, without
     * saving or reopening the core. Any exception reports a reorder failure, while the grid keeps
     * the order the drag produced.
     */
    private fun changePosition3(src: Int, tar: Int) {
        TinyTaskExecutor.execute {
            synchronized(this@PageOperationActivity) {
                try {
                    // The return value is not used. A failed or missing load shows up as a msgCode
                    // other than success.
                    getPreloadDoc(false)
                    val currentDoc = currentDoc
                    if (currentDoc.msgCode !== PdfboxHelper.Code.success) {
                        TinyTaskExecutor.postToMainThread {
                            viewModel.showMsg(ToastType.ERROR, "调整顺序失败！")
                        }
                        return@execute
                    }

                    // Removing first and then inserting before the page now at tar puts the page
                    // exactly at tar. For example, with 5 pages, src 1 and tar 3: after the
                    // removal 4 pages remain, and inserting before index 3 lands the page at 3.
                    val page = currentDoc.pdDocument!!.getPage(src)
                    currentDoc.pdDocument!!.removePage(src)
                    // When tar is the last index, no page sits at tar after the removal, so the
                    // page is appended instead.
                    if (tar == viewModel.allPageNum - 1) {
                        currentDoc.pdDocument!!.addPage(page)
                    } else {
                        currentDoc.pdDocument!!.pages.insertBefore(
                            page,
                            currentDoc.pdDocument!!.getPage(tar)
                        )
                    }

                    // The same move is applied to the MuPDF document so thumbnails follow without
                    // a reload. If the page object cannot be found, the task ends quietly.
                    // insertPage with -1 appends.
                    val p: PDFObject = viewModel.findPageSafe(viewModel.pdfCore, src)
                        ?: return@execute
                    viewModel.pdfCore!!.doc?.deletePage(src)
                    if (tar == viewModel.allPageNum - 1) {
                        viewModel.pdfCore!!.doc?.insertPage(-1, p)
                    } else {
                        viewModel.pdfCore!!.doc?.insertPage(tar, p)
                    }
                    viewModel.pdfCore!!.resetCountPages()
                } catch (e: Exception) {
                    e.printStackTrace()
                    TinyTaskExecutor.postToMainThread {
                        viewModel.showMsg(
                            ToastType.ERROR,
                            "调整顺序失败！"
                        )
                    }
                }
            }
        }
    }

    /**
     * Copies the chosen pages of another PDF into the working document, then reloads the core and
     * posts 7002. Every path ends with hideLoading.
     */
    private fun insertPage3(path: String, sData: ArrayList<Int>, pwd: String) {
        isTasking = true
        showLoading("插入中...")

        TinyTaskExecutor.execute {
            synchronized(this@PageOperationActivity) {
                val helper = PdfboxHelper()
                try {
                    getPreloadDoc(false)
                    val currentDoc = currentDoc
                    if (currentDoc.msgCode !== PdfboxHelper.Code.success) {
                        TinyTaskExecutor.postToMainThread {
                            viewModel.setEventUI(BaseViewModelDesign.HIDE_LOAD_EVENT)
                            viewModel.showMsg(ToastType.ERROR, "文件读取错误！")
                        }
                        isTasking = false
                        return@execute
                    }

                    helper.getDocument(path, pwd)
                    if (helper.msgCode !== PdfboxHelper.Code.success) {
                        TinyTaskExecutor.postToMainThread {
                            hideLoading()
                            viewModel.showMsg(ToastType.ERROR, "文件读取错误！")
                        }
                        isTasking = false
                        return@execute
                    }

                    // A position of -1 appends. Otherwise each page goes before the page currently
                    // at position, and position then advances so the pages keep their chosen
                    // order. For example, position 2 with sData [0, 3] puts source page 0 at 2 and
                    // source page 3 at 3.
                    var position = viewModel.calcInsert(false)
                    viewModel.insertDatas.clear()

                    // isFinish is set by finish(). The loop stops there and closes the source
                    // document.
                    for (i in sData) {
                        if (viewModel.isFinish) {
                            helper.close(helper.pdDocument)
                            return@execute
                        }
                        val page = helper.pdDocument!!.getPage(i)
                        if (position == -1) {
                            currentDoc.pdDocument!!.addPage(page)
                        } else {
                            currentDoc.pdDocument!!.pages.insertBefore(
                                page,
                                currentDoc.pdDocument!!.getPage(position)
                            )
                            position++
                        }
                        // One placeholder per inserted page. On event 7002 the view model expands
                        // insertDatas into grid rows.
                        viewModel.insertDatas.add(SelectImg2PdfData(0))
                    }
                    if (refreshDoc()) {
                        TinyTaskExecutor.postToMainThread {
                            if (viewModel.isFinish) {
                                return@postToMainThread
                            }
                            viewModel.setEventId(7002)
                            hideLoading()
                        }
                    }
                    // The source document is closed only after refreshDoc has saved, because the
                    // inserted pages were taken from it.
                    helper.close(helper.pdDocument)
                } catch (e: Exception) {
                    e.printStackTrace()
                    helper.close(helper.pdDocument)
                    TinyTaskExecutor.postToMainThread {
                        if (viewModel.isFinish) {
                            return@postToMainThread
                        }
                        hideLoading()
                        viewModel.showMsg(
                            ToastType.ERROR,
                            "页面插入失败！"
                        )
                    }
                    isTasking = false
                }
            }
        }
    }

    /**
     * Turns each picked image into a new page that is exactly the image's size. These pages are
     * inserted at the calculated position, and the result is then reloaded and announced like a
     * page insert.
     */
    fun insertImg3(files: List<LocalMedia>) {
        isTasking = true
        GlobalData.LOAD_MSG_TXT = "插入中..."
        // The loading text is set before SHOW_LOAD_MSG_EVENT asks the view model to show it.
        viewModel.setEventUI(BaseViewModelDesign.SHOW_LOAD_MSG_EVENT)

        TinyTaskExecutor.execute {
            synchronized(this@PageOperationActivity) {
                try {
                    getPreloadDoc(false)
                    val currentDoc = currentDoc
                    if (currentDoc.msgCode !== PdfboxHelper.Code.success) {
                        TinyTaskExecutor.postToMainThread {
                            viewModel.setEventUI(BaseViewModelDesign.HIDE_LOAD_EVENT)
                            viewModel.showMsg(ToastType.ERROR, "文件读取错误！")
                        }
                        isTasking = false
                        return@execute
                    }
                    var position = viewModel.calcInsert(false)

                    viewModel.insertDatas.clear()
                    for (localMedia in files) {
                        if (viewModel.isFinish) {
                            return@execute
                        }
                        // Files that no longer exist are skipped. They add no placeholder, so the
                        // grid gains rows only for pages actually created.
                        val path = localMedia.realPath
                        if (!File(path).exists()) {
                            continue
                        }
                        // The page uses the image's pixel size as its size in points. For example,
                        // a 1200 x 1600 image gives a 1200 x 1600 point page with the image drawn
                        // over all of it.
                        val image: PDImageXObject? =
                            PDImageXObject.createFromFile(localMedia.realPath, currentDoc.pdDocument)
                        if (image != null) {
                            val width = image.width.toFloat()
                            val height = image.height.toFloat()
                            val mediaBox = PDRectangle(0f, 0f, width, height)
                            val blankPage = PDPage(mediaBox)
                            val contentStream =
                                PDPageContentStream(currentDoc.pdDocument, blankPage)
                            contentStream.drawImage(image, 0f, 0f, width, height)
                            contentStream.close()
                            if (position != -1) {
                                currentDoc.pdDocument!!.pages.insertBefore(
                                    blankPage,
                                    currentDoc.pdDocument!!.getPage(position)
                                )
                                position++
                            } else {
                                currentDoc.pdDocument!!.addPage(blankPage)
                            }
                            viewModel.insertDatas.add(SelectImg2PdfData(0))
                        }
                    }

                    if (refreshDoc()) {
                        TinyTaskExecutor.postToMainThread {
                            if (viewModel.isFinish) {
                                return@postToMainThread
                            }
                            viewModel.setEventId(7002)
                            viewModel.setEventUI(BaseViewModelDesign.HIDE_LOAD_EVENT)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    TinyTaskExecutor.postToMainThread {
                        if (viewModel.isFinish) {
                            return@postToMainThread
                        }
                        viewModel.setEventUI(BaseViewModelDesign.HIDE_LOAD_EVENT)
                        viewModel.showMsg(ToastType.ERROR, "文件插入失败！")
                    }
                    isTasking = false
                }
            }
        }
    }

    /**
     * Inserts ibData.page empty pages of the chosen paper size at the chosen position, then
     * reloads the core and posts 7002.
     */
    private fun insertBlank3(ibData: InsertBlankData) {
        isTasking = true
        GlobalData.LOAD_MSG_TXT = "插入中..."
        viewModel.setEventUI(BaseViewModelDesign.SHOW_LOAD_MSG_EVENT)
        TinyTaskExecutor.execute {
            synchronized(this@PageOperationActivity) {
                try {
                    getPreloadDoc(false)
                    val currentDoc = currentDoc
                    if (currentDoc.msgCode !== PdfboxHelper.Code.success) {
                        TinyTaskExecutor.postToMainThread {
                            viewModel.setEventUI(BaseViewModelDesign.HIDE_LOAD_EVENT)
                            viewModel.showMsg(ToastType.ERROR, "文件读取错误！")
                        }
                        isTasking = false
                        return@execute
                    }

                    // getPosition turns the dialog's position code into an index, where -1 means
                    // append. getSize gives the paper dimensions for the size code.
                    var position = viewModel.getPosition(ibData.position)
                    val size = viewModel.getSize(ibData.size)
                    viewModel.insertDatas.clear()
                    for (i in 0 until ibData.page) {

                        if (viewModel.isFinish) {
                            return@execute
                        }

                        // the paper sizes are in millimetres; a PDF page is measured in points
                        val mediaBox = PDRectangle(0f, 0f, size.x / 25.4f * 72, size.y / 25.4f * 72)
                        // For example, a width of 210 mm becomes 210 / 25.4 * 72 ≈ 595.3 points.
                        val blankPage = PDPage(mediaBox)

                        if (position != -1) {
                            currentDoc.pdDocument!!.pages.insertBefore(
                                blankPage,
                                currentDoc.pdDocument!!.getPage(position)
                            )
                            position++
                        } else {
                            currentDoc.pdDocument!!.addPage(blankPage)
                        }
                        viewModel.insertDatas.add(SelectImg2PdfData(0))
                    }

                    if (refreshDoc()) {
                        TinyTaskExecutor.postToMainThread {
                            if (viewModel.isFinish) {
                                return@postToMainThread
                            }
                            viewModel.setEventId(7002)
                            viewModel.setEventUI(BaseViewModelDesign.HIDE_LOAD_EVENT)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    TinyTaskExecutor.postToMainThread {
                        if (viewModel.isFinish) {
                            return@postToMainThread
                        }
                        viewModel.setEventUI(BaseViewModelDesign.HIDE_LOAD_EVENT)
                        viewModel.showMsg(ToastType.ERROR, "文件插入失败！")
                    }
                    isTasking = false
                }
            }
        }
    }

    /**
     * Removes the selected pages from the working document, reloads the core, and posts 7003 so
     * the grid drops the same rows.
     */
    private fun deleteItem3() {
        isTasking = true
        GlobalData.LOAD_MSG_TXT = "删除中..."
        viewModel.setEventUI(BaseViewModelDesign.SHOW_LOAD_MSG_EVENT)

        TinyTaskExecutor.execute {
            synchronized(this@PageOperationActivity) {
                try {
                    getPreloadDoc(false)
                    val currentDoc = currentDoc
                    if (currentDoc.msgCode !== PdfboxHelper.Code.success) {
                        TinyTaskExecutor.postToMainThread {
                            viewModel.setEventUI(BaseViewModelDesign.HIDE_LOAD_EVENT)
                            viewModel.showMsg(ToastType.ERROR, "文件读取错误！")
                        }
                        isTasking = false
                        return@execute
                    }

                    val selectData = viewModel.selectDatas
                    // Sorting the selection in place by position, lowest first, lets each removal
                    // account for the pages removed before it.
                    if (selectData.size > 1) {
                        selectData.sortBy { it2 -> it2.position }
                    }
                    var i = 0
                    viewModel.selectDatas.forEach {
                        if (!viewModel.isFinish) {
                            // Every earlier removal shifts later pages down by one, so the i-th
                            // removal subtracts i. For example, selected positions 2, 5 and 7
                            // remove indices 2, 4 and 5.
                            currentDoc.pdDocument!!.removePage(it.position - i)
                        }
                        i++
                    }

                    if (refreshDoc()) {
                        TinyTaskExecutor.postToMainThread {
                            viewModel.setEventId(7003)
                            viewModel.setEventUI(BaseViewModelDesign.HIDE_LOAD_EVENT)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    TinyTaskExecutor.postToMainThread {
                        if (viewModel.isFinish) {
                            return@postToMainThread
                        }
                        viewModel.setEventUI(BaseViewModelDesign.HIDE_LOAD_EVENT)
                        viewModel.showMsg(ToastType.ERROR, "文件删除失败！")
                    }
                    isTasking = false
                }
            }
        }
    }

    /**
     * A dialog with a single button, used when every page is selected, because deletion must leave
     * at least one page.
     */
    private fun showNotDeleteDialog() {
        showNotDeleteDialog = DialogManager.getCommonDialog(
            this@PageOperationActivity,
            "无法删除", "不允许删除所有页面，请至少保留一页文档。", null, "知道了", null
        ) {
            when (it) {
                1 -> {
                    showNotDeleteDialog.dismiss()
                }
            }
        }
        showNotDeleteDialog.show()
    }

    /**
     * The picker opens only after the gallery permission request calls back. A non-empty result
     * goes to insertImg3, while cancel and denial do nothing.
     */
    fun startPhoto() {
        PermissionUtils.requestGallery(this) { permission ->
            PictureSelector.create(this)
                .openGallery2(false, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        if (result.isNullOrEmpty()) {
                            return
                        }
                        insertImg3(result)
                    }

                    override fun onCancel() {
                    }
                }, object : OnPermissionDeniedListener {
                    override fun onDenied(
                        fragment: Fragment?,
                        permissionArray: Array<String>?,
                        requestCode: Int,
                        call: OnCallbackListener<Boolean>?
                    ) {
                    }
                })
        }
    }

    /**
     * Sets GlobalData.srcPath and then opens the file chooser in mode 10, where the PDF to insert
     * from is picked.
     */
    private fun startSelectPdf() {
        GlobalData.srcPath = viewModel.localPath

        startActivity(
            viewModel.getIntent(
                this,
                MoveActivity::class.java
            ).putExtra("MOVE_DATA", GlobalData.rootFileItemData)
                .putExtra("MOVE_MODE", 10).putExtra("MOVE_ROOT", true)
                .build()
        )
    }

    /**
     * Always the shared pdfboxHelper. Each task copies it into a local variable once it holds the
     * lock.
     */
    private val currentDoc: PdfboxHelper
        get() = pdfboxHelper

    /**
     * State 2 means ready and returns true. State 1 means loading, so the caller sleeps 250 ms and
     * checks again, stopping if the activity is finishing. States 0 and -1 return false at once.
     * The waiting happens on the calling worker thread, inside the lock.
     */
    private fun getPreloadDoc(isRetry: Boolean): Boolean {
        if (preloadPdf == 2) {
            return true
        } else if (preloadPdf == 1) {
            if (isFinishing) {
                return false
            }
            try {
                Thread.sleep(250)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            return getPreloadDoc(false)
        }
        MLog.d("getPreloadDoc isRetry=$isRetry")
        return false
    }

    /**
     * Marks the load as running before queuing it, so edit tasks that start in the meantime wait
     * instead of failing.
     */
    private fun preloadDoc() {
        preloadPdf = 1
        TinyTaskExecutor.execute(preloadPdfbox)
    }

    /**
     * Runs on the calling thread: on a worker via preloadDoc, or directly inside restorePage's
     * lock. If the activity is finishing, the loaded document is closed, and preloadPdf stays 1,
     * which getPreloadDoc treats as finished because of isFinishing.
     */
    private fun preloadPdfbox2() {
        MLog.d("preloadDoc start")
        pdfboxHelper.getDocument(viewModel.path, viewModel.password)
        MLog.d("preloadDoc end")
        if (isFinishing) {
            MLog.d("preloadDoc finish")
            pdfboxHelper.close(pdfboxHelper.pdDocument)
            return
        }
        // canClosed goes to false once a document is open. onDestroy sets it back to true before
        // closing.
        if (pdfboxHelper.msgCode === PdfboxHelper.Code.success) {
            PdfboxHelper.canClosed = false
            preloadPdf = 2
        } else {
            preloadPdf = -1
        }
        // Set to 4 whether the load succeeded or not, so onDestroy also runs the PDFBox close
        // path.
        preloadPdfIng = 4
    }

    /**
     * Clears the cached thumbnail and the loading flag, so the next bind renders the page again
     * from the reloaded core.
     */
    private fun refreshItem(sData: SelectImg2PdfData) {
        sData.loading = false
        sData.bitmap = null
    }

    /**
     * Must run on a worker that holds the lock. It writes the edited document to
     * GlobalData.tmpCorePath with security removed and opens a new core from that copy, so
     * thumbnails show the edits while the source file stays untouched. It returns false, after
     * reporting a read error, if the core cannot be opened.
     */
    private fun refreshDoc(): Boolean {
        FileUtils.delete(GlobalData.tmpCorePath)
        pdfboxHelper.pdDocument!!.setAllSecurityToBeRemoved(true)
        pdfboxHelper.pdDocument!!.save(GlobalData.tmpCorePath)
        val core = ConvertManager.getCore(GlobalData.tmpCorePath)
        if (core == null) {
            TinyTaskExecutor.postToMainThread {
                hideLoading()
                viewModel.showMsg(ToastType.ERROR, "文件读取错误！")
            }
            isTasking = false
            return false
        }
        // The old core is destroyed only after the new one has opened. A failed reopen therefore
        // leaves the previous core rendering.
        viewModel.pdfCore!!.onDestroy()
        viewModel.pdfCore = core

        pdfReadEditState = 1
        // The page count comes from the new core. checkAllSelect and changePosition3 compare
        // against it.
        viewModel.allPageNum = viewModel.pdfCore!!.countPages()
        isTasking = false
        return true
    }

    /**
     * Turns each selected page a further 90 degrees, clears its thumbnail, reloads the core, and
     * posts 7006 to redraw.
     */
    private fun startRotate3() {
        isTasking = true

        showLoading("旋转中...")

        TinyTaskExecutor.execute {
            synchronized(this@PageOperationActivity) {
                getPreloadDoc(false)
                val currentDoc = currentDoc
                if (currentDoc.msgCode !== PdfboxHelper.Code.success) {
                    TinyTaskExecutor.postToMainThread {
                        hideLoading()
                        viewModel.showMsg(ToastType.ERROR, "文件读取错误！")
                    }
                    isTasking = false
                    return@execute
                }

                try {
                    viewModel.selectDatas.forEach {
                        if (viewModel.isFinish) {
                            isTasking = false
                            return@execute
                        }
                        // Rotation wraps at 360. For example, 270 becomes 0 and 0 becomes 90.
                        val r = (currentDoc.pdDocument!!.getPage(it.position).rotation + 90) % 360
                        currentDoc.pdDocument!!.getPage(it.position).setRotation(r)

                        refreshItem(it)
                    }

                    if (refreshDoc()) {
                        TinyTaskExecutor.postToMainThread {
                            if (viewModel.isFinish) {
                                return@postToMainThread
                            }
                            hideLoading()
                            viewModel.setEventId(7006)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    TinyTaskExecutor.postToMainThread {
                        if (viewModel.isFinish) {
                            return@postToMainThread
                        }
                        hideLoading()
                        viewModel.showMsg(
                            ToastType.ERROR,
                            "文件旋转失败！"
                        )
                    }
                    isTasking = false
                }
            }
        }
    }

    /**
     * Replaces the selected pages, in selection order, with pages from another PDF. Surplus source
     * pages are inserted after the last replaced page, then the core is reloaded and 7002 is
     * posted.
     */
    private fun replacePage3(tgtData: PdfReplacePageEvent) {
        isTasking = true

        showLoading("替换中...")

        TinyTaskExecutor.execute {
            synchronized(this@PageOperationActivity) {
                val helper = PdfboxHelper()
                try {
                    getPreloadDoc(false)
                    val path = tgtData.path
                    val password = tgtData.password
                    val currentDoc = currentDoc
                    if (currentDoc.msgCode !== PdfboxHelper.Code.success) {
                        TinyTaskExecutor.postToMainThread {
                            hideLoading()
                            viewModel.showMsg(ToastType.ERROR, "文件读取错误！")
                        }
                        isTasking = false
                        return@execute
                    }

                    helper.getDocument(path, password)
                    if (helper.msgCode !== PdfboxHelper.Code.success) {
                        TinyTaskExecutor.postToMainThread {
                            hideLoading()
                            viewModel.showMsg(ToastType.ERROR, "文件读取错误！")
                        }
                        isTasking = false
                        return@execute
                    }

                    // A first entry of -1 stands for the whole source document and is expanded to
                    // 0 through its page count minus 1.
                    if (tgtData.sData[0] == -1) {
                        tgtData.sData.clear()
                        helper.pdDocument!!.also {
                            for (j in 0 until it.numberOfPages) {
                                tgtData.sData.add(j)
                            }
                        }
                    }

                    viewModel.insertDatas.clear()
                    // The page count is taken before the loop. Each replacement inserts one page
                    // and removes one, so the count is unchanged when the surplus step uses it.
                    val pMaxPageNum = currentDoc.pdDocument!!.numberOfPages
                    val sMaxPageNum = tgtData.sData.size
                    val tMaxPageNum =
                        viewModel.selectDatas.size

                    var oldPostion = 0
                    for (j in 0 until tMaxPageNum) {
                        if (viewModel.isFinish) {
                            helper.close(helper.pdDocument)
                            return@execute
                        }

                        // The loop stops when the source pages run out. For example, with 3 pages
                        // selected and 2 source pages, the third selected page stays as it is.
                        if (j >= sMaxPageNum) {
                            break
                        }

                        // The source page is inserted before the target, which pushes the original
                        // to oldPostion + 1, where it is removed. For example, at position 4 the
                        // new page ends at 4 and the old one is deleted.
                        oldPostion = viewModel.selectDatas[j].position
                        val page = helper.pdDocument!!.getPage(tgtData.sData[j])
                        currentDoc.pdDocument!!.pages.insertBefore(
                            page,
                            currentDoc.pdDocument!!.getPage(oldPostion)
                        )
                        currentDoc.pdDocument!!.removePage(oldPostion + 1)
                        // The true flag marks an in-place replacement. Surplus pages are recorded
                        // with false.
                        viewModel.insertDatas.add(SelectImg2PdfData(oldPostion, true))

                        val sData = viewModel.selectDatas[j]
                        refreshItem(sData)
                    }

                    // 替换页多于所选页时，剩余页插入到最后替换页之后
                    val replaceEnd = oldPostion + 1 < pMaxPageNum
                    // When the last replaced page is not the final page, each surplus page goes
                    // before the page at the next index, directly after the previous one.
                    // Otherwise the surplus pages are appended. For example, with 10 pages,
                    // selection [3] and 3 source pages, the extras land at 4 and 5. With selection
                    // [9], they are appended.
                    var insertPostion = -1
                    if (tMaxPageNum < sMaxPageNum) {
                        for (j2 in tMaxPageNum until sMaxPageNum) {
                            if (viewModel.isFinish) {
                                helper.close(helper.pdDocument)
                                return@execute
                            }
                            oldPostion++
                            if (replaceEnd) {
                                insertPostion = oldPostion
                            }
                            val p = helper.pdDocument!!.getPage(tgtData.sData[j2])
                            if (insertPostion == -1) {
                                currentDoc.pdDocument!!.addPage(p)
                            } else {
                                currentDoc.pdDocument!!.pages.insertBefore(
                                    p,
                                    currentDoc.pdDocument!!.getPage(insertPostion)
                                )
                            }
                            viewModel.insertDatas.add(SelectImg2PdfData(oldPostion, false))
                        }
                    }
                    // The source document is closed after the reload for the same reason as in
                    // insertPage3.
                    if (refreshDoc()) {
                        TinyTaskExecutor.postToMainThread {
                            if (viewModel.isFinish) {
                                return@postToMainThread
                            }
                            viewModel.setEventId(7002)
                            hideLoading()
                        }
                    }
                    helper.close(helper.pdDocument)
                } catch (e: Exception) {
                    e.printStackTrace()
                    helper.close(helper.pdDocument)
                    TinyTaskExecutor.postToMainThread {
                        if (viewModel.isFinish) {
                            return@postToMainThread
                        }
                        hideLoading()
                        viewModel.showMsg(
                            ToastType.ERROR,
                            "文件替换失败！"
                        )
                    }
                    isTasking = false
                }
            }
        }
    }

    /**
     * isFinish is set after the base call. Worker loops and posted callbacks check it to stop work
     * once the screen is closing.
     */
    override fun finish() {
        super.finish()
        viewModel.isFinish = true
    }

    /**
     * Back is ignored while a save or restore runs. In view mode it closes the screen. In edit
     * mode it asks before discarding unsaved edits, and otherwise simply leaves edit mode.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (isCheckFinish) {
                return true
            }

            if (editState == 0) {
                checkBack()
            } else {
                if (pdfReadEditState == 1) {
                    showBackDialog()
                } else {
                    editClick()
                }
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Switches the header and bottom bar between view mode (a back button and an edit label) and
     * edit mode (a select-all control, the action bar, a selected-count title and a done label).
     */
    private fun loadEditState() {
        if (editState == 0) {
            binding.bottomLine.visibility = View.GONE
            binding.bottomGroup.visibility = View.GONE
            binding.allSelect.visibility = View.GONE
            binding.newBack.visibility = View.VISIBLE
            viewModel.selectNum.set("缩略图")
            viewModel.newSelectBtn.set("编辑")
        } else {
            binding.bottomLine.visibility = View.VISIBLE
            binding.bottomGroup.visibility = View.VISIBLE
            binding.allSelect.visibility = View.VISIBLE
            binding.newBack.visibility = View.GONE
            viewModel.selectNum.set("已选" + viewModel.selectDatas.size + "项")
            viewModel.newSelectBtn.set("完成")
        }
    }

    /**
     * Entering edit mode starts the background loads the edit tasks need and enables dragging.
     * Leaving edit mode saves any edits and restores the single view-mode selection. The grid is
     * redrawn in both cases so the selection marks appear or disappear.
     */
    private fun editClick() {
        if (viewModel.isPageError) {
            return
        }
        if (editState == 0) {
            editState = 1

            // Runs only on the first entry into edit mode. It opens a second core into
            // viewModel.pdfCore, which in pageMode 1 replaces the borrowed shared core, and then
            // queues the PDFBox load.
            if (preloadPdf == 1 && preloadPdfIng == 0) {
                preloadPdfIng = 1
                ConvertManager.getCore(viewModel.path, object : AsynGetCore {
                    override fun getCore(mCore: MuPDFCore?) {
                        if (mCore != null) {
                            preloadPdfIng = 3
                            if (mCore.needsPassword()) {
                                mCore.authenticatePassword(viewModel.password)
                            }
                            viewModel.pdfCore = mCore
                            preloadDoc()
                        } else {
                            // On failure both states become -1. Waiting edit tasks then stop
                            // polling and report a read error.
                            preloadPdfIng = 2
                            preloadPdf = -1
                        }
                    }
                })
            }

            loadEditState()

            checkAllSelect()
            viewModel.updateSelectShow()

            binding.SwipeRecyclerView.setLongPressDragEnabled(true)
            // The drag hint is shown once; the stored flag is cleared before showing it.
            if (AppSP.SP.getBoolean(
                    "EDIT_PAGEOPERATION_GIF_SHOW",
                    true
                )
            ) {
                AppSP.SP.put(
                    "EDIT_PAGEOPERATION_GIF_SHOW",
                    false
                )
                showGif()
            }
        } else {
            editState = 0

            loadEditState()

            // Forcing selectState to 0 makes checkSelects save edited content, then the selection
            // returns to defaultPage for view mode.
            selectState = 0
            checkSelects()
            viewModel.selectDatas.clear()
            // An out-of-range default page is clamped to the last row. For example, defaultPage 12
            // with 10 rows becomes 9.
            if (viewModel.defaultPage != -1) {
                if (viewModel.defaultPage >= viewModel.datas.size) {
                    viewModel.defaultPage = viewModel.datas.size - 1
                }
                viewModel.selectDatas.add(quickAdapter.getItem(viewModel.defaultPage))
            }
            binding.SwipeRecyclerView.setLongPressDragEnabled(false)
        }
        quickAdapter.notifyDataSetChanged()
    }

    /**
     * An inner class, so the bind step can read the activity's selection, edit mode and click
     * marker, and can start thumbnail renders against the current core.
     */
    inner class QuickAdapter(layoutId: Int, data: ArrayList<SelectImg2PdfData>) :
        BaseQuickAdapter<SelectImg2PdfData, BaseViewHolder>(layoutId, data) {
        override fun convert(helper: BaseViewHolder, item: SelectImg2PdfData) {
            // Each bind stores the row's current layout position in the item. Delete, rotate,
            // replace and extract use these positions, so they reflect the most recent bind.
            item.position = helper.layoutPosition
            val isSelect = viewModel.selectDatas.contains(item)
            helper.setText(R.id.num, "" + (helper.layoutPosition + 1))
                .setImageResource(
                    R.id.select,
                    if (isSelect) R.mipmap.select_frame else R.mipmap.select_no_frame
                )
                .setBackgroundColor(
                    R.id.select_bg,
                    Color.parseColor(if (isSelect) "#75C9A1" else "#00000000")
                )

            if (editState == 0) {
                helper.setGone(R.id.select, true)
            } else {
                helper.setGone(R.id.select, false)
            }
            // A row that was just toggled keeps its current image for this one bind, and the
            // marker is cleared. A marker of -2 skips thumbnail work for every row.
            if (clickAdapterItemNum == helper.layoutPosition) {
                clickAdapterItemNum = -1
            } else {
                if (clickAdapterItemNum == -2) {

                } else {
                    if (item.bitmap != null) {
                        helper.setImageBitmap(R.id.img, item.bitmap)
                            .setBackgroundColor(R.id.img, Color.parseColor("#F8F9FA"))

                        // Above 70 rows, binding a row with a cached image recycles the images 35
                        // rows before and after it, limiting how many bitmaps stay alive. For
                        // example, binding row 50 frees rows 15 and 85.
                        if (viewModel.datas.size > 70) {
                            val p = item.position
                            var pi = p - 35
                            var pii = p + 35
                            if (pi >= 0) {
                                viewModel.datas[pi].apply {
                                    if (bitmap != null) {
                                        bitmap!!.recycle()
                                        bitmap = null
                                        loading = false
                                    }
                                }
                            }

                            if (pii < viewModel.datas.size) {
                                viewModel.datas[pii].apply {
                                    if (bitmap != null) {
                                        bitmap!!.recycle()
                                        bitmap = null
                                        loading = false
                                    }
                                }
                            }
                        }
                    } else {
                        helper.setImageBitmap(R.id.img, null)
                            .setBackgroundColor(R.id.img, Color.parseColor("#FFFFFF"))

                        // The loading flag keeps repeated binds from queuing the same render
                        // twice. The callback ignores null bitmaps and any result that arrives
                        // after the activity is finishing.
                        if (item.loading) {
                            return
                        }
                        item.loading = true

                        val pageNum = item.position
                        ConvertManager.asynGetThumb(
                            pageNum,
                            viewModel.pdfCore,
                            imgWidth,
                            imgHeight
                        ) { bitmap ->
                            if (isFinishing) {
                                return@asynGetThumb
                            }

                            if (bitmap != null) {
                                item.bitmap = bitmap
                                // The row is redrawn using item.position when the render
                                // completes, so a row that moved meanwhile is refreshed at its new
                                // place.
                                notifyItemChang(item.position)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun createViewModel() = PageOperationViewModel::class.java

}
