/*
 * Splits a PDF into several new files, one per SplitItemData page range, and then offers a result
 * dialog to browse or open the output. saveSplit2 resets the shared GlobalData task flags and
 * firstName, then calls splitTask2. splitTask2 opens pathFile with password through PdfboxHelper,
 * saves each range under realPath and records the first saved name. Every exit path of splitTask2
 * clears GlobalData.myTaskIng and hides loading on the main dispatcher, and success also sets
 * event id 7001. showConvertSuccess reads firstName, so it names a file only after a split has
 * saved at least one piece.
 */
package com.caldalia.reader.ui.pdfsplit

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View

import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.multipdf.Splitter
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.DialogConvertResult8Binding
import com.caldalia.reader.entity.event.CloseMoveEvent
import com.caldalia.reader.entity.server.FileItemData
import com.caldalia.reader.entity.server.SplitItemData
import com.caldalia.reader.helper.PdfboxHelper
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.kotlin.BaseViewModelKotlin
import com.caldalia.reader.ui.folder.Folder7Activity
import com.caldalia.reader.ui.pdfgroup.PdfActivity
import com.caldalia.reader.ui.widget.MyBSDialog
import com.caldalia.reader.utils.MyUtils

import java.io.File
import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.goldze.mvvmhabit.bus.RxBus

class SplitViewModel(application: Application, model: MyRepository) :
    BaseViewModelKotlin(application, model) {
    companion object {
        const val TAG = "SampleViewModel_"
    }

    /**
     * Passed in the CloseMoveEvent that is posted whenever the result dialog is dismissed.
     */
    var fileItemData: FileItemData? = null

    /**
     * Reset to false at the start of every saveSplit2 run.
     */
    var isRetry = false
    private var splitPdfDialog: MyBSDialog<DialogConvertResult8Binding>? = null
    /**
     * Each entry gives an inclusive page range and a title, and one output file is written per
     * entry in list order.
     */
    var splitDatas = ArrayList<SplitItemData>()
    /**
     * Carries the error toasts and is cancelled in onDestroy, so toasts launched after that do not
     * run.
     */
    val mainScope: CoroutineScope = MainScope()
    val pdfboxHelper = PdfboxHelper()
    /**
     * realPath is the directory the pieces are saved into, pathFile is the source PDF, and
     * password is handed to getDocument when opening it.
     */
    var realPath = ""
    var pathFile = ""
    var password = ""
    fun check(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        mainScope.cancel()
    }

    override fun initAttribute() {
    }

    /**
     * Resets firstName so the dialog shows the first file of this run rather than one from an
     * earlier run.
     */
    suspend fun saveSplit2(){
        GlobalData.cancelMyTask = false
        GlobalData.myTaskIng = true
        isRetry = false
        firstName = ""
        splitTask2()
    }

    /**
     * Launches through mainScope on the main dispatcher, so the toast can be shown without the
     * caller suspending.
     */
    private fun showWaringScope(msg: String) {
        mainScope.launch(Dispatchers.Main) {
            showMsg(MyBaseViewModel.ToastType.ERROR, msg)
        }
    }
    /**
     * Name of the first file saved in the current run, and empty until one is saved.
     */
    var firstName = ""

    suspend fun splitTask2() {
        var myDoc : PDDocument? = null
        var splitDocuments: List<PDDocument>? = null
        try {
            // Load failures are reported through pdfboxHelper.msgCode, which is checked right
            // after this call.
            myDoc = pdfboxHelper.getDocument(pathFile, password)
            if (pdfboxHelper.msgCode != PdfboxHelper.Code.success) {
                //文件读取错误！
                showWaringScope("文件读取错误！")
                GlobalData.myTaskIng = false
                hideScopeLoading()
                return
            }else{
                // GlobalData.cancelMerge is checked before each range, so cancelling takes effect
                // between files and pieces already saved stay on disk.
                for (data in splitDatas) {
                    if (GlobalData.cancelMerge) {
                        pdfboxHelper.close(myDoc)
                        GlobalData.myTaskIng = false
                        hideScopeLoading()
                        return
                    } else {
                        val splitter = Splitter()
                        // The temp-file-only setting keeps the split pages in temporary files
                        // rather than in heap memory.
                        splitter.setMemoryUsageSetting(MemoryUsageSetting.setupTempFileOnly())
                        splitter.setStartPage(data.start)
                        splitter.setEndPage(data.end)
                        // The split size equals the range length, so the whole range comes out as
                        // one document. For example, start 3 and end 7 give a split size of 5 and
                        // one document holding pages 3 to 7 at index 0.
                        splitter.setSplitAtPage(data.end - data.start + 1)
                        splitDocuments = splitter.split(myDoc)
                        if (splitDocuments != null && splitDocuments.isNotEmpty()) {
                            val fileName = data.title + ".pdf"
                            // The piece is saved under whatever name dealRepeatFile returns for
                            // realPath and the title plus ".pdf".
                            val name = MyUtils.dealRepeatFile(realPath, "$fileName")
                            if (TextUtils.isEmpty(firstName)) {
                                firstName = name!!
                            }
                            // Each piece is saved and closed before the next range is split.
                            splitDocuments[0].save("$realPath${File.separator}$name")
                            pdfboxHelper.close(splitDocuments[0])
                        } else {
                            //文件拆分错误！
                            pdfboxHelper.close(myDoc)
                            showWaringScope("文件拆分错误！")
                            GlobalData.myTaskIng = false
                            hideScopeLoading()
                            return
                        }
                    }
                }
                // The source document is closed only after every range has been handled.
                pdfboxHelper.close(myDoc)
                GlobalData.myTaskIng = false
                hideScopeLoading()
                // This is reached only when every range was saved.
                setEventId(7001)
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            pdfboxHelper.close(myDoc)
            splitDocuments?.forEach { pdfboxHelper.close(it) }
            //文件拆分错误！
            showWaringScope("文件拆分错误！")
            GlobalData.myTaskIng = false
            hideScopeLoading()
        }
    }


    /**
     * checkDialog is given the previous dialog before a new one is built. The three buttons close
     * the dialog, open the folder view of GlobalData.rootFileItemData, or open the file firstName
     * under rootFileItemData.path.
     */
    fun showConvertSuccess(activity: Activity) {
        checkDialog(splitPdfDialog)
        splitPdfDialog =
            MyBSDialog.Builder<DialogConvertResult8Binding>()
                .layoutId(R.layout.dialog_convert_result8)
                .intercept(
                    object :
                        MyBSDialog.GeneralDialogEvent<DialogConvertResult8Binding> {
                        override fun getView(mBinding: DialogConvertResult8Binding) {
                            mBinding.title.setText("PDF拆分")
                            mBinding.content.setText("PDF拆分已完成！")
                            mBinding.savePath.setText("“" + firstName + "“已保存至我的文件")
                            mBinding.close.setOnClickListener { v: View? ->
                                splitPdfDialog!!.dismiss()
                            }
                            mBinding.leave.setOnClickListener { v: View? ->
                                activity.startActivity(
                                    getIntent(
                                        activity,
                                        Folder7Activity::class.java
                                    )
                                        .putExtra("FOLDER_MODE", 1)
                                        .putExtra("FOLDER_DATA", GlobalData.rootFileItemData)
                                        .build()
                                )
                                splitPdfDialog!!.dismiss()
                            }
                            mBinding.open.setOnClickListener { v: View? ->
                                startPdf(
                                    activity,
                                    GlobalData.rootFileItemData.path + File.separator + firstName
                                )
                                splitPdfDialog!!.dismiss()
                            }
                        }
                    }).buildDim(activity)
        // This listener posts the event on every dismissal, whichever button or action closed the
        // dialog.
        splitPdfDialog!!.setOnDismissListener { dialog: DialogInterface ->
            RxBus.getDefault().post(
                CloseMoveEvent(
                    fileItemData,
                    9, 2
                )
            )
        }
        splitPdfDialog!!.show()
    }

    /**
     * Opens the file in PdfActivity as an ACTION_VIEW intent with a file Uri.
     */
    private fun startPdf(activity: Activity, path: String) {
        val pdfIntent = Intent(
            activity,
            PdfActivity::class.java
        )
        pdfIntent.action = Intent.ACTION_VIEW
        pdfIntent.data = Uri.fromFile(
            File(
                path
            )
        )
        activity.startActivity(pdfIntent)
    }

    /**
     * Switches to the main dispatcher so hideLoading runs on the main thread, whatever dispatcher
     * splitTask2 is called from.
     */
    private suspend fun hideScopeLoading() {
        withContext(Dispatchers.Main){
            hideLoading()
        }
    }

}
