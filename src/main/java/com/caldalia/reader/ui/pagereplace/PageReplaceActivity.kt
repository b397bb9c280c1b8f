/*
 * Replaces a chosen run of pages in one PDF with pages picked from a second PDF, and writes the
 * result back over the first file. The source comes from the intent extras or, like the
 * replacement file, from a file picker whose result arrives as a SelectPdfEvent. For picker
 * results, checkAccess first checks the file with PDFBox; a MuPDF core then counts the pages and
 * confirms any password. Text watchers clamp the page fields and report readiness through
 * checkReplace. On a press, parseSelect turns the fields into zero-based index lists, and
 * replacePage3 swaps and inserts the pages with PDFBox on an IO coroutine, saving through a
 * temporary rename.
 */
package com.caldalia.reader.ui.pagereplace

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.cynovel.task.TinyTaskExecutor
import com.blankj.utilcode.util.FileUtils
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.github.barteksc.pdfviewer.util.Util
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityPageReplaceBinding
import com.caldalia.reader.entity.event.RefreshThumpEvent
import com.caldalia.reader.entity.event.ReplacePageEvent
import com.caldalia.reader.entity.event.SelectPdfEvent
import com.caldalia.reader.entity.server.DialogData
import com.caldalia.reader.entity.server.PdfPermission
import com.caldalia.reader.ext.no
import com.caldalia.reader.helper.DialogHelper
import com.caldalia.reader.helper.PdfboxHelper
import com.caldalia.reader.manager.convert.AsynGetCore
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.manager.library.DialogManager
import com.caldalia.reader.ui.base.MyBaseDialog
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.design.BaseActivityDesign
import com.caldalia.reader.ui.move.MoveActivity
import com.caldalia.reader.ui.pdf2imgselect.Pdf2ImgSelectActivity
import com.caldalia.reader.ui.pdfgroup.PdfActivity
import com.caldalia.reader.ui.widget.GeneralDialog
import com.caldalia.reader.utils.MyUtils
import es.dmoral.toasty.Toasty
import io.reactivex.functions.Consumer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.utils.Utils

/**
 * Holds the state of both files and the replace. That covers load flags, page counts, paths and
 * passwords set by loadSuccess and the password dialogs, and the index lists that parseSelect
 * fills for replacePage3. isReplaceing keeps a second press from starting another replace while
 * one is running.
 */
class PageReplaceActivity : BaseActivityDesign<ActivityPageReplaceBinding, PageReplaceViewModel>() {
    /**
     * Set in onDestroy. The replace loops and replaceSuccess2 check it, so a replace still running
     * on the IO dispatcher stops touching the documents and the UI once the screen is gone.
     */
    private var isFinish = false
    private var isPageError = false

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_page_replace
    }

    /**
     * A step code that parseSelect writes before each check, so the last value written picks the
     * message in showParseError2 when a check fails or a parse throws. For example, a target text
     * of "3-" splits into "3" and "", and the empty part fails toInt while the code is 3.1, which
     * gives the target range message.
     */
    private var parseErrorModel = 0f

    /**
     * Set by the click handler before the picker or preview opens, and read when the result comes
     * back. The 7001 event uses 1 to 4 to choose source or target, and ReplacePageEvent uses 6 and
     * 7.
     */
    var selectModel = 0//0 未初始化  1 重选源文件  2源文件路径点击 3.替换源文件  4替换文件路径点击 6源文件页面选择 7替换文件页面选择

    /**
     * Set when loadSuccess runs for that side. checkReplace requires both flags, and the preview
     * clicks open only for a loaded file.
     */
    private var loadSrcCoreScs = false
    private var loadTgtCoreScs = false
    /**
     * Page counts read from the MuPDF core in loadSuccess. They bound the clamping in the text
     * watchers and the range checks in parseSelect. While srcPageMax is below 1, the source
     * watchers treat any input as a read error.
     */
    private var srcPageMax = 0
    private var tgtPageMax = 0

    private lateinit var tipDialog: MyBaseDialog

    /**
     * Tag that startSelectPdf writes to GlobalData.srcPath. The SelectPdfEvent handler acts only
     * while GlobalData.srcPath still equals this string, so picks made for other screens are
     * ignored here.
     */
    private val localPath: String = "页面替换"

    /**
     * DATA1 gives the starting source path and DATA2 its password. Absent extras become empty
     * strings, and loadCore does nothing for an empty path.
     */
    override fun initParam() {
        super.initParam()
        selectPath = intent.getStringExtra("DATA1") ?: ""
        selectPathPwd = intent.getStringExtra("DATA2") ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setTitle("页面替换")

        setBack()

        if (isPageError) {
            showFailPage(true,
                    "文件读取错误！")
        } else {
            // The file handed in through the intent goes straight to loadCore as the source,
            // without the PDFBox permission check that picker results pass through in checkAccess.
            loadPage()
            loadCore(selectPath,true)
        }
    }


    private lateinit var passwordDialog: MyBaseDialog

    /**
     * Shows a warning naming the file. No load flag, page count or path is changed, so that side
     * keeps its previous state.
     */
    fun loadFail(isSrcLoad: Boolean, name: String) {
        viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "$name 文件加载失败！")
    }

    /**
     * Keeps only the page count from the core and closes it right after. The path stored is
     * selectPath rather than anything derived from the name argument, so selectPath must still
     * hold the file just loaded. changeButton receives false here, and the next field change
     * passes it the result of checkReplace.
     */
    fun loadSuccess(mCore: MuPDFCore, isSrcLoad: Boolean, name: String){
        if (isSrcLoad){
            loadSrcCoreScs = true
            viewModel.updateFileName(name,true)
            srcPageMax = mCore.countPages()
            viewModel.updateSrcState(true)
            srcPath = selectPath
        } else{
            loadTgtCoreScs = true
            viewModel.updateFileName(name,false)
            tgtPageMax = mCore.countPages()
            viewModel.updateTgtState(true)
            tgtPath = selectPath
        }
        viewModel.changeButton(false)
        MyUtils.closeCore(mCore)
    }

    private val mainScope: kotlinx.coroutines.CoroutineScope = MainScope()
    /**
     * Runs on the IO dispatcher and opens the file with the shared pdfboxHelper, without a
     * password. Protected files and files lacking the assemble permission go to the password
     * dialog, and unreadable files go to loadFail. Otherwise a MuPDF core is loaded: a non-null
     * result from the one-argument ConvertManager.getCore goes straight to loadSuccess, and a null
     * one falls back to the asynchronous loadCore. Every UI step switches back to the main
     * dispatcher.
     */
    private fun checkAccess(path: String,isSrcLoad: Boolean) {
        mainScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                showLoading()
            }
            pdfboxHelper.getDocument(path)
            // If the activity is finishing, the opened document is closed and nothing else
            // happens.
            if (isFinishing) {//回收内存
                pdfboxHelper.close(pdfboxHelper.pdDocument)
                return@launch
            }

            if (pdfboxHelper.msgCode == PdfboxHelper.Code.needPassword) { //需要密码
                withContext(Dispatchers.Main) {
                    needAccess(path, isSrcLoad)
                }
                return@launch
            } else if (pdfboxHelper.msgCode != PdfboxHelper.Code.success) {//文件无法读取
                withContext(Dispatchers.Main) {
                    hideLoading()
                    loadFail(isSrcLoad, FileUtils.getFileName(path))
                }
                return@launch
            }

            val mAccessPermission = pdfboxHelper.pdDocument!!.currentAccessPermission
            // In PDFBox, the assemble permission covers inserting and removing pages, which is
            // what replacePage3 does. A file without it is sent to the password dialog instead of
            // being loaded.
            val canAssembly = mAccessPermission.canAssembleDocument()

            // Closed here because replacePage3 later reopens each file with its password through
            // helpers of its own.
            pdfboxHelper.close(pdfboxHelper.pdDocument)

            if (!canAssembly) {//没有权限
                withContext(Dispatchers.Main) {
                    needAccess(path, isSrcLoad)
                }
                return@launch
            }

            val core = ConvertManager.getCore(path)

            if (core != null) {//文件有缓存
                withContext(Dispatchers.Main) {
                    hideLoading()
                    loadSuccess(core, isSrcLoad, FileUtils.getFileName(path))
                }
            } else {
                withContext(Dispatchers.Main) {
                    hideLoading()
                    loadCore(path, isSrcLoad)
                }
            }
        }
    }

    var srcPwd = ""
    var tgtPwd = ""

    /**
     * Resets the shared helper's msgCode to normal before opening the dialog with type 1, the
     * prompt that accepts an open or a permission password.
     */
    fun needAccess(path: String,isSrcLoad: Boolean) {
        pdfboxHelper.msgCode = PdfboxHelper.Code.normal
        needAccess(path, isSrcLoad, 1)
    }

    /**
     * needType picks the subtitle: 1 asks for an open or permission password, and any other value
     * asks for the permission password only. The path is stored on pdfboxHelper, which the dialog
     * receives together with the texts and the PdfPermission.
     */
    private fun needAccess(path: String, isSrcLoad: Boolean, needType: Int) {
        var subTip = if (needType == 1) "文件被保护，请输入打开或权限密码" else "如需进行操作，还需输入权限密码"
        val dialogData = DialogData(2, "操作文件", subTip, "密码", "输入密码不正确", "取消", "确定")

        val mInput = PdfPermission(2, false, false, false, true)

        pdfboxHelper.path = path

        dialogHelper.getNeedPasswordDialog3(this, pdfboxHelper, dialogData, needType, mInput,
                object : DialogHelper.Companion.EventCallback {
                    override fun event(dialog: GeneralDialog<*>?, mode: Int) {
                        // Modes 1 and 3 only dismiss the dialog and hide the loading indicator.
                        // Mode 2 dismisses it and loads the core. Mode 100 reopens this dialog
                        // with type 2.
                        when (mode) {
                            1 -> {
                                hideLoading()
                                dialog!!.dismiss()
                            }
                            3 -> {
                                hideLoading()
                                dialog!!.dismiss()
                            }
                            2 -> {
                                dialog!!.dismiss()
                                // The launch on the IO dispatcher switches straight back to main,
                                // where loadCore runs. loadCore then tries the core with
                                // selectPathPwd and, if that fails, asks again through
                                // showNeedPassword.
                                mainScope.launch(Dispatchers.IO) {
                                    withContext(Dispatchers.Main) {
                                        hideLoading()
                                        loadCore(path, isSrcLoad)
                                    }
                                }
                            }
                            100 -> {
                                dialog!!.dismiss()
                                needAccess(path, isSrcLoad, 2)
                            }
                        }
                    }
                }).show()
    }

    /**
     * Shows the loading page while ConvertManager builds a MuPDF core asynchronously. A null core
     * reports a failure through loadFail; a valid core ends in loadSuccess, unless it needs a
     * password that selectPathPwd does not open.
     */
    private fun loadCore(path: String,isSrcLoad: Boolean) {
        if (path.isNotEmpty()){
            showLoadingPage(true)
            ConvertManager.getCore(path, object : AsynGetCore {
                override fun getCore(mCore: MuPDFCore?) {
                    showLoadingPage(false)

                    if (mCore == null) {
                        loadFail(isSrcLoad, FileUtils.getFileName(path))
                        return
                    }
                    // The intent password selectPathPwd is tried first. When it opens the core, it
                    // is kept as srcPwd or tgtPwd for the later PDFBox reopen; otherwise the
                    // password dialog takes over and this side stays unloaded for now.
                    if (mCore.needsPassword()) {
                        if (mCore.authenticatePassword(selectPathPwd)){
                            if (isSrcLoad) srcPwd = selectPathPwd else tgtPwd = selectPathPwd
                        }else{
                            showNeedPassword(mCore,isSrcLoad,FileUtils.getFileName(path))
                            return
                        }
                    }
                    loadSuccess(mCore,isSrcLoad,FileUtils.getFileName(path))
                }
            })
        }
    }

    /**
     * Builds the input dialog, then prepares its views before showing it: green underline, masked
     * empty input, and a keyboard request. Button 1 checks the text against the open core: a match
     * stores it for the side being loaded and finishes through loadSuccess, and a mismatch turns
     * the underline red and shakes the error text. Button 0 only dismisses, so that side stays
     * unloaded.
     */
    private fun showNeedPassword(core: MuPDFCore, isSrcLoad: Boolean, name:String) {
        passwordDialog = DialogManager.getInputDialog(this,
                "请输入文件密码", "请输入密码",
                "密码不正确", "取消", "确定", null) { data ->
            when (data) {
                1 -> {//确认

                    // The callback reads passwordDialog, which is assigned before any button can
                    // be pressed. Without a window there are no views to read, and the press is
                    // ignored.
                    val v = passwordDialog.window?.decorView
                            ?: return@getInputDialog

                    val edText = v.findViewById<EditText>(R.id.input_text)!!
                    val errText = v.findViewById<TextView>(R.id.input_error)!!
                    val underLin = v.findViewById<View>(R.id.input_line)!!
                    val input = edText.text.toString()
                    // An empty entry only shows a toast and leaves the dialog open for another
                    // try.
                    if (TextUtils.isEmpty(input)) {
                        Toasty.info(Utils.getContext(), "请输入密码", Toast.LENGTH_SHORT, true).show();
                    } else {
                        if (core.authenticatePassword(input)) {
                            if (isSrcLoad){
                                srcPwd = input
                            }
                            else{
                                tgtPwd = input
                            }
                            passwordDialog.dismiss()

                            loadSuccess(core, isSrcLoad, name)
                        } else {
                            underLin.setBackgroundColor(GlobalData.RED_UNDER_LINE_COLOR)
                            errText.visibility = View.VISIBLE
                            errText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.translate_checkbox_shake))
                        }
                    }

                }
                0 -> {//取消
                    passwordDialog.dismiss()
                }
            }
        }

        // The same views are looked up here to set their first state before show. Without a window
        // the dialog is never shown.
        val v = passwordDialog.window?.decorView ?: return
        val errText = v.findViewById<TextView>(R.id.input_error)!!
        val edText = v.findViewById<EditText>(R.id.input_text)!!
        val underLin = v.findViewById<View>(R.id.input_line)!!

        edText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // 重新输入时恢复下划线颜色并隐藏错误提示
                underLin.setBackgroundColor(GlobalData.GREEN_UNDER_LINE_COLOR)
                errText.visibility = View.INVISIBLE
            }
        })
        underLin.setBackgroundColor(GlobalData.GREEN_UNDER_LINE_COLOR)
        errText.text = "密码不正确"
        errText.setTextColor(GlobalData.RED_UNDER_LINE_COLOR)
        edText.setText("")
        edText.transformationMethod = PasswordTransformationMethod.getInstance()
        // Posted with a 200 ms delay, so the keyboard request runs after the show() call below has
        // put the dialog on screen.
        edText.postDelayed(
                {
                    Util.showSoftInput(edText)
                }, 200
        )

        passwordDialog.show()
    }

    /**
     * Accepts digits only. For each inserted character it counts how many of the ten digits it
     * differs from; differing from all ten marks a non-digit, and the whole insertion is replaced
     * by an empty string. Returning null keeps the text as typed. For example, pasting "12a"
     * inserts nothing, while "12" goes through.
     */
    inner class NumberFilter : InputFilter {
        private val regex = "0123456789"
        override fun filter(source: CharSequence?, p1: Int, p2: Int, p3: Spanned?, p4: Int, p5: Int): CharSequence? {
            if (source != null && source.isNotEmpty()) {
                val s = source.toString()
                val totalCount = regex.length//字符总数

                val sourceCount = s.length
                for (i in 0 until sourceCount) {
                    val c = s[i]
                    var count = 0  //统计不相等的字符的个数
                    regex.forEach { char ->
                        if (char != c) {
                            count++
                            if (count == totalCount) {//若都不匹配，返回空
                                return ""
                            }
                        }
                    }

                }
            }
            return null
        }

    }

    /**
     * The same check as NumberFilter, over thirteen allowed characters: the digits, an ASCII
     * comma, a full-width comma and a hyphen. These are the separators that parseSelect splits the
     * target range on.
     */
    inner class NumberFilter3 : InputFilter {
        private val regex = "0123456789,，-"//带英文逗号 数字字符总和
        override fun filter(source: CharSequence?, p1: Int, p2: Int, p3: Spanned?, p4: Int, p5: Int): CharSequence? {
            if (source != null && source.isNotEmpty()) {
                val s = source.toString()
                val totalCount = regex.length//字符总数

                val sourceCount = s.length
                for (i in 0 until sourceCount) {
                    val c = s[i]
                    var count = 0  //统计不相等的字符的个数
                    regex.forEach { char ->
                        if (char != c) {
                            count++
                            if (count == totalCount) {//若都不匹配，返回空
                                return ""
                            }
                        }
                    }

                }

            }
            return null
        }
    }

    /**
     * Path of the file most recently chosen, either from the intent or from a SelectPdfEvent;
     * loadSuccess copies it into srcPath or tgtPath. selectPathPwd comes only from the intent and
     * is the first password tried for any core that needs one.
     */
    private var selectPath = ""
    private var selectPathPwd = ""

    /**
     * Installs the input filters and change listeners on the three page fields. Each change reruns
     * checkReplace and passes the result to changeButton, and the two source fields also clamp
     * what is typed.
     */
    private fun loadPage() {

        binding.tgtRange.filters = arrayOf<InputFilter>(NumberFilter3())

        binding.srcStartRange.filters = arrayOf<InputFilter>(NumberFilter())
        binding.srcEndRange.filters = arrayOf<InputFilter>(NumberFilter())

        binding.tgtRange.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.changeButton(checkReplace())
            }

        })

        binding.srcStartRange.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Clamps the start page to 1..srcPageMax by writing back to srcStartNum, then moves
            // the cursor to the end 100 ms later. With srcPageMax 12, typing 15 becomes 12 and
            // typing 0 becomes 1. A number too long for Int throws in toInt and clears the field.
            // With no page count yet, the field is cleared and an error toast is shown.
            override fun afterTextChanged(s: Editable?) {

                if (s != null) {
                    try {
                        if (s.isNotEmpty()) {
                            if (srcPageMax < 1) {
                                viewModel.srcStartNum.set("") //清空
                                viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "文件读取错误！")
                            } else {
                                val v = s.toString().toInt()
                                if (v > srcPageMax) {
                                    viewModel.srcStartNum.set(srcPageMax.toString())
                                    binding.srcStartRange.postDelayed({
                                        binding.srcStartRange.setSelection(binding.srcStartRange.text.toString().length)
                                    }, 100)
                                } else if (v < 1) {
                                    viewModel.srcStartNum.set("1")
                                    binding.srcStartRange.postDelayed({
                                        binding.srcStartRange.setSelection(binding.srcStartRange.text.toString().length)
                                    }, 100)

                                }

                            }
                        }
                    } catch (e: Exception) {
                        viewModel.srcStartNum.set("")
                    }
                }
                viewModel.changeButton(checkReplace())

            }


        })
        binding.srcEndRange.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The same clamping for the end page, checked against srcPageMax and written back
            // through srcEndNum.
            override fun afterTextChanged(s: Editable?) {

                if (s != null) {
                    try {
                        if (s.isNotEmpty()) {
                            if (srcPageMax < 1) {
                                viewModel.srcEndNum.set("") //清空
                                viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "文件读取错误！")
                            } else {
                                val v = s.toString().toInt()
                                if (v > srcPageMax) {
                                    viewModel.srcEndNum.set(srcPageMax.toString())
                                    binding.srcEndRange.postDelayed({
                                        binding.srcEndRange.setSelection(binding.srcEndRange.text.toString().length)
                                    }, 100)
                                } else if (v < 1) {
                                    viewModel.srcEndNum.set("1")
                                    binding.srcEndRange.postDelayed({
                                        binding.srcEndRange.setSelection(binding.srcEndRange.text.toString().length)
                                    }, 100)

                                }

                            }
                        }
                    } catch (e: Exception) {
                        viewModel.srcEndNum.set("")
                    }
                }
                viewModel.changeButton(checkReplace())
            }


        })

        // An empty start field is filled with 1, or kept empty while no source page count is
        // known.
        binding.srcStartRange.setOnFocusChangeListener { v, hasFocus ->
            hasFocus.no {
                // 失去焦点且未输入时补上默认起始页
                if (binding.srcStartRange.text.isEmpty()) {
                    if (srcPageMax < 1) {
                        viewModel.srcStartNum.set("")
                    } else {
                        viewModel.srcStartNum.set("1")
                    }
                }
            }
        }
        // An empty end field gets the last page number, srcPageMax. Together with the start
        // default, leaving both fields blank selects the whole source file.
        binding.srcEndRange.setOnFocusChangeListener { v, hasFocus ->
            hasFocus.no {
                // 失去焦点且未输入时补上默认结束页
                if (binding.srcEndRange.text.isEmpty()) {
                    if (srcPageMax < 1) {
                        viewModel.srcEndNum.set("")
                    } else {
                        viewModel.srcEndNum.set(srcPageMax.toString())
                    }
                }
            }
        }


    }

    /**
     * Event 7001 is posted by the SelectPdfEvent handler after selectPath is set. selectModel 1 or
     * 2 checks the file as the source, 3 or 4 as the target, and any other value does nothing.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uChange.myEvent.observe(this, Observer {
            when (it) {//监听 选择源文件图表点击事件
                7001 -> {
                    when (selectModel) {
                        1 -> {
                            checkAccess(selectPath,true)
                        }
                        2 -> {
                            checkAccess(selectPath,true)
                        }
                        3 -> {
                            checkAccess(selectPath,false)
                        }
                        4 -> {
                            checkAccess(selectPath,false)
                        }
                    }
                }
            }
        })

        // selectModel is set before the picker or preview opens, because their results come back
        // through RxBus and are routed by that value. The two change buttons open the picker
        // whatever the load state, while the preview groups open only for a loaded file.
        viewModel.uChange.myOnClick.observe(this, Observer {
            when (it) {
                R.id.srcChange -> {
                    selectModel = 1
                    startSelectPdf()
                }
                R.id.srcAddTxt -> {
                    loadSrcCoreScs.no {
                        selectModel = 2
                        startSelectPdf()
                    }
                }
                R.id.srcPreGrp -> {
                    if (loadSrcCoreScs) {
                        selectModel = 6
                        startPreview(srcPath,6,srcPwd)
                    }
                }
                R.id.tgtChange -> {
                    selectModel = 3
                    startSelectPdf()
                }
                R.id.tgtAddTxt -> {
                    loadTgtCoreScs.no {
                        selectModel = 4
                        startSelectPdf()
                    }
                }
                R.id.tgtPreGrp -> {
                    if (loadTgtCoreScs) {//加载完成
                        selectModel = 7
                        startPreview(tgtPath,7,tgtPwd)
                    }
                }
                R.id.replaceBtn -> {

                    // isReplaceing is set before the delayed start, so presses during the 50 ms
                    // wait or during the replace itself are ignored. The replace code clears it
                    // when it finishes or fails.
                    if (isReplaceing) {
                        return@Observer
                    }
                    isReplaceing = true
                    // Clearing focus triggers the fields' focus listeners, which can fill empty
                    // page fields with defaults. The replace itself starts 50 ms later on the UI
                    // thread.
                    binding.srcStartRange.clearFocus()
                    binding.srcEndRange.clearFocus()
                    binding.replaceBtn.postDelayed({
                        coroutinesReplace()
                    }, 50)


                }
            }
        })

    }

    private var isReplaceing = false


    /**
     * isFinish stops a replace that is still looping over pages. Cancelling mainScope cancels its
     * coroutines at their next suspension point.
     */
    override fun onDestroy() {
        super.onDestroy()
        isFinish = true
        mainScope.cancel()
    }

    /**
     * A true result from checkStorageFilePermission for srcPath ends the call before anything
     * starts. Otherwise, parse failures are reported by showParseError2 and unlock the button. Any
     * exception from replacePage3 hides the loading indicator, shows a failure toast and clears
     * isReplaceing.
     */
    private fun coroutinesReplace() {
        if (checkStorageFilePermission(srcPath)) return
        mainScope.launch(Dispatchers.IO) {

            withContext(Dispatchers.Main) {
                showLoading()
            }

            if (!parseSelect()) {
                withContext(Dispatchers.Main) {
                    showParseError2()
                }
                isReplaceing = false
                return@launch
            }
            try {
                replacePage3()
            } catch (e: Exception) {

                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    hideLoading()
                    viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "操作失败！")
                }
                isReplaceing = false//解锁
            }

        }
    }

    /**
     * Hides the loading indicator and maps parseErrorModel to a message. 1.1 and 2.1 point at the
     * source start field, 1.2 and 2.2 at the end field, and 1.3 and 3.1 at the target range text.
     * 5.x and 4.x mean source or target pages outside 1 to the page count, with the count named
     * for the upper bound. Any other value gives the generic message.
     */
    fun showParseError2() {

        hideLoading()
        val s = when {
            parseErrorModel == 1.1f || parseErrorModel == 2.1f -> "原文件-页面范围-开始页码输入不合法"
            parseErrorModel == 1.2f || parseErrorModel == 2.2f -> "原文件-页面范围-结束页码输入不合法"
            parseErrorModel == 1.3f || parseErrorModel == 3.1f -> "替换文件-页面范围-页码输入不合法"
            parseErrorModel == 5.1f -> {
                "原文件-页面范围-页码输入超过最大页码" + "$srcPageMax" + "页"
            }
            parseErrorModel == 5.2f -> {
                "原文件-页面范围-页码输入小于最小页码1页"
            }
            parseErrorModel == 4.1f -> {
                "替换文件-页面范围-页码输入超过最大页码" + "$tgtPageMax" + "页"
            }
            parseErrorModel == 4.2f -> {
                "替换文件-页面范围-页码输入小于最小页码1页"
            }
            parseErrorModel == 6.1f -> {
                "原文件-页面范围-页码输入不合法"
            }
            else -> "页码输入不合法"
        }
        viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, s)
    }

    private fun showParseError() {
        TinyTaskExecutor.postToMainThread {
            hideLoading()
            val s = when {
                parseErrorModel == 1.1f || parseErrorModel == 2.1f -> "原文件-页面范围-开始页码输入不合法"
                parseErrorModel == 1.2f || parseErrorModel == 2.2f -> "原文件-页面范围-结束页码输入不合法"
                parseErrorModel == 1.3f || parseErrorModel == 3.1f -> "替换文件-页面范围-页码输入不合法"
                parseErrorModel == 5.1f -> {
                    "原文件-页面范围-页码输入超过最大页码" + "$srcPageMax" + "页"
                }
                parseErrorModel == 5.2f -> {
                    "原文件-页面范围-页码输入小于最小页码1页"
                }
                parseErrorModel == 4.1f -> {
                    "替换文件-页面范围-页码输入超过最大页码" + "$tgtPageMax" + "页"
                }
                parseErrorModel == 4.2f -> {
                    "替换文件-页面范围-页码输入小于最小页码1页"
                }
                parseErrorModel == 6.1f -> {
                    "原文件-页面范围-页码输入不合法"
                }
                else -> "页码输入不合法"
            }
            viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, s)
        }
    }


    /**
     * Reopens both files with their saved passwords through two fresh helpers. It then replaces
     * the source pages in srcSelects one for one with the target pages in tgtSelects, and inserts
     * any extra target pages right behind the replaced block or at the end. Finally it saves the
     * source over its own path. Each early return, whether on an unreadable file, on isFinish or
     * on a failed save, clears isReplaceing first.
     */
    private suspend fun replacePage3() {
        val pdfboxHelper1 = PdfboxHelper()
        pdfboxHelper1.getDocument(srcPath,srcPwd)
        if (pdfboxHelper1.msgCode != PdfboxHelper.Code.success) {//文件无法读取
            showAsnyMsg2("原文件读取错误！", MyBaseViewModel.ToastType.ERROR)
            isReplaceing = false
            return
        }
        val pdfboxHelper2 = PdfboxHelper()
        pdfboxHelper2.getDocument(tgtPath,tgtPwd)
        if (pdfboxHelper2.msgCode != PdfboxHelper.Code.success) {//文件无法读取
            pdfboxHelper.close(pdfboxHelper1.pdDocument)
            showAsnyMsg2("替换文件读取错误！", MyBaseViewModel.ToastType.ERROR)
            isReplaceing = false
            return
        }
        // After the first loop this is raised to the index of the highest replaced page; the
        // second loop counts up from it so extra target pages land right behind the replaced block.
        var insertSite = 0 //在源文件的中的第几页开始插入
        // Taken before any edit. The first loop swaps pages one for one, so the count still
        // matches when the second loop decides where extras go.
        val srcPageSize = pdfboxHelper1.pdDocument!!.numberOfPages    //源文件总页数
        val tgtPageCount = tgtSelects.size

        val srcPageCount = srcSelects.size
        // Each round inserts the target page before the source page at the selected index, which
        // pushes the original to index + 1, where it is then removed. Only as many source pages as
        // there are target pages are replaced: with source 3-6 and target 1-2, pages 5 and 6 stay
        // as they were.
        for (i in 0 until srcPageCount) {
            if (isFinish) {//回收
                pdfboxHelper.close(pdfboxHelper1.pdDocument)
                pdfboxHelper.close(pdfboxHelper2.pdDocument)
                isReplaceing = false
                return
            }
            if (i >= tgtPageCount) {
                break
            }
            insertSite = srcSelects[i]
            pdfboxHelper1.pdDocument!!.pages.insertBefore(pdfboxHelper2.pdDocument!!.getPage(tgtSelects[i]),
                    pdfboxHelper1.pdDocument!!.getPage(insertSite))
            pdfboxHelper1.pdDocument!!.removePage(insertSite + 1)
        }

        if (srcSelects.isNotEmpty()) insertSite = maxOf(insertSite, srcSelects[0])
        var insertTo = insertSite + 1

        // True when pages follow the replaced block, so extras are inserted in front of them.
        // Otherwise tempR stays -1 and addPage appends them. Example: a 10-page source with source
        // range 3-4 and target 1-5 gives srcSelects [2, 3] and tgtSelects [0..4]. Indices 2 and 3
        // are replaced, insertSite is 3, and target pages 3, 4 and 5 go before indices 4, 5 and 6.
        // With source range 9-10, insertTo is 10, which is not below 10, so the three extras are
        // appended at the end.
        var isAppendOnEnd = insertTo < srcPageSize
        var tempR = -1

        for (i in srcPageCount until tgtPageCount) {
            if (isFinish) {//回收
                pdfboxHelper.close(pdfboxHelper1.pdDocument)
                pdfboxHelper.close(pdfboxHelper2.pdDocument)
                isReplaceing = false
                return
            }

            insertSite++

            if (isAppendOnEnd) {
                tempR = insertSite
            }
            if (tempR == -1) {
                pdfboxHelper1.pdDocument!!.addPage(pdfboxHelper2.pdDocument!!.getPage(tgtSelects[i]))
            } else {
                pdfboxHelper1.pdDocument!!.pages.insertBefore(pdfboxHelper2.pdDocument!!.getPage(tgtSelects[i]),
                        pdfboxHelper1.pdDocument!!.getPage(tempR))
            }
        }

        // With this flag, PDFBox writes the file without encryption, so the saved source no longer
        // needs srcPwd to open.
        pdfboxHelper1.pdDocument!!.setAllSecurityToBeRemoved(true)

        // The original is renamed to its own name plus .tmp in the same folder before the save
        // writes to its path. If the save throws, the partly written file is deleted and the
        // original renamed back. After a successful save, the .tmp copy is deleted. The target
        // document is closed only after the save, since the inserted pages were taken from it.
        FileUtils.rename(srcPath, FileUtils.getFileName(srcPath) + ".tmp")
        try {
            pdfboxHelper1.pdDocument!!.save(srcPath)
        } catch (e: Exception) {
            e.printStackTrace()
            FileUtils.delete(srcPath)
            FileUtils.rename("$srcPath.tmp", FileUtils.getFileName(srcPath))
            pdfboxHelper.close(pdfboxHelper2.pdDocument)
            pdfboxHelper.close(pdfboxHelper1.pdDocument)
            withContext(Dispatchers.Main) {
                hideLoading()
                viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "操作失败！")
            }
            isReplaceing = false
            return
        }
        FileUtils.delete("$srcPath.tmp")
        pdfboxHelper.close(pdfboxHelper2.pdDocument)
        pdfboxHelper.close(pdfboxHelper1.pdDocument)
        replaceSuccess2()

    }

    /**
     * On the main dispatcher, and only while the activity is alive, posts RefreshThumpEvent for
     * the rewritten file and shows the success dialog. The lock is cleared in either case.
     */
    private suspend fun replaceSuccess2() {
        withContext(Dispatchers.Main) {
            if (isFinish) return@withContext
            RxBus.getDefault().post(RefreshThumpEvent(srcPath))
            showSuccessDialog()
            hideLoading()
        }
        isReplaceing = false//替换结束
    }


    /**
     * Either button dismisses the dialog, and the dismiss listener then finishes the activity;
     * Open also starts PdfActivity on the saved file first. Touches outside the dialog do not
     * close it.
     */
    private fun showSuccessDialog() {
        tipDialog = DialogManager.getExportDialog(this, "页面替换", "页面替换成功！",
                "关闭", "打开", null) {
            when (it) {
                0 -> { //关闭
                    tipDialog.dismiss()
                }
                1 -> { //打开
                    tipDialog.dismiss()
                    openNewPdf()
                }
            }
        }
        tipDialog.setCanceledOnTouchOutside(false)
        tipDialog.setOnDismissListener { finish() }
        tipDialog.show()
    }

    /**
     * Opens the saved source in PdfActivity as a file Uri, with srcPwd as the PASSWORD extra, and
     * then closes this screen.
     */
    private fun openNewPdf() {
        val intent = Intent(this, PdfActivity::class.java);
        intent.action = Intent.ACTION_VIEW;
        intent.data = Uri.fromFile(File(srcPath));
        intent.putExtra("PASSWORD", srcPwd);
        startActivity(intent);
        finish();


    }

    /**
     * Suspends while the main dispatcher hides the loading indicator and shows the toast, so a
     * caller on the IO dispatcher continues only after the message is up.
     */
    private suspend fun showAsnyMsg2(msg: String, toastType: MyBaseViewModel.ToastType) {
        withContext(Dispatchers.Main) {
            hideLoading()
            viewModel.showMsg(toastType, msg)
        }
    }

    fun showAsnyMsg(msg: String, toastType: MyBaseViewModel.ToastType) {
        TinyTaskExecutor.postToMainThread {
            hideLoading()
            viewModel.showMsg(toastType, msg)
        }
    }

    /**
     * Checks the three fields in order and builds zero-based index lists that keep the typed
     * direction: source 5 to 3 gives srcSelects [4, 3, 2]. The target text takes single pages and
     * ranges separated by commas, so "5-3,7" gives tgtSelects [4, 3, 2, 6], and a repeated page is
     * added again. Any failure, including an exception from toInt, returns false with
     * parseErrorModel naming the step.
     */
    private fun parseSelect(): Boolean {
        try {
            parseErrorModel = 1.1f
            if (viewModel.srcStartNum.get()!!.isEmpty()) {
                return false
            }
            parseErrorModel = 1.2f
            if (viewModel.srcEndNum.get()!!.isEmpty()) {
                return false
            }

            parseErrorModel = 1.3f
            if (viewModel.tgtRangNum.get()!!.isEmpty()) {
                return false
            }

            parseErrorModel = 2.1f
            val src1 = viewModel.srcStartNum.get().toString().toInt()
            parseErrorModel = 2.2f
            val src2 = viewModel.srcEndNum.get().toString().toInt()
            if (src1 > srcPageMax || src2 > srcPageMax) {
                parseErrorModel = 5.1f
                return false
            }
            if (src1 <= 0 || src2 <= 0) {
                parseErrorModel = 5.2f
                return false
            }

            parseErrorModel = 3.1f
            // Full-width commas are turned into ASCII ones before splitting. An empty piece, such
            // as the one after a trailing comma in "1,2,", fails with code 3.1.
            val arr = viewModel.tgtRangNum.get().toString().replace("，", ",").split(",")
            tgtSelects.clear()
            for (a in arr) {

                if (a.isEmpty()) {
                    return false
                }
                if (a.contains("-")) {
                    val str = a.split("-")
                    val st = str[0].toInt()
                    val end = str[1].toInt()
                    if (st > tgtPageMax || end > tgtPageMax) {
                        parseErrorModel = 4.1f
                        return false
                    }
                    if (st < 1 || end < 1) {
                        parseErrorModel = 4.2f
                        return false
                    }
                    var j = 1//递增
                    var r = end - st
                    when {
                        r > 0 -> {

                        }
                        r < 0 -> {
                            j = -1
                            r = -r

                        }
                        else -> {
                            // A range with equal ends adds its single page and moves on to the
                            // next piece.
                            tgtSelects.add(st - 1)
                            continue
                        }
                    }

                    for (i in 0..r) {
                        tgtSelects.add(st - 1 + i * j)
                    }
                } else {
                    val z = a.toInt();
                    if (z > tgtPageMax || z < 1) {
                        parseErrorModel = if (z < 1) 4.2f else 4.1f
                        return false
                    }
                    tgtSelects.add(z - 1)
                }
            }



            parseErrorModel = 6.1f
            if (src1 > srcPageMax || src2 > srcPageMax || src1 < 1 || src2 < 1) {
                parseErrorModel = 6.1f
                return false
            }
            var j = 1//递增
            var r = src2 - src1
            srcSelects.clear()
            when {
                r > 0 -> {

                }
                r < 0 -> {
                    j = -1
                    r = -r

                }
                else -> {
                    srcSelects.add(src1 - 1)
                    return true
                }
            }

            for (i in 0..r) {
                srcSelects.add(src1 - 1 + i * j)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        return true
    }

    /**
     * Set by loadSuccess from selectPath. replacePage3 reads pages from tgtPath and rewrites
     * srcPath in place.
     */
    private var tgtPath = ""
    private var srcPath = ""
    /**
     * Zero-based page indices filled by parseSelect and consumed in order by replacePage3. Each
     * list is cleared before it is rebuilt.
     */
    private val srcSelects = ArrayList<Int>()
    private val tgtSelects = ArrayList<Int>()

    override fun registerRxBus() {
        super.registerRxBus()
        // Accepts a picked file only while GlobalData.srcPath still carries localPath. It stores
        // the path in selectPath before posting 7001, because the 7001 handler passes selectPath
        // to checkAccess.
        viewModel.registerBus(SelectPdfEvent::class.java, Consumer<SelectPdfEvent> {
            if (localPath == GlobalData.srcPath) {
                selectPath = it.path
                viewModel.uChange.myEvent.postValue(7001)
            }
        })
        // Carries the zero-based pages chosen in the preview, and an empty selection is ignored.
        // With selectModel 6, the first and last pages become the start and end fields. With 7,
        // all pages are written one-based and comma-joined, so [0, 2, 3] becomes "1,3,4".
        viewModel.registerBus(ReplacePageEvent::class.java, Consumer {
            if (it.sData.isNotEmpty()) {
                when {
                    selectModel == 6 -> {
                        viewModel.srcStartNum.set((it.sData[0] + 1).toString())
                        viewModel.srcEndNum.set((it.sData.last() + 1).toString())
                    }
                    selectModel == 7 -> {
                        val page = StringBuilder("")
                        it.sData.forEach {
                            page.append("${it + 1},")
                        }
                        if (page.isNotEmpty()){
                            with(page) {
                                deleteCharAt(length - 1)
                            }
                            viewModel.tgtRangNum.set(page.toString())
                            binding.tgtRange.postDelayed({
                                binding.tgtRange.setSelection(binding.tgtRange.text.toString().length)
                            }, 100)
                        }else{
                            viewModel.tgtRangNum.set("")
                        }
                    }
                }
            }
        })
    }

    /**
     * Opens the page picker for one file, passing its path, model and password. The picked pages
     * come back through ReplacePageEvent, which is routed by the selectModel set just before this
     * call.
     */
    private fun startPreview(path: String,model: Int,pwd: String){
        startActivity(viewModel.getIntent(this, Pdf2ImgSelectActivity::class.java).putExtra("PATH", path)
            .putExtra("MODEL", model).putExtra("PASSWORD", pwd).build())
    }

    /**
     * Writes localPath to GlobalData.srcPath before opening MoveActivity in mode 15 from the root
     * item, so the SelectPdfEvent that follows is accepted by this screen.
     */
    fun startSelectPdf() {
        GlobalData.srcPath = localPath
        startActivity(viewModel.getIntent(this, MoveActivity::class.java).putExtra("MOVE_DATA", GlobalData.rootFileItemData)
                .putExtra("MOVE_MODE", 15)
                .putExtra("MOVE_ROOT", true).build())
    }

    override fun createViewModel(): Class<PageReplaceViewModel>? {
        return PageReplaceViewModel::class.java
    }

    /**
     * True once both files have loaded and none of the three fields is empty. A field whose value
     * is null does not block.
     */
    private fun checkReplace(): Boolean {
        if (!loadSrcCoreScs) return false
        if (!loadTgtCoreScs) return false
        if (viewModel.srcStartNum.get() != null && viewModel.srcStartNum.get()!!.isEmpty()) return false
        if (viewModel.srcEndNum.get() != null && viewModel.srcEndNum.get()!!.isEmpty()) return false
        if (viewModel.tgtRangNum.get() != null && viewModel.tgtRangNum.get()!!.isEmpty()) return false
        return true
    }

    companion object{
        const val TAG = "PageReplaceActivity_"
    }

    /**
     * Shared by checkAccess and the protection dialogs, which receive it with its path set.
     * replacePage3 also calls close on it for the documents of its own two helpers.
     */
    val pdfboxHelper = PdfboxHelper()
    private val dialogHelper = DialogHelper()

    inner class LoadPageClampEnd {
        // Raises the end page to the start page when it lies before it
        operator fun invoke() {
            try {
                val startNum: Int = viewModel.srcStartNum.get().toString().toInt()
                val endNum: Int = viewModel.srcEndNum.get().toString().toInt()
                if (startNum > endNum) {
                    viewModel.srcEndNum.set(startNum.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    inner class LoadPageClampStart {
        // Lowers the start page to the end page when it lies beyond it
        operator fun invoke() {
            try {
                val startNum: Int = viewModel.srcStartNum.get().toString().toInt()
                val endNum: Int = viewModel.srcEndNum.get().toString().toInt()
                if (startNum > endNum) {
                    viewModel.srcStartNum.set(endNum.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
