/*
 * Builds an ordered list of PDF files to merge and hands it, in its current order, to the save
 * screen. Entries come from an optional launch extra and from the picker screen through a bus
 * event. They can be deleted by swiping and reordered by long-press drag. The adapter and the view
 * model share one list, so swaps and removals made through either side change what the merge
 * button sends. The merge button is enabled only while at least two entries remain, and the sort
 * hint's visibility is kept in shared preferences.
 */
package com.caldalia.reader.ui.merge

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.card.MaterialCardView
import com.caldalia.reader.R
import com.caldalia.reader.config.AppSP
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityMergeBinding
import com.caldalia.reader.entity.event.CloseImg2PdfEvent
import com.caldalia.reader.entity.event.SelectPdfsEvent
import com.caldalia.reader.entity.server.FileItemData
import com.caldalia.reader.ui.base.design.BaseActivityDesign
import com.caldalia.reader.ui.img2pdfsave.Img2PdfSaveActivity
import com.caldalia.reader.ui.move.MoveActivity
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener

import io.reactivex.functions.Consumer

import java.io.Serializable
import java.util.Collections

class MergeActivity : BaseActivityDesign<ActivityMergeBinding, MergeViewModel>() {

    /**
     * Token written to GlobalData.srcPath before the picker opens; selection events are accepted
     * only while srcPath still equals it, so picks made for other screens are ignored.
     */
    private val localPath= "合并"
    //合并排序列表相关参数
    private var startDrag = false
    /**
     * Set when a drag begins so that only the first onItemMove of that drag records its starting
     * index in srcIndex.
     */
    private var firstRecord = false
    private lateinit var quickAdapter: QuickAdapter
    /**
     * srcIndex and tarIndex bound the rows displaced by the current drag; both go back to 0 when
     * the drag ends.
     */
    private var srcIndex = 0
    private var tarIndex= 0

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_merge
    }

    override fun initParam() {
        super.initParam()
        // Launch mode, defaulting to 0; only mode 2 is acted on here, seeding the list with one
        // file passed under DATA2, and anything that is not a FileItemData is dropped.
        viewModel.pageModel=intent.getIntExtra("DATA1",0)
        if(viewModel.pageModel==2){
            val  o= intent.getParcelableExtra<Parcelable>("DATA2")
            val  data:FileItemData?=if(o is FileItemData) o else null
            data?.let{
                viewModel.datas.add(it)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initRecyclerView()
        // The sort hint shows by default until the user hides it, which stores false under the
        // same key.
        val showMergeSortLabel: Boolean=
            AppSP.SP.getBoolean(SHOW_MERGE_SORT_LABEL, true)
        viewModel.labelVisibility.set(if(showMergeSortLabel) View.VISIBLE else View.GONE)
    }

    override fun registerRxBus() {
        super.registerRxBus()
        // Selected files are appended after the existing entries, and checkBtn re-checks the
        // two-file minimum before the full list refresh.
        viewModel.registerBus(
            SelectPdfsEvent::class.java,
            Consumer<SelectPdfsEvent> { selectPdfsEvent ->
                if (localPath.equals(GlobalData.srcPath)) {
                    viewModel.datas.addAll(selectPdfsEvent.selectDatas)
                    checkBtn()
                    quickAdapter.notifyDataSetChanged()
                }
            }
        )
        viewModel.registerBus(
            CloseImg2PdfEvent::class.java,
            Consumer<CloseImg2PdfEvent> {
                // Closing the image-to-PDF flow also closes this screen.
                finish()
            }
        )
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uChange.myOnClick.observe(this, Observer {
            when(it){
                R.id.nav_back->{
                    finish()
                }
                R.id.add_file->{
                    startSelectPdf()
                }
                R.id.hide_label->{
                    AppSP.SP.put(SHOW_MERGE_SORT_LABEL,false)
                    viewModel.labelVisibility.set(View.GONE)
                }
                R.id.merge->{
                    startMerge()
                }
            }
        })
    }

    private fun startMerge(){
        // The list goes out in its on-screen order, because drag swaps are applied to this same
        // list.
        startActivity(viewModel.getIntent(this, Img2PdfSaveActivity::class.java)
            .putExtra("IMG_LIST_DATA", viewModel.datas as Serializable)
            .putExtra("MODEL", 4)
            .build())
    }

    private fun startSelectPdf() {
        // Must be set before the picker launches so that the returning SelectPdfsEvent passes the
        // srcPath check in registerRxBus.
        GlobalData.srcPath = localPath
        startActivity(
            viewModel.getIntent(this, MoveActivity::class.java)
                .putExtra("MOVE_DATA",GlobalData.rootFileItemData as Parcelable)
                .putExtra("MOVE_MODE",7)
                .putExtra("MOVE_ROOT",true)
                .build()
        )
    }

    private fun initRecyclerView(){
        // The swipe menu and drag listeners are installed before the adapter is attached.
        setSwipeMenu()
        setDrag()
        binding.SwipeRecyclerView.setLayoutManager(LinearLayoutManager(this))
        quickAdapter = QuickAdapter(R.layout.item_file_list_drag, viewModel.datas)
        binding.SwipeRecyclerView.setAdapter(quickAdapter)
        // Points datas at the adapter's own list, so later additions, swaps and removals through
        // either reference change the rows the adapter shows.
        viewModel.datas = quickAdapter.data as ArrayList<FileItemData>
    }

    private fun setSwipeMenu(){
        binding.SwipeRecyclerView.setSwipeItemMenuEnabled(true)
        //滑动列表
        val mSwipeMenuCreator = SwipeMenuCreator { _, rightMenu, _ ->
            val width = ConvertUtils.dp2px(72f)
            // Adds a single red delete item on the right side only, 72dp wide and as tall as the
            // row.
            run {
                //删除
                val deleteItem = SwipeMenuItem(this)
                deleteItem.setBackgroundColor(Color.parseColor("#FFFF3B30"))
                deleteItem.setText("删除")
                deleteItem.setTextColor(Color.parseColor("#FFFFFFFF"))
                deleteItem.width = width
                deleteItem.height = ViewGroup.LayoutParams.MATCH_PARENT
                rightMenu.addMenuItem(deleteItem)
            }
        }
        binding.SwipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator)
        binding.SwipeRecyclerView.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            menuBridge.closeMenu()
            // The row is removed from datas as well, since datas and the adapter's data are the
            // same list.
            quickAdapter.removeAt(adapterPosition)
            checkBtn()
        }
    }

    private fun setDrag(){
        //合并条目拖拽
        binding.SwipeRecyclerView.setLongPressDragEnabled(true)
        binding.SwipeRecyclerView.setOnItemMoveListener(object : OnItemMoveListener {
            override fun onItemMove(srcHolder: RecyclerView.ViewHolder, targetHolder: RecyclerView.ViewHolder): Boolean {
                val fromPosition = srcHolder.adapterPosition
                val toPosition = targetHolder.adapterPosition
                //更新数据源
                if (fromPosition < toPosition) {
                    // Moving down shifts the item one slot at a time: going from 1 to 3 swaps
                    // (1,2) and then (2,3), which leaves the dragged item at 3 and moves the rows
                    // in between up by one.
                    for (index in fromPosition until toPosition) {
                        Collections.swap(viewModel.datas, index, index + 1)
                    }
                } else {
                    // Moving up mirrors this: going from 3 to 1 swaps (3,2) and then (2,1).
                    for (index in fromPosition downTo toPosition + 1) {
                        Collections.swap(viewModel.datas, index, index - 1)
                    }
                }
                // Only the first move of a drag sets srcIndex, while tarIndex follows the latest
                // target, so together they span every row the drag displaced.
                if(firstRecord) {
                    firstRecord = false
                    srcIndex = fromPosition
                }
                tarIndex= toPosition
                quickAdapter.notifyItemMoved(fromPosition, toPosition)
                return true
            }

            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {
            }
        })
        binding.SwipeRecyclerView.setOnItemStateChangedListener(object : OnItemStateChangedListener {
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                when (actionState) {
                    ItemTouchHelper.ACTION_STATE_DRAG -> {
                        // The dragged card turns white; it gets the list background back when the
                        // drag ends.
                        startDrag = true
                        firstRecord = true
                        viewHolder?.itemView?.findViewById<MaterialCardView>(R.id.parent)
                            ?.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                    }
                    ItemTouchHelper.ACTION_STATE_IDLE -> {
                        startDrag = false
                        viewHolder?.itemView?.findViewById<MaterialCardView>(R.id.parent)
                            ?.setCardBackgroundColor(Color.parseColor("#F8F9FA"))
                        // Rebinds the whole displaced span including both ends. For example, src 1
                        // and tar 3 gives notifyItemRangeChanged(1, 3), which covers rows 1 to 3,
                        // and a drag that returns to its start refreshes nothing.
                        if(srcIndex < tarIndex){
                            quickAdapter.notifyItemRangeChanged(srcIndex, tarIndex-srcIndex+1)
                        }else if(srcIndex > tarIndex){
                            quickAdapter.notifyItemRangeChanged(tarIndex, srcIndex-tarIndex+1)
                        }
                        // Reset so that the next drag's bounds start fresh.
                        srcIndex=0
                        tarIndex=0
                    }
                }
            }

        })
    }

    private fun checkBtn(){
        // Merging needs at least two files: one entry disables the button, and two or more enable
        // it.
        viewModel.mergeEnabled.set(viewModel.datas.size >= 2)
    }

    override fun createViewModel(): Class<MergeViewModel> {
        return MergeViewModel::class.java
    }

    companion object {
        const val TAG = "MergeActivity_"
        const val SHOW_MERGE_SORT_LABEL = "SHOW_MERGE_SORT_LABEL"
    }

    inner class QuickAdapter(layoutId: Int, data: ArrayList<FileItemData>): BaseQuickAdapter<FileItemData, BaseViewHolder>(layoutId, data){
        override fun convert(helper: BaseViewHolder, item: FileItemData) {
            //更多视图不显示
            helper.setGone(R.id.more,true)
            helper.setGone(R.id.tick_view_accent,true)
            // Directories keep their full title, while files show their name without the
            // extension, so report.pdf becomes report.
            helper.setText(R.id.title,if(item.isDirectory) item.title else FileUtils.getFileNameNoExtension(item.title))
            helper.setImageResource(R.id.img,R.mipmap.list_icon_file)
            helper.setText(R.id.subTitle,item.subTitle)
        }
    }

}
