/*
 * Shows a PDF with search hits marked and lets the user step through them. Setup reads the shared
 * MuPDF core from GlobalData and takes the start page, match index and query from the intent. A
 * background coroutine searches every page and stores each page's match quads in a map. The main
 * thread then loads the PDF view. The previous and next buttons turn a 1-based overall match
 * number into a page and an index on that page, mark that hit and jump to it. The scroll handle
 * and page label hide themselves 5 seconds after they are shown.
 */
package com.caldalia.reader.ui.pdfsearch

import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.cynovel.task.TinyTaskExecutor
import com.artifex.mupdf.fitz.Quad
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.github.barteksc.pdfviewer.helper.PDFViewAnnotation
import com.github.barteksc.pdfviewer.listener.OnBarChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.github.barteksc.pdfviewer.scroll.MyScrollHandle
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityPdfSearchBinding
import com.caldalia.reader.entity.event.PdfSearchClearEvent
import com.caldalia.reader.entity.event.PdfSearchJumpEvent
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.kotlin.BaseActivityKotlin
import com.caldalia.reader.utils.NavigationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.goldze.mvvmhabit.bus.RxBus

class PdfSearchActivity : BaseActivityKotlin<ActivityPdfSearchBinding, PdfSearchModel>() {
    private lateinit var pdfView: PDFViewAnnotation
    private var core: MuPDFCore? = null
    private var allSearchSum = 0     //所有搜索到的结果数
    /**
     * Page and in-page match index from the intent, -1 when absent. currentPage then follows page
     * changes so back navigation reports the last viewed page.
     */
    private var currentPage: Int = -1
    private var currentIndex: Int = -1
    private var searchText = ""
    /**
     * 1-based number of the highlighted match shown as "n/total". It is 0 before a search and -1
     * when the start match was not found.
     */
    private var showSearchNum = 0
    private var pageFitPolicy = FitPolicy.WIDTH
    private var nightCheck = false
    private var continuousCheck = true
    private var mButtonsVisible = true
    private var isCancelSearch = false

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_pdf_search
    }

    override fun initParam() {
        super.initParam()
        core = GlobalData.muPDFCore
        // A null core sets the error flag. With it set, initView shows a toast and stops early,
        // initData skips the search, and the back and next buttons do nothing.
        if (core == null) {
            viewModel.isPageError = true
        }
        currentPage = intent.getIntExtra("DATA1", -1)
        currentIndex = intent.getIntExtra("DATA2", -1)
        searchText = intent.getStringExtra("DATA3").orEmpty()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        pdfView = binding.pdfViewGroup
        binding.edit.setText(searchText)
        if (viewModel.isPageError) {
            viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "搜索错误！")
            return
        }
        // Show the bar now and then schedule its auto-hide, so the controls start visible and fade
        // after the delay.
        showBarNow()
        hideBarDelay()
    }

    override fun initData() {
        super.initData()
        if (viewModel.isPageError) return
        searchText()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uChange.myOnClick.observe(this) {
            when (it) {
                R.id.nav_back -> {
                    finish()
                    // finish() only schedules closing, so the code after it still runs. It tells
                    // the caller which page to open, but not in the error state.
                    if (viewModel.isPageError) return@observe
                    //传递跳转pdf指令页
                    RxBus.getDefault().post(PdfSearchJumpEvent(currentPage))
                }
                R.id.clear, R.id.search_icon, R.id.edit -> {
                    finish()
                    if (it == R.id.clear) {
                        RxBus.getDefault().post(PdfSearchClearEvent(""))
                    }
                }
                R.id.last -> {
                    if (viewModel.isPageError) return@observe
                    if (viewModel.isPageError) return@observe
                    // Step back with wrap-around. With 5 hits, going back from 1 gives 0, which
                    // wraps to 5. From -1 it gives -2, which also wraps to 5. With no hits, index
                    // is 0, findSearchPage returns -1 and nothing jumps, and the label stays 0/0.
                    var index = showSearchNum - 1
                    if (index <= 0) index = allSearchSum
                    val marks = findSearchPage(index)
                    pdfView.searchPageMark = marks[0]
                    pdfView.searchIndexMark = marks[1]
                    // Jump only when the number resolved to a real page. The label and counter
                    // update either way.
                    if (marks[0] != -1) {
                        pdfView.jumpTo(marks[0])
                    }
                    showSearchNum = index
                    binding.location.text = "$showSearchNum/$allSearchSum"
                }
                R.id.next -> {
                    if (viewModel.isPageError) return@observe
                    var index = showSearchNum + 1
                    // Step forward and wrap to 1 after the last hit: with 5 hits, 6 becomes 1. The
                    // minOf gives 0 when there are no hits, so the label shows 0/0.
                    if (index <= 0 || index > allSearchSum) index = minOf(1, allSearchSum)
                    val marks = findSearchPage(index)
                    pdfView.searchPageMark = marks[0]
                    pdfView.searchIndexMark = marks[1]
                    if (marks[0] != -1) {
                        pdfView.jumpTo(marks[0])
                    }
                    showSearchNum = index
                    binding.location.text = "$showSearchNum/$allSearchSum"
                }
            }
        }
    }

    override fun registerRxBus() {
        super.registerRxBus()
    }

    /**
     * Called only after the search finishes, because the view needs searchQuad and the marks
     * before load. continuousCheck false switches to horizontal swiping with auto spacing, page
     * snap and fling. The page and location labels are filled right after load.
     */
    fun initPdfView() {
        pdfView.fromUri(null)
                .core(core)
                .enableSwipe(true)
                .enableDoubletap(true)
                .defaultPage(currentPage)
                .onPageChange(onPageChangeListener)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(MyScrollHandle(this, NavigationUtils.hasNavigationBar(this), NavigationUtils.getNavigationBarHeight(this)))
                .enableAntialiasing(true)
                .spacing(10)
                .pageFitPolicy(pageFitPolicy)
                .fitEachPage(true)
                .swipeHorizontal(!continuousCheck)
                .autoSpacing(!continuousCheck)
                .pageSnap(!continuousCheck)
                .pageFling(!continuousCheck)
                .nightMode(nightCheck)
                .load()
        initPdfviewCallback()
        setPageNum2Bottom()
        binding.pageNum.text = "${pdfView.currentPage + 1}/${pdfView.pageCount}"
        binding.pageNumGroup.visibility = View.VISIBLE
        binding.location.text = "$showSearchNum/$allSearchSum"
    }

    private fun initPdfviewCallback() {
        pdfView.barChangeListener = barChangeListener
    }

    private val barChangeListener = object : OnBarChangeListener {
        override fun showBar() {
            showBarNow()
        }

        override fun hideBarDelayed() {
            hideBarDelay()
        }
    }

    /**
     * The page count argument is unused. The label reads both values from the view instead.
     */
    private val onPageChangeListener = OnPageChangeListener { page, pageCount ->
        onPageChange(page)
    }

    /**
     * 页面变换回调
     */
    private fun onPageChange(page: Int) {
        currentPage = page
        binding.pageNum.text = "${pdfView.currentPage + 1}/${pdfView.pageCount}"
    }


    private fun searchText() {
        showLoading()
        // Runs the whole search off the main thread. Only the view setup and the loading dialog go
        // back to Main.
        lifecycleScope.launch(Dispatchers.Default) {
            val searchPageResult = ArrayMap<Int, ArrayList<Quad>>()
            var sumSearchNum = 0  //此处搜索次数是所有pdf全页内搜索
            for (pageNum in 0 until core!!.countPages()) {
                // The cancel flag is checked once per page. When set, it drops partial results,
                // closes the loading dialog and never loads the view.
                if (isCancelSearch) {
                    searchPageResult.clear()
                    withContext(Dispatchers.Main) {
                        hideLoading()
                    }
                    return@launch
                }
                val quadsPageList = ArrayList<Quad>()
                // An empty list is stored even for pages without hits. Every page index gets a
                // key, so the walks in findSearchNum and findSearchPage can count page by page.
                searchPageResult[pageNum] = quadsPageList
                val page = core!!.getPage(pageNum)
                val result: Array<Array<Quad>>? = page.search(searchText)
                result?.run {
                    for (quadsTextList in result) { //搜索文字结果
                        for (quad in quadsTextList) {//每个文本匹配结果四段坐标值
                            // Each quad counts as one hit, so a match whose text spans several
                            // quads adds more than one to the total.
                            sumSearchNum++
                            quadsPageList.add(quad)
                        }
                    }
                }
                // Frees the native page before the next page is opened.
                page.destroy()
            }
            allSearchSum = sumSearchNum
            pdfView.searchQuad = searchPageResult
            pdfView.isSearchPdf = true
            // Converts the page and in-page index from the intent into the 1-based overall number.
            // The marks are set only when that pair exists in the results.
            showSearchNum = findSearchNum(currentPage, currentIndex)
            if (showSearchNum != -1) {
                pdfView.searchPageMark = currentPage
                pdfView.searchIndexMark = currentIndex
            }
            withContext(Dispatchers.Main) {
                hideLoading()
                initPdfView()
            }
        }
    }

    //找出当前索引编号
    private fun findSearchNum(findPage: Int, findIndex: Int): Int {
        // Sums the hit counts of pages before findPage, then adds findIndex + 1. It relies on
        // ascending key order, which ArrayMap gives these Integer keys because it keeps entries
        // sorted by hash code. Example: with pages {0:2 hits, 1:0, 2:3}, page 2 and index 1 give
        // 2+0+2 = 4. An index past the page's size, or a page beyond the search, returns -1.
        val quadPageList = pdfView.searchQuad
        var mark = 0
        var find = false
        for ((key, value) in quadPageList) {
            if (findPage == key) {
                if (findIndex < value.size) {
                    mark += findIndex + 1
                    find = true
                } else {
                    break
                }
            } else if (findPage < key) {
                break
            } else {
                mark += value.size
            }
        }
        return if (!find) -1 else mark
    }

    /**
     * 找出当前搜索结果所在页及其索引
     * @param index 搜索结果的序号，从1开始
     */
    private fun findSearchPage(index: Int): IntArray {
        // Returns [page, index on page], or [-1, -1] when the number falls outside 1..total.
        val result = IntArray(2)
        result[0] = -1
        result[1] = -1
        var page = -1
        var mark = 0
        var find = false
        val quadPageList = pdfView.searchQuad
        for ((key, value) in quadPageList) {
            page = key
            val pageResultSum = value.size
            mark += pageResultSum
            // Stops at the first page whose running total reaches index. num counts back from that
            // page's end. Example: with {0:2, 1:0, 2:3}, index 4 reaches mark 5 on page 2, so
            // findIndex is 1 and num is 3-1-1 = 1, giving [2, 1]. Index 0 on page 0 gives num -1,
            // which means not found.
            if (mark >= index) {
                //找到目标value
                val findIndex = mark - index
                val num = if (findIndex < 0) -1 else value.size - findIndex - 1
                find = findIndex >= 0 && num < value.size && num >= 0
                if (find) {
                    result[0] = page
                    result[1] = num
                }
                break
            }
        }
        return result
    }

    private fun setPageNum2Bottom() {
        // The fallback is 1 pixel instead of 0 when the device has no navigation bar.
        val navigationBarHeight = if (NavigationUtils.hasNavigationBar(this)) NavigationUtils
                .getNavigationBarHeight(this) else 1
        val isPortrait = ScreenUtils.isPortrait()
        // Chooses the bottom offset under the page label from button visibility, the view's edit
        // state and the bar height.
        val adjustMarginHeight = if (mButtonsVisible) {
            if (pdfView.editState == 1) navigationBarHeight else 1
        } else navigationBarHeight
        val params = binding.pageNumGroup.layoutParams as RelativeLayout.LayoutParams
        // Continuous mode uses a 35dp right margin and 10dp above the bottom offset. Paged mode
        // uses 10dp right and 45dp up.
        if (continuousCheck) {
            if (isPortrait) {
                params.setMargins(0, 0, ConvertUtils.dp2px(35F), adjustMarginHeight + ConvertUtils.dp2px(10F))
            } else {
                params.setMargins(0, 0, ConvertUtils.dp2px(35F), adjustMarginHeight + ConvertUtils.dp2px(10F))
            }
        } else {
            if (isPortrait) {
                params.setMargins(0, 0, ConvertUtils.dp2px(10F), adjustMarginHeight + ConvertUtils.dp2px(45F))
            } else {
                params.setMargins(0, 0, ConvertUtils.dp2px(10F), adjustMarginHeight + ConvertUtils.dp2px(45F))
            }
        }
        binding.pageNumGroup.layoutParams = params
    }

    /**
     * One shared Runnable instance, so the remove calls below can cancel a pending hide.
     */
    private val hideBarTask = Runnable {
        pdfView.scrollHandle?.hide()
        binding.pageNumGroup.visibility = View.GONE
    }

    //在5秒钟自动隐藏
    fun hideBarDelay() {
        // Removing before posting keeps at most one pending hide. Each call restarts the 5-second
        // countdown.
        TinyTaskExecutor.removeMainThreadRunnable(hideBarTask)
        TinyTaskExecutor.postToMainThread(hideBarTask, 5000L)
    }

    //立即显示
    private fun showBarNow() {
        // Cancels any pending hide so the bar that is shown now is not hidden by an older timer.
        TinyTaskExecutor.removeMainThreadRunnable(hideBarTask)
        pdfView.scrollHandle?.show()
        binding.pageNumGroup.visibility = View.VISIBLE
    }

    override fun createViewModel(): Class<PdfSearchModel> {
        return PdfSearchModel::class.java
    }

    companion object {
        const val TAG = "SampleActivity_"
    }
}
