/*
 * Searches the document held in GlobalData for a typed phrase and lists the matches page by page
 * in a sticky grouped list. A query from the input field, the clear button or a bus event goes
 * through search(), which cancels the running search and queues searchTask on TinyTaskExecutor.
 * searchTask gives each run its own SearchPdfState and calls searchPdf on that executor. searchPdf
 * works on a temporary saved copy of the document, fills the adapter's groups as it goes, and
 * posts view changes to the main thread, where its list updates first check that run's cancel
 * flag. Tapping a line match opens PdfSearchActivity with its page, its index and the query.
 */
package com.caldalia.reader.ui.searchpdf

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynovel.task.TinyTaskExecutor
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.github.barteksc.pdfviewer.util.Util
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivitySearchPdf2Binding
import com.caldalia.reader.entity.event.PdfSearchClearEvent
import com.caldalia.reader.entity.event.PdfSearchJumpEvent
import com.caldalia.reader.entity.server.GroupSearchPdfData
import com.caldalia.reader.entity.server.SearchPdfState
import com.caldalia.reader.entity.server.SearchPdfTxtData
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.design.BaseActivityDesign
import com.caldalia.reader.ui.pdfsearch.PdfSearchActivity
import com.caldalia.reader.utils.MyUtils
import io.reactivex.functions.Consumer
import java.io.File
import java.util.ArrayList
import java.util.Locale

/**
 * initParam must run before initView, because initView reads the isPageError flag that initParam
 * sets.
 */
class SearchPdf2Activity :
    BaseActivityDesign<ActivitySearchPdf2Binding, SearchPdf2ViewModel>() {

    /**
     * Holds the result groups. The last group is a progress row whose page follows the page being
     * scanned, and page groups are inserted before it. It is set only in initRecyclerView, which
     * initView skips when the file failed to load.
     */
    private lateinit var groupAdapterSearchPdf: SearchPdfStickAdapter

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_search_pdf2
    }

    override fun initParam() {
        super.initParam()

        viewModel.pdfCore = GlobalData.muPDFCore

        // The password is passed to every saveTmpFile call so the temporary copies can be opened.
        viewModel.password = intent.getStringExtra("DATA1") ?: ""

        // With no document, initView shows the fail page instead of building the list and the
        // input.
        if (viewModel.pdfCore == null) {
            viewModel.isPageError = true
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        if (viewModel.isPageError) {
            showFailPage(true, "文件读取错误！")
            return
        }

        initRecyclerView()

        initInput()

        // The screen starts in the empty-query state: the hint panel shows, and the result list
        // stays hidden until a search posts its first update.
        binding.nullText.visibility = View.VISIBLE
        binding.nullText2.visibility = View.GONE
        binding.nullText3.visibility = View.GONE

        binding.inputNull.visibility = View.VISIBLE
        binding.stickyLayout.visibility = View.GONE
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Clear empties the field and calls search(), which then takes its empty-text branch and
        // cancels any running search.
        viewModel.uChange.myOnClick.observe(this, Observer { id: Int? ->
            if (id != null && id == R.id.nav_back) {
                finish()
            } else if (id != null && id == R.id.clear) {
                viewModel.inputSearch.set("")
                search()
            } else if (id != null && id == R.id.search_icon) {
                search()
            }
        })
    }

    override fun registerRxBus() {
        super.registerRxBus()
        // Opening a result elsewhere ends this screen, and a clear event resets the query the same
        // way as the clear button.
        viewModel.registerBus(
            PdfSearchJumpEvent::class.java,
            Consumer { event ->
                finish()
            })
        viewModel.registerBus(
            PdfSearchClearEvent::class.java,
            Consumer { event ->
                viewModel.inputSearch.set("")
                search()
            })
    }

    private fun initRecyclerView() {
        groupAdapterSearchPdf = SearchPdfStickAdapter(this@SearchPdf2Activity)
        // Children are read from the adapter's groups at the positions the adapter reports. Only
        // children of type 2, which the search loop creates for matching lines, open the result
        // screen.
        groupAdapterSearchPdf.setOnChildClickListener { adapter, holder, groupPosition, childPosition ->
            var data = groupAdapterSearchPdf.groups[groupPosition].childs[childPosition]
            if (data.type == 2) {
                startActivity(
                    viewModel.getIntent(
                        this,
                        PdfSearchActivity::class.java
                    )
                        .putExtra("DATA1", data.page)
                        .putExtra("DATA2", data.index)
                        .putExtra("DATA3", viewModel.searchText)
                        .build()
                )
            }
        }

        binding.RecyclerView.setNestedScrollingEnabled(false)
        binding.RecyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.RecyclerView.setAdapter(groupAdapterSearchPdf)

        binding.stickyLayout.setSticky(true)

        MyUtils.clearAnimation(binding.RecyclerView)
    }

    /**
     * Each run builds a fresh SearchPdfState from the current searchText, so setting cancel on an
     * older state stops only that older run and its pending list updates. The state is also kept
     * in the view model so that search() and onDestroy can cancel it.
     */
    var searchTask = Runnable {
        viewModel.searchState = SearchPdfState(false, viewModel.searchText)
        searchPdf(viewModel.searchState!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the background loop at its next check, and removing the task drops a
        // run that has not started yet.
        viewModel.searchState?.cancel = true
        TinyTaskExecutor.removeTask(searchTask)
    }

    /**
     * Non-empty text that differs from the last query starts a new search. The same text only
     * hides the keyboard, so repeating a query does not restart it. Empty text cancels the search
     * and returns to the hint state.
     */
    private fun search() {
        val searchText = viewModel.inputSearch.get()
        if (!TextUtils.isEmpty(searchText)) {
            if (viewModel.searchText != searchText) {
                viewModel.searchText = searchText!!

                // The old run must be flagged before the new task is queued. searchPdf is
                // synchronized, so the new run waits until the old one sees the flag and returns.
                viewModel.searchState?.cancel = true
                TinyTaskExecutor.removeTask(searchTask)

                // The adapter is not set when initView stopped at the fail page, hence the check.
                if (::groupAdapterSearchPdf.isInitialized) {
                    groupAdapterSearchPdf.searchTxt = viewModel.searchText
                }
                // The total resets to zero and rises as page groups are added.
                binding.allSum.text = "共计0个结果"
                binding.allSum.visibility = View.VISIBLE
                TinyTaskExecutor.execute(searchTask)
            }
            KeyboardUtils.hideSoftInput(binding.edit)
            binding.edit.clearFocus()
        } else {
            binding.allSum.visibility = View.INVISIBLE
            viewModel.searchState?.cancel = true
            viewModel.searchText = ""
            TinyTaskExecutor.removeTask(searchTask)

            binding.nullText.visibility = View.VISIBLE
            binding.nullText2.visibility = View.GONE
            binding.nullText3.visibility = View.GONE

            binding.inputNull.visibility = View.VISIBLE
            binding.stickyLayout.visibility = View.GONE

            // The keyboard reopens after a short delay so the user can type a new query right
            // away.
            binding.edit.postDelayed(
                {
                    if (binding != null) Util.showSoftInput(binding.edit)
                },
                200
            )
        }
    }

    /**
     * Shows the keyboard 300 ms after start and runs a search when the IME search action is
     * pressed. Returning false leaves the IME free to do its default handling as well.
     */
    private fun initInput() {
        binding.edit.postDelayed(
            {
                if (binding != null) Util.showSoftInput(binding.edit)
            },
            300
        )
        binding.edit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
            }
            false
        }
    }

    @Synchronized
    fun searchPdf(searchPdfState: SearchPdfState) {
        if (TextUtils.isEmpty(searchPdfState.text)) return
        // The timestamp folder keeps each run's copy separate. Once the copy exists, every exit
        // from the page loop deletes it.
        val fileName = GlobalData.cachePath + File.separator + System.currentTimeMillis() +
                File.separator + "TmpSearchFile.pdf"
        FileUtils.createOrExistsDir(fileName)
        // A null result means the copy could not be made or opened. The run then ends with a
        // warning toast and no change to the list.
        var muPDFCore =
            MyUtils.saveTmpFile(viewModel.pdfCore, fileName, false, viewModel.password)
        if (muPDFCore == null) {
            TinyTaskExecutor.postToMainThread {
                viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "搜索失败，文件读取异常！")
            }
        } else {
            var pdfPdfForms: MuPDFCore = muPDFCore
            val pdfPageCount = muPDFCore.countPages()
            // Groups are reset to a single progress group. Later page groups are inserted before
            // it, so it stays last, and groups.size <= 1 at the end means no page had a hit.
            groupAdapterSearchPdf.groups.clear()
            groupAdapterSearchPdf.groups.add(
                GroupSearchPdfData(
                    1,
                    0,
                    0
                )
            )
            TinyTaskExecutor.postToMainThread {
                if (searchPdfState.cancel) {
                    return@postToMainThread
                }
                binding.inputNull.visibility = View.GONE
                binding.stickyLayout.visibility = View.VISIBLE
                groupAdapterSearchPdf.notifyDataSetChanged()
                groupAdapterSearchPdf.notifyHeaderChanged(
                    groupAdapterSearchPdf.groups.size - 1
                )
            }
            // allSearch is the running total of hits. child collects the current page's matching
            // lines, pageTextSearch is the current page's hit count, and i counts pages since the
            // last re-save.
            var allSearch = 0
            var child: MutableList<SearchPdfTxtData> = ArrayList<SearchPdfTxtData>()
            var pageTextSearch = 0
            var pageIndex = 0
            var i = 0
            while (pageIndex < pdfPageCount) {
                try {
                    if (searchPdfState.cancel) {
                        pdfPdfForms.onDestroy()
                        FileUtils.delete(fileName)
                        return
                    }
                    // The progress group shows the 1-based page being scanned; for example,
                    // pageIndex 4 shows page 5.
                    groupAdapterSearchPdf.groups.last().page = pageIndex + 1
                    val lastGroupPos = groupAdapterSearchPdf.groups.size - 1
                    TinyTaskExecutor.postToMainThread {
                        if (searchPdfState.cancel) {
                            return@postToMainThread
                        }
                        binding.inputNull.visibility = View.GONE
                        binding.stickyLayout.visibility = View.VISIBLE
                        groupAdapterSearchPdf.notifyHeaderChanged(lastGroupPos)
                    }
                    // Captured before this page inserts anything, so the page's group lands just
                    // before the progress group.
                    val stickPos = groupAdapterSearchPdf.getGroupCount() - 1
                    val pdfPageForms = pdfPdfForms.getPage(pageIndex)
                    if (pdfPageForms != null) {
                        // The hit count comes from MuPDF's page search, while the children come
                        // from a separate case-insensitive scan of each text line. The group count
                        // and the total use the hit count.
                        val pdfPageFormsText = pdfPageForms.search(searchPdfState.text)
                        if (pdfPageFormsText != null) {
                            pageTextSearch = pdfPageFormsText.size
                            allSearch += pdfPageFormsText.size
                            if (pdfPageFormsText.size > 0) {
                                // Number of matches on this page before the current line
                                var index = 0

                                // The structured text is destroyed on every way out of the block
                                // loop, cancels included, and the page is destroyed after the
                                // scan.
                                val structuredText = pdfPageForms.toStructuredText()
                                if (structuredText != null) {

                                    for (block in structuredText.blocks) {
                                        if (searchPdfState.cancel) {
                                            structuredText.destroy()
                                            pdfPdfForms.onDestroy()
                                            FileUtils.delete(fileName)
                                            return
                                        }
                                        if (block.lines != null) {
                                            for (line in block.lines) {
                                                if (searchPdfState.cancel) {
                                                    structuredText.destroy()
                                                    pdfPdfForms.onDestroy()
                                                    FileUtils.delete(fileName)
                                                    return
                                                }
                                                if (line.chars != null) {
                                                    // Each line's text is rebuilt from its code points,
                                                    // so characters outside the Basic Multilingual Plane
                                                    // are kept whole.
                                                    val chars =
                                                        StringBuilder(line.chars!!.size)
                                                    for (c in line.chars!!) {
                                                        if (searchPdfState.cancel) {
                                                            structuredText.destroy()
                                                            pdfPdfForms.onDestroy()
                                                            FileUtils.delete(fileName)
                                                            return
                                                        }
                                                        val word = c.c
                                                        chars.appendCodePoint(word)
                                                    }
                                                    var txt = chars.toString()
                                                    // Both sides are lowercased with the default locale,
                                                    // so "PDF" matches a line containing "pdf".
                                                    val input = txt.lowercase(Locale.getDefault())
                                                    val search = searchPdfState.text.lowercase(Locale.getDefault())

                                                    if (input.contains(search)) {
                                                        // One child is added per matching line. It carries
                                                        // the page index, the line text and index, which is
                                                        // the number of matches in earlier lines of the same
                                                        // page. A line with several matches still gives only
                                                        // one child.
                                                        child.add(
                                                            SearchPdfTxtData(
                                                                2,
                                                                pageIndex,
                                                                0,
                                                                index,
                                                                txt,
                                                                2
                                                            )
                                                        )
                                                        // Example: searching "ab" on lines "ab ab" then
                                                        // "xab" gives the first child 0 and raises index to
                                                        // 2, so the second child gets 2.
                                                        index += searchTextSum(input, search)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    structuredText.destroy()
                                }
                            }
                        }
                        pdfPageForms.destroy()
                    }
                    // A page with hits becomes one group. A fresh child list and a zero count are
                    // then set up for the next page.
                    if (pageTextSearch > 0) {
                        groupAdapterSearchPdf.groups.add(
                            stickPos,
                            GroupSearchPdfData(
                                2,
                                pageIndex,
                                pageTextSearch,
                                child
                            )
                        )
                        child = ArrayList()
                        pageTextSearch = 0
                        TinyTaskExecutor.postToMainThread {
                            if (searchPdfState.cancel) {
                                return@postToMainThread
                            }
                            binding.inputNull.visibility = View.GONE
                            binding.stickyLayout.visibility = View.VISIBLE
                            groupAdapterSearchPdf.notifyDataSetChanged()
                            // The posted block reads allSearch when it runs, so the total shown
                            // can include pages scanned after this one.
                            binding.allSum.text = "共计" + allSearch + "个结果"
                        }
                    }
                    // Re-save and reopen the temporary copy every 10 pages
                    i++
                    if (i >= 10) {
                        i = 0
                        // The reopened copy replaces both references. If reopening fails, a
                        // warning toast is posted and the loop ends through the normal cleanup
                        // below.
                        val result =
                            MyUtils.saveTmpFile(
                                muPDFCore,
                                fileName,
                                true,
                                viewModel.password
                            )
                        if (result == null) {
                            TinyTaskExecutor.postToMainThread {
                                viewModel.showMsg(
                                    MyBaseViewModel.ToastType.WARNING,
                                    "搜索失败，文件读取异常！"
                                )
                            }
                            break
                        }
                        muPDFCore = result
                        pdfPdfForms = result
                    }
                    // pageIndex advances only after the page and any re-save are done, so the page
                    // after a re-save is read from the new copy.
                    pageIndex++
                } catch (ex: Exception) {
                    // Any error stops the scan but still reaches the cleanup and the final view
                    // update below.
                    ex.printStackTrace()
                    break
                }
            }
            pdfPdfForms.onDestroy()
            FileUtils.delete(fileName)
            // Type 3 replaces the progress group's starting type 1 once scanning has stopped.
            groupAdapterSearchPdf.groups.last().type = 3
            val pageIndex1 = groupAdapterSearchPdf.groups.size - 1
            TinyTaskExecutor.postToMainThread {
                if (searchPdfState.cancel) {
                    return@postToMainThread
                }
                // If only the progress group is left, nothing matched: the no-result hints show,
                // the total is hidden and the keyboard reopens. Otherwise the list stays visible
                // and the keyboard is hidden.
                if (groupAdapterSearchPdf.groups.size <= 1) {
                    binding.edit.postDelayed(
                        {
                            if (binding != null) Util.showSoftInput(binding.edit)
                        },
                        200
                    )
                    binding.nullText.visibility = View.GONE
                    binding.nullText2.visibility = View.VISIBLE
                    binding.nullText3.visibility = View.VISIBLE

                    binding.inputNull.visibility = View.VISIBLE
                    binding.allSum.visibility = View.INVISIBLE
                    binding.stickyLayout.visibility = View.GONE
                } else {
                    KeyboardUtils.hideSoftInput(binding.edit)
                    binding.edit.clearFocus()

                    binding.inputNull.visibility = View.GONE
                    binding.stickyLayout.visibility = View.VISIBLE
                }
                groupAdapterSearchPdf.notifyHeaderChanged(pageIndex1)
            }
        }
    }

    /**
     * Counts occurrences of strRes in str, overlapping ones included, because each search starts
     * one past the last match; for example, "aaa" with "aa" gives 2. Callers pass a non-empty
     * strRes, since searchPdf returns early on empty text.
     */
    fun searchTextSum(str: String, strRes: String): Int {
        var count = 0
        var offset = str.indexOf(strRes)
        while (offset != -1) {
            offset = str.indexOf(strRes, offset + 1)
            count++
        }
        return count
    }

    override fun createViewModel(): Class<SearchPdf2ViewModel> {
        return SearchPdf2ViewModel::class.java
    }

    companion object {
        const val TAG = "SearchPdf2Activity_"
    }
}
