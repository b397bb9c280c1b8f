/*
 * Shows the images passed in through the launching intent as a vertical list that the user can
 * reorder by long-press dragging and prune with a per-row delete button, and collects an output
 * name. Drag handling is split between two listeners: the move listener swaps entries in
 * localMedias and records the first source and latest target index, and the state listener uses
 * those two indices to rebind the affected rows when the finger lifts. Pressing start checks the
 * name, stores it in GlobalData, and runs the view model's login/VIP check. If that check passes,
 * it posts the ordered list on RxBus and closes.
 */
package com.caldalia.reader.ui.img2pdf

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.card.MaterialCardView
import com.luck.picture.lib.entity.LocalMedia
import com.caldalia.reader.R
import com.caldalia.reader.config.UmengEventConfig
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityImageToPdfBinding
import com.caldalia.reader.entity.event.ImgToPdfNewEvent
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.kotlin.BaseActivityKotlin
import com.caldalia.reader.utils.DateUtil
import com.caldalia.reader.utils.MyUtils
import com.caldalia.reader.utils.PdfUtils
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener
import java.io.File
import java.util.Collections
import java.util.Date
import me.goldze.mvvmhabit.bus.RxBus

class Img2PdfActivity : BaseActivityKotlin<ActivityImageToPdfBinding, Img2PdfViewModel>() {
    companion object {
        const val TAG = "SampleActivity_"

    }

    /**
     * Images from the launching intent. The same list is reordered by drags and is the one posted
     * on start.
     */
    private var localMedias: ArrayList<LocalMedia>? = null
    private var quickAdapter: QuickAdapter? = null

    /**
     * Set true when a drag begins so that only the first onItemMove of that drag writes srcIndex.
     * tarIndex then holds the last target, and the two bound the rows refreshed on release.
     */
    private var firstRecord = false
    private var srcIndex = 0
    private var tarIndex = 0
    private var startDrag = false

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_image_to_pdf
    }

    override fun initParam() {
        super.initParam()
        // Null if the extra is absent; initRecyclerView dereferences it with !!, so the extra is
        // required.
        localMedias = intent.getParcelableArrayListExtra("DATA1")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initRecyclerView()
        // The default name ends with the current time in yyyyMMdd-HHmmss form, so suggestions
        // differ down to the second.
        binding.name.setText("图片转PDF " + TimeUtils.getSafeDateFormat("yyyyMMdd-HHmmss").format(Date()))
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Back and cancel both just close the screen. Only start goes on to validation.
        viewModel.uChange.myOnClick.observe(this, Observer { integer: Int? ->
            if (integer == R.id.back) {
                finish()
            } else if (integer == R.id.cancel) {
                finish()
            } else if (integer == R.id.start) {
                check()
            }
        })
    }

    override fun registerRxBus() {
        super.registerRxBus()
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        quickAdapter = QuickAdapter(R.layout.item_img_to_pdf, localMedias!!)
        binding.recyclerView.adapter = quickAdapter
        MyUtils.clearAnimation(binding.recyclerView)
        binding.recyclerView.isLongPressDragEnabled = true
        binding.recyclerView.setOnItemMoveListener(object : OnItemMoveListener {
            override fun onItemMove(srcHolder: RecyclerView.ViewHolder, targetHolder: RecyclerView.ViewHolder): Boolean {
                val fromPosition = srcHolder.adapterPosition
                val toPosition = targetHolder.adapterPosition

                // Adjacent swaps keep the other items in order. For example, moving 1 to 3 swaps
                // (1,2) then (2,3), so the dragged item lands at 3 and the old items 2 and 3 shift
                // up by one. The else branch walks downward the same way.
                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) {
                        Collections.swap(localMedias, i, i + 1)
                    }
                } else {
                    for (i in fromPosition downTo toPosition + 1) {
                        Collections.swap(localMedias, i, i - 1)
                    }
                }

                // This only animates the move and does not rebind rows. The rebind happens once
                // the drag goes idle.
                quickAdapter!!.notifyItemMoved(fromPosition, toPosition)
                if (firstRecord) {
                    firstRecord = false
                    srcIndex = fromPosition
                }
                tarIndex = toPosition
                return true
            }

            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {

            }
        })
        binding.recyclerView.setOnItemStateChangedListener(object : OnItemStateChangedListener {
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                when (actionState) {
                    ItemTouchHelper.ACTION_STATE_DRAG -> {
                        // 拖拽的时候切换背景色
                        startDrag = true
                        firstRecord = true
                        viewHolder?.itemView?.findViewById<MaterialCardView>(R.id.parent)?.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                    }
                    ItemTouchHelper.ACTION_STATE_IDLE -> {
                        // 在手松开的时候还原背景
                        startDrag = false
                        viewHolder?.itemView?.findViewById<MaterialCardView>(R.id.parent)?.setCardBackgroundColor(Color.parseColor("#F8F9FA"))

                        try {
                            // For example, src 1 and tar 3 gives notifyItemRangeChanged(1, 3),
                            // which covers rows 1 to 3. If the indices are equal, the method
                            // returns before the reset below, so no rows are refreshed.
                            if (srcIndex < tarIndex) {
                                quickAdapter!!.notifyItemRangeChanged(srcIndex, tarIndex - srcIndex + 1)
                            } else if (srcIndex > tarIndex) {

                                quickAdapter!!.notifyItemRangeChanged(tarIndex, srcIndex - tarIndex + 1)
                            } else {
                                return
                            }
                            // Cleared so the next drag starts from zero until its first move
                            // overwrites srcIndex.
                            srcIndex = 0
                            tarIndex = srcIndex
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }
        })
    }

    private fun checkButton() {
        // Start is enabled only while at least one image remains. This runs after each delete.
        binding.start.isEnabled = localMedias!!.size != 0
    }

    private fun checkName(): Boolean {
        val s = binding.name.text
        // TextUtils.isEmpty rejects null or zero-length text only, so a name made only of spaces
        // still passes.
        return if (TextUtils.isEmpty(s)) {
            viewModel.showMsg(MyBaseViewModel.ToastType.INFO, "请输入正确的名称！")
            false
        } else {
            GlobalData.imgToPdfSaveName = "$s.pdf"
            true
        }
    }

    private fun check() {
        if (!checkName()) {
            return
        }
        // The flag is set to 1 before the check and reset to 0 only when the check passes. On
        // failure it stays 1.
        GlobalData.checkMemberType = 1
        if (viewModel.checkLoginAndVip(this)) {
            GlobalData.checkMemberType = 0
            UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN"
            // Event code 1 carries the list in its current dragged order.
            RxBus.getDefault().post(ImgToPdfNewEvent(1, localMedias!!))
            finish()
        }
    }

    override fun createViewModel(): Class<Img2PdfViewModel> {
        return Img2PdfViewModel::class.java
    }

    inner class QuickAdapter : BaseQuickAdapter<LocalMedia, BaseViewHolder> {
        constructor(layoutResId: Int, data: MutableList<LocalMedia>) : super(layoutResId, data) {}

        override fun convert(holder: BaseViewHolder, item: LocalMedia) {
            // The row subtitle joins the file's last-modified time with its formatted size. The
            // size falls back to an empty string when formatting yields nothing.
            val file = File(item.realPath)
            var size = PdfUtils.FormetFileSize(FileUtils.getFileLength(file.path))
            if (TextUtils.isEmpty(size)) {
                size = ""
            }
            holder.setText(R.id.name, FileUtils.getFileName(item.realPath))
                    .setText(R.id.subName, DateUtil.showDate(Date(file.lastModified()), "yyyy-MM-dd HH:mm:ss") + " " + size)
            Glide.with(this@Img2PdfActivity).load(file).into(holder.getView<View>(R.id.icon) as ImageView)
            (holder.getView<View>(R.id.delete) as ImageView).setOnClickListener {
                // Removes by item rather than position, so a stale binding position cannot remove
                // the wrong row.
                quickAdapter!!.remove(item)

                checkButton()
            }
        }

    }


}
