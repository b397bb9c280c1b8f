/*
 * Lets the user split a PDF into files of a chosen number of pages each. initParam copies the file
 * item, page count and password from the intent into SplitViewModel, and initView keeps the page
 * field and explanation text in step. Tapping start runs the login/VIP check, then start builds
 * page ranges with dealData on an IO coroutine and hands them to saveSplit2. Event 7001 from the
 * view model shows the success dialog, and any CloseMoveEvent on the RxBus finishes the activity.
 */
package com.caldalia.reader.ui.pdfsplit

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.caldalia.reader.R
import com.caldalia.reader.config.UmengEventConfig
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityPageSplitBinding
import com.caldalia.reader.entity.event.CloseMoveEvent
import com.caldalia.reader.entity.server.SplitItemData
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.kotlin.BaseActivityKotlin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.goldze.mvvmhabit.bus.RxBus

class PageSplitActivity : BaseActivityKotlin<ActivityPageSplitBinding, SplitViewModel>() {
    /**
     * Defaults to 1 when the extra is absent. A value of 0 makes initView close the screen.
     */
    private var totalPage = 0
    private var nameFile = ""
    companion object {
        const val TAG = "SampleActivity_"
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_page_split
    }

    override fun initParam() {
        super.initParam()
        viewModel.fileItemData = intent.getParcelableExtra("DATA1")
        totalPage = intent.getIntExtra("DATA2",1)
        viewModel.password = intent.getStringExtra("DATA3")?: ""
        // Both rootFileItemData and its path are asserted non-null, so a null throws here.
        viewModel.realPath = GlobalData.rootFileItemData!!.path!!
        viewModel.pathFile = viewModel.fileItemData?.path?:""
        nameFile = FileUtils.getFileNameNoExtension(viewModel.pathFile)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A page count of zero is treated as an unreadable PDF, and the return skips the rest of
        // the setup.
        if(totalPage == 0){
            showMsg(MyBaseViewModel.ToastType.ERROR, "PDF读取错误！")
            finish()
            return
        }
        binding.pageSum.text = "原文件页数：$totalPage"
        binding.page.setText("1")
        binding.explain.text = "按页数拆分功能是将原文件按照设置的页数平均拆分成${totalPage}个新文件"
        // Input is only checked when the field loses focus. The file count is the ceiling of
        // totalPage / num: for 10 pages at 3 per file, 10/3 = 3 with remainder 1, giving 4 files.
        binding.page.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                try {
                    var num = binding.page.text.toString().toInt()
                    if (num < 1) {
                        binding.page.setText("1")
                        binding.explain.text = "按页数拆分功能是将原文件按照设置的页数平均拆分成${totalPage}个新文件"
                    } else if (num > totalPage) {
                        binding.page.setText(totalPage.toString())
                        binding.explain.text = "按页数拆分功能是将原文件按照设置的页数平均拆分成1个新文件"
                    } else {
                        var add = totalPage / num
                        if (totalPage % num != 0) {
                            add += 1
                        }
                        binding.explain.text = "按页数拆分功能是将原文件按照设置的页数平均拆分成${add}个新文件"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.page.setText("1")
                    binding.explain.text =
                        "按页数拆分功能是将原文件按照设置的页数平均拆分成${totalPage}个新文件"
                }
            }
        }

        // A keyboard height of 0 means the keyboard is hidden. Clearing focus then fires the
        // listener above, so the text refreshes.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            if (height == 0) {
                binding.page.clearFocus()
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
            when (it) {
                7001 -> {
                    viewModel.showConvertSuccess(this)
                }
            }
        }

        viewModel.uChange.myOnClick.observe(this) {
            when (it) {
                R.id.back -> {
                    finish()
                }
                R.id.start -> {
                    // The flag is reset to 0 only when the check passes; otherwise it stays 2.
                    GlobalData.checkMemberType = 2
                    if(viewModel.checkLoginAndVip(this)){
                        GlobalData.checkMemberType = 0
                        UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN"
                        start()
                    }
                }
                R.id.cancel -> {
                    RxBus.getDefault().post(CloseMoveEvent(viewModel.fileItemData,9,1))
                }
            }
        }
    }

    /**
     * Clamps the field the same way as the focus listener and keeps num at 1 if parsing fails. It
     * then returns one SplitItemData per output file, carrying the name and the first and last
     * page.
     */
    private fun dealData(): ArrayList<SplitItemData> {
        val list = ArrayList<SplitItemData>()
        var num = 1
        try {
            num = binding.page.text.toString().toInt()
            num = if (num < 1) {
                1
            } else if (num > totalPage) {
                totalPage
            } else {
                num
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val newName = if(num == 1){
            nameFile + " 1页"
        }else{
            nameFile + " 1页-${num}页"
        }
        // Pages per output file, taken from an item covering pages 1..num
        var end = SplitItemData(newName, 4, 0, 1, num).end
        // Raising a zero chunk size to 1 avoids a division by zero below.
        if (end == 0) {
            end = 1
        }
        // With one page per file, one item is created for each page.
        if (end == 1) {
            for (page in 1..totalPage) {
                list.add(SplitItemData("$nameFile ${page}页", 0, 0, page, page))
            }
        } else {
            // Worked example: totalPage 10 with end 3 gives count 3 and remainder 1. The loop
            // makes 1–3, 4–6 and 7–9, and the block below adds page 10 with a single-page label.
            val count = totalPage / end
            val remainder = totalPage % end
            var last = 0
            for (i in 0 until (if (count != 0) count else totalPage)) {
                val first = last + 1
                last += end
                val label = if (first == last) "${last}页" else "${first}页-${last}页"
                list.add(SplitItemData("$nameFile $label", 0, 0, first, last))
            }
            // Remaining pages that don't fill a whole chunk
            if (remainder != 0) {
                // When count is non-zero, this is the page right after the loop's last full chunk.
                val first = totalPage - remainder + 1
                val label = if (first == totalPage) "${totalPage}页" else "${first}页-${totalPage}页"
                list.add(SplitItemData("$nameFile $label", 0, 0, first, totalPage))
            }
        }
        return list
    }

    private fun start(){
        // If check() fails, the method stops before any focus change or loading dialog.
        if(!viewModel.check()){
            return
        }
        // Dropping focus lets the focus listener clamp the field before dealData reads it.
        binding.page.clearFocus()
        showLoading("拆分中...")
        viewModel.mainScope.launch(Dispatchers.IO){
            val list = dealData()
            // splitDatas is cleared so earlier runs don't pile up before saveSplit2 uses it.
            viewModel.splitDatas.clear()
            viewModel.splitDatas.addAll(list)
            viewModel.saveSplit2()
        }
    }

    override fun registerRxBus() {
        super.registerRxBus()
        // Any CloseMoveEvent closes this screen, including the one the cancel button posts.
        viewModel.registerBus(CloseMoveEvent::class.java) {
            finish()
        }
    }

    override fun createViewModel(): Class<SplitViewModel> = SplitViewModel::class.java

}
