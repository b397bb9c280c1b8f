/*
 * Lets the user define one or more page ranges of a PDF and hands them to the split ViewModel. The
 * intent supplies the file item, page count and password, and these are copied into the ViewModel
 * before any view work. Each range is an inflated row added to addGroup and tracked in listItems.
 * Focus listeners clamp each row's numbers as the user edits them. On start, the rows are read on
 * an IO coroutine into SplitItemData, stored in viewModel.splitDatas, and passed on through
 * saveSplit2, while event 7001 and CloseMoveEvent drive the success dialog and closing.
 */
package com.caldalia.reader.ui.pdfsplit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.caldalia.reader.R
import com.caldalia.reader.config.UmengEventConfig
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityCustomSplitBinding
import com.caldalia.reader.entity.event.CloseMoveEvent
import com.caldalia.reader.entity.server.SplitItemData
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.kotlin.BaseActivityKotlin

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import me.goldze.mvvmhabit.bus.RxBus

class CustomSplitActivity : BaseActivityKotlin<ActivityCustomSplitBinding, SplitViewModel>() {
    /**
     * Running counter for the row labels; it is rebuilt from 0 on every delete so the labels stay
     * numbered 1 to n in display order.
     */
    private var sumNumber = 0
    /**
     * Upper bound for every clamp in this class; a value of 0 makes initView finish the screen at
     * once.
     */
    private var totalPage = 0
    /**
     * Row views in the same order as they appear in addGroup; the copy-on-write list lets dealData
     * iterate a stable snapshot on the IO thread.
     */
    private val listItems = CopyOnWriteArrayList<View>()
    private var nameFile = ""

    companion object {
        const val TAG = "SampleActivity_"
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_custom_split
    }

    override fun initParam() {
        super.initParam()
        // The page count defaults to 1 and the password to an empty string when the extras are
        // absent.
        viewModel.fileItemData = intent.getParcelableExtra("DATA1")
        totalPage = intent.getIntExtra("DATA2", 1)
        viewModel.password = intent.getStringExtra("DATA3") ?: ""
        viewModel.realPath = GlobalData.rootFileItemData.path
        viewModel.pathFile = viewModel.fileItemData?.path ?: ""
        nameFile = FileUtils.getFileNameNoExtension(viewModel.pathFile)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Shows an error and finishes before any row is added.
        if (totalPage == 0) {
            showMsg(MyBaseViewModel.ToastType.ERROR, "PDF读取错误！")
            finish()
            return
        }
        binding.pageSum.text = "原文件页数：${totalPage}"
        addItem()
        // Posted so focus is cleared after layout, leaving the first row unfocused when the screen
        // opens.
        binding.addGroup.post {
            binding.addGroup.clearFocus()
        }

        // A keyboard height of 0 means it was hidden; clearing focus then fires the row focus
        // listeners, which normalise the field just edited.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            if (height == 0) {
                binding.addGroup.clearFocus()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }


    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uChange.myEvent.observe(this) {
            if (it == 7001) {
                viewModel.showConvertSuccess(this)
            }
        }
        viewModel.uChange.myOnClick.observe(this) {
            when (it) {
                R.id.back -> {
                    finish()
                }
                R.id.cancel -> {
                    // This activity also listens for CloseMoveEvent in registerRxBus, so posting
                    // it finishes this screen as well.
                    RxBus.getDefault().post(CloseMoveEvent(viewModel.fileItemData, 9, 1))
                }
                R.id.add -> {
                    addItem()
                }
                R.id.start -> {
                    // The member type stays 2 if the login/VIP check fails and is reset to 0 only
                    // when it passes.
                    GlobalData.checkMemberType = 2
                    if (viewModel.checkLoginAndVip(this)) {
                        GlobalData.checkMemberType = 0
                        UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN"
                        start()
                    }
                }
            }
        }
    }

    private fun start() {
        if (!viewModel.check())
            return
        // Clearing focus runs the focus listeners, so the last edited field is clamped before
        // showing the loading state.
        binding.addGroup.clearFocus()
        showLoading("拆分中...")
        // Row parsing runs off the main thread, and splitDatas is replaced as a whole rather than
        // appended to.
        viewModel.mainScope.launch(Dispatchers.IO) {
            val list = dealData()
            viewModel.splitDatas.clear()
            viewModel.splitDatas.addAll(list)
            viewModel.saveSplit2()
        }
    }

    /**
     * Builds one item per row in listItems order, clamping end to 1..totalPage first and then
     * start to 1..end. For example, with totalPage 10, a row of 12 to 15 becomes 10 to 10 and is
     * named "<name> 10页", while a row of 0 to 3 becomes 1 to 3. A row whose text does not parse
     * falls back to page 1 to 1.
     */
    private fun dealData(): ArrayList<SplitItemData> {
        val list = ArrayList<SplitItemData>()
        listItems.forEach {
            try {
                var start = it.findViewById<EditText>(R.id.startNumber)!!.text.toString().toInt()
                var end = it.findViewById<EditText>(R.id.endNumber)!!.text.toString().toInt()
                if (end < 1) end = 1
                else if (end > totalPage) end = totalPage

                if (start < 1) start = 1
                else if (start > end) start = end

                var pageRange: String
                if (start == end) {
                    pageRange = "${end}页"
                } else {
                    pageRange = "${start}页-${end}页"
                }
                list.add(SplitItemData("$nameFile $pageRange", 3, 0, start, end))
            } catch (e: Exception) {
                e.printStackTrace()
                list.add(SplitItemData("$nameFile 1页", 3, 0, 1, 1))
            }
        }
        return list
    }

    override fun registerRxBus() {
        super.registerRxBus()
        viewModel.registerBus(CloseMoveEvent::class.java) {
            finish()
        }
    }

    private fun addItem() {
        // Inflated without a parent because addView attaches it explicitly on the next line.
        val view = LayoutInflater.from(this).inflate(R.layout.item_custom_split_page, null, false)
        binding.addGroup.addView(view)
        listItems.add(view)
        checkButton()
        val scope = view.findViewById<TextView>(R.id.scope)!!
        scope.text = "范围${++sumNumber}"
        val delete = view.findViewById<ImageView>(R.id.delete)!!
        // Deleting a row removes it from both the layout and listItems, then relabels the
        // remaining rows and refreshes the start button.
        delete.setOnClickListener {
            binding.addGroup.removeView(view)
            listItems.remove(view)
            sumNumber = 0
            listItems.forEach {
                val scope = it.findViewById<TextView>(R.id.scope)!!
                scope.text = "范围${++sumNumber}"
            }
            checkButton()
        }
        val startNumber = view.findViewById<EditText>(R.id.startNumber)!!
        val endNumber = view.findViewById<EditText>(R.id.endNumber)!!
        // Each new row starts as the single-page range 1 to 1.
        startNumber.setText("1")
        endNumber.setText("1")
        // On leaving the start field, raise the end page to it and clamp to the page count
        startNumber.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // The checks run in order and the last setText wins. With totalPage 5, start 7 and
                // end 2, end first becomes 7 and then both become 5. Empty fields are rewritten as
                // 1 before they are compared.
                try {
                    val eNumber = endNumber.text.toString()
                    val sNumber = startNumber.text.toString()
                    val end = if ("" == eNumber) {
                        endNumber.setText("1")
                        1
                    } else {
                        eNumber.toInt()
                    }
                    val start = if ("" == sNumber) {
                        startNumber.setText("1")
                        1
                    } else {
                        sNumber.toInt()
                    }
                    if (start > end) {
                        endNumber.setText("$start")
                    }
                    if (start < 1) {
                        startNumber.setText("1")
                    }
                    if (start > totalPage) {
                        startNumber.setText(totalPage.toString())
                        endNumber.setText(totalPage.toString())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    startNumber.setText("1")
                    endNumber.setText("1")
                }
            }
        }

        // On leaving the end field, keep it at least the start page and at most the page count
        endNumber.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                try {
                    val eNumber = endNumber.text.toString()
                    val sNumber = startNumber.text.toString()
                    val end = if ("" == eNumber) {
                        endNumber.setText("1")
                        1
                    } else {
                        eNumber.toInt()
                    }
                    val start = if ("" == sNumber) {
                        startNumber.setText("1")
                        1
                    } else {
                        sNumber.toInt()
                    }
                    // Only the end field is corrected here. With start 3, an end of 0 triggers
                    // both of the first two checks and becomes 3, and with totalPage 5 an end of 9
                    // becomes 5.
                    if (end < start) {
                        endNumber.setText("$start")
                    }
                    if (end < 1) {
                        endNumber.setText("$start")
                    }
                    if (end > totalPage) {
                        endNumber.setText(totalPage.toString())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    startNumber.setText("1")
                    endNumber.setText("1")
                }
            }
        }

        // Posted so the scroll happens after the new row is laid out, which brings it into view.
        binding.addGroup.post {
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
        // Places the cursor after the existing text and focuses the new row's end field.
        endNumber.post {
            endNumber.setSelection(endNumber.text.toString().length)
            endNumber.requestFocus()
        }
    }

    private fun checkButton() {
        // Start is disabled whenever no rows are left.
        binding.start.isEnabled = listItems.size != 0
    }

    override fun createViewModel(): Class<SplitViewModel> = SplitViewModel::class.java
}
