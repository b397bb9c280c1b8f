/*
 * Shows a vertical preview of chosen PDF pages and exports them as one image. It reads the page
 * numbers and the file name from the intent extras, and takes the open MuPDF document from
 * GlobalData. The list renders each page thumbnail on demand and frees bitmaps that are far from
 * the page being drawn. Numeric events from the view model drive the loading indicator, the toasts
 * and the success dialog. Closing that dialog posts ClosePdf2ImgEvent, and this activity finishes
 * when it receives that event.
 */
package com.caldalia.reader.ui.pdf2imgpreview2

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityPdf2imgPreview2Binding
import com.caldalia.reader.entity.event.ClosePdf2ImgEvent
import com.caldalia.reader.entity.server.SelectImg2PdfData
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.manager.library.DialogManager
import com.caldalia.reader.ui.base.MyBaseDialog
import com.caldalia.reader.ui.base.MyBaseViewModel.ToastType
import com.caldalia.reader.ui.base.design.BaseActivityDesign
import com.caldalia.reader.utils.MyUtils
import com.caldalia.reader.utils.PermissionUtils
import io.reactivex.functions.Consumer
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.utils.ConvertUtils

/**
 * PDF转换图片2 预览 Activity
 */
class Pdf2ImgPreview2Activity : BaseActivityDesign<ActivityPdf2imgPreview2Binding, Pdf2ImgPreview2ViewModel>() {
    
    companion object {
        const val TAG = "Pdf2ImgPreview2Activity_"
    }
    
    
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_pdf2img_preview2
    }
    
    override fun initParam() {
        super.initParam()
        // A missing extra, or one of another type, gives an empty selection rather than a crash.
        viewModel.selectDatas = intent.getSerializableExtra("DATA1") as? ArrayList<Int> ?: ArrayList()
        viewModel.fileName = intent.getStringExtra("DATA2") ?: ""
        // Only the capacity is set here; dealData fills the list later, in initView.
        viewModel.realDatas = ArrayList(viewModel.selectDatas.size)
        viewModel.pdfCore = GlobalData.muPDFCore
        // initView checks this flag and shows the error page without building the list.
        if (viewModel.pdfCore == null) {
            viewModel.isPageError = true
        }
    }
    
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        if (viewModel.isPageError) {
            showPageError("错误", "文件读取错误！")
            return
        }
        setBack()
        setTitle("预览")
        // dealData must run before the adapter is built, because the adapter is given realDatas
        // and reads it as its backing list.
        viewModel.dealData()
        initRecyclerView()
    }
    
    override fun registerRxBus() {
        super.registerRxBus()
        // This event is posted when the success dialog is dismissed.
        viewModel.registerBus(ClosePdf2ImgEvent::class.java, Consumer {
            finish()
        })
    }
    
    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uChange.myEvent.observe(this, {
            // 7002 always comes right before 7003, 7004 or 7005, so the loading indicator is
            // hidden before the result is shown.
            when (it) {
                7001 -> showLoading("导出中...")
                7002 -> hideLoading()
                7003 -> showSuccessDialog()
                7004 -> viewModel.showMsg(ToastType.ERROR, "导出失败！")
                7005 -> viewModel.showMsg(ToastType.ERROR, "图片太长，导出失败！")
            }
        })
        viewModel.uChange.myOnClick.observe(this, {
            when (it) {
                R.id.export -> requestPermission()
            }
        })
    }
    
    private fun requestPermission() {
        val activity = this
        // Export starts only once storage access is granted; a refusal only shows a warning toast.
        PermissionUtils.requestStorage(activity) {
            if (it.granted) {
                viewModel.export(activity)
            } else {
                val temp = it.shouldShowRequestPermissionRationale
                viewModel.showMsg(ToastType.WARNING, "请前往设置页面，允许程序获取SD卡读写权限")
            }
        }
    }
    
    lateinit var quickAdapter: QuickAdapter
    
    private fun initRecyclerView() {
        //初始化RecyclerView
        binding.RecyclerView.layoutManager = LinearLayoutManager(this)
        quickAdapter = QuickAdapter(R.layout.item_pdf2img_preview2, viewModel.realDatas)
        binding.RecyclerView.adapter = quickAdapter
        MyUtils.clearAnimation(binding.RecyclerView)
    }
    
    inner class QuickAdapter(layoutId: Int, data: ArrayList<SelectImg2PdfData>) : BaseQuickAdapter<SelectImg2PdfData, BaseViewHolder>(layoutId, data) {
        
        /**
         * With a bitmap, the item shows it and may free distant pages. Without one, it shows a
         * white placeholder and asks for the thumbnail in the background.
         */
        override fun convert(holder: BaseViewHolder, item: SelectImg2PdfData) {
            if (item.bitmap != null) {
                holder.setImageBitmap(R.id.img, item.bitmap)
                
                //回收当前位置前后第35张的图片，保护内存
                if (viewModel.realDatas.size <= 70) return
                // For example, binding position 40 in a 100-page list frees the bitmaps of items 5
                // and 75.
                val p1 = holder.layoutPosition - 35
                val p2 = holder.layoutPosition + 35
                
                if (p1 >= 0) {
                    val realData = viewModel.realDatas[p1]
                    if (realData.bitmap != null) {
                        realData.bitmap!!.recycle()
                        realData.bitmap = null
                        // Clearing loading lets that item request its thumbnail again when it is
                        // bound later.
                        realData.loading = false
                    }
                }
                if (p2 < viewModel.realDatas.size) {
                    val realData = viewModel.realDatas[p2]
                    if (realData.bitmap != null) {
                        realData.bitmap!!.recycle()
                        realData.bitmap = null
                        realData.loading = false
                    }
                }
            } else {
                holder.setImageBitmap(R.id.img, null).setBackgroundColor(R.id.img, Color.parseColor("#FFFFFF"))
                // The loading flag stops a second request while the first is still running.
                if (item.loading) return
                item.loading = true
                ConvertManager.asynGetThumb(item.position, viewModel.pdfCore, imgWidth, imgHeight) {
                    if (!isFinishing) {
                        // A null result leaves the item without a bitmap and with loading still
                        // set, so binding it again sends no new request.
                        it ?: return@asynGetThumb
                        item.bitmap = it
                        // The item's index is looked up again because the list position may differ
                        // from the one it had when the request was made.
                        val index = viewModel.realDatas.indexOf(item)
                        if (index >= 0) quickAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
        
    }
    
    /**
     * The thumbnail size is fixed in dp and converted to pixels for the current screen density.
     */
    private val imgWidth = ConvertUtils.dp2px(320f)
    private val imgHeight = ConvertUtils.dp2px(496f)
    
    private var clickAdapterItemNum = -1
    var tipDialog : MyBaseDialog? = null
    private fun showSuccessDialog() {
        // Callback index 0 is the "完成" button, which only closes the dialog; index 1 also opens
        // the gallery.
        tipDialog = DialogManager.getExportDialog(this, "导出成功", "已保存到\"" + viewModel.saveDir + "\"文件夹", "完成", "打开相册", null) {
            when (it) {
                0 -> tipDialog!!.dismiss()
                1 -> {
                    tipDialog!!.dismiss()
                    openPhoto()
                }
            }
        }
        tipDialog!!.setCanceledOnTouchOutside(false)
        // Any dismissal, from either button or the back key, posts the close event, so this
        // activity finishes after the dialog goes away.
        tipDialog!!.setOnDismissListener {
            RxBus.getDefault().post(ClosePdf2ImgEvent())
        }
        tipDialog!!.show()
    }
    
    private fun openPhoto() {
        val intent = Intent()
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_APP_GALLERY)
        //检查是否能跳转
        val packageManager = packageManager
        // The intent is resolved first, so startActivity is not called when no gallery app exists,
        // which would throw ActivityNotFoundException.
        val resolveActivity = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        if (resolveActivity != null) {
            val chooser = Intent.createChooser(intent, "Gallery")
            startActivity(chooser)
        } else {
            viewModel.showMsg(ToastType.ERROR, "找不到系统相册！")
        }
        
    }
    
    override fun createViewModel(): Class<Pdf2ImgPreview2ViewModel> {
        return Pdf2ImgPreview2ViewModel::class.java
    }
}
