/*
 * Shows the PDF outline cached in GlobalData.mBookOutline as a list, and in edit mode lets the
 * user rename, delete and drag-reorder entries. Each edit goes to the document through
 * PdfOutlineHelper, and the file is saved before the change is copied into the cache. In normal
 * mode, tapping an entry finishes the host activity with the entry's page plus one as the result
 * code. The drag callbacks store the first source and last target of one gesture in shared fields,
 * and the idle callback uses them once. Disk work runs on Dispatchers.IO through mainScope, and UI
 * updates switch back to Main.
 */
package com.caldalia.reader.ui.pdfbookmark

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.FragmentPdfBookmarkBinding
import com.caldalia.reader.entity.event.BookmarkEvent
import com.caldalia.reader.entity.mupdf.Item
import com.caldalia.reader.helper.PdfOutlineHelper
import com.caldalia.reader.ui.base.MyBaseViewModel.ToastType
import com.caldalia.reader.ui.base.kotlin.BaseFragmentKotlin
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.goldze.mvvmhabit.bus.RxBus
import java.util.Collections

class PdfBookmarkFragment : BaseFragmentKotlin<FragmentPdfBookmarkBinding, PdfBookmarkViewModel>() {
    /**
     * Read from the DATA1 argument; the value "TextReset" hides the bottom group in initView.
     */
    private var startType = ""

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_pdf_bookmark
    }

    override fun initParam() {
        super.initParam()
        arguments?.let {
            // Falls back to an empty string when DATA1 is absent or null, so the comparison in
            // initView never sees null.
            startType = it.getString(ARG_PARAM1, "")
        }
    }

    override fun initView() {
        super.initView()
        initRecyclerView()
        if ("TextReset" == startType) {
            binding.bottomGroup.visibility = View.GONE
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uChange.myOnClick.observe(this@PdfBookmarkFragment) {
            when (it) {
                R.id.edit -> editToggle()
            }
        }
    }

    /**
     * If checkStorageFilePermission returns true, this returns false and the mode stays as it is.
     * Otherwise it flips editable, turns long-press drag on only while editing, and swaps the
     * button label. Clearing focus makes any focused title field lose focus, which runs its rename
     * commit. Rebinding every row lets convert switch each row's layout.
     */
    fun editToggle(): Boolean {
        if (checkStorageFilePermission(GlobalData.filePath)) {
            return false
        }
        editable = !editable
        binding.SwipeRecyclerView.setLongPressDragEnabled(editable)
        binding.edit.text = if (editable) "完成" else "编辑"
        binding.SwipeRecyclerView.clearFocus()
        quickAdapter.notifyDataSetChanged()
        return true
    }

    override fun registerRxBus() {
        super.registerRxBus()
        // Any Item event reloads the list from the cache; the event's own content is ignored.
        viewModel.registerBusSticky(Item::class.java) {
            refreshData()
        }
    }

    companion object {
        const val TAG = "PdfBookmarkFragment_"

        private const val ARG_PARAM1 = "DATA1"

        @JvmStatic
        fun newInstance(param1: String?, param2: String?) = PdfBookmarkFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PARAM1, param1)
                putString("DATA2", param2)
            }
        }
    }

    private var editable = false
    private lateinit var quickAdapter: QuickAdapter
    private fun initRecyclerView() {
        setDrag()
        binding.SwipeRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        quickAdapter = QuickAdapter()
        binding.SwipeRecyclerView.adapter = quickAdapter
        // Taps are ignored in edit mode. A page of -1 counts as invalid; otherwise the zero-based
        // page becomes a one-based result code, so page 4 returns 5.
        quickAdapter.setOnItemClickListener { adapter, view, position ->
            if (!editable) {
                val item = adapter.getItem(position) as Item
                if (item.page == -1) {
                    showMsg(ToastType.WARNING, "无效的页码")
                    return@setOnItemClickListener
                }
                requireActivity().setResult(item.page + 1)
                requireActivity().finish()
            }
        }
        refreshData()
    }

    private var startDrag = false
    /**
     * Drag starts disabled; editToggle turns it on with the mode.
     */
    private fun setDrag() {
        binding.SwipeRecyclerView.setLongPressDragEnabled(false)
        binding.SwipeRecyclerView.setOnItemMoveListener(object : OnItemMoveListener {
            // Called once for each step of a drag. Adjacent swaps bubble the dragged item along:
            // moving from 1 to 3 swaps (1,2) and then (2,3), so the item lands at 3 and the old
            // items 2 and 3 shift up by one.
            override fun onItemMove(srcHolder: RecyclerView.ViewHolder, targetHolder: RecyclerView.ViewHolder): Boolean {
                val fromPosition = srcHolder.adapterPosition
                val targetPosition = targetHolder.adapterPosition
                if (fromPosition < targetPosition) {
                    for (i in fromPosition until targetPosition) {
                        Collections.swap(quickAdapter.data, i, i + 1)
                    }
                } else if (targetPosition + 1 <= fromPosition) {
                    for (i in fromPosition downTo (targetPosition + 1)) {
                        Collections.swap(quickAdapter.data, i, i - 1)
                    }
                }
                // Only the first step of a gesture sets srcIndex, and every step updates tarIndex,
                // so the steps 2→3→4 leave src 2 and tar 4.
                if (firstRecord) {
                    firstRecord = false
                    srcIndex = fromPosition
                }
                tarIndex = targetPosition
                quickAdapter.notifyItemMoved(fromPosition, targetPosition)
                return true
            }

            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder?) {}
        })
        binding.SwipeRecyclerView.setOnItemStateChangedListener { viewHolder, actionState ->
            when (actionState) {
                // Drop: the card colour is restored. If src equals tar, the order has not changed,
                // so nothing is written.
                ItemTouchHelper.ACTION_STATE_IDLE -> {
                    startDrag = false
                    viewHolder?.itemView?.findViewById<CardView>(R.id.parent)?.setCardBackgroundColor(Color.parseColor("#F8F9FA"))
                    // Rebinds the rows around the moved span so their bound data matches the new
                    // order.
                    if (srcIndex < tarIndex) {
                        quickAdapter.notifyItemRangeChanged(srcIndex, tarIndex + 1)
                    } else if (srcIndex > tarIndex) {
                        quickAdapter.notifyItemRangeChanged(tarIndex, srcIndex + 1)
                    } else {
                        return@setOnItemStateChangedListener
                    }
                    // Copied into locals because the fields are reset to 0 below, before the
                    // coroutine reads them.
                    val startIndex = srcIndex
                    val endIndex = tarIndex
                    // Write the new order to the document, then mirror it in the cached outline
                    mainScope.launch(Dispatchers.IO) {
                        // The document is changed first and saved only if that worked. The cache
                        // is reordered only after both succeed, with the same bubbling as
                        // onItemMove, so it matches the adapter. On failure, the list is reloaded
                        // from the unchanged cache, which undoes the visual move.
                        var result = PdfOutlineHelper.changeBookMark(GlobalData.muPDFCore, startIndex, endIndex)
                        if (result > 0) {
                            result = PdfOutlineHelper.saveFile(GlobalData.muPDFCore, GlobalData.filePath)
                        }
                        if (result > 0) {
                            if (startIndex < endIndex) {
                                for (i in startIndex until endIndex) {
                                    Collections.swap(GlobalData.mBookOutline, i, i + 1)
                                }
                            } else if (endIndex + 1 <= startIndex) {
                                for (i in startIndex downTo (endIndex + 1)) {
                                    Collections.swap(GlobalData.mBookOutline, i, i - 1)
                                }
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                refreshData()
                                viewModel.showMsg(ToastType.WARNING, "书签移动失败")
                            }
                        }
                    }
                    srcIndex = 0
                    tarIndex = 0
                }
                // Drag start: clearing focus commits any title being edited and hides the
                // keyboard. Setting firstRecord makes the next onItemMove record srcIndex.
                ItemTouchHelper.ACTION_STATE_DRAG -> {
                    binding.SwipeRecyclerView.clearFocus()
                    KeyboardUtils.hideSoftInput(requireActivity() as Activity)
                    startDrag = true
                    firstRecord = true
                    viewHolder?.itemView?.findViewById<CardView>(R.id.parent)?.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                }
            }
        }
    }

    private var firstRecord = false
    private var srcIndex = 0
    private var tarIndex = 0

    /**
     * A non-empty cache fills the adapter and hides the placeholder. An empty cache shows the
     * placeholder image and text, and the adapter is not touched.
     */
    fun refreshData() {
        if (GlobalData.mBookOutline.size > 0) {
            quickAdapter.setList(GlobalData.mBookOutline)
            binding.loadingPage.visibility = View.GONE
        } else {
            binding.loadingImg.setImageResource(R.mipmap.img_bookmark)
            binding.loadingTxt.text = "书签将列于此处"
            binding.loadingPage.visibility = View.VISIBLE
        }
    }

    override fun createViewModel(): Class<PdfBookmarkViewModel> {
        return PdfBookmarkViewModel::class.java
    }

    /**
     * Binds each outline Item in one of two layouts chosen by editable, so editToggle must rebind
     * every row after a mode change.
     */
    inner class QuickAdapter : BaseQuickAdapter<Item, BaseViewHolder>(R.layout.item_pdf_bookmark) {
        override fun convert(holder: BaseViewHolder, item: Item) {
            // Edit mode: the field shows the indent followed by the title, and the page is shown
            // one-based.
            if (editable) {
                holder.setVisible(R.id.delete, true)
                    .setVisible(R.id.drag, true)
                    .setVisible(R.id.nameEdit, true)
                    .setGone(R.id.clear, true)
                    .setGone(R.id.nameText, true)
                    .setText(R.id.nameEdit, item.indent + item.title)
                    .setText(R.id.page, "${item.page + 1}")
                val view = holder.getView<EditText>(R.id.nameEdit)
                // The Done action clears focus, which commits the rename through the focus
                // listener. It also hides the keyboard and turns drag back on after gaining focus
                // turned it off.
                view.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        binding.SwipeRecyclerView.clearFocus()
                        KeyboardUtils.hideSoftInput(requireActivity() as Activity)
                        binding.SwipeRecyclerView.setLongPressDragEnabled(true)
                        return@setOnEditorActionListener true
                    }
                    false
                }
                // The clear button shows only while the field has focus. On focus loss, the indent
                // prefix is removed; an empty result is replaced with a fallback name and written
                // back to the field.
                view.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    holder.setGone(R.id.clear, !hasFocus)
                    if (!hasFocus) {
                        var newTitle = view.text.toString().removePrefix(item.indent)
                        val title = item.title
                        if (TextUtils.isEmpty(newTitle)) {
                            newTitle = "未命名"
                            view.setText(newTitle)
                        }
                        // item.title is changed before the IO work. If the update or the save
                        // fails, the old title is restored in both the item and the field.
                        if (title != newTitle) {
                            item.title = newTitle
                            showLoading("更新中...")
                            mainScope.launch(Dispatchers.IO) {
                                // The entry is found by its old title and page.
                                var result = PdfOutlineHelper.updateBookMark(GlobalData.muPDFCore, title, newTitle, item.page)
                                if (result > 0) {
                                    result = PdfOutlineHelper.saveFile(GlobalData.muPDFCore, GlobalData.filePath)
                                }
                                withContext(Dispatchers.Main) {
                                    hideLoading()
                                    if (result > 0) {
                                        // The position is looked up after the IO work because rows
                                        // may have moved in the meantime. It is then used as the
                                        // cache index. If that index is missing from the cache,
                                        // the exception is only printed and BookmarkEvent is not
                                        // posted.
                                        val index = quickAdapter.getItemPosition(item)
                                        try {
                                            GlobalData.mBookOutline[index].title = newTitle
                                            RxBus.getDefault().post(BookmarkEvent())
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    } else {
                                        item.title = title
                                        view.setText(title)
                                        viewModel.showMsg(ToastType.WARNING, "书签更新失败")
                                    }
                                }
                            }
                        }
                    } else {
                        // While a title field has focus, long-press drag stays off.
                        binding.SwipeRecyclerView.setLongPressDragEnabled(false)
                    }
                }
                // Only empties the field; the fallback name is applied when focus is lost.
                holder.getView<ImageView>(R.id.clear).setOnClickListener {
                    view.setText("")
                }
                // Clearing focus first commits any pending rename. The deletion matches the entry
                // by title and page, and after a save the same position is removed from the
                // adapter data and from the cache. refreshData then shows the placeholder if no
                // entries remain.
                holder.getView<ImageView>(R.id.delete).setOnClickListener {
                    binding.SwipeRecyclerView.clearFocus()
                    KeyboardUtils.hideSoftInput(requireActivity() as Activity)
                    showLoading("删除中...")
                    mainScope.launch(Dispatchers.IO) {
                        var result = PdfOutlineHelper.deleteBookMark(GlobalData.muPDFCore, item.title, item.page)
                        if (result > 0) {
                            result = PdfOutlineHelper.saveFile(GlobalData.muPDFCore, GlobalData.filePath)
                        }
                        withContext(Dispatchers.Main) {
                            hideLoading()
                            if (result > 0) {
                                try {
                                    val index = quickAdapter.getItemPosition(item)
                                    quickAdapter.data.removeAt(index)
                                    GlobalData.mBookOutline.removeAt(index)
                                    quickAdapter.notifyItemRemoved(index)
                                    RxBus.getDefault().post(BookmarkEvent())
                                    refreshData()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                viewModel.showMsg(ToastType.WARNING, "书签删除失败")
                            }
                        }
                    }
                }
            } else {
                // Read mode shows the title without its indent, and the page one-based.
                holder.setGone(R.id.delete, true)
                    .setGone(R.id.drag, true)
                    .setGone(R.id.clear, true)
                    .setGone(R.id.nameEdit, true)
                    .setVisible(R.id.nameText, true)
                    .setText(R.id.nameText, item.title)
                    .setText(R.id.page, "${item.page + 1}")
            }
        }
    }
}
