/*
 * Shows the open PDF's outline as a draggable tree: tapping an entry outside edit mode returns its
 * page to the caller, and edit mode lets the user add, rename, delete and move bookmarks. Loading
 * walks the core's outline into TreeNode children under a placeholder root and records a
 * "title<-->page" key per entry in listRepeat, which blocks duplicate names on one page. Each edit
 * runs on a background coroutine, changes the document through an OutlineIterator, saves with
 * PdfOutlineHelper.saveFile into the shared result field, and on success swaps in a reopened core
 * via replaceCore. The main thread then reads result to refresh the tree or show an error, so each
 * edit must set result before that read.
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
import com.syvetor.draggabletreeview.DraggableTreeView
import com.syvetor.draggabletreeview.TreeNode
import com.artifex.mupdf.fitz.Outline
import com.artifex.mupdf.fitz.OutlineIterator
import com.blankj.utilcode.util.KeyboardUtils
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.google.android.material.card.MaterialCardView
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.FragmentPdfOutline7Binding
import com.caldalia.reader.entity.mupdf.Item
import com.caldalia.reader.entity.node.NodeEditState
import com.caldalia.reader.helper.PdfOutlineHelper
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.kotlin.BaseFragmentKotlin
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class PdfOutline7Fragment : BaseFragmentKotlin<FragmentPdfOutline7Binding, PdfOutlineViewModel>() {

    companion object {
        const val TAG = "PdfOutline7Fragment_"
    }

    @Volatile
    private var core: MuPDFCore? = null
    private var adapter: OutlineTreeViewAdapter? = null
    /**
     * Placeholder root built in initDraggableTreeView; its children are the top-level outline
     * entries, and flashData clears and refills them.
     */
    private var rootNode: TreeNode? = null
    /**
     * True between onStartDrag and onEndDrag; while set, a focus loss restores the old title
     * instead of renaming.
     */
    private var isStartDrag = false
    /**
     * Held by the rename and delete jobs across both the edit and the UI update, so a second one
     * waits until the first has read result.
     */
    private val outlineMutex = Mutex()
    /**
     * True while the add button's job runs, so the focus loss caused by its clearFocus call keeps
     * the old title.
     */
    var isAddNewNode = false
    val state = NodeEditState()
    var currentPage = 0
    /**
     * Keys built as title + "<-->" + Item.page; filled by flattenOutlineNodes and kept in step by
     * add, rename and delete. It is written on background threads and read on the main thread.
     */
    val listRepeat: MutableList<String> = CopyOnWriteArrayList()
    /**
     * Status of the latest edit: reset to 0 when an edit starts, above 0 when the save succeeded,
     * -1 when a caught exception occurred.
     */
    var result = 0

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): Int {
        return R.layout.fragment_pdf_outline7
    }

    /**
     * Takes the page to bookmark from the "DATA1" argument and flags isPageError when there is no
     * live core, which makes initView stop before building the tree.
     */
    override fun initParam() {
        super.initParam()
        arguments?.let {
            currentPage = it.getInt("DATA1")
        }
        core = GlobalData.muPDFCore
        if (core == null || core!!.isDestroy) viewModel.isPageError = true
    }

    private val callBack: EditOutline7CallBack = object : EditOutline7CallBack {
        override fun onEditorAction(type: Int, data: TreeNode?, editText: EditText?) {
            clearFocus()
        }

        // Commits a rename when the row's EditText loses focus. Empty text, a running add or an
        // active drag restores the old title, which then equals updateName, so nothing is saved.
        // Example: renaming "Intro" on page 3 to "Start" first checks "Start<-->3" against
        // listRepeat and reverts if it exists.
        override fun onFocusChange(type: Int, isFocus: Boolean, data: TreeNode?, editText: EditText?) {
            if (isFocus) return
            var updateName = editText!!.text.toString()
            val item = data!!.data as Item
            val title = item.title
            if (TextUtils.isEmpty(updateName) || isAddNewNode || isStartDrag) {
                updateName = title!!
                editText.setText(updateName)
            }
            if (title != updateName) {
                val findRepeatName = findRepeatName(updateName + "<-->" + item.page)
                if (findRepeatName) {
                    viewModel.showMsg(
                        MyBaseViewModel.ToastType.WARNING, "同一个页面不能添加重名书签"
                    )
                    editText.setText(title)
                    return
                }
                val finalUpdateName = updateName
                showLoading("更新中...")
                // The lock spans the save and the main-thread check, so result cannot be
                // overwritten by another rename or delete in between.
                lifecycleScope.launch(Dispatchers.IO) { outlineMutex.withLock {
                    // runBlocking makes this IO coroutine wait for the suspend updateOutline; an
                    // exception from it is turned into result = -1.
                    runBlocking {
                        try {
                            updateOutline(item, finalUpdateName)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            result = -1
                        }
                    }

                    withContext(Dispatchers.Main) {
                        hideLoading()
                        if (result > 0) {
                            binding.draggableTreeView.notifyAllData()
                        } else {
                            viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "更新失败")
                        }
                    }
                } }
            }
        }

        // Deletes the entry from the file. On success the node is only unlinked from its parent in
        // memory, with no reload from the document.
        override fun onDelete(data: TreeNode?) {
            clearFocus()
            val item = data!!.data as Item
            showLoading("删除中...")
            lifecycleScope.launch(Dispatchers.IO) { outlineMutex.withLock {
                runBlocking {
                    try {
                        deleteOutline(item)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                withContext(Dispatchers.Main) {
                    hideLoading()
                    if (result > 0) {
                        data!!.parent.children.remove(data)
                        binding.draggableTreeView.notifyAllData()
                    } else {
                        viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "删除失败")
                    }
                }
            } }
        }

        // Leaf rows are ignored; for others isExpanded is set from the node's isCollapsed flag and
        // the tree is redrawn.
        override fun onState(data: TreeNode?, hasChildren: Boolean) {
            if (!hasChildren) return
            data!!.isExpanded = !data.isCollapsed
            binding.draggableTreeView.notifyAllData()
        }

        // Outside edit mode, finishes the activity with item.page + 1 as the result code; an entry
        // with page 4 yields 5.
        override fun onClick(data: TreeNode?) {
            /**
             * [state.editState] true：编辑状态 false：非编辑状态，点击后直接跳转
             */
            if (state.editState) return
            val item = data!!.data as Item
            requireActivity().setResult(item.page + 1)
            requireActivity().finish()
        }
    }

    /**
     * Exact string match, so callers must build the same "title<-->page" key format.
     */
    fun findRepeatName(name: String): Boolean {
        return listRepeat.contains(name)
    }

    /**
     * Clearing focus ends any row edit, which fires onFocusChange and commits or reverts a pending
     * rename. Exceptions, such as requireActivity on a detached fragment, are caught and printed.
     */
    fun clearFocus() {
        try {
            binding.draggableTreeView.clearFocus()
            KeyboardUtils.hideSoftInput(requireActivity())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView() {
        super.initView()
        /**
         * [viewModel.isPageError] true PDF文件发生错误 false 正常
         */
        if (viewModel.isPageError) {
            showMsg(MyBaseViewModel.ToastType.ERROR, "PDF文件读取错误！")
            return
        }
        initDraggableTreeView()
        // checkStorageFilePermission returning true means the add is abandoned, so isAddNewNode is
        // reset before returning.
        binding.add.setOnClickListener {
            /**
             * [isAddNewNode] true：正在添加新书签，EditText会失去焦点
             */
            isAddNewNode = true
            clearFocus()
            if (checkStorageFilePermission(GlobalData.filePath)) {
                isAddNewNode = false
                return@setOnClickListener
            }
            showLoading("添加中...")
            lifecycleScope.launch(Dispatchers.IO) {
                // Picks the first free default name on the current page: if the base name and base
                // + "1" are both taken, the loop stops at base + "2".
                var repeatName = "未命名"
                if (findRepeatName("$repeatName<-->$currentPage")) {
                    // validation duplicate name
                    for (i in 1 until Int.MAX_VALUE) {
                        if (!findRepeatName("$repeatName$i<-->$currentPage")) {
                            repeatName = "$repeatName$i"
                            break
                        }
                    }
                }
                runBlocking {
                    try {
                        // addOutline expects a one-based page, so the zero-based currentPage is
                        // shifted by one.
                        addOutline(repeatName, currentPage + 1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        result = -1
                    }
                }
                withContext(Dispatchers.Main) {
                    hideLoading()
                    if (result > 0) {
                        // Edit mode is forced on so the new row is shown as editable and
                        // long-press dragging is enabled.
                        if (!state.editState) {
                            state.editState = true
                        }
                        toggleEdit()
                        binding.draggableTreeView.notifyAllData()
                        binding.draggableTreeView.scrollToBottom()
                        binding.draggableTreeView.isLongPress = state.editState
                        // The new key is recorded only after the save succeeded, matching the page
                        // stored in the new node.
                        listRepeat.add("$repeatName<-->$currentPage")
                        binding.loadingPage.visibility = View.GONE
                    } else {
                        showMsg(MyBaseViewModel.ToastType.ERROR, "添加失败")
                    }
                    isAddNewNode = false
                }
            }
        }

        // Entering edit mode requires passing the permission check; leaving it clears focus so a
        // pending rename is committed or reverted.
        binding.edit.setOnClickListener {
            if (!state.editState) {
                if (checkStorageFilePermission(GlobalData.filePath)) return@setOnClickListener
            }
            state.editState = !state.editState
            if (!state.editState) {
                clearFocus()
            }
            toggleEdit()
            binding.draggableTreeView.notifyAllData()
            binding.draggableTreeView.isLongPress = state.editState
        }
    }

    /**
     * Syncs the button label with state.editState; callers change editState first.
     */
    fun toggleEdit() {
        if (state.editState) {
            binding.edit.text = "完成"
        } else {
            binding.edit.text = "编辑"
        }
    }

    /**
     * Loads the outline off the main thread; refreshData switches back to Main to hide the loader
     * and show the tree or the empty page.
     */
    override fun initData() {
        super.initData()
        showLoading()
        lifecycleScope.launch(Dispatchers.Default) {
            refreshData() // load outline
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
    }

    override fun registerRxBus() {
        super.registerRxBus()
    }

    override fun createViewModel(): Class<PdfOutlineViewModel> {
        return PdfOutlineViewModel::class.java
    }

    /**
     * The adapter shares this fragment's state and callBack, so edit-mode changes and row events
     * flow between them. The drag listener turns a drop into a document move.
     */
    private fun initDraggableTreeView() {
        rootNode = TreeNode(requireContext())
        rootNode!!.data = Item("root-title", "root-uri", 0, 0)
        adapter = OutlineTreeViewAdapter(requireContext(), rootNode)
        adapter!!.state = state
        adapter!!.callBack = callBack
        binding.draggableTreeView.adapter = adapter
        binding.draggableTreeView.setOnDragItemListener(object :
            DraggableTreeView.DragItemCallback {
            // Highlights the dragged row's card and commits any pending rename before the move
            // starts.
            override fun onStartDrag(item: View?, node: TreeNode?) {
                isStartDrag = true
                clearFocus()
                node?.let {
                    it.view.findViewById<MaterialCardView?>(R.id.card)?.setStrokeColor(
                        Color.parseColor("#1f50d6")
                    )
                }
            }

            // Drops onto the same item, by Item equality, and cancelled drops change nothing.
            // Otherwise the move is written to the file in the background.
            override fun onEndDrag(
                item: View?, child: TreeNode?, parent: TreeNode?, position: Int,
                drop: DraggableTreeView.Drop
            ) {
                isStartDrag = false
                child?.let {
                    it.view.findViewById<MaterialCardView?>(R.id.card)?.setStrokeColor(
                        Color.parseColor("#00000000")
                    )
                }
                val srcItem = child!!.data as Item
                val tarItem = parent!!.data as Item
                if (srcItem == tarItem) {
                    return
                }

                if (drop === DraggableTreeView.Drop.cancel) {
                    return
                }
                showLoading("移动中...")
                lifecycleScope.launch(Dispatchers.IO) {
                    runBlocking {
                        try {
                            changeOutline(srcItem, tarItem, drop)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            result = -1
                        }
                    }

                    // On success the tree is left as the widget arranged it after the drop.
                    if (result > 0) {
                        withContext(Dispatchers.Main) {
                            hideLoading()
                        }
                        return@launch
                    }
                    // On failure the tree is rebuilt from the current core so it matches the file
                    // again, and edit mode is switched off.
                    flashData()  // reload outline
                    withContext(Dispatchers.Main) {
                        hideLoading()
                        viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "移动失败")
                        state.editState = false
                        toggleEdit()
                        binding.draggableTreeView.notifyAllData()
                        binding.draggableTreeView.isLongPress = state.editState
                    }
                }
            }

            override fun onChangedPosition(
                item: View?,
                child: TreeNode?,
                parent: TreeNode?,
                position: Int
            ) {
            }
        })
    }

    /**
     * Depth-first walk that mirrors the outline into TreeNodes, with top-level entries at level 1.
     * Null titles and uris become "" before the key is built, so keys never contain "null".
     */
    private fun flattenOutlineNodes(
        treeNode: TreeNode,
        outlineNodes: Array<Outline>,
        level: Int
    ) {
        for (node in outlineNodes) {
            if (node.title == null) {
                node.title = ""
            }
            if (node.uri == null) {
                node.uri = ""
            }
            val page = core!!.getPageNum(node)
            val subItem = TreeNode(Item(node.title, node.uri, page, level))
            treeNode.addChild(subItem)
            listRepeat.add(node.title + "<-->" + page)
            if (node.down != null && node.down.size > 0) {
                flattenOutlineNodes(subItem, node.down, level + 1)
            }
        }
    }

    /**
     * Rebuilds rootNode's children and listRepeat from core.originalOutlines. It returns without
     * changes when the core or its outline list is null, and leaves an empty tree when the list is
     * empty.
     */
    suspend fun flashData() {
        val core = core ?: return
        core.hasOutline()
        val outlines = core.originalOutlines ?: return
        listRepeat.clear()
        val rootNode = rootNode ?: return
        rootNode.children.clear()
        if (outlines.size > 0) {
            flattenOutlineNodes(rootNode, outlines, 1)
        }
    }

    /**
     * An empty listRepeat means the outline has no entries, so the placeholder page is shown
     * instead of the tree.
     */
    private suspend fun refreshData() {
        flashData()
        withContext(Dispatchers.Main) {
            hideLoading()
            if (listRepeat.isEmpty()) {
                binding.loadingImg.setImageResource(R.mipmap.img_contents)
                binding.loadingTxt.text = "大纲将列于此处"
                binding.loadingPage.visibility = View.VISIBLE
            } else {
                binding.loadingPage.visibility = View.GONE
                binding.draggableTreeView.notifyAllData()
            }
        }
    }

    /**
     * Appends a top-level bookmark. The iterator is advanced until next() returns a negative
     * value, then the entry is inserted there. Example: page 5 gives uri "#page=5&zoom=0,1,1" and
     * a node whose Item page is 4.
     */
    suspend fun addOutline(repeatName: String, page: Int) {
        result = 0
        val outliner: OutlineIterator = core!!.doc.outlineIterator()
        // move to the end of the outline
        while (outliner.next() >= 0) {
        }
        val uri = "#page=" + page + "&zoom=0,1,1"
        outliner.insert(repeatName, uri, true)
        // result takes saveFile's return value, so only a positive save status adds the node.
        result = PdfOutlineHelper.saveFile(core!!, GlobalData.filePath)

        if (result > 0) {
            // The core is reopened from the saved file before the in-memory node is added.
            replaceCore()
            val node = TreeNode(Item(repeatName, uri, page - 1, 1))
            node.isAdd = true
            rootNode!!.addChild(node)
        }
    }

    /**
     * Finds the entry by its current title and uri; when none matches, it reports the error itself
     * and returns without saving.
     */
    suspend fun updateOutline(srcItem: Item, updateName: String) {
        val node = PdfOutlineHelper.findNode(core, srcItem.title, srcItem.uri)
        if (node == null) {
            withContext(Dispatchers.Main) {
                hideLoading()
                viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "更新失败")
            }
            return
        }
        result = 0
        try {
            val outline = node.item()
            outline.title = updateName
            node.update(outline)
            result = PdfOutlineHelper.saveFile(core, GlobalData.filePath)
            replaceCore()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (result > 0) {
            // The key is replaced in place so duplicate checks see the new name, and the Item is
            // renamed to match.
            Collections.replaceAll(
                listRepeat,
                srcItem.title + "<-->" + srcItem.page, updateName + "<-->" + srcItem.page
            )
            srcItem.title = updateName
        }
    }

    /**
     * Deletes by title and uri lookup like updateOutline. On success the entry's key is removed
     * from listRepeat so its name can be reused on that page.
     */
    suspend fun deleteOutline(item: Item) {
        val title = item.title
        val uri = item.uri
        result = 0
        val node = PdfOutlineHelper.findNode(core, title, uri)
        if (node == null) {
            withContext(Dispatchers.Main) {
                hideLoading()
                viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "删除失败")
            }
            return
        }
        result = 0
        try {
            node.delete()
            result = PdfOutlineHelper.saveFile(core, GlobalData.filePath)
            replaceCore()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (result > 0) listRepeat.remove(title + "<-->" + item.page)
    }

    /**
     * Only after a successful save: reopens the file from GlobalData.filePath, authenticates with
     * the stored password if needed, destroys the old core and publishes the new one. If the
     * reopen yields null, the old core stays in use.
     */
    private fun replaceCore() {
        if (result > 0) {
            GlobalData.replaceCore = null
            GlobalData.replaceCore = ConvertManager.getCore(GlobalData.filePath)
            if (GlobalData.replaceCore != null) {
                if (GlobalData.replaceCore!!.needsPassword()) {
                    GlobalData.replaceCore!!.authenticatePassword(GlobalData.passWord)
                }
                GlobalData.isReplaceCore = true
                core!!.onDestroy()
                core = GlobalData.replaceCore
                GlobalData.muPDFCore = GlobalData.replaceCore
            }
        }
    }

    /**
     * Detaches the source entry with moveObject, then moves it relative to the target: 1 for
     * above, -1 for below, 0 as a child. A failed lookup returns with result 0, which makes the
     * caller reload and report failure. Any other drop value counts as success and still saves.
     */
    suspend fun changeOutline(srcItem: Item, tarItem: Item, drop: DraggableTreeView.Drop) {
        result = 0
        val srcOutliner: OutlineIterator =
            PdfOutlineHelper.findNode(core, srcItem.title, srcItem.uri)
                ?: return
        val pdfObject = srcOutliner.moveObject() ?: return
        val tarOutliner: OutlineIterator =
            PdfOutlineHelper.findNode(core, tarItem.title, tarItem.uri)
                ?: return
        when (drop) {
            DraggableTreeView.Drop.above_sibling -> {
                result = tarOutliner.move(pdfObject, 1)
            }
            DraggableTreeView.Drop.below_sibling -> {
                result = tarOutliner.move(pdfObject, -1)
            }
            DraggableTreeView.Drop.child -> {
                result = tarOutliner.move(pdfObject, 0)
            }
            else -> {
                result = 1
            }
        }

        if (result > 0) {
            try {
                result = PdfOutlineHelper.saveFile(core, GlobalData.filePath)
                replaceCore()
            } catch (e: Exception) {
                e.printStackTrace()
                result = -1
            }
        }
    }

}
