/*
 * Shows a document's outline entries and bookmarks as a two-level list, lets the user jump to a
 * page, and in edit mode add, rename or delete entries, writing each change back to the file.
 * refreshData builds the adapter's nodes from GlobalData.mFlatOutline and GlobalData.mBookOutline,
 * and refills the title<-->page keys used to reject duplicate names on the same page. Add, rename
 * and delete each run on a background coroutine: they locate or create the entry through
 * PdfOutlineHelper and then save the file. Afterwards they update the cached data and the list on
 * the main thread. The NodeEditState object is shared with NodeAdapter, so toggling it and
 * notifying the adapter changes how every row is drawn.
 */
package com.caldalia.reader.ui.pdfoutline

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.norvetor.scanner.util.WidgetUtils
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.FragmentPdfOutlineBinding
import com.caldalia.reader.entity.mupdf.Item
import com.caldalia.reader.entity.node.NodeEditState
import com.caldalia.reader.entity.node.OutlineFirstNode
import com.caldalia.reader.entity.node.OutlineSecondNode
import com.caldalia.reader.helper.PdfOutlineHelper
import com.caldalia.reader.ui.base.MyBaseViewModel.ToastType
import com.caldalia.reader.ui.base.kotlin.BaseFragmentKotlin
import com.caldalia.reader.ui.widget.RecycleViewDivider
import io.reactivex.functions.Consumer
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 大纲
 */
class PdfOutlineFragment :
    BaseFragmentKotlin<FragmentPdfOutlineBinding, PdfOutlineViewModel>() {
    companion object {
        const val TAG = "PdfOutlineFragment_"
    }

    /**
     * Zero-based page the outline was opened from; used when adding a bookmark and in the
     * default-name check.
     */
    var currentPage = 0 //当前页码
    private var isEditorAction = false //编辑完成
    /**
     * The same instance is handed to NodeAdapter, so flipping editState here is seen by the
     * adapter after a notify call.
     */
    val state = NodeEditState() //编辑模式
    lateinit var nodeAdapter: NodeAdapter //适配器
    private var startType = 0 //启动类型
    /**
     * Top-level nodes that were expanded before a delete; refreshData reads them to restore
     * expansion and then empties the list.
     */
    val listExpand: MutableList<OutlineFirstNode> = CopyOnWriteArrayList() //展开的数据
    /**
     * Keys of the form "title<-->page" for every entry currently shown, so two entries on one page
     * can be checked for equal titles.
     */
    val listRepeat: MutableList<String> = CopyOnWriteArrayList() //重复书签校验集合 title<-->page

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_pdf_outline
    }

    override fun initParam() {
        super.initParam()
        // Bundle.getInt already returns 0 for a missing key, so each fallback here applies only
        // when there are no arguments at all.
        currentPage = arguments?.getInt("DATA1") ?: 0
        // An absent DATA2 key therefore gives 0, not 1; only a value of 2 hides the bottom bar.
        startType = arguments?.getInt("DATA2") ?: 1
    }

    /**
     * 检查是否有重复名称
     * title<-->page
     */
    fun findRepeatName(name: String): Boolean {
        // Plain membership test on the exact "title<-->page" string; callers must build the key
        // with the same separator and page value.
        if (!listRepeat.contains(name)) {
            return false
        }
        return true
    }

    /**
     * 失去焦点
     */
    fun clearFocus() {
        // Failures while hiding the keyboard are only logged, so callers can run this at any time.
        try {
            binding.recyclerView.clearFocus()
            KeyboardUtils.hideSoftInput(requireActivity())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView() {
        super.initView()
        showLoading()

        initRecyclerView()
        //类型2隐藏底部操作栏
        if (startType == 2) {
            // With startType 2 the add and edit buttons are hidden, leaving a list that can only
            // be browsed.
            binding.bottomGroup.visibility = View.GONE
        }

        //添加书签
        binding.add.setOnClickListener {
            clearFocus()
            //检查并申请文件管理权限
            if (checkStorageFilePermission(GlobalData.filePath)) {
                return@setOnClickListener
            }

            showLoading("添加中...")
            lifecycleScope.launch(Dispatchers.IO) {
                var name = "未命名"
                // Picks the first free default name on the current page, e.g. if the default name
                // and the name with suffix 1 are taken on page 3, the loop settles on suffix 2.
                if (findRepeatName("$name<-->${currentPage}")) {
                    for (i in 1 until Integer.MAX_VALUE) {
                        if (!findRepeatName("$name$i<-->${currentPage}")) {
                            name += "$i"
                            break
                        }
                    }
                }
                //添加书签
                var res = PdfOutlineHelper.addBookMark(
                    GlobalData.muPDFCore,
                    name,
                    currentPage + 1
                )

                //保存修改
                if (res > 0) {
                    // The file is saved only after a successful add; res is then replaced by the
                    // save result, so a failed save also shows the error toast.
                    res = PdfOutlineHelper.saveFile(GlobalData.muPDFCore, GlobalData.filePath)
                }

                withContext(Dispatchers.Main) {
                    hideLoading()
                    //刷新列表
                    if (res > 0) {
                        // A new bookmark always leaves the list in edit mode, so the user can
                        // rename it straight away.
                        if (!state.editState) {
                            state.editState = true
                        }
                        toggleEdit()
                        // The code treats the first element of mBookOutline as the bookmark just
                        // added.
                        val item = GlobalData.mBookOutline.first()
                        listRepeat.add("${item.title}<-->${item.page}")

                        // Bookmarks fill the tail of the adapter data, so subtracting the older
                        // bookmarks puts the new one in front of them, e.g. 10 rows and 3
                        // bookmarks (including the new one) give index 8.
                        val index = nodeAdapter.data.size - (GlobalData.mBookOutline.size - 1)
                        nodeAdapter.data.add(index, OutlineFirstNode(item, false, true))
                        nodeAdapter.notifyDataSetChanged()
                        binding.loadingPage.visibility = View.GONE
                        binding.recyclerView.run {
                            post {
                                binding.recyclerView.scrollToPosition(index)
                            }
                        }
                    } else {
                        showMsg(ToastType.ERROR, "添加失败")
                    }
                }
            }
        }

        //编辑
        binding.edit.setOnClickListener {
            // Permission is checked only when entering edit mode; leaving it never needs storage
            // access.
            if (!state.editState && checkStorageFilePermission(GlobalData.filePath)) {
                return@setOnClickListener
            }

            state.editState = !state.editState
            if (!state.editState) {
                clearFocus()
            }
            toggleEdit()
            nodeAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 修改编辑状态
     */
    fun toggleEdit() {
        if (state.editState) {
            binding.edit.text = "完成"
        } else {
            binding.edit.text = "编辑"
        }
    }

    override fun initData() {
        super.initData()
        refreshData()
    }

    override fun initViewObservable() {
        super.initViewObservable()
    }

    override fun registerRxBus() {
        super.registerRxBus()

        //刷新
        viewModel.registerBusSticky(Item::class.java, Consumer {
            refreshData()
            hideLoading()
        })
    }

    /**
     * 初始化列表
     */
    private fun initRecyclerView() {
        //添加布局管理器
        binding.recyclerView.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        //添加分割线
        val itemDecoration = RecycleViewDivider(
            requireContext(),
            RecyclerView.HORIZONTAL,
            ConvertUtils.dp2px(1f),
            Color.parseColor("#E4E5E5"),
        )

        itemDecoration.setPadding(intArrayOf(WidgetUtils.dp2px(10), 0, WidgetUtils.dp2px(16), 0))
        binding.recyclerView.addItemDecoration(itemDecoration)

        // 设置适配器
        nodeAdapter =
            NodeAdapter(state, object : EditOutlineCallBack {
                override fun onEditorAction(
                    type: Int,
                    data: BaseNode,
                    editText: EditText
                ) {
                    // Marks that the keyboard action ended editing; clearing focus afterwards
                    // hides the keyboard.
                    isEditorAction = true
                    clearFocus()
                }

                override fun onFocusChange(
                    type: Int,
                    isFocus: Boolean,
                    data: BaseNode,
                    editText: EditText
                ) {
                    // Gaining focus only resets the flag; the rename logic runs when the field
                    // loses focus.
                    if (isFocus) {
                        isEditorAction = false
                        return
                    }

                    //文本框文本
                    val editName = editText.text.toString()
                    // Only outline and bookmark nodes carry an Item; any other node type ends the
                    // handler here.
                    val item = when (data) {
                        is OutlineFirstNode -> {
                            data.item
                        }

                        is OutlineSecondNode -> {
                            data.item
                        }

                        else -> {
                            return
                        }
                    }

                    isEditorAction = false
                    //原始数据
                    val firstName = item.title

                    //更新数据
                    if (TextUtils.isEmpty(editName)) {
                        editText.setText(firstName)
                    }
                    val lastName = if (TextUtils.isEmpty(editName)) firstName else editName

                    // Renaming runs only when the text differs from the stored title, so leaving a
                    // field unchanged does not write to the file.
                    if (firstName != lastName) {
                        //重复书签校验 title<-->page
                        val repeatName = "$lastName<-->${item.page}"
                        // Rejects a name already used on the same page and restores the old text;
                        // the item and the file stay as they were.
                        if (findRepeatName(repeatName)) {
                            viewModel.showMsg(ToastType.WARNING, "同一个页面不能添加重名书签")
                            editText.setText(firstName)
                            return
                        }

                        showLoading("更新中...")
                        mainScope.launch(Dispatchers.IO) {
                            //根据标题和链接定位节点
                            var iterator = PdfOutlineHelper.findNode(GlobalData.muPDFCore, item.title, item.uri)

                            if (iterator == null) {
                                withContext(Dispatchers.Main) {
                                    hideLoading()
                                    viewModel.showMsg(ToastType.ERROR, "更新失败")
                                }
                                return@launch
                            }

                            //设置书签名称
                            var res = 0
                            // Any exception leaves res at 0, which leads to the error toast below.
                            try {
                                var outline = iterator.item()
                                outline.title = lastName
                                //更新数据
                                iterator.update(outline)
                                res = PdfOutlineHelper.saveFile(GlobalData.muPDFCore, GlobalData.filePath)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                // The iterator is destroyed in finally so it is released whether
                                // the update succeeded or threw.
                                iterator.destroy()
                            }

                            if (res > 0) {
                                //修改数据源，书签中未找到时再查找大纲
                                GlobalData.mBookOutline.firstOrNull {
                                    it.title == item.title
                                            && it.page == item.page
                                            && it.uri == item.uri
                                }.run {
                                    if (this != null) {
                                        this.title = lastName
                                    } else {
                                        GlobalData.mFlatOutline.firstOrNull {
                                            it.title == item.title
                                                    && it.page == item.page
                                                    && it.uri == item.uri
                                        }?.title = lastName
                                    }
                                }
                                item.title = lastName

                                //修改校验集合
                                Collections.replaceAll(listRepeat, "$firstName<-->${item.page}", "${item.title}<-->${item.page}")
                            }

                            withContext(Dispatchers.Main) {
                                hideLoading()
                                if (res > 0) {
                                    // Redraws only the edited row instead of rebuilding the whole
                                    // list.
                                    val pos = nodeAdapter.getItemPosition(data)
                                    nodeAdapter.notifyItemChanged(pos)
                                } else {
                                    viewModel.showMsg(ToastType.ERROR, "更新失败")
                                }
                            }
                        }
                    }
                }

            })
        binding.recyclerView.adapter = nodeAdapter

        //点击操作
        nodeAdapter.run {
            addChildClickViewIds(R.id.delete)
            addChildClickViewIds(R.id.state)
            // Taps jump to a page only outside edit mode; while editing, rows are for renaming and
            // deleting.
            setOnItemClickListener { adapter, view, position ->
                if (!state.editState) {
                    //点击标题跳转对应页面
                    if (adapter.getItemViewType(position) == 1) {
                        val item = (adapter.getItem(position) as OutlineFirstNode).item
                        // The zero-based page is returned as a one-based result code, e.g. page 4
                        // gives 5, and the outline screen closes.
                        requireActivity().setResult(item.page + 1)
                        requireActivity().finish()
                    } else {
                        val item = (adapter.getItem(position) as OutlineSecondNode).item
                        requireActivity().setResult(item.page + 1)
                        requireActivity().finish()
                    }
                }
            }
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.delete -> {
                        //删除大纲
                        clearFocus()
                        showLoading("删除中...")
                        // Name and uri are read from the tapped row inside the coroutine and used
                        // together to locate the node in the document.
                        lifecycleScope.launch(Dispatchers.Default) {

                            var name = ""
                            var uri = ""
                            if (adapter.getItemViewType(position) == 1) {
                                name = (adapter.getItem(position) as OutlineFirstNode).item.title
                                uri = (adapter.getItem(position) as OutlineFirstNode).item.uri
                            } else {
                                name = (adapter.getItem(position) as OutlineSecondNode).item.title
                                uri = (adapter.getItem(position) as OutlineSecondNode).item.uri
                            }

                            //根据标题和链接定位节点
                            var iterator = PdfOutlineHelper.findNode(GlobalData.muPDFCore, name, uri)

                            if (iterator == null) {
                                withContext(Dispatchers.Main) {
                                    hideLoading()
                                    viewModel.showMsg(ToastType.ERROR, "删除失败")
                                }
                                return@launch
                            }

                            //删除数据
                            var res = 0
                            try {
                                // Deleting and saving share one try block, so a throw in either
                                // leaves res at 0.
                                iterator.delete()
                                res = PdfOutlineHelper.saveFile(GlobalData.muPDFCore, GlobalData.filePath)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                iterator.destroy()
                            }

                            // Before the list is rebuilt, the expanded top-level nodes are
                            // recorded so refreshData can reopen them; matching later uses title,
                            // uri and page.
                            listExpand.clear()
                            nodeAdapter.data.forEach {
                                if (it is OutlineFirstNode
                                    && it.item.level == 0
                                ) {
                                    if (it.isExpanded) {
                                        listExpand.add(it)
                                    }
                                }
                            }

                            //重新获取大纲数据
                            if (res > 0) {
                                // The outline is reloaded from the document only after a
                                // successful save; refreshData then rebuilds the list from the
                                // cached data.
                                PdfOutlineHelper.findOutLine(GlobalData.muPDFCore)
                            }

                            withContext(Dispatchers.Main) {
                                hideLoading()
                                if (res > 0) {
                                    refreshData()
                                } else {
                                    viewModel.showMsg(ToastType.ERROR, "删除失败")
                                }
                            }
                        }
                    }

                    // For top-level rows the state view toggles expansion; for child rows it jumps
                    // to the page like a normal tap.
                    R.id.state -> {
                        //修改展开状态
                        if (adapter.getItemViewType(position) == 1) {
                            (adapter as NodeAdapter).expandOrCollapse(position)
                        } else {
                            //点击跳转
                            val item = (adapter.getItem(position) as OutlineSecondNode).item
                            requireActivity().setResult(item.page + 1)
                            requireActivity().finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * 刷新数据
     */
    fun refreshData() {
        // Rebuilds the whole list from the cached outline and bookmark data, so it can be called
        // after any change to those lists.
        binding.loadingPage.visibility = View.GONE
        // The duplicate keys are rebuilt from scratch so that they match exactly the entries
        // listed below.
        listRepeat.clear()
        //数据分组，并恢复展开状态
        val list = mutableListOf<BaseNode>()
        if (GlobalData.mFlatOutline.size > 0) {
            GlobalData.mFlatOutline.forEach {
                listRepeat.add("${it.title}<-->${it.page}")
                // Level-0 entries become parent nodes and are expanded when a node with equal
                // title, uri and page was recorded in listExpand.
                if (it.level == 0) {
                    listExpand.find { old ->
                        old.item.title == it.title
                                && old.item.uri == it.uri
                                && old.item.page == it.page
                    }.run {
                        if (this != null) {
                            //展开值更新
                            list.add(OutlineFirstNode(it, true))
                        } else {
                            list.add(OutlineFirstNode(it, false))
                        }
                    }
                } else {
                    //确保有父节点数据
                    if (list.isEmpty()) {
                        list.add(
                            OutlineFirstNode(
                                Item(
                                    "",
                                    "#page=1&zoom=0,1,1",
                                    "大纲",
                                    1,
                                    0,
                                    false
                                ),
                                false
                            )
                        )
                    }
                    // Deeper entries attach to the most recent parent; if that parent has no child
                    // list, the entry is not shown.
                    list.last().childNode?.add(OutlineSecondNode(it))
                }

            }
        }
        // Bookmarks follow the outline as top-level rows without children; the add handler relies
        // on them being the last rows.
        if (GlobalData.mBookOutline.size > 0) {
            GlobalData.mBookOutline.forEach {
                listRepeat.add("${it.title}<-->${it.page}")
                list.add(OutlineFirstNode(it, false))
            }
        }

        // Saved expansion is used once; clearing it stops old choices from applying to later
        // refreshes.
        listExpand.clear()
        nodeAdapter.setList(list)

        // With no outline and no bookmarks, the empty-state image and text replace the list.
        if (list.isEmpty()) {
            //无数据展示提示
            binding.run {
                loadingImg.setImageResource(R.mipmap.img_contents)
                loadingTxt.text = "大纲将列于此处"
                loadingPage.visibility = View.VISIBLE
            }
        } else {
            binding.loadingPage.visibility = View.GONE
        }

        // Guards the notify in case the adapter has not been created yet.
        if (::nodeAdapter.isInitialized) {
            nodeAdapter.notifyDataSetChanged()
        }
    }

    override fun createViewModel(): Class<PdfOutlineViewModel> {
        return PdfOutlineViewModel::class.java
    }
}
