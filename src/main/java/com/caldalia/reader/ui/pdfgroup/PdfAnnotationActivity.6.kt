package com.caldalia.reader.ui.pdfgroup

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.cynovel.task.TinyTaskExecutor
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dld.view.SegmentedControlItem
import com.github.barteksc.pdfviewer.data.PagePointF
import com.github.barteksc.pdfviewer.data.StampSelectData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.DialogStampSelectStyleBinding
import com.caldalia.reader.helper.MobclickAgentHelper
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.pdf.PdfReadAnnotHelper
import com.caldalia.reader.ui.widget.MyBSDialog

open class PdfAnnotationActivity :
    PdfCoreActivity() {
    protected lateinit var annotHelper: PdfReadAnnotHelper


    var isEditCustomState = false

    private var isSelectStampCreate = false
    private var selectStampSegment = 0

    var stampCustomList: MutableList<StampSelectData>? = null
    protected var stampSelectDialog: MyBSDialog<DialogStampSelectStyleBinding>? = null
    var selectStampItem = -1
    var selectCustomItem = -1


    var isSelectStamp = true

    /**
     * Shape types 1 to 4 map to events. Any other value sends nothing.
     */
    private fun shapeUmengEvent() {
        var umengEvent: String? = null
        // 1 rectangle, 2 circle, 3 line, 4 arrow
        when (this@PdfAnnotationActivity.annotHelper.selectShapeType) {
            1 -> umengEvent = "annot_edit_rectangle"
            2 -> umengEvent = "annot_edit_circle"
            3 -> umengEvent = "annot_edit_line"
            4 -> umengEvent = "annot_edit_arrow"
        }
        if (!TextUtils.isEmpty(umengEvent)) {
            MobclickAgentHelper.onEvent(this@PdfAnnotationActivity, umengEvent)
        }
    }

    /**
     * Ids without a mapping keep the empty string, and no event is sent for them.
     */
    private fun umengAnnotReportEvent(id: Int) {
        var umengEvent: String? = ""
        if (id == R.id.textDialog) {
            //文本框
            umengEvent = "annot_edit_free_text_setting"
        } else if (id == R.id.strikeThroughDialog) {
            umengEvent = "annot_edit_strike_out_setting"
        } else if (id == R.id.underlineDialog) {
            umengEvent = "annot_edit_underline_setting"
        } else if (id == R.id.breaklineDialog) {
            umengEvent = "annot_edit_wave_out_setting"
        } else if (id == R.id.highlightDialog) {
            umengEvent = "annot_edit_highlight_setting"
        } else if (id == R.id.pencilDialog) {
            umengEvent = "annot_edit_pencil_setting"
        } else if (id == R.id.markpenDialog) {
            umengEvent = "annot_edit_marker_setting"
        } else if (id == R.id.eraserDialog) {
            umengEvent = "annot_edit_eraser_setting"
        } else if (id == R.id.noteDialog) {
            umengEvent = "annot_edit_text_setting"
        } else if (id == R.id.shapeDialog) {
            // An unmapped shape type leaves the event empty, so nothing is reported.
            when (annotHelper.selectShapeType) {
                1 -> umengEvent = "annot_edit_rectangle_setting"
                2 -> umengEvent = "annot_edit_circle_setting"
                3 -> umengEvent = "annot_edit_line_setting"
                4 -> umengEvent = "annot_edit_arrow_setting"
            }
        }
        if (!TextUtils.isEmpty(umengEvent)) {
            MobclickAgentHelper.onEvent(this@PdfAnnotationActivity, umengEvent)
        }
    }

    private fun showStampSelectDialog(pagePointF: PagePointF) {
        viewModel!!.checkDialog(stampSelectDialog as Dialog?)
        stampSelectDialog = MyBSDialog.Builder<DialogStampSelectStyleBinding>()
            .layoutId(R.layout.dialog_stamp_select_style)
            .intercept(object : MyBSDialog.GeneralDialogEvent<DialogStampSelectStyleBinding>() {
                override fun getView(mBinding: DialogStampSelectStyleBinding) {
                    mBinding.segmentSelect.addItems(listOf(
                        SegmentedControlItem("印章"),
                        SegmentedControlItem("自定义")
                    ))
                    mBinding.segmentSelect.setSelectedItem(selectStampSegment)
                    mBinding.segmentSelect.setOnSegItemClickListener { _, index ->
                        setStampSegment(index)
                    }
                    mBinding.close.setOnClickListener {
                        switchEditModel(0)
                        stampSelectDialog!!.dismiss()
                    }
                    mBinding.customRecycler.layoutManager = GridLayoutManager(this@PdfAnnotationActivity, 2)
                    mBinding.customRecycler.adapter = StampStateAdapter(
                        this@PdfAnnotationActivity,
                        R.layout.item_stamp_state_view
                    )
                    val adapter = mBinding.customRecycler.adapter as BaseQuickAdapter<StampSelectData, *>
                    // isSelectStamp tells the preset tab from the custom tab. In custom edit mode
                    // a tap only toggles that item's select flag and does not choose a stamp.
                    adapter.setOnItemClickListener { _, view, position ->
                        if (isSelectStamp) {
                            // Only one of selectStampItem and selectCustomItem holds a position;
                            // the other is always set to -1.
                            selectStampItem = position
                            selectCustomItem = -1
                            annotHelper.stampSelectData = adapter.getItem(position)!!
                            adapter.notifyDataSetChanged()
                            stampSelectDialog!!.dismiss()
                            isSelectStampCreate = true
                            // With status 0, nothing is waiting to be placed. The editor switches
                            // to mode 13 and shows the "tap anywhere" tip once, guarded by
                            // isShowStampTip.
                            if (pdfView!!.operationState.buildStampStatus == 0) {
                                switchEditModel(13)
                                if (!annotHelper.isShowStampTip) {
                                    annotHelper.isShowStampTip = true
                                    this@PdfAnnotationActivity.initDocTip("点击任意位置添加印章")
                                }
                            }
                            // Type 2 stamps come from a drawable resource. It is written to a
                            // fixed cache PNG on a background thread, and the path is set before
                            // the write finishes. Placement waits until the file is saved, then
                            // runs on the main thread.
                            if (annotHelper.stampSelectData.type == 2) {
                                annotHelper.stampSelectData.imgPath = "${GlobalData.cachePath}/stamp/my_stamp.png"
                                TinyTaskExecutor.execute {
                                    val bitmap = BitmapFactory.decodeResource(
                                        this@PdfAnnotationActivity.resources,
                                        annotHelper.stampSelectData!!.img
                                    )
                                    ImageUtils.save(bitmap, annotHelper.stampSelectData.imgPath, Bitmap.CompressFormat.PNG)
                                    bitmap.recycle()
                                    // This status check runs on the background thread after the
                                    // save. The status is reset to 0 only inside the posted
                                    // main-thread block.
                                    if (pdfView!!.operationState.buildStampStatus == 1) {
                                        TinyTaskExecutor.postToMainThread {
                                            pdfView!!.stampAnnotationClick(pagePointF)
                                            pdfView!!.operationState.buildStampStatus = 0
                                        }
                                    }
                                }
                            } else {
                                // With status 1, a page point is already waiting. The chosen stamp
                                // is placed at pagePointF at once and the status goes back to 0.
                                if (pdfView!!.operationState.buildStampStatus == 1) {
                                    pdfView!!.stampAnnotationClick(pagePointF)
                                    pdfView!!.operationState.buildStampStatus = 0
                                }
                            }
                        } else {
                            if (isEditCustomState) {
                                val stampSelectData = adapter.getItem(position)!!
                                stampSelectData.select = !stampSelectData.select
                                checkCustomSelect(mBinding)
                                adapter.notifyItemChanged(position)
                            } else {
                                selectStampItem = -1
                                selectCustomItem = position
                                annotHelper.stampSelectData = adapter.getItem(position)!!
                                adapter.notifyDataSetChanged()
                                stampSelectDialog!!.dismiss()
                                isSelectStampCreate = true
                                // Custom stamps check for a pending point first. This is the
                                // reverse order of the preset branch, but it has the same outcome.
                                if (pdfView!!.operationState.buildStampStatus == 1) {
                                    pdfView!!.stampAnnotationClick(pagePointF)
                                    pdfView!!.operationState.buildStampStatus = 0
                                } else {
                                    switchEditModel(13)
                                    if (!annotHelper.isShowStampTip) {
                                        annotHelper.isShowStampTip = true
                                        this@PdfAnnotationActivity.initDocTip("点击任意位置添加印章")
                                    }
                                }
                            }
                        }
                    }


                    setStampSegment(selectStampSegment)

                    mBinding.addGroup.visibility = View.VISIBLE
                    mBinding.editGroup.visibility = View.GONE

                    mBinding.addStamp.setOnClickListener {
                        showStampCreateDialog()
                    }
                    mBinding.editStamp.setOnClickListener {
                        mBinding.addGroup.visibility = View.GONE
                        mBinding.editGroup.visibility = View.VISIBLE
                        mBinding.deleteStamp.alpha = 0.3f
                        isEditCustomState = true
                        adapter.notifyDataSetChanged()
                    }
                    mBinding.deleteStamp.setOnClickListener {
                        // The button's alpha doubles as its enabled state, and deletion runs only
                        // at 1f. Entering edit mode and finishing a delete both set it back to
                        // 0.3f.
                        if (mBinding.deleteStamp.alpha == 1f) {
                            // Selected items are copied out first so that stampCustomList is not
                            // changed while it is being iterated.
                            val list = ArrayList<StampSelectData>()
                            this@PdfAnnotationActivity.stampCustomList!!.forEach {
                                if (it.select) {
                                    list.add(it)
                                }
                            }
                            list.forEach {
                                stampCustomList?.remove(it)
                                // Type 4 entries own a decoded bitmap and an image file. The
                                // bitmap is recycled here and the file is deleted off the main
                                // thread.
                                if (it.type == 4) {
                                    if (it.customImg != null) {
                                        it.customImg!!.recycle()
                                    }
                                    TinyTaskExecutor.execute {
                                        FileUtils.delete(it.imgPath)
                                    }
                                }
                            }
                            // The shrunken list is saved, then the custom selection is cleared,
                            // because the positions after a removal no longer match.
                            this@PdfAnnotationActivity.saveStampCustomData()
                            mBinding.deleteStamp.alpha = 0.3f
                            selectCustomItem = -1
                            adapter.setList(this@PdfAnnotationActivity.stampCustomList)
                            // The empty-list tip reappears when the last custom stamp is deleted.
                            mBinding.tip.visibility = if (this@PdfAnnotationActivity.stampCustomList!!.isEmpty()) View.VISIBLE else View.GONE
                        }
                    }
                    mBinding.completeStamp.setOnClickListener {
                        mBinding.addGroup.visibility = View.VISIBLE
                        mBinding.editGroup.visibility = View.GONE
                        isEditCustomState = false
                        stampCustomList!!.forEach {
                            it.select = false
                        }
                        adapter.notifyDataSetChanged()
                    }

                    // Each new dialog starts outside edit mode, even if the previous one was
                    // dismissed while editing.
                    isEditCustomState = false
                    val parentParams = mBinding.parent.layoutParams
                    // The sheet fills the screen minus the status and navigation bars. For
                    // example, 2400 − 80 − 120 gives 2200 px.
                    parentParams.height =
                        ScreenUtils.getScreenHeight() - getStatusBarHeight() - getNavigationBarHeight()
                    mBinding.parent.layoutParams = parentParams
                }
            })
            .setDialogParams(StampSelectDialogSettings())
            .buildDimSet(this@PdfAnnotationActivity)
        stampSelectDialog!!.behavior
            .addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int
                ) {
                    // The sheet never rests half open. Hidden and half-expanded dismiss it, and
                    // collapsed is pushed back to expanded.
                    when (newState) {
                        BottomSheetBehavior.STATE_HIDDEN -> stampSelectDialog!!.dismiss()
                        BottomSheetBehavior.STATE_HALF_EXPANDED -> stampSelectDialog!!.dismiss()
                        BottomSheetBehavior.STATE_COLLAPSED -> stampSelectDialog!!.behavior
                            .setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                }

                override fun onSlide(
                    bottomSheet: View,
                    slideOffset: Float
                ) {
                }
            })
        // The dismiss listener clears buildStampStatus only when no stamp was picked. A pick sets
        // isSelectStampCreate first, so the pending placement state survives that dismiss.
        stampSelectDialog!!.setOnDismissListener {
            if (!isSelectStampCreate) {
                pdfView!!.operationState.buildStampStatus = 0
            }
        }
        // This is reset before show so that a pick from an earlier dialog cannot stop this
        // dialog's dismiss from clearing buildStampStatus.
        isSelectStampCreate = false
        stampSelectDialog!!.show()
    }

    /**
     * Index 0 shows the preset stamps and any other index shows the custom list. This reads the
     * dialog's binding, so the dialog must already exist.
     */
    private fun setStampSegment(index: Int) {
        selectStampSegment = index
        val mBinding = stampSelectDialog!!.getmBinding()!!
        val adapter = mBinding.customRecycler.adapter as BaseQuickAdapter<StampSelectData, *>
        if (index == 0) {
            // Leaving the custom tab while editing exits edit mode and clears every select flag,
            // so no hidden selection is carried over.
            if (isEditCustomState) {
                mBinding.addGroup.visibility = View.VISIBLE
                mBinding.editGroup.visibility = View.GONE
                isEditCustomState = false
                stampCustomList!!.forEach {
                    it.select = false
                }
            }
            isSelectStamp = true
            mBinding.space.visibility = View.GONE
            mBinding.stampCustom.visibility = View.GONE
            adapter.setList(initStampData())
        } else {
            isSelectStamp = false
            mBinding.space.visibility = View.VISIBLE
            mBinding.stampCustom.visibility = View.VISIBLE
            adapter.setList(initStampCustomData())
            mBinding.tip.visibility = if (stampCustomList!!.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Undo support is checked on the main thread before the undo runs in the background. The edit
     * icons are refreshed whether or not the undo succeeded.
     */
    private fun revocation() {
        if (!pdfView!!.checkRevocation()) {
            viewModel!!.showMsg(MyBaseViewModel.ToastType.ERROR, "暂不支持此类型注释的撤销！")
            return
        }
        TinyTaskExecutor.execute {
            val flag = pdfView!!.revocation()
            TinyTaskExecutor.postToMainThread {
                if (!flag) {
                    viewModel!!.showMsg(MyBaseViewModel.ToastType.ERROR, "撤销失败！")
                }
                this@PdfAnnotationActivity.refreshEditIcon()
            }
        }
    }

}
