/*
 * Lists a PDF's annotations grouped by page and lets the user jump to a page, delete one
 * annotation by swiping, or delete all of them after a confirmation dialog. initParam takes the
 * shared MuPDFCore from GlobalData, and initView then builds the list before initPage scans every
 * page on a background thread. That scan copies the supported annotations, attaches the text they
 * cover, and posts the finished groups back to the main thread. Each deletion goes through the
 * core, is logged in Constants.recordList and is announced with a ReloadPdfPageEvent on RxBus.
 * onDestroy sets the volatile isFinishing flag, which the background loops poll so they stop
 * early.
 */
package com.caldalia.reader.ui.annotationlist

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynovel.task.TinyTaskExecutor
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.github.barteksc.pdfviewer.util.Constants
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityAnnotationListBinding
import com.caldalia.reader.databinding.DialogTip5Binding
import com.caldalia.reader.entity.edit.EditRecordData
import com.caldalia.reader.entity.edit.PDFAnnotationCopy
import com.caldalia.reader.entity.event.ReloadPdfPageEvent
import com.caldalia.reader.entity.server.GroupAnnotationListData
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.design.BaseFragmentDesign
import com.caldalia.reader.ui.widget.MyDialog
import com.caldalia.reader.utils.EditPdfUtils
import com.caldalia.reader.utils.MyUtils
import com.yanzhenjie.recyclerview.SwipeMenuItem
import java.nio.CharBuffer
import me.goldze.mvvmhabit.bus.RxBus

class PdfAnnotationFragment :
    BaseFragmentDesign<ActivityAnnotationListBinding, AnnotationListViewModel>() {
    /**
     * Read once in initParam, and null marks the page as failed; later code dereferences it with
     * !!, so setup must never run when it is null.
     */
    private var core: MuPDFCore? = null
    /**
     * Built the first time the user asks to clear all, then reused on later requests.
     */
    private var clearAllTips: MyDialog<DialogTip5Binding>? = null

    /**
     * Created in initRecyclerView, which must run before initPage because initPage's posted result
     * uses this adapter with !!.
     */
    private var groupAdapter: AnnotationRecyclerViewAdapter? = null

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.activity_annotation_list
    }

    override fun initParam() {
        super.initParam()
        core = GlobalData.muPDFCore
        if (core == null) {
            viewModel.isPageError = true
        }
    }

    override fun initView() {
        super.initView()
        // isPageError was set in initParam when no core was available, so none of the list setup
        // runs in that case.
        if (viewModel.isPageError) {
            showFailPage(true)
        } else {
            initRecyclerView()
            setScale()
            initPage()
        }
    }

    private fun setScale() {
        // Sets global EditPdfUtils values: the view width is half the app screen width, with both
        // scales 2. For example, a 1080 px wide screen gives 540f.
        EditPdfUtils.viewWidth = ScreenUtils.getAppScreenWidth() / 2f
        EditPdfUtils.xScale = 2f
        EditPdfUtils.yScale = 2f
    }

    /**
     * Written on the main thread in onDestroy and read by the background tasks, so it must be
     * volatile. The scan checks it once per page and once per text block; the clear-all task
     * checks it once per page.
     */
    @Volatile
    private var isFinishing = false
    private fun initPage() {
        // Runs off the main thread; any UI work must go through postToMainThread, as the end of
        // this block does.
        TinyTaskExecutor.execute {
            val groups: MutableList<GroupAnnotationListData> = ArrayList<GroupAnnotationListData>()
            var stampCount = 0
            try {
                val count = core!!.countPages()
                for (i in 0 until count) {
                    if (isFinishing) return@execute
                    val annotations = core!!.getAnnotations(i)
                    // One group per page index i; it is added to groups only if at least one
                    // annotation is kept for that page.
                    val groupAnnotationListData = GroupAnnotationListData(i, 0, 1)
                    if (annotations != null && annotations.size != 0) {
                        var score = 0
                        for (annotation in annotations) {
                            score++
                            if (EditPdfUtils.checkAnnotation(annotation.type)) {
                                val copy = core!!.lock_getCopy(annotation)
                                if (!TextUtils.isEmpty(copy.stampImage)) {
                                    // Each copied stamp image gets its own file name from the
                                    // current time plus stampCount, the 1-based count of stamps
                                    // across the whole scan. For example, time 1000 and the third
                                    // stamp give 1003.png.
                                    copy.stampImage = EditPdfUtils.imgPath + "/" +
                                            EditPdfUtils.imgCachePath + "/" + (System.currentTimeMillis() + ++stampCount) + ".png"
                                }
                                groupAnnotationListData.childs.add(copy)
                            }
                            annotation.destroy()
                        }
                    }
                    // sum mirrors the child count, and the swipe-delete handler keeps it in step
                    // as children are removed.
                    if (groupAnnotationListData.childs.size > 0) {
                        groupAnnotationListData.sum = groupAnnotationListData.childs.size
                        groups.add(groupAnnotationListData)
                        // Structured text is fetched only for pages that kept annotations. The
                        // finally block destroys it even when the scan returns early because
                        // isFinishing is set.
                        val stext = core!!.getPage(i).toStructuredText()
                        if (stext != null) try {
                            for (copy in groupAnnotationListData.childs) {
                                // Only copies whose getAnnotationType value is 5 or less get
                                // contents rebuilt from the page text; the others keep the
                                // contents they were copied with.
                                if (EditPdfUtils.getAnnotationType(copy.type) <= 5) {
                                    // Collect the text of every line covered by the annotation
                                    val buffer = StringBuffer()
                                    val blocks = stext.blocks
                                    for (textBlock in blocks) {
                                        if (isFinishing) {
                                            return@execute
                                        }
                                        val lines = textBlock.lines
                                        if (lines != null) {
                                            for (textLine in lines) {
                                                val chars = textLine.chars
                                                if (chars != null
                                                    && EditPdfUtils.is_rect_intersect(copy.rect, textLine.bbox)
                                                ) {
                                                    // The capacity equals the char count, so the backing
                                                    // array that array() returns holds exactly this
                                                    // line's characters.
                                                    val charBuffer = CharBuffer.allocate(chars.size)
                                                    for (textChar in chars) {
                                                        charBuffer.append(textChar.c.toChar())
                                                    }
                                                    val array = charBuffer.array()
                                                    val contents = String(array)
                                                    buffer.append(contents).append("\n")
                                                }
                                            }
                                        }
                                    }
                                    // Drops the trailing newline. For example, lines "ab" and "cd"
                                    // build "ab\ncd\n", which becomes "ab\ncd"; a copy with no
                                    // intersecting lines gets "".
                                    if (buffer.length > 0) {
                                        copy.contents = buffer.substring(0, buffer.length - 1)
                                    } else {
                                        copy.contents = ""
                                    }
                                }
                            }
                        } finally {
                            stext.destroy()
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            TinyTaskExecutor.postToMainThread {
                // With no groups, the loadingPage view is shown instead of the list.
                if (groups.size > 0) {
                    groupAdapter!!.groups.addAll(groups)
                    groupAdapter!!.notifyDataSetChanged()
                } else {
                    binding.loadingPage.visibility = View.VISIBLE
                }
            }
        }
    }


    override fun initViewObservable() {
        super.initViewObservable()
        // Only the clearAll id reacts here; null or other ids are ignored.
        viewModel.uChange.myOnClick.observe(this,
            Observer { integer: Int? ->
                if (null != integer && integer == R.id.clearAll) {
                    showClearAllTips()
                }
            })
    }

    override fun registerRxBus() {
        super.registerRxBus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells any running background loop to stop at its next check.
        isFinishing = true
    }

    /**
     * 处理recyclerView
     */
    private fun initRecyclerView() {
        setSwipeMenu()
        groupAdapter = AnnotationRecyclerViewAdapter(requireActivity())
        groupAdapter!!.core = core
        // Any child tap returns the group's page as a 1-based result code, for example page index
        // 0 gives 1, and then closes the activity.
        groupAdapter!!.setOnChildClickListener { parent, v, groupPosition, childPosition ->
            val list: MutableList<GroupAnnotationListData> = groupAdapter!!.groups
            val data = list[groupPosition]
            requireActivity().setResult(data.page + 1)
            requireActivity().finish()
        }
        binding.RecyclerView.isNestedScrollingEnabled = false
        binding.RecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.RecyclerView.adapter=(groupAdapter)
        binding.stickyLayout.setSticky(true)
        MyUtils.clearAnimation(binding.RecyclerView)
    }

    /**
     * 设置侧滑删除
     */
    private fun setSwipeMenu() {
        binding.RecyclerView.setSwipeItemMenuEnabled(true)
        // Every item type gets the same single right-side delete item, 72 dp wide and full height.
        binding.RecyclerView.setSwipeMenuCreator { swipeLeftMenu, swipeRightMenu, viewType ->
            val deleteItem = SwipeMenuItem(requireActivity())
            deleteItem.setBackgroundColor(Color.parseColor("#FFFF3B30"))
            deleteItem.setText("删除")
            deleteItem.setTextColor(Color.parseColor("#FFFFFFFF"))
            deleteItem.setWidth(ConvertUtils.dp2px(72f))
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            swipeRightMenu.addMenuItem(deleteItem)
        }
        binding.RecyclerView.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            menuBridge.closeMenu()
            val adapter = groupAdapter
            // Adapter positions count each group header followed by its children
            var number = -1
            var isDelete = false
            var found = false
            for (groupAnnotationListData in adapter!!.groups) {
                number++
                val childs: MutableList<PDFAnnotationCopy> = groupAnnotationListData.childs
                for (annotation in childs) {
                    number++
                    if (adapterPosition == number) {
                        // The core deletes the annotation first; the list is changed only when the
                        // core reports success.
                        isDelete = core!!.deleteAnnotation(
                            groupAnnotationListData.page,
                            annotation
                        )
                        if (isDelete) {
                            // Type 2 entries record a deletion with its page and annotation copy.
                            Constants.recordList.add(
                                EditRecordData(
                                    2,
                                    groupAnnotationListData.page,
                                    annotation
                                )
                            )
                            // Removing inside the for-each is followed straight away by break, so
                            // the loop never advances over the changed list.
                            childs.remove(annotation)
                            RxBus.getDefault()
                                .post(ReloadPdfPageEvent(groupAnnotationListData.page, 2))
                        }
                        found = true
                        break
                    }
                }
                if (found) {
                    // A group emptied by this deletion is removed; otherwise its sum drops to the
                    // new child count. A failed deletion sets sum to the unchanged count.
                    if (isDelete && childs.size == 0) {
                        adapter.groups.remove(groupAnnotationListData)
                    } else {
                        groupAnnotationListData.sum = childs.size
                    }
                    break
                }
            }
            if (isDelete) {
                // A full refresh is needed because the positions after the deleted row, and
                // possibly a header, all shift.
                adapter.notifyDataSetChanged()
                checkBtn()
            } else {
                viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "注释删除失败！")
            }
        }
    }

    /**
     * 处理按钮
     */
    private fun checkBtn() {
        // Shows loadingPage once the last group has been removed.
        if (groupAdapter!!.groups.size == 0) {
            binding.loadingPage.visibility =  View.VISIBLE
        }
    }


    companion object {
        const val TAG = "PdfAnnotationFragment_"

        /**
         * Both parameters are ignored, and each call returns a new fragment.
         */
        fun newInstance(param1: String?, param2: String?) =
            PdfAnnotationFragment()
    }

    override fun createViewModel(): Class<AnnotationListViewModel>? {
        return AnnotationListViewModel::class.java
    }

    private fun showClearAllTips() {
        if (clearAllTips != null) {
            clearAllTips!!.show()
            return
        }
        clearAllTips =
            MyDialog.Builder<DialogTip5Binding>()
                .layoutId(R.layout.dialog_tip5)
                .intercept(object : MyDialog.MyDialogEvent<DialogTip5Binding> {
                    override fun getView(mBinding: DialogTip5Binding) {
                        mBinding.title.text = "清除注释"
                        mBinding.subTitle.text = "这将会删除所有的注释且无法撤回，确定继续吗？"
                        mBinding.leftButton.text = "取消"
                        mBinding.rightButton.text = "清除"
                        mBinding.centerButton.visibility = View.GONE
                        mBinding.spaceRight.visibility = View.GONE
                        mBinding.leftButton.setOnClickListener {
                            clearAllTips!!.dismiss()
                        }
                        mBinding.rightButton.setOnClickListener {
                            // The dialog closes before the clearing starts, so only the loading
                            // indicator shows during the work.
                            clearAllTips!!.dismiss()
                            startClearAll()
                        }
                    }
                })
                .getDefault(requireContext()) as MyDialog<DialogTip5Binding>
        clearAllTips!!.window?.setDimAmount(0.5f)
        clearAllTips!!.show()
    }

    private fun startClearAll() {
        showLoading("清除中...")
        // For each page, every annotation returned by getAnnotations(i) is passed to
        // core.pdfPage.deleteAnnotation and then destroyed.
        TinyTaskExecutor.execute {
            try {
                val count = core!!.countPages()
                for (i in 0 until count) {
                    if (isFinishing) {
                        return@execute
                    }
                    val annotations = core!!.getAnnotations(i)
                    if (annotations != null && annotations.size != 0) {
                        for (annotation in annotations) {
                            core!!.pdfPage.deleteAnnotation(annotation)
                            annotation.destroy()
                        }
                    }
                }
                // On success the list is emptied and loadingPage is shown. recordList is reset to
                // a single EditRecordData(-1, -1, empty copy), and ReloadPdfPageEvent(-1, 2) is
                // posted.
                TinyTaskExecutor.postToMainThread {
                    hideLoading()
                    showMsg(MyBaseViewModel.ToastType.INFO, "注释清除成功！")
                    groupAdapter?.groups?.clear()
                    groupAdapter?.notifyDataSetChanged()
                    binding.loadingPage.visibility =  View.VISIBLE
                    Constants.recordList.clear()
                    Constants.recordList.add(EditRecordData(-1, -1, PDFAnnotationCopy()))
                    RxBus.getDefault().post(ReloadPdfPageEvent(-1, 2))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // On failure recordList is left as it was, but the same ReloadPdfPageEvent(-1, 2)
                // is still posted after the error toast.
                TinyTaskExecutor.postToMainThread {
                    hideLoading()
                    showMsg(MyBaseViewModel.ToastType.ERROR, "注释清除错误！")
                    RxBus.getDefault().post(ReloadPdfPageEvent(-1, 2))
                }
            }
        }
    }
}
