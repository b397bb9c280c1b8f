/*
 * Lets the user split a PDF into a chosen number of roughly equal parts and hands the page ranges
 * to SplitViewModel for saving. initParam reads the file, page count and password from the intent,
 * and initView checks the page count and keeps the part-count field between 1 and the page count.
 * After the login check, pressing start clears focus, builds the ranges on an IO coroutine, stores
 * them in splitDatas and then calls saveSplit2. A 7001 event from the view model shows the success
 * screen, and a CloseMoveEvent finishes the activity.
 */
package com.caldalia.reader.ui.pdfsplit

import android.os.Bundle

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.caldalia.reader.R
import com.caldalia.reader.config.UmengEventConfig
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityAverageSplitBinding
import com.caldalia.reader.entity.event.CloseMoveEvent
import com.caldalia.reader.entity.server.FileItemData
import com.caldalia.reader.entity.server.SplitItemData
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.kotlin.BaseActivityKotlin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import me.goldze.mvvmhabit.bus.RxBus

class AverageSplitActivity : BaseActivityKotlin<ActivityAverageSplitBinding, SplitViewModel>() {

    companion object {
        @JvmField
        val TAG = "SampleActivity_"
    }

    /**
     * File name without its extension, used as the prefix of every part name.
     */
    private var nameFile = ""

    /**
     * Page count passed in by the caller; 0 closes the screen in initView, and otherwise it is the
     * upper bound for the part count.
     */
    private var totalPage = 0

    override fun createViewModel(): Class<SplitViewModel>? {
        return SplitViewModel::class.java
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_average_split
    }

    override fun initParam() {
        super.initParam()
        viewModel.fileItemData = intent.getParcelableExtra<FileItemData>("DATA1")
        // Defaults to 1 page when the extra is missing.
        totalPage = intent.getIntExtra("DATA2", 1)
        viewModel.password = intent.getStringExtra("DATA3") ?: ""
        viewModel.realPath = GlobalData.rootFileItemData.path
        viewModel.pathFile = viewModel.fileItemData?.path ?: ""
        nameFile = FileUtils.getFileNameNoExtension(viewModel.pathFile)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A zero page count means the PDF could not be read, so an error toast is shown and the
        // screen closes before any listeners are set.
        if (totalPage == 0) {
            showMsg(MyBaseViewModel.ToastType.ERROR, "PDF读取错误！")
            finish()
            return
        }
        binding.pageSum.text = "原文件页数：$totalPage"
        binding.average.setText("1")
        binding.explain.text = "平均拆分功能是将原文件按照设置的数量平均拆分成1个新文件"

        binding.average.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                try {
                    val sum = binding.average.text.toString().toInt()
                    when {
                        sum < 1 -> {
                            binding.average.setText("1")
                            binding.explain.text = "平均拆分功能是将原文件按照设置的数量平均拆分成1个新文件"
                        }
                        sum > totalPage -> {
                            binding.average.setText(totalPage.toString())
                            binding.explain.text = "平均拆分功能是将原文件按照设置的数量平均拆分成${totalPage}个新文件"
                        }
                        else -> {
                            binding.explain.text = "平均拆分功能是将原文件按照设置的数量平均拆分成${sum}个新文件"
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.average.setText("1")
                    binding.explain.text = "平均拆分功能是将原文件按照设置的数量平均拆分成1个新文件"
                }

            }
        }

        KeyboardUtils.registerSoftInputChangedListener(this) {
            // A soft-input height of 0 means the keyboard has closed; clearing focus then fires
            // the focus listener above, so the typed value gets clamped.
            if (it == 0) {
                binding.average.clearFocus()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the keyboard listener registered in initView.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        //success
        viewModel.uChange.myEvent.observe(this) {
            // Only the event value 7001 opens the success screen.
            if (it == 7001) {
                viewModel.showConvertSuccess(this)
            }
        }

        //button点击
        viewModel.uChange.myOnClick.observe(this) {
            when {
                it == R.id.back -> {
                    finish()
                }
                it == R.id.cancel -> {
                    // Posts the same event type that registerRxBus subscribes to, so the cancel
                    // button leads to that finish handler.
                    RxBus.getDefault().post(
                        CloseMoveEvent(
                            viewModel.fileItemData,
                            9,
                            1
                        )
                    )
                }
                it == R.id.start -> {
                    // checkMemberType is 2 while checkLoginAndVip runs and is reset to 0 only when
                    // the check passes; if it fails, the value stays 2.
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

    /**
     * Turns the typed part count into a list of page ranges and spreads any leftover pages one
     * each over the first parts.
     */
    private fun dealData(): java.util.ArrayList<SplitItemData> {
        val array = java.util.ArrayList<SplitItemData>()
        var sum = 1
        // Same clamping as the focus listener; if parsing fails, sum stays 1.
        try {
            sum = binding.average.text.toString().toInt()
            sum = when {
                sum < 1 -> {
                    1
                }
                sum > totalPage -> {
                    totalPage
                }
                else -> {
                    sum
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        val sons: String = if (sum == 1) {
            "1页"
        } else {
            "1页-${sum}页"
        }
        // Only item.end is read afterwards; this item is not added to the returned list.
        val item = SplitItemData("$nameFile $sons", 4, 0, 1, sum)
        // An end of 0 is treated as 1, which gives a single part.
        val end = if (item.end == 0) {
            1
        } else {
            item.end
        }
        // A single part covers the whole file, pages 1 to totalPage.
        if (end == 1) {
            val sons = "1页-${totalPage}页"
            array.add(SplitItemData("$nameFile $sons", 0, 0, 1, totalPage))
            return array
        } else {
            val quotient = totalPage / end
            val remainder = totalPage % end
            // If the quotient is 0, each part is given totalPage pages instead.
            val newSum = if (quotient == 0) {
                totalPage
            } else {
                quotient
            }
            var start = 0
            var stop = 0
            // Example: 10 pages into 3 parts gives a quotient of 3 and a remainder of 1, so the
            // ranges are 1-4, 5-7 and 8-10, with each start one past the previous stop.
            for (i in 0 until end) {
                start = stop + 1
                stop += newSum
                // the first `remainder` parts take one extra page each
                if ((i + 1) <= remainder) {
                    stop++
                }
                // A one-page part is named by its page number alone; for example, 3 pages into 3
                // parts gives 1页, 2页 and 3页.
                val sons: String = if (start == stop) {
                    stop.toString() + "页"
                } else {
                    "$start" + "页-${stop}页"
                }
                array.add(SplitItemData("$nameFile $sons", 0, 0, start, stop))
            }
            return array
        }
    }

    private fun start() {
        // Returns before the loading dialog when the view model's check fails.
        if (!viewModel.check()) {
            return
        }

        // Clearing focus runs the focus listener, so the field is clamped before dealData reads
        // it.
        binding.average.clearFocus()
        showLoading("拆分中...")

        viewModel.mainScope.launch(Dispatchers.IO) {
            val array = dealData()
            // Replaces the previous ranges instead of appending, so pressing start again does not
            // pile up parts.
            viewModel.splitDatas.run {
                clear()
                addAll(array)
            }
            // Called only after splitDatas has been refilled with the new ranges.
            viewModel.saveSplit2()
        }
    }

    override fun registerRxBus() {
        super.registerRxBus()
        // Any CloseMoveEvent, including the one the cancel button posts, closes this screen.
        viewModel.registerBus(CloseMoveEvent::class.java) {
            finish()
        }
    }

}
