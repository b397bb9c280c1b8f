/*
 * Lets the user pick how a PDF is split (average split, split by page, or custom page ranges) and
 * then opens Img2PdfSaveActivity with that choice. initParam copies the intent extras into the
 * view model. In mode 1 the file is opened through ConvertManager.getCore and unlocked, asking for
 * a password if needed, and its page count is stored in maxPage before the inputs are set up. Mode
 * 2 receives maxPage directly in the intent. Every page input is clamped to 1..maxPage. The custom
 * list keeps a trailing add row (type 3) after its range rows (type 2), and nextSplit packs the
 * chosen items into the next screen's intent.
 */
package com.caldalia.reader.ui.split

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.github.barteksc.pdfviewer.util.Util
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivitySplitBinding
import com.caldalia.reader.entity.event.CloseImg2PdfEvent
import com.caldalia.reader.entity.server.SplitItemData
import com.caldalia.reader.manager.convert.AsynGetCore
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.manager.library.DialogManager
import com.caldalia.reader.ui.base.MyBaseDialog
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.design.BaseActivityDesign
import com.caldalia.reader.ui.img2pdfsave.Img2PdfSaveActivity
import com.caldalia.reader.utils.MyUtils
import es.dmoral.toasty.Toasty
import io.reactivex.functions.Consumer
import me.goldze.mvvmhabit.utils.KLog
import me.goldze.mvvmhabit.utils.Utils
import java.io.Serializable

class SplitActivity : BaseActivityDesign<ActivitySplitBinding, SplitViewModel>() {

    /**
     * Bound to viewModel.cusItemDatas; it is only assigned in initRecyclerView, which runs from
     * initView2, so it must not be touched before that.
     */
    lateinit var quickAdapter:QuickAdapter

    companion object {
        const val TAG = "SplitActivity_"
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_split
    }

    override fun initParam() {
        super.initParam()

        // DATA1 picks the mode: 1 opens the file and counts pages, 2 trusts DATA4 as the page
        // count. A missing extra gives 0, which initView4 matches to neither branch, so no inputs
        // get wired.
        viewModel.pageModel = intent.getIntExtra("DATA1",0)
        viewModel.path = intent.getStringExtra("DATA2") ?: ""
        viewModel.password =  intent.getStringExtra("DATA3") ?: ""
        if (viewModel.pageModel == 2) {
            // In mode 1 maxPage is filled in later by dealPages, so DATA4 is only read in mode 2,
            // with 1 as the default.
            viewModel.maxPage = intent.getIntExtra("DATA4",1)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        isFastClick = false
        initView4()
    }

    private fun initView4() {
        when (viewModel.pageModel) {
            2 -> {
                initView2()
            }
            1 -> {
                initView3()
            }
        }
    }


    private fun initView3() {
        showLoadingPage(true)
        // Loading the core is asynchronous and the loading page stays up until the callback runs.
        // A null core shows the failure page and leaves the rest of the screen uninitialized.
        ConvertManager.getCore(viewModel.path,object :AsynGetCore {
            override fun getCore(mCore: MuPDFCore?) {
                showLoadingPage(false)
                if (mCore == null) {
                    showFailPage(true,"PDF读取错误！")
                } else {
                    viewModel.core = mCore
                    // The password from the intent (empty when the extra is absent) is tried
                    // first; only if the file needs one and it fails does the dialog ask the user.
                    if (mCore.needsPassword() &&
                        !mCore.authenticatePassword(viewModel.password)) {
                        showNeedPassword()
                    } else {
                        dealPages()
                    }
                }
            }
        })
    }

    /**
     * 处理PDF
     */
    private fun dealPages() {

        // Reached only after the getCore callback stored a non-null core, so the assertion holds
        // on both paths that call this.
        val core = viewModel.core!!

        viewModel.maxPage = core.countPages()
        // The core is needed here only for countPages; after handing it to MyUtils.closeCore, only
        // maxPage is kept, and the path and password are what travel on to the save screen.
        MyUtils.closeCore(viewModel.core)
        initView2()
        showLoadingPage(false)
    }

    private fun initView2() {
        initRecyclerView()

        // A keyboard height under 100 px is treated as closed. Clearing focus from all three
        // groups then fires the focus listeners, so a half-typed value is validated without an
        // extra tap.
        KeyboardUtils.registerSoftInputChangedListener(window) { height ->

            if (height < 100) {
                clearFocus()
                clearFocusAve()
                clearFocusPag()
            }
        }

        // When the field loses focus, text that does not parse as an Int (including empty text) is
        // replaced with "1". A null value only yields null from ?.toInt, so it is left alone.
        binding.averageNum.onFocusChangeListener = object :View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (!hasFocus) {
                    try {
                        // 校验输入是否为数字
                        viewModel.aveNum.get()?.toInt()
                    } catch (e:Exception) {
                        e.printStackTrace()
                        viewModel.aveNum.set("1")
                    }
                }
            }
        }
        binding.pageNum.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(p0: View?, p1: Boolean) {
                if (!p1) {
                    try {
                        // 校验输入是否为数字
                        viewModel.pagNum.get()?.toInt()
                    } catch (e:Exception) {
                        e.printStackTrace()
                        viewModel.pagNum.set("1")
                    }
                }
            }
        }
        binding.averageNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Clamps the typed value while typing. With maxPage 10, "25" becomes "10" and "0"
            // becomes "1". Empty text throws and is just logged, so the field may stay empty until
            // the focus listener resets it. The clamped value is in range, so a second pass
            // through this watcher changes nothing.
            override fun afterTextChanged(s: Editable?) {
                try {
                    val curPage = s.toString().toInt()
                    if (curPage > viewModel.maxPage) {
                        viewModel.aveNum.set(viewModel.maxPage.toString())
                    } else if (curPage < 1) {
                        viewModel.aveNum.set("1")
                    }
                    // Keeps the cursor at the end after a clamped value replaces the text.
                    binding.averageNum.setSelection(
                        binding.averageNum.text.toString().length)
                } catch (e:Exception) {
                    e.printStackTrace()
                }
            }
        })
        // Same clamping as averageNum, applied to pagNum.
        binding.pageNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                try {
                    val curPage = s.toString().toInt()
                    if (curPage > viewModel.maxPage) {
                        viewModel.pagNum.set(viewModel.maxPage.toString())
                    } else if (curPage < 1) {
                        viewModel.pagNum.set("1")
                    }
                    binding.pageNum.setSelection(
                        binding.pageNum.text.toString().length)
                } catch (e:Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the registration in initView2 so the window listener does not outlive the
        // activity.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }


    override fun initViewObservable() {
        super.initViewObservable()

        // Every click id arrives through the view model's myOnClick, so this is the single
        // dispatch point for the screen's buttons.
        viewModel.uChange.myOnClick.observe(this, Observer {
            when (it) {
                R.id.nav_back -> {
                    finish()
                }
                R.id.average_select -> {
                    clearFocus()
                    // pageSelect 1, 2 or 3 decides which branch nextSplit builds; setSelect
                    // applies the choice in the view model.
                    viewModel.pageSelect = 1
                    viewModel.setSelect()
                }
                R.id.page_select -> {
                    clearFocus()
                    viewModel.pageSelect = 2
                    viewModel.setSelect()
                }
                R.id.custom_select -> {
                    clearFocus()
                    viewModel.pageSelect = 3
                    viewModel.setSelect()
                }
                R.id.average_sub -> {
                    // Clearing focus first lets the focus listener commit or repair a pending edit
                    // before the step is applied to it.
                    clearFocusAve()
                    viewModel.aveOperation(false)
                }
                R.id.average_add -> {
                    clearFocusAve()
                    viewModel.aveOperation(true)
                }
                R.id.page_sub -> {
                    clearFocusPag()
                    viewModel.pagOperation(false)
                }
                R.id.page_add -> {
                    clearFocusPag()
                    viewModel.pagOperation(true)
                }
                R.id.split -> {
                    nextSplit()
                }
            }
        })
    }

    private fun nextSplit() {
        val itemDatas:ArrayList<SplitItemData> = ArrayList()
        when (viewModel.pageSelect) {
            1 -> {
                // One item of type 3 with start 1; its end carries the entered count, falling back
                // to 1 if the text does not parse.
                itemDatas.add(
                    SplitItemData(
                        "平均拆分", 3,
                        R.mipmap.remove, 1, viewModel.aveNum.get()?.toIntOrNull() ?: 1))
            }
            2 -> {
                itemDatas.add(
                    SplitItemData(
                        "按页拆分",4,
                        R.mipmap.remove, 1, viewModel.pagNum.get()?.toIntOrNull() ?: 1))
            }
            3 -> {
                // Size 1 means only the trailing add row is in the list, so there is no range to
                // send.
                if (viewModel.cusItemDatas.size == 1) {
                    viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "请添加范围")
                    return
                } else {
                    // Clears focus in the list so that range fields still being edited are
                    // committed to their items by the adapter's focus listeners before copying.
                    clearFocus()
                    itemDatas.addAll(viewModel.cusItemDatas)
                    // Drops the trailing add row so only the range rows are sent.
                    itemDatas.removeLast()
                }
            }
        }

        // The save screen gets MODEL 5 plus path, password, chosen mode and page count, alongside
        // the item list as a Serializable extra.
        startActivity(
            viewModel.getIntent(this,Img2PdfSaveActivity::class.java)
                .putExtra("IMG_LIST_DATA", itemDatas as Serializable)
                .putExtra("MODEL", 5)
                .putExtra("DATA1", viewModel.path)
                .putExtra("DATA2",viewModel.password)
                .putExtra("DATA3",viewModel.pageSelect)
                .putExtra("DATA4", viewModel.maxPage)
                .build())
    }

    override fun registerRxBus() {
        super.registerRxBus()

        // When a CloseImg2PdfEvent is posted on the bus, this screen finishes as well.
        viewModel.registerBus(CloseImg2PdfEvent::class.java, Consumer<CloseImg2PdfEvent> {
            finish()
        })
    }

    private fun clearFocus() {
        // Clearing focus inside the RecyclerView triggers the start/end validators of whichever
        // range row was focused.
        binding.RecyclerView.clearFocus()
        KeyboardUtils.hideSoftInput(this)
    }

    private fun clearFocusAve() {
        binding.averageGroup.clearFocus()
        KeyboardUtils.hideSoftInput(this)
    }

    private fun clearFocusPag() {
        binding.pageGroup.clearFocus()
        KeyboardUtils.hideSoftInput(this)
    }


    private fun initRecyclerView() {
        binding.RecyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter wraps the view model's list itself, so each add or remove below must be
        // followed by a notify call to keep the rows in step.
        quickAdapter = QuickAdapter(
            R.layout.item_split_custom_list,
            viewModel.cusItemDatas
        )
        binding.RecyclerView.adapter = quickAdapter

        quickAdapter.addChildClickViewIds(
            R.id.cus_operation
        )

        // Only cus_operation is registered for child clicks: on a range row (type 2) it deletes
        // that row, and on the add row (type 3) it appends a range.
        quickAdapter.setOnItemChildClickListener { _, _, i ->

            val item = viewModel.cusItemDatas[i]
            when (item.type) {
                2 -> {
                    clearFocus()
                    viewModel.cusItemDatas.removeAt(i)
                    // Range titles are numbered from layoutPosition, so rows after the removed one
                    // keep stale numbers until the full refresh. Removing row 2 of 4 shows 1, 3, 4
                    // until the refresh renumbers them 1, 2, 3; the 300 ms delay lets the removal
                    // animation play first.
                    quickAdapter.notifyItemRemoved(i)
                    binding.RecyclerView.postDelayed({

                        quickAdapter.notifyDataSetChanged()
                    },300)
                }
                3 -> {
                    addCusItem()
                }
            }


        }

        // Tapping anywhere on the add row also appends a range, not only its button.
        quickAdapter.setOnItemClickListener { _, _, i ->
            val item = viewModel.cusItemDatas[i]
            when (item.type) {
                3 -> {
                    addCusItem()
                }
            }
        }
    }

    /**
     * New ranges are inserted at count-1, just before the add row, which keeps that row last. The
     * first range covers 1..maxPage. Later ones start one past the previous range's end, capped at
     * maxPage: with maxPage 20, a previous end of 8 gives 9..20, and a previous end of 20 gives
     * 20..20.
     */
    private fun addCusItem() {
        clearFocus()
        val count = viewModel.cusItemDatas.size
        if (count == 1) {
            viewModel.cusItemDatas.add(count-1,
                SplitItemData
                    ("范围", 2,
                    R.mipmap.remove, 1, viewModel.maxPage))
        } else {
            var startData = viewModel.cusItemDatas[count-2].end
            if (startData >= viewModel.maxPage) {
                startData = viewModel.maxPage
            } else {
                ++startData
            }
            viewModel.cusItemDatas.add(count-1, SplitItemData
                ("范围", 2,
                R.mipmap.remove, startData, viewModel.maxPage))
        }

        quickAdapter.notifyItemInserted(count-1)
        // Scrolls to the last position, the add row, so it stays visible after the insert.
        binding.RecyclerView.scrollToPosition(quickAdapter.data.size-1)
    }


    /**
     * Created fresh each time showNeedPassword runs; the callbacks below read it through this
     * field.
     */
    lateinit var passwordDialog:MyBaseDialog

    /**
     * 显示需要输入密码
     */
    protected fun showNeedPassword() {
        // The callback gets 0 for cancel, which dismisses the dialog and closes the screen, and 1
        // for confirm, which checks the typed password.
        passwordDialog = DialogManager.getInputDialog(this,
            "请输入文件密码", "请输入密码",
            "密码不正确", "取消", "确定", null
        ) {
            when (it) {
                0 -> {
                    //取消
                    passwordDialog.dismiss()
                    finish()
                }
                1 -> {
                    //确定
                    val dialog = passwordDialog

                    // The dialog's views are looked up by id from its decor view; the layout must
                    // contain input_text, input_error and input_line.
                    val window = dialog.window!!
                    val decorView = window.decorView
                    val text = decorView.findViewById<EditText>(R.id.input_text)!!
                    val tips = decorView.findViewById<TextView>(R.id.input_error)!!
                    val line = decorView.findViewById<View>(R.id.input_line)!!
                    val pwd = text.text.toString()
                    if (TextUtils.isEmpty(pwd)) {
                        //为空
                        Toasty.info(
                            Utils.getContext(), "请输入密码",
                            Toast.LENGTH_SHORT, true
                        ).show()
                    } else {
                        //校验密码
                        if (viewModel.core!!.authenticatePassword(pwd)) {
                            // The accepted password is kept so it is forwarded as DATA2 to the
                            // save screen; dealPages then reads the page count.
                            viewModel.password = pwd
                            passwordDialog.dismiss()
                            dealPages()
                        } else {
                            // On a wrong password the underline turns red and the error text is
                            // shown and shaken; the dialog stays open for another try.
                            line.setBackgroundColor(GlobalData.RED_UNDER_LINE_COLOR)
                            tips.visibility = View.VISIBLE

                            //抖动提示
                            val shakeAnim =
                                AnimationUtils.loadAnimation(this,R.anim.translate_checkbox_shake)
                            tips.startAnimation(shakeAnim)
                        }
                    }

                }
            }
        }

        val dialog = passwordDialog

        val window = dialog.window!!
        val decorView = window.decorView
        val tips = decorView.findViewById<TextView>(R.id.input_error)!!
        val text = decorView.findViewById<EditText>(R.id.input_text)!!
        val line = decorView.findViewById<View>(R.id.input_line)!!

        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit hides the error and restores the green underline, undoing the
                // wrong-password state.
                tips.visibility = View.INVISIBLE
                line.setBackgroundColor(GlobalData.GREEN_UNDER_LINE_COLOR)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Back is handled on ACTION_DOWN only and closes the whole screen, since nothing can be
        // shown without the password; other keys and actions return false and pass through.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (event?.action == KeyEvent.ACTION_DOWN) {
                when(keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        passwordDialog.dismiss()
                        finish()
                        true
                    }
                    else -> false
                }
            } else {
                false
            }

        }

        // Resets the dialog to its neutral state (green line, empty masked input) before it is
        // shown.
        line.setBackgroundColor(GlobalData.GREEN_UNDER_LINE_COLOR)
        tips.text = "密码不正确"
        tips.setTextColor(GlobalData.RED_UNDER_LINE_COLOR)
        text.setText("")
        text.transformationMethod = PasswordTransformationMethod.getInstance()

        // Opens the keyboard 200 ms later, after dialog.show below has put the dialog on screen.
        text.postDelayed({ Util.showSoftInput(text) }, 200)
        dialog.show()
    }


    override fun createViewModel(): Class<SplitViewModel> {
        return SplitViewModel::class.java
    }

    /**
     * An inner class, so row listeners can read viewModel.maxPage and TAG from the activity.
     */
    inner class QuickAdapter(layoutId: Int, data: ArrayList<SplitItemData>) :
        BaseQuickAdapter<SplitItemData, BaseViewHolder>(layoutId, data) {

        /**
         * Type 3 is the add row: the number group and line are hidden and only the title is shown.
         * Range rows append their 1-based position to the title.
         */
        override fun convert(holder: BaseViewHolder, item: SplitItemData) {

            holder
                .setVisible(R.id.cus_operation, true)
                .setGone(R.id.num_group, item.type == 3)
                .setGone(R.id.line, item.type == 3)
                .setImageResource(R.id.cus_operation, item.img)
                .setText(
                    R.id.cus_name,
                    if (item.type == 3) {
                        item.title
                    } else {
                        item.title + " " + (holder.layoutPosition + 1)
                    }
                )
                .setText(R.id.cus_num_start, item.start.toString())
                .setText(R.id.cus_num_end, item.end.toString())

            val startInp = holder.getView<EditText>(R.id.cus_num_start)
            val endInp = holder.getView<EditText>(R.id.cus_num_end)

            // Assigned on every bind, which replaces any listener a recycled holder had, so it
            // always edits the item now shown. On losing focus, a start that does not parse, lies
            // outside 1..maxPage, or exceeds item.end is reset to 1. With maxPage 10 and end 6,
            // typing 7 gives 1 and typing 4 keeps 4.
            startInp.onFocusChangeListener = object:View.OnFocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    if (!hasFocus) {
                        val startStringValue = startInp.text.toString()
                        KLog.d(TAG + " 1:" + startStringValue)
                        try {
                            val startValue: Int = startStringValue.toInt()
                            if (startValue < 1 ||
                                startValue > viewModel.maxPage
                            ) {
                                item.start = 1
                                startInp.setText("1")
                            } else {
                                if (startValue > item.end) {
                                    item.start = 1
                                    startInp.setText("1")
                                } else {
                                    item.start = startValue
                                }
                            }

                        } catch (e:Exception) {
                            e.printStackTrace()
                            item.start = 1
                            startInp.setText("1")
                        }
                    }
                }
            }
            // On losing focus, an end that does not parse, lies outside 1..maxPage, or is below
            // item.start is reset to maxPage. With start 5 and maxPage 10, typing 3 gives 10. The
            // result is written straight into the shared item.
            endInp.onFocusChangeListener = object:View.OnFocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    if (!hasFocus) {
                        val endStringValue = endInp.text.toString()
                        KLog.d(TAG + " 1:" + endStringValue)
                        try {
                            val endValue: Int = endStringValue.toInt()
                            if (endValue < 1 ||
                                endValue > viewModel.maxPage
                            ) {
                                item.end = viewModel.maxPage
                                endInp.setText("${viewModel.maxPage}")
                            } else {
                                if (item.start > endValue) {
                                    item.end = viewModel.maxPage
                                    endInp.setText("${viewModel.maxPage}")
                                } else {
                                    item.end = endValue
                                }
                            }

                        } catch (e:Exception) {
                            e.printStackTrace()
                            item.end = viewModel.maxPage
                            endInp.setText("${viewModel.maxPage}")
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands the login and VIP check to the view model with this activity and returns its result
     * unchanged.
     */
    fun checkLoginAndVip2(): Boolean {
        return viewModel.checkLoginAndVip(this)
    }

}
