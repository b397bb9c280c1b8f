/*
 * Lets the user pick pages of a PDF from a three-column thumbnail grid and hands the picked page
 * positions to another screen according to the mode passed in the intent. initParam copies the
 * intent extras into the view model. initView2 then gets a MuPDFCore, either loaded by path or
 * taken from GlobalData.muPDFCore, and runs password and permission checks before dealPage builds
 * the list, the adapter and the per-mode preset. Picks are held in viewModel.selectDatas, which
 * the click handlers change and the adapter reads to draw each frame. The Next button sends the
 * picks on through RxBus events or by starting Img2PdfSaveActivity, and the core is left in
 * GlobalData where a receiver needs it. onDestroy closes the core only when this screen loaded it
 * itself and did not hand it on.
 */
package com.caldalia.reader.ui.pdf2imgselect

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.cynovel.task.TinyTaskExecutor
import com.blankj.utilcode.util.FileUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.github.barteksc.pdfviewer.util.Util
import com.google.android.material.snackbar.Snackbar
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityPdf2imgSelect7Binding
import com.caldalia.reader.entity.event.ClosePdf2ImgEvent
import com.caldalia.reader.entity.event.ConvertImageEvent
import com.caldalia.reader.entity.event.PageStateEvent
import com.caldalia.reader.entity.event.PdfInsertPageEvent
import com.caldalia.reader.entity.event.PdfReplacePageEvent
import com.caldalia.reader.entity.event.ReplacePageEvent
import com.caldalia.reader.entity.server.DialogData
import com.caldalia.reader.entity.server.PdfPermission
import com.caldalia.reader.entity.server.SelectImg2PdfData
import com.caldalia.reader.helper.DialogHelper
import com.caldalia.reader.helper.PdfboxHelper
import com.caldalia.reader.manager.convert.AsynGetCore
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.manager.library.DialogManager
import com.caldalia.reader.ui.base.MyBaseDialog
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.design.BaseActivityDesign
import com.caldalia.reader.ui.img2pdfsave.Img2PdfSaveActivity
import com.caldalia.reader.ui.pdfgroup.PdfActivity
import com.caldalia.reader.ui.widget.GeneralDialog
import com.caldalia.reader.utils.MyUtils
import es.dmoral.toasty.Toasty
import io.reactivex.functions.Consumer
import java.io.File
import java.io.Serializable
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.utils.ConvertUtils
import me.goldze.mvvmhabit.utils.Utils

/**
 * 描述: PDF 页面选择
 */
class Pdf2ImgSelectActivity : BaseActivityDesign<ActivityPdf2imgSelect7Binding, Pdf2ImgSelectViewModel>() {

    /**
     * State of the mode-6 range pick in itemSelect: -1 means nothing is picked, 0 means one anchor
     * page is picked, and 1 means a range has been built from the anchor.
     */
    private var selectModel = -1

    /**
     * The password dialog shares this helper: the core and path are set on it before the dialog
     * opens, and its password field is read back after a successful entry.
     */
    private val pdfboxHelper = PdfboxHelper()
    private val dialogHelper = DialogHelper()

    /**
     * Thumbnail size in pixels that is passed to ConvertManager.asynGetThumb for every grid cell.
     */
    private val imgWidth = ConvertUtils.dp2px(100f)
    private val imgHeight = ConvertUtils.dp2px(138f)

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_pdf2img_select7
    }

    override fun initParam() {
        super.initParam()
        // A missing string extra becomes an empty string through orEmpty, and a missing int extra
        // becomes 0. "DATA1" is the page index that mode 4 preselects.
        viewModel.path = intent.getStringExtra(PATH).orEmpty()
        viewModel.password = intent.getStringExtra(PASSWORD).orEmpty()
        viewModel.pageModel = intent.getIntExtra(MODEL, 0)
        viewModel.startType = intent.getIntExtra(START_TYPE, 0)
        viewModel.defaultSelectItem = intent.getIntExtra("DATA1", 0)

        // The file name is taken from the path and is sent with ConvertImageEvent in modes 1 and
        // 2.
        viewModel.fileName = FileUtils.getFileName(viewModel.path)
        viewModel.uuid  = intent.getStringExtra(UUID).orEmpty()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        isFastClick = false
        viewModel.initPage()
        initView2()
    }

    private fun initView2() {
        // With startType 1, the core already stored in GlobalData is reused and no password or
        // permission check runs. With any other value, the file is loaded asynchronously by path.
        if (viewModel.startType != 1) {
            ConvertManager.getCore(
                viewModel.path,
                object : AsynGetCore {
                    override fun getCore(core: MuPDFCore?) {
                        // The core loads asynchronously. If the activity is already finishing, the
                        // core is closed and the result is ignored.
                        if (isFinishing) {
                            MyUtils.closeCore(core)
                            return
                        }

                        viewModel.core = core
                        showLoadingPage(false)
                        // A null core shows the fail page and also posts failPage to myEvent.
                        // initViewObservable turns that event into the cannot-open dialog.
                        if (viewModel.core ==null) {
                            showFailPage(true)
                            viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "文件无法打开")
                            viewModel.uChange.myEvent.value = viewModel.failPage
                            return
                        }

                        // The password from the intent is tried here, but its result is not
                        // checked. The flow goes on to the mode checks whatever the outcome.
                        if (viewModel.core!!.needsPassword()) {
                            viewModel.core!!.authenticatePassword(viewModel.password)
                        }

                        // 模式 3、5 缺少权限时需要输入权限密码
                        if (viewModel.pageModel == 3 || viewModel.pageModel == 5) {
                            // In modes 3 and 5, a document without permission 101 goes on only
                            // when authenticatePasswordType returns 4 or 6. Any other type opens
                            // the permission dialog and stops this pass; a retry arrives through
                            // needAccess2 calling initView2 again.
                            if (!viewModel.core!!.doc.hasPermission(101)) {
                                val type = viewModel.core!!.authenticatePasswordType(viewModel.password)
                                if (type != 4 && type != 6) {
                                    pdfboxHelper.core = viewModel.core
                                    needAccess2()
                                    return
                                }
                            }
                        }

                        // 模式 4 缺少权限时需要输入权限密码
                        if (viewModel.pageModel == 4) {
                            // Mode 4 runs the same gate as modes 3 and 5, but checks permission 99
                            // instead.
                            if (!viewModel.core!!.doc.hasPermission(99)) {
                                val type = viewModel.core!!.authenticatePasswordType(viewModel.password)
                                if (type != 4 && type != 6) {
                                    pdfboxHelper.core = viewModel.core
                                    needAccess2()
                                    return
                                }
                            }
                        }

                        dealPage()
                    }
                }
            )
        }
        else {
            showLoadingPage(false)
            viewModel.core = GlobalData.muPDFCore
            if (viewModel.core == null) {
                // The global core is missing, so only the fail page with a text is shown. No
                // myEvent is posted on this branch.
                showFailPage(true, "文件读取错误！")
                return
            }
            dealPage()
        }

    }

    private fun needAccess2() {
        // The third and fifth PdfPermission flags are always opposite. Mode 4 sets the third flag
        // true and the fifth false, and every other mode gets the reverse.
        val showTips = (viewModel.pageModel != 4)
        val pdfPermission = PdfPermission(
            2,
            false,
            !showTips,
            false,
            showTips)

        // msgCode is reset to normal before each first dialog, so a code left over from an earlier
        // attempt does not carry into this one.
        pdfboxHelper.msgCode = PdfboxHelper.Code.normal
        needAccess2(1, pdfPermission)
    }

    private fun needAccess2(needType: Int, pdfPermission: PdfPermission) {
        // needType 1 asks for the open or permission password, and needType 2 asks only for the
        // permission password.
        val msg = if (needType == 1) "文件被保护，请输入打开或权限密码"
        else "如需进行操作，还需输入权限密码"

        val dialogData = DialogData(pdfPermission.type,
            "操作文件", msg, "密码", "输入密码不正确", "取消", "确定")
        pdfboxHelper.path = viewModel.path

        val tempDialog = dialogHelper.getNeedPasswordDialog3(this, pdfboxHelper, dialogData, needType, pdfPermission,
            object : DialogHelper.Companion.EventCallback {
                override fun event(dialog: GeneralDialog<*>?, mode: Int) {
                    // Callback modes 1 and 3 close the dialog and the screen. Mode 2 accepts the
                    // password. Mode 100 reopens the dialog with needType 2 and the same
                    // pdfPermission.
                    when (mode) {
                        1 -> {
                            dialog!!.dismiss()
                            finish()
                        }

                        2 -> {
                            // The accepted password is copied from the helper, and initView2
                            // fetches the core by path again so every check reruns with that
                            // password.
                            viewModel.password = pdfboxHelper.password
                            initView2()
                            dialog!!.dismiss()
                        }
                        3 -> {
                            dialog!!.dismiss()
                            finish()
                        }
                        100 -> {
                            dialog!!.dismiss()
                            needAccess2(2, pdfPermission)
                        }
                    }
                }
            })
            tempDialog.show()
    }

    private fun dealPage() {
        // The list data must exist before the adapter wraps it. pageProcess comes last because
        // mode 4 casts and scrolls the layout manager that initRecyclerView sets.
        viewModel.dealListData()
        initRecyclerView()
        pageProcess()
    }

    private fun pageProcess() {
        // Mode 4 preselects defaultSelectItem and scrolls it to the top. For example, DATA1 = 12
        // selects the cell labelled 13 and brings its row into view.
        if (viewModel.pageModel == 4) {
            viewModel.selectDatas.add(viewModel.defaultSelectItem)
            viewModel.setButton()
            val lm = binding.RecyclerView.layoutManager as GridLayoutManager
            lm.scrollToPositionWithOffset(viewModel.defaultSelectItem, 0)
        }
        else if (viewModel.pageModel == 5) {
            viewModel.setReplaceButton()
        }
        else if (viewModel.pageModel == 6 || viewModel.pageModel == 7) {
            viewModel.setButton()
            // Only mode 6 sets tipsVs to 0. Mode 7 shares the button setup but leaves tipsVs
            // unchanged.
            if (viewModel.pageModel == 6) viewModel.tipsVs.set(0)
        }
    }

    override fun registerRxBus() {
        super.registerRxBus()

        // Lets another screen close this one by posting ClosePdf2ImgEvent.
        viewModel.registerBus(ClosePdf2ImgEvent::class.java, object: Consumer<ClosePdf2ImgEvent> {
            override fun accept(response: ClosePdf2ImgEvent) {
                finish()
            }
        })

        viewModel.registerBus(PageStateEvent::class.java, object : Consumer<PageStateEvent> {
            override fun accept(event: PageStateEvent) {
                // Only state 1 is handled; it carries the path of an extracted file. The snackbar
                // action opens that file, posts PageStateEvent(-1, "") and closes this screen.
                // Every other state is ignored.
                if (event.state == 1) {
                    viewModel.extractPath = event.path

                    showSnackExtractOpen(binding.parent, "提取成功", "打开") { view ->
                        hideSnack()
                        openNewPdf()
                        RxBus.getDefault().post(PageStateEvent(-1, ""))
                        finish()
                    }
                }
            }
        })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uChange.myEvent.observe(this, object : Observer<Int> {
            override fun onChanged(eId: Int) {
                // needPassword opens the password dialog and failPage opens the cannot-open
                // dialog. Any other id does nothing.
                if (eId == viewModel.needPassword) {
                    showNeedPassword()
                }
                else if(eId == viewModel.failPage) showCantOpen()
            }
        })

        viewModel.uChange.myOnClick.observe(this, object : Observer<Int> {
            override fun onChanged(vId: Int) {
                if (vId == R.id.nav_back) {
                    finish()
                }
                else if (vId == R.id.select_all) {
                    // Select-all is refused with a warning when the document has more pages than
                    // maxSelect. Otherwise the flag is toggled, and the adapter is refreshed only
                    // if initRecyclerView has already run, because the button can be pressed
                    // before the core has loaded.
                    if (viewModel.allPageNum > viewModel.maxSelect) {
                        viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "最多不能超过35页")
                    }
                    else {
                        viewModel.allSelect = !viewModel.allSelect
                        viewModel.selectAll()
                        viewModel.setImg()
                        viewModel.setButton()
                        if (::quickAdapter.isInitialized) quickAdapter.notifyDataSetChanged()
                    }
                }
                else if (vId == R.id.next) {
                    // Modes 1 and 2 park the core in GlobalData.muPDFCore before posting
                    // ConvertImageEvent, and onDestroy skips closing it for these modes. Mode 3
                    // passes only the path, picks and password.
                    if (viewModel.pageModel == 1) {
                        GlobalData.muPDFCore = viewModel.core
                        RxBus.getDefault().post(
                            ConvertImageEvent(1, viewModel.fileName, viewModel.selectDatas, viewModel.uuid))
                        finish()
                    }
                    else if (viewModel.pageModel == 2) {
                        GlobalData.muPDFCore = viewModel.core
                        RxBus.getDefault().post(
                            ConvertImageEvent(2, viewModel.fileName, viewModel.selectDatas, viewModel.uuid))
                        finish()
                    }
                    else if (viewModel.pageModel == 3) {
                        RxBus.getDefault().post(PdfInsertPageEvent(viewModel.path, viewModel.selectDatas, viewModel.password))
                        finish()
                    }
                    else complete()
                }
            }
        })
    }

    // 完成的时候
    private fun complete() {
        // Mode 4 needs at least one pick. It starts Img2PdfSaveActivity with MODEL 3, the picked
        // list, the path and the password, and it does not finish this screen.
        if (viewModel.pageModel == 4) {
            if (viewModel.selectDatas.size == 0) {
                viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "请选择您要提取的页面")
                return
            }
            GlobalData.muPDFCore = viewModel.core
            val postcard = viewModel.getIntent(this, Img2PdfSaveActivity::class.java)
            startActivity(postcard.putExtra("IMG_LIST_DATA", viewModel.selectDatas as Serializable)
                .putExtra(MODEL, 3)
                .putExtra("DATA1", viewModel.path)
                .putExtra("DATA2", viewModel.password)
                .build())
        }
        else if (viewModel.pageModel == 5) {
            if (viewModel.selectDatas.size == 0) {
                // In mode 5, an empty pick is posted as a list holding only -1.
                viewModel.selectDatas.add(-1)
            }
            RxBus.getDefault().post(PdfReplacePageEvent(viewModel.path, viewModel.selectDatas, viewModel.password))
            finish()
        }
        else if (viewModel.pageModel == 6 || viewModel.pageModel == 7) {
            // Modes 6 and 7 need at least one pick. They post only the picked positions; the path
            // and password are not included.
            if (viewModel.selectDatas.size == 0) {
                viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "请选择您要替换的页面")
                return
            }
            RxBus.getDefault().post(ReplacePageEvent(viewModel.selectDatas))
            finish()
        }
    }

    /**
     * Assigned at the start of showNeedPassword. The callback and listeners that read it only run
     * after the dialog is shown.
     */
    lateinit var passwordDialog: MyBaseDialog
    private fun showNeedPassword() {
        passwordDialog = DialogManager.getInputDialog(
            this@Pdf2ImgSelectActivity,
            "请输入文件密码", "请输入密码", "密码不正确", "取消", "确定",
            null
        ) label@{ integer ->
            /* 0 取消; 1 确定 */
            if (integer != null && integer.toInt() == 0) {
                passwordDialog.dismiss()
                finish()
            }
            else if (integer != null && integer.toInt() == 1) {
                // Confirm reads the text field from the dialog's own view tree. If the dialog has
                // no window, the tap is ignored.
                val window = passwordDialog?.window
                val v = window?.decorView ?: return@label
                val obj = v.findViewById<EditText>(R.id.input_text)!!
                val view = v.findViewById<TextView>(R.id.input_error)!!
                val line = v.findViewById<View>(R.id.input_line)!!
                val pswd = obj.text.toString()
                if (TextUtils.isEmpty(pswd)) {
                    Toasty.info(Utils.getContext(), "请输入密码", Toast.LENGTH_SHORT, true).show()
                } else {
                    // When there is no core, ret stays false, so the attempt is treated as a wrong
                    // password.
                    var ret = false
                    val core = viewModel.core
                    if (core != null) {
                        ret = core.authenticatePassword(pswd)
                    }
                    // A wrong password turns the underline red and shows the error label with a
                    // shake, and the dialog stays open for another try.
                    if (!ret) {
                        line.setBackgroundColor(GlobalData.RED_UNDER_LINE_COLOR)
                        view.visibility = View.VISIBLE
                        view.startAnimation(
                            AnimationUtils.loadAnimation(
                                this@Pdf2ImgSelectActivity,
                                R.anim.translate_checkbox_shake
                            )
                        )
                    } else {
                        // On success the password is stored and dealPage builds the grid. The
                        // permission checks in initView2 are not rerun on this path.
                        viewModel.password = pswd
                        passwordDialog.dismiss()
                        dealPage()
                    }
                }
            }
        }
        // If the dialog has no window, the method returns before any listener is set and the
        // dialog is never shown.
        val decorView = passwordDialog.window?.decorView ?: return
        val view = decorView.findViewById<TextView>(R.id.input_error)!!
        val eText = decorView.findViewById<EditText>(R.id.input_text)!!
        val line = decorView.findViewById<View>(R.id.input_line)!!

        eText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Any edit hides the error label and restores the green underline, so the feedback
            // from a failed try clears as soon as the user types.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                view.visibility = View.INVISIBLE
                line.setBackgroundColor(GlobalData.GREEN_UNDER_LINE_COLOR)
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        passwordDialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                // A back key-down closes both the dialog and the screen. Other keys return false
                // and reach the dialog as usual.
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    passwordDialog.dismiss()
                    finish()
                    return true
                }
                return false
            }
        })

        // 初始化view
        line.setBackgroundColor(GlobalData.GREEN_UNDER_LINE_COLOR)
        view.text = "密码不正确"
        view.setTextColor(GlobalData.RED_UNDER_LINE_COLOR)

        // The field is cleared and masked each time, so a new dialog never shows an earlier entry
        // as plain text.
        eText.setText("")
        eText.transformationMethod = PasswordTransformationMethod.getInstance()
        // The runnable runs on a later main-loop turn, after passwordDialog.show() below has
        // already executed, so the keyboard opens for a visible field.
        eText.postDelayed((Runnable {
            if (eText != null) Util.showSoftInput(eText)
        }), 200)

        passwordDialog.show()
    }

    lateinit var cantDialog: MyBaseDialog
    private fun showCantOpen() {
        // The only button closes the screen, and touching outside the dialog does nothing.
        cantDialog = DialogManager.getCommonDialog(this@Pdf2ImgSelectActivity, "提示",
            "文件打开失败，请检查文件是否损坏！", "返回", null, null
        ) { integer ->
            finish()
        }
        cantDialog.setCanceledOnTouchOutside(false)
        // The listener returns true for every key event, so all keys are consumed. Only a back
        // key-down acts, by closing the dialog and the screen.
        cantDialog.setOnKeyListener { dialog, keyCode, event ->
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                cantDialog.dismiss()
                finish()
            }
            true
        }
        cantDialog.show()
    }

    private fun initRecyclerView() {
        // Three cells per row; the adapter is built over viewModel.datas.
        binding.RecyclerView.layoutManager = GridLayoutManager(this, 3)
        quickAdapter = QuickAdapter(R.layout.item_pdf2img_select_grid,
            viewModel.datas)
        binding.RecyclerView.adapter = quickAdapter

        // viewModel.datas is pointed at the adapter's own list. From then on, index lookups in
        // itemSelect, itemClick and convert read the list the grid displays.
        viewModel.datas = quickAdapter.data as ArrayList<SelectImg2PdfData>

        quickAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                // Mode 6 uses range picking and every other mode toggles single pages. Exceptions
                // are caught and printed, so a failed click does not crash the screen.
                if (viewModel.pageModel == 6) {
                    itemSelect(position)
                }
                else {
                    itemClick(position)
                }

                viewModel.checkAllSelect()
                viewModel.checkTitle()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        MyUtils.clearAnimation(binding.RecyclerView)
        binding.RecyclerView.setHasFixedSize(true)
    }

    // 选择相邻的一段页面
    private fun itemSelect(position: Int) {
        // Example: tapping index 3 with nothing picked sets the anchor, giving selectDatas [3] and
        // selectModel 0.
        if (-1 == selectModel) { // 0
            selectModel = 0
            viewModel.selectDatas.clear()
            viewModel.selectDatas.add(viewModel.datas[position].position)
        }
        else if (selectModel == 0) { // 1
            // The stored anchor is used as an index into datas and compared with the tapped
            // position. This requires datas[i].position to equal i.
            val first = viewModel.selectDatas[0]
            if (first == position) { // 0
                selectModel = -1
                viewModel.selectDatas.clear()
            }
            else {
                viewModel.selectDatas.clear()
                // Example: anchor 3 then tap 6 gives diff 3, so positions 3, 4, 5 and 6 are added
                // and selectModel becomes 1. Tapping 1 instead gives a negative diff and makes 1
                // the new anchor.
                val diff = position - first // 大于0是1 ， 小于0是0
                if (diff > 0) {
                    selectModel = 1
                    for (i in 0 .. diff) {
                        viewModel.selectDatas.add(viewModel.datas[first + i].position)
                    }
                }
                else {
                    selectModel = 0
                    viewModel.selectDatas.clear()
                    viewModel.selectDatas.add(viewModel.datas[position].position)
                }
            }
        }
        else { // 0
            // Once a range exists, any tap drops it and starts a new anchor at the tapped page.
            selectModel = 0
            viewModel.selectDatas.clear()
            viewModel.selectDatas.add(viewModel.datas[position].position)
        }

        viewModel.setButton()
        quickAdapter.notifyDataSetChanged()
    }

    private fun itemClick(position: Int) {
        val data = viewModel.datas[position]
        // A tap on a picked page removes it, and a tap on any other page adds it. Picks are stored
        // as page positions, not list indexes.
        if (viewModel.selectDatas.contains(data.position)) {
            viewModel.selectDatas.remove(data.position)
        }
        else {
            // Adding is blocked once the count reaches maxSelect, but removing is always allowed.
            if (viewModel.selectDatas.size == viewModel.maxSelect) {
                viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "一次性最多选择" + viewModel.maxSelect + "张图片")
                return
            }
            viewModel.selectDatas.add(data.position)
        }
        // allSelect follows the count. For example, picking the tenth page of a ten-page file sets
        // it to true, and removing any page sets it back to false.
        viewModel.allSelect = viewModel.selectDatas.size == viewModel.allPageNum
        viewModel.setImg()

        // Mode 5 labels the button by whether anything is picked. All other modes use setButton.
        if (viewModel.pageModel == 5) {
            if (viewModel.selectDatas.size > 0) viewModel.nextButton.set("添加")
            else viewModel.nextButton.set("全部添加")
        }
        else {
            viewModel.setButton()
        }

        // Marks this row so that convert, during this refresh, only redraws the frame and skips
        // the thumbnail work.
        clickAdapterItemNum = position
        quickAdapter.notifyItemChanged(position)
    }

    /**
     * Assigned in initRecyclerView. The select-all handler checks isInitialized before using it.
     */
    lateinit var quickAdapter: QuickAdapter
    /**
     * -1 means no click-triggered refresh is pending.
     */
    private var clickAdapterItemNum = -1
    inner class QuickAdapter(layoutResId: Int, data: ArrayList<SelectImg2PdfData>
    ) : BaseQuickAdapter<SelectImg2PdfData, BaseViewHolder>(layoutResId, data){
        protected override fun convert(holder: BaseViewHolder, item: SelectImg2PdfData) {
            // The label is the page position plus one, and the frame image follows whether
            // selectDatas contains that position.
            holder.setText(R.id.num, (item.position + 1).toString() + "")
                .setImageResource(R.id.select,
                    if (viewModel.selectDatas.contains(item.position)) R.mipmap.select_frame
                    else R.mipmap.select_no_frame
                )

            // 点击引起的刷新只更新选择状态
            if (clickAdapterItemNum == holder.layoutPosition) {
                // The mark is cleared, so the next bind of this row draws the thumbnail normally.
                clickAdapterItemNum = -1
                return
            }

            if (null != item.bitmap) {
                holder.setImageBitmap(R.id.img, item.bitmap!!)
                    .setBackgroundColor(R.id.img, Color.parseColor("#F8F9FA"))
                // In lists longer than 70, each bind frees the bitmaps 35 rows before and 35 rows
                // after the bound row and resets their loading flags so they can be fetched again.
                // For example, binding row 100 frees rows 65 and 135.
                if (viewModel.datas.size > 70) {
                    val pre = holder.layoutPosition - 35 // 前第35个
                    val next = holder.layoutPosition + 35 // 后第35个
                    if (pre >= 0) {
                        val d = viewModel.datas[pre]
                        if (d.bitmap != null) {
                            d.bitmap!!.recycle()
                            d.bitmap = null
                            d.loading = false
                        }
                    }
                    if (next < viewModel.datas.size) {
                        val d = viewModel.datas[next]
                        if (d.bitmap != null) {
                            d.bitmap!!.recycle()
                            d.bitmap = null
                            d.loading = false
                        }
                    }
                }
            }
            else {
                holder.setImageBitmap(R.id.img, null)
                    .setBackgroundColor(R.id.img, Color.parseColor("#FFFFFF"))

                // The loading flag stops a second thumbnail request for a cell whose first request
                // is still pending.
                if (item.loading) {
                    return
                }
                item.loading = true

                ConvertManager.asynGetThumb(
                    item.position,
                    viewModel.core,
                    imgWidth,
                    imgHeight
                ) { bitmap ->
                    if (!isFinishing && bitmap != null) {
                        item.bitmap = bitmap
                        quickAdapter.notifyItemChanged(item.position)
                    }
                }
            }
        }
    }

    override fun createViewModel(): Class<Pdf2ImgSelectViewModel> {
        return Pdf2ImgSelectViewModel::class.java
    }

    override fun onDestroy() {
        super.onDestroy()
        // The core is closed only when it was loaded by path (startType is not 1) and was not
        // handed on through GlobalData in modes 1 and 2. hideSnack also stops the countdown.
        if (viewModel.startType != 1 &&
            viewModel.pageModel != 1 && viewModel.pageModel != 2) MyUtils.closeCore(viewModel.core)
        hideSnack()
    }

    private var snackbar: Snackbar? = null
    fun showSnackExtractOpen(
        view: View?, contentLabel: String?, operationLabel: String?,
        listener: View.OnClickListener
    ) {
        // Any earlier snackbar and its timer are removed before a new one is built.
        hideSnack()

        snackbar = Snackbar.make(view!!, "", Snackbar.LENGTH_INDEFINITE)
        val layout = snackbar!!.view as Snackbar.SnackbarLayout

        val mainTv = layout.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
        val actionTv = layout.findViewById<Button>(com.google.android.material.R.id.snackbar_action)!!
        actionTv.visibility = View.INVISIBLE
        mainTv.visibility = View.INVISIBLE // 设置透明，尺寸大小也可以计算好了（只要不是GONE）
        // The stock text and action are hidden and the background made transparent, so only the
        // inflated snackbar_extract_open view shows.
        layout.setBackgroundResource(R.color.transparency)

        val content = LayoutInflater.from(this).inflate(R.layout.snackbar_extract_open, null)
        val text = content.findViewById<TextView>(R.id.content)!!
        val operate = content.findViewById<TextView>(R.id.operation)!!
        text.text = contentLabel
        operate.text = operationLabel
        operate.setOnClickListener(listener)
        layout.addView(content)

        // 显示
        binding?.run {
            // The parent container is made visible here, and hideSnack sets it back to GONE.
            parent.visibility = View.VISIBLE
        }
        snackbar?.show()
        // The countdown starts at 5. Ticks at 1 s, 2 s, 3 s and 4 s lower it to 1, and the tick at
        // 5 s hides the snackbar.
        sTime = 5
        calcTime()
    }

    private var sTime = 0
    protected fun calcTime() {
        TinyTaskExecutor.postToMainThread(timeRun, 1000)
    }

    // 每秒倒计时一次，计满后隐藏 snackbar
    private val timeRun = Runnable {
        // Each tick reposts itself only while the snackbar is still shown. If the snackbar was
        // dismissed some other way, the chain stops.
        if (null != snackbar && null != snackbar && snackbar!!.isShown) {
            if (sTime == 1) {
                hideSnack()
                return@Runnable
            }
            sTime--
            calcTime()
        }
    }
    fun hideSnack() {
        // This only acts while the snackbar is shown: it removes any pending tick, hides the
        // parent and dismisses the snackbar. Otherwise nothing changes, including the parent's
        // visibility.
        if (null != snackbar && null != snackbar && snackbar!!.isShown) {
            TinyTaskExecutor.removeMainThreadRunnable(timeRun)

            binding?.run {
                parent.visibility = View.GONE
            }
            snackbar?.dismiss()
        }
    }


    private fun openNewPdf() {
        // Opens the extracted file in PdfActivity as an ACTION_VIEW with a file URI built from
        // extractPath.
        val intent = Intent(this, PdfActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.fromFile(File(viewModel.extractPath))
        startActivity(intent)
    }

    companion object {
        const val TAG = "Pdf2ImgSelectActivity_"
        const val PATH = "PATH"
        const val PASSWORD = "PASSWORD"
        /**
         * The MODEL value chooses what Next does: 1 and 2 post ConvertImageEvent, 3 posts
         * PdfInsertPageEvent, 4 starts Img2PdfSaveActivity, 5 posts PdfReplacePageEvent, and 6 and
         * 7 post ReplacePageEvent.
         */
        const val MODEL = "MODEL"
        const val START_TYPE = "START_TYPE" // 1 使用全局数据中的 core，其它值按路径加载文件
        const val UUID = "UUID"
    }
}
