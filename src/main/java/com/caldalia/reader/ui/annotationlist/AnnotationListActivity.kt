/*
 * Lists the open PDF's annotations grouped by page, lets the user pick one to return its page, and
 * lets the user swipe to delete one. initParam takes the shared MuPDFCore and raises the error
 * flag when it is missing. initView then shows the fail page or sets up the list and starts
 * initPage. initPage scans every page on a worker thread and keeps annotation copies that pass the
 * type check. It attaches to each copy the text of lines its rectangle overlaps, then hands the
 * groups to the adapter on the main thread. A swipe delete removes the annotation through the
 * core, records the edit and posts a reload event for that page.
 */
package com.caldalia.reader.ui.annotationlist

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynovel.task.TinyTaskExecutor
import com.blankj.utilcode.util.ConvertUtils
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.github.barteksc.pdfviewer.util.Constants
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityAnnotationListBinding
import com.caldalia.reader.entity.edit.EditRecordData
import com.caldalia.reader.entity.edit.PDFAnnotationCopy
import com.caldalia.reader.entity.event.ReloadPdfPageEvent
import com.caldalia.reader.entity.server.GroupAnnotationListData
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.design.BaseActivityDesign
import com.caldalia.reader.utils.EditPdfUtils
import com.caldalia.reader.utils.MyUtils
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import me.goldze.mvvmhabit.bus.RxBus

class AnnotationListActivity : BaseActivityDesign<ActivityAnnotationListBinding, AnnotationListViewModel>() {


    companion object {
        const val TAG = "SampleActivity_"
    }

    /**
     * Created in initRecyclerView, which runs before initPage, so both the background result
     * callback and the swipe listener can use it.
     */
    private lateinit var groupAdapter: AnnotationRecyclerViewAdapter

    /**
     * Stays null only on the error path. Every later use goes through core!!, relying on initView
     * skipping the list when it was null.
     */
    private var core: MuPDFCore? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_annotation_list
    }

    override fun initParam() {
        super.initParam()
        core = GlobalData.muPDFCore
        // initView reads this flag to choose between the fail page and the list, so it must be set
        // before initView runs.
        if(core==null){
            viewModel.isPageError = true
        }
    }

    override fun createViewModel(): Class<AnnotationListViewModel> {
        return AnnotationListViewModel::class.java
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        if(viewModel.isPageError){
            showFailPage(true)
        }else{
            initRecyclerView()
            initPage()
        }
    }

    private fun initPage() {
        showLoading("搜索中...")
        // The whole scan runs off the main thread. Only the closing block touches views, through
        // postToMainThread.
        TinyTaskExecutor.execute {

            val list = ArrayList<GroupAnnotationListData>()

            try {
                val countPages = core!!.countPages()
                run loop@{
                    for (j in 0 until countPages) {

                        // Checked on every page so that a scan of a long document stops once the
                        // activity is closing. Returning here also skips posting the results.
                        if(isFinishing){
                            return@execute
                        }

                        val annotations = core!!.getAnnotations(j)
                        // j is the zero-based page index. The click handler adds 1 before
                        // returning it.
                        val groupAnnotationListData = GroupAnnotationListData(j, 0, 1)
                        if (annotations != null && annotations.isNotEmpty()) {
                            for (pdfAnnotationCopy in annotations) {
                                // Only annotations whose type passes checkAnnotation are listed,
                                // and a copy from lock_getCopy is stored instead of the returned
                                // object.
                                if (EditPdfUtils.checkAnnotation(pdfAnnotationCopy.type))
                                    groupAnnotationListData.childs.add(core!!.lock_getCopy(pdfAnnotationCopy))
                            }
                        }
                        // Pages with no kept annotation never enter the list, so every group has
                        // at least one child and sum starts equal to the child count.
                        if (groupAnnotationListData.childs.size > 0) {
                            groupAnnotationListData.sum = groupAnnotationListData.childs.size
                            list.add(groupAnnotationListData)
                            //搜索temp
                            val structuredText = core!!.getPage(j).toStructuredText()
                            if (structuredText != null) {
                                for (childsData in groupAnnotationListData.childs) {
                                    val content = StringBuilder()
                                    for (block in structuredText.blocks) {

                                        if(isFinishing){
                                            return@execute
                                        }

                                        if (block.lines != null) {
                                            for (stLine in block.lines) {
                                                if (stLine.chars != null) {
                                                    // A text line counts when its bounding box
                                                    // intersects the annotation rectangle. Each matching
                                                    // line is appended with a newline, so two
                                                    // overlapping lines "A" and "B" give "A\nB\n".
                                                    if (EditPdfUtils.is_rect_intersect(
                                                            childsData.rect,
                                                            stLine.bbox
                                                        )
                                                    ) {
                                                        // Built by code point, so a character outside the
                                                        // Basic Multilingual Plane keeps both halves.
                                                        val charBuffer =
                                                            StringBuilder(stLine.chars.size)
                                                        for (data in stLine.chars) {
                                                            charBuffer.appendCodePoint(data.c)
                                                        }
                                                        content.append(charBuffer)
                                                        content.append("\n")
                                                    }
                                                }


                                            }
                                        }

                                    }
                                    // Drops the final newline, turning "A\nB\n" into "A\nB".
                                    if (content.isNotEmpty()) {
                                        val buffer =
                                            content.substring(0, content.length - 1)
                                        childsData.contents = buffer
                                    } else {
                                        // An annotation that overlaps no text gets an empty string
                                        // rather than keeping its previous contents.
                                        childsData.contents = ""
                                    }


                                }


                            }
                        }


                    }

                }
            } catch (e: Exception) {
                // An exception ends the scan early. The groups collected before it are still
                // posted below.
                e.printStackTrace()
            }
            TinyTaskExecutor.postToMainThread {
                hideLoading()
                // When no page has a kept annotation, the loadingPage view is made visible in
                // place of the list.
                if(list.size>0){
                    groupAdapter.groups.addAll(list)
                    groupAdapter.notifyDataSetChanged()
                }else{
                    binding.loadingPage.visibility=View.VISIBLE
                }
            }

        }
    }

    private fun initRecyclerView() {
        setSwipeMenu()
        groupAdapter = AnnotationRecyclerViewAdapter(this)
        // The one-based page number is passed as the activity's result code, and the screen
        // closes.
        groupAdapter.setOnChildClickListener { adapter, holder, groupPosition, childPosition ->
            setResult(groupAdapter.groups[groupPosition].page + 1)
            finish()
        }
        binding.RecyclerView.isNestedScrollingEnabled = false
        binding.RecyclerView.layoutManager = LinearLayoutManager(this)
        binding.RecyclerView.adapter = groupAdapter
        binding.stickyLayout.setSticky(true)
        MyUtils.clearAnimation(binding.RecyclerView)

    }

    /**
     * 滑动删除
     */
    private fun setSwipeMenu() {
        binding.RecyclerView.isSwipeItemMenuEnabled = true
        // Every row gets one red delete item, 72dp wide.
        val mSwipeMenuCreator = SwipeMenuCreator { parent: SwipeMenu, menu: SwipeMenu, viewType: Int ->
            val deleteItem = SwipeMenuItem(this)
            deleteItem.setBackgroundColor(Color.parseColor("#FFFF3B30"))
            deleteItem.setText("删除")
            deleteItem.setTextColor(Color.parseColor("#FFFFFFFF"))
            deleteItem.setWidth(ConvertUtils.dp2px(72f))
            deleteItem.setHeight(-1)
            menu.addMenuItem(deleteItem)

        }
        binding.RecyclerView.setSwipeMenuCreator(mSwipeMenuCreator)

        binding.RecyclerView.setOnItemMenuClickListener { menuBridge: SwipeMenuBridge, position: Int ->

            menuBridge.closeMenu()

            // Adapter positions count each group's header and then each of its children in one
            // flat sequence. With groups of 2 and 1 children, the header slots are 0 and 3 and the
            // child slots are 1, 2 and 4, so position 4 selects the second group's only child.
            var index = -1

            var treeRootData: GroupAnnotationListData? = null

            var childsData: PDFAnnotationCopy? = null

            // Marks that the child is the group's last, so a successful delete removes the whole
            // group.
            var isOneChild = false

            adHere@ for (groupAnnotationListData in groupAdapter.groups) {
                index += 1
                for (childsData1 in groupAnnotationListData.childs) {
                    val con = ++index
                    if (position == con) {
                        treeRootData = groupAnnotationListData
                        childsData = childsData1
                        if (groupAnnotationListData.childs.size == 1) {
                            isOneChild = true
                        }
                        break@adHere
                    }
                }
            }
            var isSuccess = false
            childsData?.let {
                // The annotation is deleted in the document first. The list is changed, the edit
                // recorded and the page reloaded only when the core reports success.
                isSuccess = core!!.deleteAnnotation(treeRootData!!.page, it)
                if (isSuccess) {
                    Constants.recordList.add(
                        EditRecordData(
                            2,
                            treeRootData.page, it
                        )
                    )

                    // Removed after the core deletion succeeds so the list matches the document.
                    treeRootData.childs.remove(it)

                    RxBus.getDefault().post(
                        ReloadPdfPageEvent(
                            treeRootData.page,
                            2
                        )
                    )
                }
            }
            // The group is removed only when its single child was actually deleted. Otherwise its
            // sum is refreshed from the remaining children.
            if (isOneChild && isSuccess) {
                groupAdapter.groups.remove(treeRootData)
            } else if (treeRootData != null) {
                treeRootData.sum = treeRootData.childs.size
            }

            if (isSuccess) {
                // A full refresh is needed because removing a child or a whole group shifts every
                // later flat position.
                groupAdapter.notifyDataSetChanged()
                checkBtn()
            } else {
                viewModel.showMsg(
                    MyBaseViewModel.ToastType.ERROR,
                    "注释删除失败！"
                )
            }

        }
    }

    /**
     * Shows the loadingPage view once the last group has been deleted.
     */
    private fun checkBtn(){
        if(groupAdapter.groups.size==0){
            binding.loadingPage.visibility=View.VISIBLE
        }
    }


}
