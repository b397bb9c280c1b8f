/*
 * Shows a swipeable preview of selected PDF pages and exports them as JPEG images. initParam reads
 * the page-index list and file name from the intent and takes the shared MuPDF core from
 * GlobalData; without a core, initView shows an error page and skips all setup. MyAdapter renders
 * one thumbnail per selected page, and page changes update the "n/total" indicator. The
 * standard/HD toggle sets the view model's ratio; export checks login and VIP for HD only, then
 * storage permission, then runs the view model's export, whose event codes drive the loading,
 * success and failure UI.
 */
package com.caldalia.reader.ui.pdf2imgpreview

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ConvertUtils
import com.tbruyelle.rxpermissions2.Permission
import com.caldalia.reader.R
import com.caldalia.reader.config.UmengEventConfig
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityPdf2imgPreviewBinding
import com.caldalia.reader.entity.event.ClosePdf2ImgEvent
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.manager.library.DialogManager
import com.caldalia.reader.ui.base.MyBaseDialog
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.design.BaseActivityDesign
import com.caldalia.reader.utils.PermissionUtils

import io.reactivex.functions.Consumer

import me.goldze.mvvmhabit.bus.RxBus

class Pdf2ImgPreviewActivity :
    BaseActivityDesign<ActivityPdf2imgPreviewBinding, Pdf2ImgPreviewViewModel>() {

    lateinit var myAdapter: MyAdapter
    var tipDialog: MyBaseDialog? = null
    /**
     * Page views indexed by pager position, filled lazily by MyAdapter.instantiateItem and kept so
     * a revisited page reuses its view.
     */
    var imgViews = arrayListOf<View>()
    /**
     * Thumbnail target size in pixels, converted from dp so previews keep the same on-screen size
     * across screen densities.
     */
    private val imgWidth: Int = ConvertUtils.dp2px(320f)
    private val imgHeight: Int = ConvertUtils.dp2px(496f)

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_pdf2img_preview
    }

    override fun initParam() {
        super.initParam()
        // A missing or wrongly typed extra falls back to an empty list, so total becomes 0 and the
        // pager shows no pages.
        viewModel.selectDatas = (intent.getSerializableExtra("DATA1") as? ArrayList<Int>) ?: ArrayList()
        viewModel.fileName = intent.getStringExtra("DATA2") ?: ""
        viewModel.total = viewModel.selectDatas.size
        imgViews = ArrayList(viewModel.total)
        // The core is shared through GlobalData, not the intent, so it must be set before this
        // screen opens; null marks the page as broken for initView.
        viewModel.pdfCore = GlobalData.muPDFCore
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
        // Starts in standard mode with ratio 1 and the indicator at page 1, before the pager
        // exists.
        viewModel.isHdv = false
        setButton()
        setPage(1)
        initViewPager()
    }

    override fun registerRxBus() {
        super.registerRxBus()
        // Finishes this screen when ClosePdf2ImgEvent arrives, which showSuccessDialog posts
        // whenever its dialog is dismissed.
        viewModel.registerBus(ClosePdf2ImgEvent::class.java, Consumer {
            finish()
        })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uChange.myEvent.observe(this, {
            when (it) {
                // The view model posts 7001 before exporting and 7002 after it, followed by 7003
                // on success or 7004 on failure.
                7001 -> {
                    showLoading("导出中...")
                }
                7002 -> {
                    hideLoading()
                }
                7003 -> {
                    showSuccessDialog()
                }
                7004 -> {
                    viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "导出失败！")
                }
            }
        })
        viewModel.uChange.myOnClick.observe(this, {
            when (it) {
                R.id.hdv -> {
                    viewModel.isHdv = true
                    setButton()
                }
                R.id.sdv -> {
                    viewModel.isHdv = false
                    setButton()
                }
                R.id.export -> {
                    if (viewModel.isHdv) {
                        // The pay label is set before the check and reset only when the check
                        // passes; if it fails, the label stays "pdf2hdimg".
                        UmengEventConfig.PAY_LABEL = "pdf2hdimg"
                        if (checkLoginAndVip2()) {
                            UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN"
                            requestPermission()
                        }
                    } else {
                        requestPermission()
                    }
                }
            }
        })
    }

    private fun checkLoginAndVip2(): Boolean {
        return viewModel.checkLoginAndVip(this)
    }

    private fun requestPermission() {
        PermissionUtils.requestStorage(this) { permission: Permission ->
            when {
                permission.granted -> {
                    viewModel.export(this)
                }
                else -> {
                    viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "请前往设置页面，允许程序获取SD卡读写权限")
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PermissionUtils.onActivityResult(requestCode, resultCode, data) {
            // Inside run, this is the Boolean result, so the activity must be named with a
            // qualified this.
            it.run { if (this) viewModel.export(this@Pdf2ImgPreviewActivity) else viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "请前往设置页面，允许程序获取SD卡读写权限") }
        }
    }

    private fun initViewPager() {
        myAdapter = MyAdapter()
        binding.viewPager.adapter = myAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Positions are zero-based while the indicator is one-based, so position 0 shows
                // "1/total".
                setPage(position + 1)
            }
        })
        // Keeps up to three pages on each side of the current one, so their thumbnails stay loaded
        // instead of being rebuilt on every swipe.
        binding.viewPager.offscreenPageLimit = 3
    }

    private fun setPage(i: Int) {
        viewModel.page.set("$i/${viewModel.total}")
    }

    private fun setButton() {
        // HD exports at twice the screen size (ratio 2) and highlights the HD button; standard
        // uses ratio 1 and highlights the standard button.
        if (viewModel.isHdv) {
            viewModel.ratio = 2
            binding.sdv.setTextColor(Color.parseColor("#FF333333"))
            binding.sdv.setBorderColor(Color.parseColor("#FFE7E7E7"))
            binding.hdvButton.setBorderColor(Color.parseColor("#FFFFBD44"))
            binding.hdvText.setTextColor(Color.parseColor("#FFD19400"))
        } else {
            viewModel.ratio = 1
            binding.sdv.setTextColor(Color.parseColor("#FF03A675"))
            binding.sdv.setBorderColor(Color.parseColor("#FF2BBF8F"))
            binding.hdvButton.setBorderColor(Color.parseColor("#FFE7E7E7"))
            binding.hdvText.setTextColor(Color.parseColor("#FF333333"))
        }
    }

    private fun showSuccessDialog() {
        // The callback index picks the button: 0 only dismisses, 1 dismisses and then opens the
        // gallery. saveDir is already set by the export at this point.
        tipDialog = DialogManager.getExportDialog(this, "导出成功", "已保存到\"${viewModel.saveDir}\"文件夹", "完成", "打开相册", null) {
            when (it) {
                0 -> {
                    tipDialog?.dismiss()
                }
                1 -> {
                    tipDialog?.dismiss()
                    openPhoto()
                }
            }
        }
        tipDialog?.setCanceledOnTouchOutside(false)
        // Every dismissal, whichever button was used, posts the close event, so this activity
        // finishes once the dialog goes away.
        tipDialog?.setOnDismissListener {
            RxBus.getDefault().post(ClosePdf2ImgEvent())
        }
        tipDialog?.show()
    }

    private fun openPhoto() {
        val intent = Intent()
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_APP_GALLERY)
        // Launches the chooser only when some app handles the gallery category; otherwise an error
        // toast is shown.
        if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            startActivity(Intent.createChooser(intent, "Gallery"))
        } else {
            viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "找不到系统相册！")
        }
    }

    override fun createViewModel(): Class<Pdf2ImgPreviewViewModel> {
        return Pdf2ImgPreviewViewModel::class.java
    }

    inner class MyAdapter : PagerAdapter() {

        override fun getCount(): Int {
            return viewModel.selectDatas.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var layout: View? = null
            // Views are kept per position and reused when the pager returns to a page; a position
            // at or past the list end gets a freshly inflated view appended to imgViews, after any
            // skipped positions are filled with their own views.
            layout = if (position >= imgViews.size) {
                while (imgViews.size < position) {
                    imgViews.add(LayoutInflater.from(this@Pdf2ImgPreviewActivity).inflate(R.layout.item_pdf2img_preview, null, false))
                }
                LayoutInflater.from(this@Pdf2ImgPreviewActivity).inflate(R.layout.item_pdf2img_preview, null, false).apply {
                    imgViews.add(this)
                }
            } else {
                imgViews[position]
            }
            val imgView = layout?.findViewById<ImageView>(R.id.img)
            // Deferring with post queues the thumbnail request on the view's message queue. The
            // callback skips the bitmap when the activity is finishing or the result is null.
            imgView?.post {
                // The pager position indexes selectDatas, so the page shown is the selected page
                // number at that position, not the position itself.
                val data = viewModel.selectDatas[position]
                ConvertManager.asynGetThumb(data, viewModel.pdfCore, imgWidth, imgHeight) {
                    if (!isFinishing && it != null && imgView != null) {
                        imgView.setImageBitmap(it)
                    }
                }
            }
            container.addView(layout)
            return layout!!
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The view stays in imgViews for reuse, but its bitmap is cleared so off-screen pages
            // release image memory; instantiateItem loads it again on return.
            val layout = imgViews[position]
            container.removeView(layout)
            layout.findViewById<ImageView>(R.id.img)!!.setImageBitmap(null)
        }
    }

}
