/*
 * Writes PDFs in one of four ways chosen by the MODEL extra: images into a new document, chosen
 * pages copied out of one document, several documents merged, or one document split into page
 * ranges. initParam copies the intent extras into the view model, and the view model's event 7001
 * builds the split list. A save click runs check() to fix the target path and then starts the
 * matching job. Each job runs in mainScope on the IO dispatcher and reports back through
 * updateMergeShow2, which switches to the main thread to show progress, dialogs, result sheets and
 * bus events. GlobalData.myTaskIng keeps merges and splits from overlapping, and a latch lets a
 * merge pause for a password dialog.
 */
package com.caldalia.reader.ui.img2pdfsave

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Display
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.multipdf.PDFMergerUtility
import com.tom_roush.pdfbox.multipdf.Splitter
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityImg2pdfSaveBinding
import com.caldalia.reader.entity.event.CloseImg2PdfEvent
import com.caldalia.reader.entity.event.Img2PdfSizeEvent
import com.caldalia.reader.entity.event.PageStateEvent
import com.caldalia.reader.entity.server.DialogData
import com.caldalia.reader.entity.server.SplitItemData
import com.caldalia.reader.ext.OtherWise
import com.caldalia.reader.ext.no
import com.caldalia.reader.helper.CountDownLatchHelper
import com.caldalia.reader.helper.DialogHelper
import com.caldalia.reader.helper.PdfboxHelper
import com.caldalia.reader.manager.convert.BitmapToPdfManager
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.design.BaseActivityDesign
import com.caldalia.reader.ui.convert.ConvertBottomSheet
import com.caldalia.reader.ui.folder.Folder7Activity
import com.caldalia.reader.ui.img2pdfexport.Img2PdfExportActivity
import com.caldalia.reader.ui.merge.MergeBottomSheet
import com.caldalia.reader.ui.move.MoveActivity
import com.caldalia.reader.ui.pdfgroup.PdfActivity
import com.caldalia.reader.ui.widget.GeneralDialog
import com.caldalia.reader.utils.MyUtils
import com.caldalia.reader.utils.PdfUtils
import io.reactivex.functions.Consumer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.utils.ConvertUtils

/**
 * Holds state shared by all the jobs: the open result sheet, the cover thumbnail shown in it, the
 * password latch and the PDF helpers.
 */
class Img2PdfSaveActivity : BaseActivityDesign<ActivityImg2pdfSaveBinding, Img2PdfSaveViewModel>(){
    /**
     * Scope for the save jobs; onDestroy cancels it.
     */
    private val mainScope = MainScope()
    private var mergeBottomSheet: MergeBottomSheet? = null
    private var isClickOperation = false
    lateinit var quickAdapter: QuickAdapter
    /**
     * Index of the last split row, which the adapter uses to hide that row's divider.
     */
    private var allSize = 0
    private val pdfboxHelper = PdfboxHelper()
    private val dialogHelper = DialogHelper()
    /**
     * Blocks the merge worker while the password dialog is open; mergeTask2 arms it and the dialog
     * callback releases it.
     */
    private val countDownHelper = CountDownLatchHelper()
    // A merge's source documents, held until the merge ends: pages added to the merged document
    // still read them, and a document nothing holds is closed by the garbage collector.
    private val mergeSources = ArrayList<PDDocument?>()

    /**
     * Text shown by progress code 1; each job sets it before posting that code.
     */
    var msgShow = ""
    /**
     * Set to false whenever a split or merge starts; mergeTask2 reads it before it handles the
     * remembered passwords.
     */
    private var isRetry = false

    /**
     * First-page thumbnail of the split source or of the first merged file. The result sheet shows
     * it, and it is recycled when that sheet is dismissed.
     */
    private var cover: Bitmap? = null

    override fun createViewModel() = Img2PdfSaveViewModel::class.java

    override fun initContentView(savedInstanceState: Bundle?) = R.layout.activity_img2pdf_save

    override fun initParam() {
        super.initParam()
        // A missing extra gives 0, which matches no branch below, so no list is loaded.
        viewModel.pageModel = intent.getIntExtra(MODEL, 0)
        when(viewModel.pageModel){
            1->{
                viewModel.mediaList = intent.getParcelableArrayListExtra(IMG_LIST_DATA) ?: arrayListOf()
                viewModel.format = intent.getIntExtra(IMG_TO_PDF_FORMAT, 0)
            }
            3-> {
                // Page indices that are later passed straight to getPage, which counts from zero.
                viewModel.selectDatas = (intent.getSerializableExtra(IMG_LIST_DATA) as? ArrayList<Int>) ?: arrayListOf()
                viewModel.pathFile = intent.getStringExtra("DATA1") ?: ""
                viewModel.password = intent.getStringExtra("DATA2") ?: ""
            }
            4->{
                viewModel.mergeDatas = intent.getParcelableArrayListExtra(IMG_LIST_DATA) ?: arrayListOf()
            }
            5->{
                viewModel.splitDatas = (intent.getSerializableExtra(IMG_LIST_DATA) as? ArrayList<SplitItemData>) ?: arrayListOf()
                viewModel.pathFile = intent.getStringExtra("DATA1") ?: ""
                viewModel.password = intent.getStringExtra("DATA2") ?: ""
                // pageSelect picks how dealSplitData reads splitDatas; allPages is 1 when the
                // extra is missing.
                viewModel.pageSelect = intent.getIntExtra("DATA3", 0)
                viewModel.allPages = intent.getIntExtra("DATA4", 1)
                // Base name used in every generated split title.
                viewModel.nameFile = FileUtils.getFileNameNoExtension(viewModel.pathFile)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setBack()
        initTitle()
        viewModel.initPage()
        // Split mode edits names inside the list. When the keyboard is hidden (reported height
        // under 100), focus is cleared, which commits the row being edited through the adapter's
        // focus listener.
        if (5 == viewModel.pageModel){
            binding.save.text = "确认"
            KeyboardUtils.registerSoftInputChangedListener(window){
                if (it < 100){
                    binding.RecyclerView.clearFocus()
                }
            }
        }
    }

    /**
     * Rewrites splitDatas into final one-based, inclusive page ranges, each titled with the file
     * name plus its range. In modes 1 and 2 the incoming list carries only a count, in the end of
     * its first entry, and that count is read before the list is cleared. Mode 3 keeps the given
     * ranges and only renames them. An empty list is left as it is.
     */
    private fun dealSplitData(){
        if (viewModel.splitDatas.isEmpty()){
            return
        }
        when(viewModel.pageSelect){
            // Mode 1: the count is the number of files. Pages are split evenly, and the remainder
            // goes one page each to the first files.
            1->{
                val size = viewModel.splitDatas[0].end
                viewModel.splitDatas.clear()
                val dataSize = if (size == 0) 1 else size
                if (dataSize == 1){
                    val name = if (viewModel.allPages == 1) "1页" else "1页-${viewModel.allPages}页"
                    viewModel.splitDatas.add(
                        SplitItemData(
                            viewModel.nameFile + " " + name,
                            0,
                            0,
                            1,
                            viewModel.allPages
                        )
                    )
                }else{
                    // Example: 10 pages into 3 files gives num 3 and outNum 1, so the ranges are
                    // 1-4, 5-7 and 8-10.
                    var num = viewModel.allPages / dataSize
                    val outNum = viewModel.allPages % dataSize
                    if (num == 0){
                        num = viewModel.allPages
                    }
                    var startNum = 0
                    var endNum = 0
                    for (index in 0 until dataSize){
                        startNum = endNum + 1
                        endNum += num
                        // 余下的页数依次分给前面的文件
                        if (index + 1 <= outNum){
                            endNum += 1
                        }
                        val name = if (startNum == endNum) "${startNum}页" else "${startNum}页-${endNum}页"
                        viewModel.splitDatas.add(
                            SplitItemData(
                                viewModel.nameFile + " " + name,
                                0,
                                0,
                                startNum,
                                endNum
                            )
                        )
                    }
                }
            }
            // Mode 2: the count is pages per file, capped at allPages, so num below is at least 1.
            2->{
                val size = viewModel.splitDatas[0].end
                viewModel.splitDatas.clear()
                val dataSize = if (size == 0) 1 else minOf(size, viewModel.allPages)
                if (dataSize == 1){
                    // A count of 0 or 1 gives one file per page.
                    for (allPage in 0 until viewModel.allPages) {
                        val name = "${allPage + 1}页"
                        viewModel.splitDatas.add(
                            SplitItemData(
                                viewModel.nameFile + " " + name,
                                0,
                                0,
                                allPage + 1,
                                allPage + 1
                            )
                        )
                    }
                }else{
                    // Example: 10 pages at 3 per file gives num 3 full chunks, 1-3, 4-6 and 7-9,
                    // with outNum 1.
                    var num = viewModel.allPages / dataSize
                    val outNum = viewModel.allPages % dataSize
                    if (num == 0){
                        num = viewModel.allPages
                    }
                    var endNum = 0
                    var startNum = 0
                    for (index in 0 until num){
                        startNum = endNum + 1
                        endNum += dataSize
                        val name = if (startNum == endNum) "${startNum}页" else "${startNum}页-${endNum}页"
                        viewModel.splitDatas.add(
                            SplitItemData(
                                viewModel.nameFile + " " + name,
                                0,
                                0,
                                startNum,
                                endNum
                            )
                        )
                    }
                    // The leftover pages form one last, shorter file; in the example above that is
                    // page 10 alone.
                    if (outNum != 0){
                        startNum = viewModel.allPages - outNum + 1
                        endNum = viewModel.allPages
                        val name = if (startNum == endNum) "${startNum}页" else "${startNum}页-${endNum}页"
                        viewModel.splitDatas.add(
                            SplitItemData(
                                viewModel.nameFile + " " + name,
                                0,
                                0,
                                startNum,
                                endNum
                            )
                        )
                    }
                }
            }
            // Mode 3: the caller supplies the ranges; only the titles are rebuilt from them.
            3->{
                viewModel.splitDatas.forEach {
                    val name = if (it.start == it.end) "${it.start}页" else "${it.start}页-${it.end}页"
                    it.title = viewModel.nameFile + " " + name
                }
            }
        }
    }

    override fun registerRxBus() {
        super.registerRxBus()
        // The result sheet and ExportAfterSaveAction post this event to close the screen.
        viewModel.registerBus(CloseImg2PdfEvent::class.java, Consumer{
            finish()
        })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uChange.myEvent.observe(this){
            // 7001 arrives once the view model has set up the page. The split list is rebuilt
            // before the adapter is created, so the list shows the final ranges. If the rebuild
            // fails, the list is still shown with whatever data it holds.
            if (it == 7001){
                try {
                    dealSplitData()
                }catch (e:Exception){
                    e.printStackTrace()
                }
                initRecyclerView()
            }
        }
        viewModel.uChange.myOnClick.observe(this){
            when(it){
                R.id.cancel->{
                    finish()
                }
                R.id.change_group->{
                    // The MOVE_MODE value depends on the job: 5 for extract, 8 for merge and
                    // split, 4 for the image save.
                    val model = when(viewModel.pageModel){
                        3-> 5
                        4,5-> 8
                        else-> 4
                    }
                    startActivity(viewModel.getIntent(this@Img2PdfSaveActivity, MoveActivity::class.java)
                        .putExtra("MOVE_DATA", GlobalData.rootFileItemData)
                        .putExtra("MOVE_MODE", model)
                        .putExtra("MOVE_ROOT", true).build())
                }
                R.id.save->{
                    // check() also fills realName, realPath and realFile, which every job below
                    // reads.
                    if (!check()){
                        return@observe
                    }
                    when(viewModel.pageModel){
                        1-> {
                            save2()
                        }
                        3-> {
                            saveExtract2()
                        }
                        4-> {
                            binding.inputName.clearFocus()
                            saveMerge2()
                        }
                        5-> {
                            // Clearing focus fires the focused row's listener, which copies the
                            // typed title into its SplitItemData before the names are checked.
                            binding.RecyclerView.clearFocus()
                            saveSplit2()
                        }
                    }
                }
            }
        }
    }

    private fun initRecyclerView() {
        binding.RecyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter works on the view model's own list, so titles edited in the rows change the
        // items that splitTask2 reads.
        quickAdapter = QuickAdapter(R.layout.item_pdfsave_name_list, viewModel.splitDatas)
        binding.RecyclerView.adapter = quickAdapter
        allSize = viewModel.splitDatas.size - 1
    }

    /**
     * Refuses to start while another task is flagged as running; otherwise it marks a task as
     * running and starts the split.
     */
    private fun saveSplit2(){
        if (GlobalData.myTaskIng) {
            viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "当前有任务在执行中，请稍后重试！")
            return
        }
        OtherWise.let {
            GlobalData.cancelMyTask = false
            GlobalData.myTaskIng = true
            isRetry = false
            splitTask2()
        }
    }

    private fun splitTask2() {
        // Works in two passes. First every title is checked; then the source is opened once and
        // each range is written. A naming problem therefore stops the job before any file is
        // written.
        mainScope.launch(Dispatchers.IO) {
            msgShow = "文件拆分中..."
            updateMergeShow2(1)
            var openedSrc: PDDocument? = null
            try {
                for (item in viewModel.splitDatas){
                    if (GlobalData.cancelMerge) {
                        updateMergeShow2(2)
                        GlobalData.myTaskIng = false
                        return@launch
                    }
                    OtherWise.let {
                        // A title counts as taken if another row has the same title, or if
                        // dealRepeatFile returns a different name for it in the target folder.
                        val size = viewModel.splitDatas.filter { it.title == item.title }.size
                        val b1 = if (size > 1){
                            true
                        }else{
                            val name = item.title + ".pdf"
                            val name1 = MyUtils.dealRepeatFile(viewModel.realPath, name)
                            name != name1
                        }
                        if (b1){
                            updateMergeShow2(2)
                            showWaringScope("名称“${item.title}”已被占用，请点击该条目重新命名！")
                            GlobalData.myTaskIng = false
                            return@launch
                        }
                    }
                }

                val srcDoc = pdfboxHelper.getDocument(viewModel.pathFile, viewModel.password)
                openedSrc = srcDoc
                // The helper reports failure through msgCode rather than by throwing.
                if (pdfboxHelper.msgCode != PdfboxHelper.Code.success) {
                    updateMergeShow2(2)
                    showWaringScope("文件读取错误！")
                    GlobalData.myTaskIng = false
                    return@launch
                }
                for (item1 in viewModel.splitDatas){
                    if (GlobalData.cancelMerge) {
                        pdfboxHelper.close(srcDoc)
                        updateMergeShow2(2)
                        GlobalData.myTaskIng = false
                        return@launch
                    }
                    // A new Splitter is made for each range. Its page bounds count from one, and
                    // splitting at the range's length makes the first result hold the whole range.
                    // For example, start 5 and end 7 split every 3 pages and give one document
                    // with pages 5 to 7.
                    val splitter = Splitter()
                    OtherWise.let {
                        // Buffering in temp files keeps large splits out of the heap.
                        splitter.setMemoryUsageSetting(MemoryUsageSetting.setupTempFileOnly())
                        splitter.setStartPage(item1.start)
                        splitter.setEndPage(item1.end)
                        splitter.setSplitAtPage(item1.end - item1.start + 1)
                        val split = splitter.split(srcDoc)
                        if(split != null && split.size > 0){
                            split[0].save(viewModel.realPath + File.separator + item1.title + ".pdf")
                            pdfboxHelper.close(split[0])
                        }else{
                            pdfboxHelper.close(srcDoc)
                            updateMergeShow2(2)
                            showWaringScope("文件拆分错误！")
                            GlobalData.myTaskIng = false
                            return@launch
                        }
                    }
                }
                // The thumbnail is rendered from the path after the source is closed; it becomes
                // the cover shown by the folder result sheet.
                pdfboxHelper.close(srcDoc)
                val thumb = ConvertManager.getThumb(
                    0,
                    viewModel.pathFile,
                    viewModel.password,
                    ConvertUtils.dp2px(178f),
                    ConvertUtils.dp2px(250f))
                cover = thumb
                // Order: hide progress, release the task flag, open the folder sheet (code 10),
                // then tell the lists that sizes changed.
                updateMergeShow2(2)
                GlobalData.myTaskIng = false
                updateMergeShow2(10)
                updateMergeShow2(9)
                showSuccessScope("文件拆分成功！")
            } catch (e: Exception) {
                e.printStackTrace()
                GlobalData.myTaskIng = false
                pdfboxHelper.close(openedSrc)
                updateMergeShow2(2)
                showWaringScope("文件拆分错误！")
            }
        }
    }

    private fun saveMerge2() {
        if (GlobalData.myTaskIng) {
            viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "当前有任务在执行中，请稍后重试！")
            return
        }
        OtherWise.let {
            GlobalData.cancelMyTask = false
            GlobalData.myTaskIng = true
            isRetry = false
            mergeTask2()
        }
    }

    /**
     * These helpers let IO coroutines show a toast of one fixed type on the main thread.
     */
    private suspend fun showErrorScope(msg: String){
        withContext(Dispatchers.Main){
            viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, msg)
        }
    }

    private suspend fun showNormalScope(msg: String){
        withContext(Dispatchers.Main){
            viewModel.showMsg(MyBaseViewModel.ToastType.NORMAL, msg)
        }
    }

    private suspend fun showSuccessScope(msg: String){
        withContext(Dispatchers.Main){
            viewModel.showMsg(MyBaseViewModel.ToastType.SUCCESS, msg)
        }
    }

    private suspend fun showWaringScope(msg: String){
        withContext(Dispatchers.Main){
            viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, msg)
        }
    }

    private suspend fun addDoc(index: Int, descDoc: PDDocument?, srcDoc: PDDocument?, tmpTgtPath: String, pDFMerger: PDFMergerUtility): PDDocument? {
        // Pages are appended by reference from srcDoc into descDoc, and srcDoc is kept in
        // mergeSources until the merge ends. The index, tmpTgtPath and pDFMerger arguments are not
        // used here.
        for (pageIndex in 0 until srcDoc!!.numberOfPages){
            descDoc?.addPage(srcDoc.getPage(pageIndex))
        }
        mergeSources.add(srcDoc)
        return descDoc
    }

    /**
     * Shared abort path for merges. It closes the target and every held source, deletes the temp
     * path, frees the task flag and hides progress. canClosed is set back before any close.
     */
    private suspend fun mergeError(descDoc: PDDocument?, tmpTgtPath: String) {
        PdfboxHelper.canClosed = true
        pdfboxHelper.close(descDoc)
        mergeSources.onEach { pdfboxHelper.close(it) }.clear()
        FileUtils.delete(tmpTgtPath)
        GlobalData.myTaskIng = false
        updateMergeShow2(2)
    }

    /**
     * Merges mergeDatas in list order into one new document. Each source is opened with the
     * password remembered for its position, if there is one. A document that needs a password or
     * opens read-only pauses the loop until the dialog ends. Every added source stays open in
     * mergeSources until descDoc is saved.
     */
    private fun mergeTask2() {
        mainScope.launch(Dispatchers.IO) {
            msgShow = "文件合并中..."
            updateMergeShow2(1)
            var descDoc: PDDocument? = null
            // This path is deleted on every exit of the merge, whether it succeeds, is cancelled
            // or fails.
            val tmpTgtPath: String? = GlobalData.tmpTgtPath
            try {
                isRetry.no { viewModel.mergePwds.clear() }
                // Passwords remembered at positions below pwdSize are reused for the files at the
                // same positions.
                val pwdSize = viewModel.mergePwds.size
                descDoc = PDDocument()
                val pDFMerger = PDFMergerUtility()
                // Kept false for the whole merge and set back to true on each exit, before
                // documents are closed.
                PdfboxHelper.canClosed = false
                for ((index, item) in viewModel.mergeDatas.withIndex()){
                    if (GlobalData.cancelMerge) {
                        mergeError(descDoc, tmpTgtPath!!)
                        return@launch
                    }
                    val srcDoc: PDDocument? = OtherWise.let {
                        if (pwdSize > index){
                            pdfboxHelper.getDocument(item.path, viewModel.mergePwds[index])
                        }else{
                            pdfboxHelper.getDocument(item.path, "")
                        }
                    }
                    var isSuc = false
                    // A document is usable only if it opened and its access permission is not
                    // read-only; the helper's pdDocument is the document just opened.
                    if (pdfboxHelper.msgCode == PdfboxHelper.Code.success && !pdfboxHelper.pdDocument!!.currentAccessPermission.isReadOnly){
                        isSuc = true
                        descDoc = addDoc(index, descDoc, srcDoc, tmpTgtPath!!, pDFMerger)
                        // mergePwds gains one entry per file, in order, so entry 0 is the first
                        // file's password, which the cover uses.
                        viewModel.mergePwds.add(pdfboxHelper.password)
                    }
                    //需要密码或文档只读时，弹窗输入密码
                    if(!isSuc){
                        // Documents that need a password or are read-only fall through to the
                        // dialog; any other failure ends the merge.
                        if (pdfboxHelper.msgCode != PdfboxHelper.Code.success && pdfboxHelper.msgCode != PdfboxHelper.Code.needPassword) {
                            showErrorScope("文件合并错误！")
                            mergeError(descDoc, tmpTgtPath!!)
                            return@launch
                        }
                        // The latch is armed before the dialog is posted, so a countDown from the
                        // dialog cannot arrive before this thread starts waiting. wait blocks
                        // this IO thread until the dialog reports modes 1, 2 or 3.
                        countDownHelper.obtain(1)
                        pdfboxHelper.path = item.path
                        updateMergeShow2(3)
                        countDownHelper.wait()
                        // The dialog's result is read from msgCode, which checkNeedPassword2 reset
                        // before showing the dialog.
                        if (pdfboxHelper.msgCode == PdfboxHelper.Code.cancel) {
                            mergeError(descDoc, tmpTgtPath!!)
                            return@launch
                        }
                        // Reopens the file with the password the dialog left in the helper; the
                        // reopened document becomes pdDocument.
                        pdfboxHelper.getDocument(item.path, pdfboxHelper.password)
                        viewModel.mergePwds.add(pdfboxHelper.password)
                        descDoc = addDoc(index, descDoc, pdfboxHelper.pdDocument, tmpTgtPath!!, pDFMerger)
                    }

                    // The cover comes from the first file's first page, rendered with that file's
                    // stored password.
                    if(index == 0){
                        val thumb = ConvertManager.getThumb(
                            0,
                            item.path,
                            viewModel.mergePwds[0],
                            ConvertUtils.dp2px(178f),
                            ConvertUtils.dp2px(250f))
                        cover = thumb
                    }
                }
                FileUtils.delete(tmpTgtPath)
                descDoc?.save(viewModel.realFile)
                PdfboxHelper.canClosed = true
                pdfboxHelper.close(descDoc)
                // Sources are closed only after the save above, because the saved pages were read
                // from them.
                mergeSources.onEach { pdfboxHelper.close(it) }.clear()
                updateMergeShow2(2)
                GlobalData.myTaskIng = false
                updateMergeShow2(4)
                updateMergeShow2(9)
                showSuccessScope("文件合并成功！")
            } catch (e: Exception) {
                e.printStackTrace()
                GlobalData.myTaskIng = false
                PdfboxHelper.canClosed = true
                pdfboxHelper.close(descDoc)
                mergeSources.onEach { pdfboxHelper.close(it) }.clear()
                FileUtils.delete(tmpTgtPath)
                showErrorScope("文件合并错误！")
                updateMergeShow2(2)
            }
        }
    }

    fun getDisplay(activity: Activity): Display? {
        val windowManager = activity.windowManager
        return windowManager.defaultDisplay
    }

    /**
     * Cancelling the scope stops a running job only at its next suspension point, such as an
     * updateMergeShow2 call; blocking PDF work between two such points runs to its end.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainScope.cancel()
    }

    /**
     * Shows the result sheet: type 1 for a single saved file, named from the input field, and type
     * 2 for split output, named after the source file. It returns early if the screen is finishing
     * or the sheet is already showing. The sheet's height is the display height minus 56dp.
     */
    internal fun showMerge2(type: Int) {
        if (isFinishing) {
            return
        }
        if (mergeBottomSheet?.run { isShowing } == true) {//防止重复弹出
            return
        }
        isClickOperation = false
        val height = ConvertUtils.dp2px(56f)
        val y: Int = (getDisplay(this)?.height ?: 0) - height
        mergeBottomSheet =
            MergeBottomSheet(type, this, R.style.BottomSheetDialogBg).apply {
                this.height = y
                when(type){
                    1->{
                        name = viewModel.name.get()
                    }
                    2->{
                        name = viewModel.nameFile
                    }
                }
                setTitleColor("#FF333333")
                setProgressVisible(8)
                setButtonVisible(0)

                // Dismissing a sheet whose button status is 2 closes this screen through the bus.
                // The cover bitmap is recycled here, so it must not be used after dismissal.
                setOnDismissListener {
                    if (mergeBottomSheet!!.buttonStatus == 2) {
                        RxBus.getDefault().post(CloseImg2PdfEvent())
                    }
                    cover?.recycle()
                    cover = null
                }
                operation = object : ConvertBottomSheet.iOperation {
                    override fun cancel() {
                        isClickOperation = true
                        if (mergeBottomSheet!!.buttonStatus == 2) {
                            RxBus.getDefault().post(CloseImg2PdfEvent())
                        }
                        mergeBottomSheet!!.dismiss()
                    }

                    // Only with button status 2 does this close the screen, dismiss the sheet and
                    // open the result; with any other status it only sets the flag.
                    override fun packup() {
                        isClickOperation = true
                        if (mergeBottomSheet!!.buttonStatus == 2) {
                            RxBus.getDefault().post(CloseImg2PdfEvent())
                            mergeBottomSheet!!.dismiss()
                            checkEdit()
                        }
                    }
                }
                // The cover is passed in once the sheet is showing, before any dismiss can recycle
                // it.
                setOnShowListener {
                    mergeBottomSheet!!.showSuccess()
                    mergeBottomSheet!!.setImg(cover)
                }
                show()
            }
    }

    /**
     * Resets msgCode so that a code left by the failed open is not mistaken for the dialog's
     * result.
     */
    internal fun checkNeedPassword2() {
        pdfboxHelper.msgCode = PdfboxHelper.Code.normal
        checkNeedPassword2(1)
    }

    /**
     * needType 1 asks for an open or permission password; type 2 asks only for the permission
     * password.
     */
    private fun checkNeedPassword2(needType: Int) {
        val s = if (needType == 1) "文件被保护，请输入打开或权限密码" else "如需进行操作，还需输入权限密码"
        val dialogData = DialogData(
            3,
            "操作文件",
            s,
            FileUtils.getFileName(pdfboxHelper.path),
            "输入密码不正确",
            "取消",
            "确定"
        )
        val dialog = dialogHelper.getNeedPasswordDialog3(
            this,
            pdfboxHelper,
            dialogData,
            needType,
            null,
            object : DialogHelper.Companion.EventCallback {
                override fun event(dialog: GeneralDialog<*>?, mode: Int) {
                    when (mode) {
                        // Modes 1 to 3 end the prompt and release the merge worker waiting in
                        // countDownHelper.wait.
                        1, 2, 3 -> {
                            dialog?.dismiss()
                            countDownHelper.countDown()
                        }
                        // Mode 100 reopens the prompt as type 2 without releasing the latch, so
                        // the worker keeps waiting for the second dialog.
                        100 -> {
                            dialog?.dismiss()
                            checkNeedPassword2(2)
                        }
                    }
                }
            })
        dialog.show()
    }

    /**
     * Every code runs on the main thread: 0 finishes, 1 shows progress with msgShow, 2 dismisses
     * it, 3 asks for a password, 4 opens the file result sheet, 9 tells the lists that sizes
     * changed, 10 opens the folder result sheet and 11 reports the extracted file. Any other code
     * does nothing.
     */
    private suspend fun updateMergeShow2(schedule: Int) {
        withContext(Dispatchers.Main){
            when (schedule) {
                0 -> finish()
                1 -> showLoading(msgShow)
                2 -> hideLoading()
                // 等待用户输入密码
                3 -> checkNeedPassword2()
                4 -> showMerge2(1)
                9 -> RxBus.getDefault().post(Img2PdfSizeEvent())
                10 -> showMerge2(2)
                11 -> RxBus.getDefault().post(PageStateEvent(1, viewModel.realFile))
            }
        }
    }

    /**
     * The title follows the job: extract, merge into, split into, and save-as for the image mode
     * or any other value.
     */
    private fun initTitle(){
        when(viewModel.pageModel){
            3-> setTitle("提取")
            4-> setTitle("合并为")
            5-> setTitle("拆分为")
            else->setTitle("另存为")
        }
    }

    /**
     * Checks the name and derives the target paths; for example, name a in folder b gives realFile
     * appPath/b/a.pdf. Extraction quietly takes the free name that dealRepeatFile returns. The
     * other modes refuse when that name differs, focus the name field and put the cursor at its
     * end.
     */
    private fun check(): Boolean {
        if (TextUtils.isEmpty(viewModel.name.get())) {
            viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "请输入文档名称")
            return false
        }
        viewModel.realName = "${viewModel.name.get()}.pdf"
        viewModel.realPath = GlobalData.appPath + File.separator + viewModel.path.get()
        viewModel.realFile = viewModel.realPath + File.separator + viewModel.realName
        val realName1 = MyUtils.dealRepeatFile(viewModel.realPath, viewModel.realName)

        if (3 == viewModel.pageModel){
            viewModel.realName = realName1!!
            viewModel.realFile = viewModel.realPath + File.separator + viewModel.realName
            return true
        }

        if (viewModel.realName != realName1) {
            viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "文档已存在，请重新命名")
            binding.inputName.requestFocus()
            binding.inputName.setSelection(viewModel.name.get()?.length!!)
            return false
        }
        return true
    }

    /**
     * Builds a PDF with one page per image, in mediaList order; missing files and images that fail
     * to load are skipped. Format 2 fits each image, centred, onto a page of A4 proportions. Any
     * other format makes the page exactly the image's pixel size in points.
     */
    private fun save2() {
        mainScope.launch(Dispatchers.IO) {
            msgShow = "保存中..."
            updateMergeShow2(1)
            var openDoc: PDDocument? = null
            var openStream: PDPageContentStream? = null
            try {
                val document = PDDocument()
                openDoc = document
                val unSuccessList = arrayListOf<String>()
                for (localMedia in viewModel.mediaList) {
                    if (!File(localMedia.realPath).exists()){
                        unSuccessList.add(localMedia.realPath)
                        continue
                    }
                    val pdImage = PDImageXObject.createFromFile(localMedia.realPath, document)
                    if(pdImage == null){
                        continue
                    }
                    var newWidth = 0
                    var newHeight = 0
                    var startOff = 0
                    var startOff2 = 0
                    val tx: Float
                    val ty: Float
                    if (viewModel.format == 2) {
                        newWidth = pdImage.width
                        newHeight = pdImage.height
                        // A zero side gives a fixed 297 by 210 page with the image stretched over
                        // it. Otherwise the width/height ratio is compared with 210/297, about
                        // 0.707. A 1000x1000 image has ratio 1, so it keeps its height and
                        // getShowA4Width supplies the page width.
                        if (newWidth == 0 || newHeight == 0) {
                            /* 图片宽高为0 新建A4大小页面 */
                            newWidth = 297
                            newHeight = 210
                            tx = 297f
                            ty = 210f
                        } else if (pdImage.width.toFloat() / pdImage.height.toFloat() > 210f / 297f) {
                            //图片越宽
                            newHeight = pdImage.height
                            // A wider image fills the page width. Its drawn height is scaled by
                            // newWidth / width, and startOff2 centres it vertically.
                            newWidth = BitmapToPdfManager.getShowA4Width(newHeight)
                            tx = newWidth.toFloat()
                            ty = (pdImage.height / (pdImage.width.toFloat() / newWidth.toFloat())).toInt().toFloat()
                            startOff2 = ((newHeight.toFloat() - ty) / 2f).toInt()
                        } else {
                            // A taller image fills the page height. Its drawn width is scaled by
                            // newHeight / height, and startOff centres it horizontally.
                            newWidth = pdImage.width
                            newHeight = BitmapToPdfManager.getShowA4Height(newWidth)
                            tx = (pdImage.width / (pdImage.height.toFloat() / newHeight.toFloat())).toInt().toFloat()
                            ty = newHeight.toFloat()
                            startOff = ((newWidth.toFloat() - tx) / 2f).toInt()
                        }
                    }else{
                        // Zero sides are raised to 1 so the page rectangle is never empty.
                        newWidth = if (pdImage.width == 0) 1 else pdImage.width
                        newHeight = if (pdImage.height == 0) 1 else pdImage.height
                        tx = newWidth.toFloat()
                        ty = newHeight.toFloat()
                    }
                    val page = PDPage(PDRectangle(0f, 0f, newWidth.toFloat(), newHeight.toFloat()))
                    val contentStream = PDPageContentStream(document, page)
                    // Tracked so that the finally block can close a stream left open by an
                    // exception during drawing.
                    openStream = contentStream
                    contentStream.drawImage(pdImage, startOff.toFloat(), startOff2.toFloat(), tx, ty)
                    contentStream.close()
                    openStream = null
                    document.addPage(page)
                }
                // The file is saved without encryption.
                document.setAllSecurityToBeRemoved(true)
                document.save(viewModel.realFile)
                document.close()
                // Only saves into that one folder also register the file through saveToTable.
                if(viewModel.path.get() == "转换"){
                    viewModel.saveToTable()
                }
                withContext(Dispatchers.Main){
                    hideLoading()
                    showMerge2(1)
                }
            } catch (e: OutOfMemoryError){
                e.printStackTrace()
                showErrorScope("内存不足，保存错误！")
                updateMergeShow2(2)
            } catch (e: Exception) {
                e.printStackTrace()
                showErrorScope("保存错误！")
                updateMergeShow2(2)
            } finally {
                // A second close of a document already closed above does nothing.
                runCatching { openStream?.close() }
                runCatching { openDoc?.close() }
            }
        }
    }

    /**
     * Copies the pages at the chosen indices, in selectDatas order, from the source into a new
     * document saved at realFile. On success it hides progress, posts a size change and a page
     * state event carrying the new file, then finishes the screen.
     */
    private fun saveExtract2(){
        mainScope.launch(Dispatchers.IO) {
            msgShow = "提取中..."
            updateMergeShow2(1)
            try {
                val srcDoc = pdfboxHelper.getDocument(viewModel.pathFile, viewModel.password)
                if (pdfboxHelper.msgCode != PdfboxHelper.Code.success) {
                    showErrorScope("提取错误！")
                    updateMergeShow2(2)
                    return@launch
                }
                val descDoc = PDDocument()
                val tmpTgtPath = GlobalData.tmpTgtPath
                for (item in viewModel.selectDatas){
                    // Checked before each page, so a screen that is closing stops the copy,
                    // deletes the temp path and closes both documents.
                    if (isFinishing) {
                        FileUtils.delete(tmpTgtPath)
                        pdfboxHelper.close(descDoc)
                        pdfboxHelper.close(srcDoc)
                        updateMergeShow2(2)
                        return@launch
                    }
                    // getPage counts from zero; an index out of range throws and ends up in the
                    // catch.
                    val page = srcDoc!!.getPage(item)
                    descDoc.addPage(page)
                }
                descDoc.save(viewModel.realFile)
                // The source is closed only after the save, because descDoc's pages came from it.
                pdfboxHelper.close(srcDoc)
                pdfboxHelper.close(descDoc)
                updateMergeShow2(2)
                updateMergeShow2(9)
                updateMergeShow2(11)
                updateMergeShow2(0)
                showSuccessScope("提取成功")
            } catch (e: Exception) {
                e.printStackTrace()
                showErrorScope("提取错误！")
                updateMergeShow2(2)
            }
        }
    }

    /**
     * Opens the result, then posts a page state event with -1 and an empty path.
     */
    private fun checkEdit() {
        openNewPdf()
        RxBus.getDefault().post(PageStateEvent(-1, ""))
    }

    private fun openNewPdf() {
        // Type 1 views the saved file in PdfActivity; type 2 opens the folder that holds the split
        // files.
        if (mergeBottomSheet!!.type == 1) {
            val pdfIntent = Intent(
                this,
                PdfActivity::class.java
            )
            pdfIntent.action = Intent.ACTION_VIEW
            pdfIntent.data = Uri.fromFile(File(viewModel.realFile))
            startActivity(pdfIntent)
        } else if (mergeBottomSheet!!.type == 2) {
                startActivity(viewModel.getIntent(this@Img2PdfSaveActivity, Folder7Activity::class.java)
                    .putExtra("FOLDER_MODE", 1)
                    .putExtra("FOLDER_DATA", MyUtils.convertData(PdfUtils.getFileInfoFromFile(File(viewModel.realPath)), false, true))
                    .build())
        }
    }

    /**
     * The flag is set after super.finish, so the view model sees the screen as finishing whether
     * the button, the bus or a job called finish.
     */
    override fun finish() {
        super.finish()
        viewModel.isFinish = true
    }

    /**
     * Opens the export screen with this save's mode, file path, shown folder, name and format. It
     * then hides progress, posts a size change and closes this screen through the bus.
     */
    inner class ExportAfterSaveAction {

        fun run() {
            startActivity(viewModel.getIntent(this@Img2PdfSaveActivity, Img2PdfExportActivity::class.java)
                .putExtra("PAGE_MODEL", viewModel.pageModel)
                .putExtra("REAL_PATH", viewModel.realFile)
                .putExtra("SHOW_PATH", viewModel.path.get())
                .putExtra("SHOW_NAME", viewModel.name.get())
                .putExtra("SHOW_FORMAT", viewModel.format)
                .build())
            hideLoading()
            RxBus.getDefault().post(Img2PdfSizeEvent())
            RxBus.getDefault().post(CloseImg2PdfEvent())
        }
    }

    inner class QuickAdapter(layoutId: Int, data: ArrayList<SplitItemData>) :
        BaseQuickAdapter<SplitItemData, BaseViewHolder>(layoutId, data){

        /**
         * The divider is hidden on the last row. The focus listener is replaced on each bind, so
         * it writes to the item currently bound. A title is stored only when its field loses
         * focus, which is why split mode clears focus before saving.
         */
        override fun convert(holder: BaseViewHolder, item: SplitItemData) {
            holder.setGone(R.id.line, allSize == holder.layoutPosition)
            val editText = holder.getView<EditText>(R.id.name)
            editText.setText(item.title)
            editText.setSelection(editText.text.toString().length)
            // 失去焦点时保存修改后的名称
            editText.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (!hasFocus) {
                        item.title = editText.text.toString()
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "Img2PdfSaveActivity_"

        /**
         * Intent extra keys: MODEL selects the job, IMG_LIST_DATA carries its list, and
         * IMG_TO_PDF_FORMAT gives the page format for image saves.
         */
        const val MODEL = "MODEL"

        const val IMG_LIST_DATA = "IMG_LIST_DATA"
        const val IMG_TO_PDF_FORMAT = "IMG_TO_PDF_FORMAT"
    }
}
