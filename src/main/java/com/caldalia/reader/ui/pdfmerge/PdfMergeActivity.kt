/*
 * Lets the user reorder and prune a list of PDF files, then merges all their pages, in list order,
 * into one new PDF saved in the root folder. The list arrives in the launching intent, is shown in
 * a drag-to-reorder RecyclerView, and that same list drives the merge. The merge runs on an IO
 * coroutine. When a file is protected it posts a password dialog to the main thread and blocks on
 * countDownHelper until the dialog reports back. Every path out of the merge restores
 * PdfboxHelper.canClosed, closes the documents, clears GlobalData.myTaskIng and hides the loading
 * view. A success dialog follows, and dismissing it posts a CloseMoveEvent that this activity's
 * own bus handler turns into finish().
 */
package com.caldalia.reader.ui.pdfmerge

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.card.MaterialCardView
import com.tom_roush.pdfbox.multipdf.PDFMergerUtility
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityMergeFileBinding
import com.caldalia.reader.databinding.DialogConvertResult8Binding
import com.caldalia.reader.entity.event.CloseMoveEvent
import com.caldalia.reader.entity.server.DialogData
import com.caldalia.reader.entity.server.FileItemData
import com.caldalia.reader.entity.server.PdfPermission
import com.caldalia.reader.helper.DialogHelper
import com.caldalia.reader.helper.PdfboxHelper
import com.caldalia.reader.manager.convert.AsynGetThumb
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.kotlin.BaseActivityKotlin
import com.caldalia.reader.ui.folder.Folder7Activity
import com.caldalia.reader.ui.pdfgroup.PdfActivity
import com.caldalia.reader.ui.widget.GeneralDialog
import com.caldalia.reader.ui.widget.MyBSDialog
import com.caldalia.reader.utils.MyUtils
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener
import java.io.File
import java.util.Collections
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.goldze.mvvmhabit.bus.RxBus

class PdfMergeActivity : BaseActivityKotlin<ActivityMergeFileBinding, PdfMergeViewModel>(){
    override fun initContentView(savedInstanceState:Bundle?): Int = R.layout.activity_merge_file

    companion object {
        const val TAG = "SampleActivity_"
    }
    /**
     * Set true when a drag starts, so that only the first onItemMove of that drag stores its
     * source position in srcIndex.
     */
    private var firstRecord:Boolean = false
    private var startDrag:Boolean = false
    /**
     * srcIndex and tarIndex mark the span of rows rebound when a drag ends; both are reset to 0
     * afterwards.
     */
    private var srcIndex = 0
    private var tarIndex = 0
    /**
     * Its order is the merge order: drag moves swap entries here, and the adapter is built on this
     * list.
     */
    private var mergeDatas = CopyOnWriteArrayList<FileItemData>()
    /**
     * Filled with one password per merged file, in file order, so an entry's index matches the
     * file's index in mergeDatas.
     */
    private var mergePwds = CopyOnWriteArrayList<String>()
    // A merge's source documents, held until the merge ends: pages added to the merged document
    // still read them, and a document nothing holds is closed by the garbage collector.
    private val mergeSources = ArrayList<PDDocument?>()
    private var quickAdapter:QuickAdapter? = null
    /**
     * While false, each merge starts by clearing mergePwds, so passwords are asked for afresh.
     */
    private var isRetry = false
    private var splitPdfDialog: MyBSDialog<DialogConvertResult8Binding>? = null
    override fun createViewModel(): Class<PdfMergeViewModel> = PdfMergeViewModel::class.java
    /**
     * Unique name of the last saved merge result; the success dialog reads it for its text and to
     * open the file.
     */
    private var firstName = ""

    override fun initParam() {
        super.initParam()
        // Missing or null "DATA1" leaves the list empty, so checkButton keeps the start button
        // disabled.
        intent.getParcelableArrayListExtra<FileItemData>("DATA1")?.apply {
            this@PdfMergeActivity.mergeDatas.addAll(this)
        }
    }

    override fun initView(savedInstanceState:Bundle?) {
        super.initView(savedInstanceState)
        initRecyclerView()
        checkButton()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uChange.myOnClick.observe(this) {
            when (it) { // 点击事件
                R.id.back -> {
                    finish()
                }
                R.id.cancel -> {
                    RxBus.getDefault().post(CloseMoveEvent(GlobalData.searchFileItemData,7,1))
                }
                R.id.start -> {
                    start()
                }
            }
        }
    }

    /**
     * No precondition is checked yet; start always proceeds.
     */
    fun check(): Boolean {
        return true
    }

    /**
     * The merge is launched in lifecycleScope on Dispatchers.IO, so file work stays off the main
     * thread; the loading view is hidden by the merge itself.
     */
    private fun start() {
        if (!check())return
        showLoading("合并中...")
        lifecycleScope.launch(Dispatchers.IO){

            mergeTask2()

        }
    }

    /**
     * Opens each file in turn and appends its pages to descDoc. A readable, writable file is
     * appended at once. A read-only or password-protected file first needs the dialog answered.
     * Any other open result aborts the whole merge. Example: for A (open), B (needs password), C
     * (open), A's pages are appended, the IO thread waits on B's dialog, then B and C are
     * appended.
     */
    private suspend fun mergeTask2() {
        var descDoc: PDDocument? = PDDocument()
        val tmpTgtPath = GlobalData.tmpTgtPath
        try {
            // On a retry, passwords kept from the last run are reused by index, so the dialog is
            // not shown again for those files.
            if(!isRetry)mergePwds.clear()
            // passwords known before this run, indexed by file position
            val size = mergePwds.size
            var index = 0

            val pDFMerger = PDFMergerUtility()
            // Held false for the whole loop; every exit path sets it back to true before it calls
            // pdfboxHelper.close.
            PdfboxHelper.canClosed = false
            for (item in mergeDatas) {
                // Checked once per file, so a cancel takes effect before the next file is opened,
                // not in the middle of one.
                if(GlobalData.cancelMerge){
                    mergeError(descDoc,tmpTgtPath!!)
                    return
                }
                val path = item.path

                var srcDoc: PDDocument? = null
                // Example: with two stored passwords, files 0 and 1 open with them and file 2
                // opens with an empty password.
                if(size > index){
                    srcDoc =  pdfboxHelper.getDocument(path,mergePwds[index])
                }else{
                    srcDoc =  pdfboxHelper.getDocument(path,"")
                }


                // The result is judged from pdfboxHelper.msgCode and pdfboxHelper.pdDocument, set
                // by the getDocument call just before, not from srcDoc itself.
                if(pdfboxHelper.msgCode == PdfboxHelper.Code.success &&
                    !pdfboxHelper.pdDocument!!.getCurrentAccessPermission().isReadOnly){

                    descDoc = addDoc(index,descDoc,srcDoc,tmpTgtPath!!,pDFMerger)
                    // pdfboxHelper.password is appended even when empty, which keeps one entry per
                    // file.
                    mergePwds.add(pdfboxHelper.password)

                }else if(pdfboxHelper.msgCode == PdfboxHelper.Code.success || pdfboxHelper.msgCode == PdfboxHelper.Code.needPassword){
                    // obtain(1) has to come before the dialog is posted; the dialog callback's
                    // countDown releases the wait below.
                    countDownHelper.obtain(1)
                    pdfboxHelper.path = path
                    withContext(Dispatchers.Main){
                        checkNeedPassword2()
                    }

                    countDownHelper.wait()
                    // A cancelled dialog ends the merge; any other outcome reopens the file with
                    // the password the dialog left in pdfboxHelper.
                    if(pdfboxHelper.msgCode == PdfboxHelper.Code.cancel){
                        mergeError(descDoc,tmpTgtPath!!)
                        return
                    }
                    srcDoc =  pdfboxHelper.getDocument(path,pdfboxHelper.password)
                    mergePwds.add(pdfboxHelper.password)
                    descDoc = addDoc(index,descDoc,pdfboxHelper.pdDocument,tmpTgtPath!!,pDFMerger)


                }else{
                    // Any msgCode other than success or needPassword stops the whole merge; no
                    // partial result is saved.
                    showErrorScope("文件合并错误！")
                    mergeError(descDoc,tmpTgtPath!!)
                    return
                }
                index++
            }

            val tgtPath = tmpTgtPath

            // The result is saved under the root folder, not at tmpTgtPath; the temporary path is
            // only deleted.
            FileUtils.delete(tgtPath)
            // The name is a fixed prefix plus the current date as yyyyMMdd, passed through
            // MyUtils.dealRepeatFile against the root folder path.
            val mergeName = "合并文档"+ TimeUtils.date2String(Date(),"yyyyMMdd")+".pdf"
            firstName = MyUtils.dealRepeatFile(GlobalData.rootFileItemData.path,mergeName)!!
            val path = "${GlobalData.rootFileItemData.path}${File.separator}${firstName}"
            descDoc?.save(path)
            // The sources are closed only after save, because pages added to descDoc still read
            // from them.
            PdfboxHelper.canClosed = true
            pdfboxHelper.close(descDoc)
            mergeSources.onEach { pdfboxHelper.close(it) }.clear()
            GlobalData.myTaskIng = false
            hideScopeLoading()
            withContext(Dispatchers.Main){
                showConvertSuccess()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            GlobalData.myTaskIng = false
            PdfboxHelper.canClosed = true
            pdfboxHelper.close(descDoc)
            mergeSources.onEach { pdfboxHelper.close(it) }.clear()
            tmpTgtPath?.let { FileUtils.delete(it) }
            showErrorScope("文件合并错误！")
            hideScopeLoading()
        }
    }
    /**
     * Resets msgCode to normal before showing the dialog, so a leftover value from the last open
     * cannot be read as the dialog's result.
     */
    internal fun checkNeedPassword2() {
        pdfboxHelper.msgCode = PdfboxHelper.Code.normal
        checkNeedPassword2(1,PdfPermission())
    }

    /**
     * needType 1 asks for an open or permission password; needType 2 asks only for the permission
     * password.
     */
    private fun checkNeedPassword2(needType:Int,pdfPermission:PdfPermission){
        val mode = needType
        val title = if(mode == 1){
            "文件被保护，请输入打开或权限密码"
        }else{
            "如需进行操作，还需输入权限密码"
        }
        val nameStr = FileUtils.getFileName(pdfboxHelper.path)
        val data =  DialogData(3,"操作文件",title,nameStr,"输入密码不正确","取消"
        ,"确定")
        dialogHelper.getNeedPasswordDialog3(this,pdfboxHelper,data,needType,pdfPermission,object: DialogHelper.Companion.EventCallback{
            override fun event(dialog: GeneralDialog<*>?, mode: Int) {
                // Modes 1, 2 and 3 all dismiss and release the waiting merge, which then works out
                // the outcome from pdfboxHelper.msgCode.
                when(mode){
                    1->{
                        dialog?.dismiss()
                        countDownHelper.countDown()
                    }
                    2->{
                        dialog?.dismiss()
                        countDownHelper.countDown()
                    }
                    3->{
                        dialog?.dismiss()
                        countDownHelper.countDown()
                    }
                    // Mode 100 does not count down: the merge keeps waiting while a second dialog
                    // asks for the permission password.
                    100->{
                        dialog?.dismiss()
                        checkNeedPassword2(2,pdfPermission)
                    }
                }
            }

        }).show()
    }
    /**
     * Pages are added one by one from index 0, so source order is kept. srcDoc is kept in
     * mergeSources until the merge ends.
     */
    private suspend fun addDoc(index: Int, descDoc: PDDocument?, srcDoc:PDDocument?,tmpTgtPath:String,pDFMerger:PDFMergerUtility ):PDDocument?{
        val numberOfPages:Int  = srcDoc!!.numberOfPages
        for ( i in 0 until numberOfPages) {
            descDoc?.addPage(srcDoc.getPage(i))

        }

        mergeSources.add(srcDoc)
        return descDoc
    }
    /**
     * Shared cleanup for cancel and error exits. It shows no message itself; the unreadable-file
     * caller posts its own toast first.
     */
    private suspend fun mergeError(descDoc:PDDocument?,tmpTgtPath:String){
        PdfboxHelper.canClosed = true
        pdfboxHelper.close(descDoc)
        mergeSources.onEach { pdfboxHelper.close(it) }.clear()
        FileUtils.delete(tmpTgtPath)
        GlobalData.myTaskIng = false
        hideScopeLoading()
    }
    /**
     * The merge helpers run on IO, so UI calls are switched to Main here and in showErrorScope.
     */
    private suspend fun hideScopeLoading(){
        withContext(Dispatchers.Main){
            hideLoading()
        }
    }
    private suspend fun showErrorScope(msg:String){
        withContext(Dispatchers.Main){
            viewModel.showMsg(MyBaseViewModel.ToastType.ERROR,msg)
        }

    }
    /**
     * Any CloseMoveEvent clears the global selection and finishes this screen, including the
     * events this activity posts itself.
     */
    override fun registerRxBus() {
        super.registerRxBus()
        viewModel.registerBus(CloseMoveEvent::class.java) {
            GlobalData.selectDatas.clear()
            finish()
        }
    }
    private fun initRecyclerView(){
        binding.recyclerView.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        quickAdapter = QuickAdapter(R.layout.item_img_to_pdf,mergeDatas)
        binding.recyclerView.adapter = quickAdapter
        MyUtils.clearAnimation(binding.recyclerView)
        binding.recyclerView.setLongPressDragEnabled(true)
        binding.recyclerView.setOnItemMoveListener(object: OnItemMoveListener {

            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder?) {
            }
            override fun onItemMove(
                srcHolder: RecyclerView.ViewHolder?,
                targetHolder: RecyclerView.ViewHolder?,
            ): Boolean {
                // Moves the dragged entry by swapping neighbours one step at a time, so the other
                // entries keep their relative order. Example: src 0 to target 2 swaps (0,1) then
                // (1,2). Src 3 to target 1 swaps (3,2) then (2,1).
                val src = srcHolder!!.adapterPosition
                val target = targetHolder!!.adapterPosition

                if (src < target) {
                    for (i in src until target) {
                        Collections.swap(mergeDatas, i, i + 1)
                    }
                } else if (target + 1 <= src) {
                    for (i in src downTo target + 1) {
                        Collections.swap(mergeDatas, i, i - 1)
                    }
                }
                quickAdapter!!.notifyItemMoved(src,target)   //每次交换位置动态更新拖拽后每个条目的位置
                // Only the first move of a drag records srcIndex, while tarIndex tracks the latest
                // target. The pair then spans every row the drag passed.
                if(firstRecord){
                    firstRecord = false
                    srcIndex = src
                }
                tarIndex = target
                return true
            }

        })

        binding.recyclerView.setOnItemStateChangedListener(object: OnItemStateChangedListener {

            // Highlights the card white while it is dragged and restores its grey on release, then
            // rebinds the affected rows.
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                val contentView: MaterialCardView?
                when (actionState) {

                    ItemTouchHelper.ACTION_STATE_DRAG -> {

                        startDrag = true
                        firstRecord = true
                        contentView = viewHolder?.itemView?.findViewById(R.id.parent)
                        contentView?.let {
                            it.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                        }
                    }

                    ItemTouchHelper.ACTION_STATE_IDLE -> {
                        startDrag = false

                        contentView = viewHolder?.itemView?.findViewById(R.id.parent)
                        contentView?.let {
                            it.setCardBackgroundColor(Color.parseColor("#F8F9FA"))
                        }
                        try {

                            // Rebinds the span from the lower index to the higher one, inclusive.
                            // Example: srcIndex 1 and tarIndex 4 give notifyItemRangeChanged(1,
                            // 4).
                            when {
                                srcIndex < tarIndex -> {
                                    quickAdapter!!.notifyItemRangeChanged(srcIndex, tarIndex - srcIndex + 1)
                                }

                                srcIndex > tarIndex -> {
                                    quickAdapter!!.notifyItemRangeChanged(tarIndex, srcIndex - tarIndex + 1)
                                }

                                else -> {
                                    // When no row moved this returns out of onSelectedChanged
                                    // before the reset, so srcIndex and tarIndex keep their
                                    // values.
                                    return
                                }
                            }
                            srcIndex = 0
                            tarIndex = 0
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })

    }

    /**
     * Removes only the first selected entry with the same path, then stops iterating because the
     * list was just changed.
     */
    private fun removeSelectItem(item: FileItemData) {
        for(data in GlobalData.selectDatas){
            if(item.path == data.path){
                GlobalData.selectDatas.remove(data)
                break
            }
        }
    }
    /**
     * A merge needs at least two files.
     */
    private fun checkButton(){
        binding.start.isEnabled = mergeDatas.size > 1
    }


    /**
     * Binds each file's name, subtitle and a thumbnail of its first page, loaded asynchronously,
     * and wires its delete button.
     */
    inner class QuickAdapter(layoutId: Int, data: CopyOnWriteArrayList<FileItemData>) :
        BaseQuickAdapter<FileItemData, BaseViewHolder>(
            layoutId, data
        ) {

        override fun convert(holder: BaseViewHolder, item: FileItemData) {
            addChildClickViewIds(R.id.delete)
            holder.setText(R.id.name,FileUtils.getFileName(item.path))
                .setText(R.id.subName,item.subTitle)
            val icon = holder.getView<ImageView>(R.id.icon)
            // more is reset on every bind. needPassword sets it to 1, so a later null thumbnail
            // shows the lock icon, not the broken one.
            item.more = 0
            ConvertManager.asynSetThumb(0,item.path,thumpWidth, thumpHeight,object:
                AsynGetThumb {
                override fun setThumb(bitmap: Bitmap?) {
                    // The thumbnail may arrive after the screen is closing; it is then dropped.
                    if(
                        !isFinishing){
                        if(bitmap!=null){
                            icon.setImageBitmap(bitmap)
                        }else{
                            if(item.more == 0){
                                icon.setImageResource(R.mipmap.thumbnail_broken)
                            }else{
                                icon.setImageResource(R.mipmap.thumbnail_lock)
                            }

                        }

                    }
                }

                override fun needPassword(boolean: Boolean) {
                    item.more = 1
                }

            })
            val deleteButton = holder.getView<ImageView>(R.id.delete)
            // Removes the entry from the adapter, drops its match from the global selection, and
            // re-evaluates whether a merge is still possible.
            deleteButton.setOnClickListener {
                quickAdapter!!.remove(item)
                removeSelectItem(item)
                checkButton()
            }

        }

    }

    /**
     * Thumbnails are requested at 54×72 dp, a 3:4 portrait shape.
     */
    private val thumpWidth = ConvertUtils.dp2px(54F)
    private val thumpHeight = ConvertUtils.dp2px(72F)

    /**
     * Built after a successful save. Its buttons either open the saved file in PdfActivity or show
     * the root folder in Folder7Activity, and both then dismiss the dialog.
     */
    internal fun showConvertSuccess(){
        // The previous dialog goes to viewModel.checkDialog before splitPdfDialog is replaced.
        viewModel.checkDialog(splitPdfDialog)
        splitPdfDialog = MyBSDialog.Builder<DialogConvertResult8Binding>()
            .layoutId(R.layout.dialog_convert_result8)
            .intercept(object : MyBSDialog.GeneralDialogEvent<DialogConvertResult8Binding> {
                override fun getView(mBinding: DialogConvertResult8Binding) {
                    mBinding.title.text = "PDF合并"
                    mBinding.content.text = "PDF合并已完成！"
                    mBinding.savePath.text = "“${firstName}“已保存至我的文件"
                    mBinding.close.setOnClickListener {
                        splitPdfDialog!!.dismiss()
                    }
                    mBinding.leave.setOnClickListener {
                        startActivity(
                            viewModel.getIntent(this@PdfMergeActivity, Folder7Activity::class.java)
                                .putExtra("FOLDER_MODE",1)
                                .putExtra("FOLDER_DATA", GlobalData.rootFileItemData as Parcelable)
                                .build()
                        )
                        splitPdfDialog!!.dismiss()
                    }
                    mBinding.open.setOnClickListener {
                        startPdf(this@PdfMergeActivity,GlobalData.rootFileItemData.path+File.separator+firstName)
                        splitPdfDialog!!.dismiss()
                    }

                }
            })
            .buildDim(this)
        // Every way of dismissing the dialog posts CloseMoveEvent, which also finishes this
        // activity through registerRxBus.
        splitPdfDialog!!.setOnDismissListener {

            RxBus.getDefault().post(CloseMoveEvent(GlobalData.rootFileItemData,7,2))

        }
        splitPdfDialog!!.show()
    }
    /**
     * Opens the merged file through an explicit intent to PdfActivity, with the VIEW action and a
     * file Uri.
     */
    private fun startPdf(activity: Activity,path:String){
        val intent = Intent(activity,PdfActivity::class.java)
        intent.action = "android.intent.action.VIEW"
        intent.data = Uri.fromFile(File(path))
        activity.startActivity(intent)
    }
}
