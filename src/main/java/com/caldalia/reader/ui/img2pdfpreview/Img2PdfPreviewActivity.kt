/*
 * Shows a preview of picked images before they are turned into a PDF. The media list comes from
 * the intent. A background task shrinks each item's size to fit the screen, decodes a bitmap into
 * the view model's imgList and stores the scaled size at the same index in imgSizeList. The list
 * view is only built on the main thread once every image has decoded. The two format buttons set
 * viewModel.format to 1 (original) or 2 (A4) and redraw the rows. Save hands the media list and
 * format to the save screen. A CloseImg2PdfEvent on the bus closes this screen.
 */
package com.caldalia.reader.ui.img2pdfpreview

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynovel.task.TinyTaskExecutor
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityImg2pdfPreviewBinding
import com.caldalia.reader.entity.event.CloseImg2PdfEvent
import com.caldalia.reader.manager.convert.BitmapToPdfManager
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.design.BaseActivityDesign
import com.caldalia.reader.ui.img2pdfsave.Img2PdfSaveActivity
import com.caldalia.reader.utils.MyUtils

class Img2PdfPreviewActivity : BaseActivityDesign<ActivityImg2pdfPreviewBinding, Img2PdfPreviewViewModel>() {

    lateinit var quickAdapter: QuickAdapter
    var screenWidth = 0
    var screenHeight = 0
    /**
     * Row height used in A4 format; BitmapToPdfManager derives it from the screen width.
     */
    var a4Height = 0

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_img2pdf_preview
    }

    override fun initParam() {
        super.initParam()
        // A missing extra becomes an empty list, so nothing is decoded and save later shows the
        // warning toast.
        viewModel.mediaList = intent.getParcelableArrayListExtra(IMG_LIST_DATA) ?: arrayListOf()
        screenWidth = ScreenUtils.getScreenWidth()
        screenHeight = ScreenUtils.getScreenHeight()
        a4Height = BitmapToPdfManager.getShowA4Height(screenWidth)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        setBack()
        setTitle("版式")

        selectFormat()

        dealBitmaps()
    }

    /**
     * Lets a later screen in the flow close this one by posting CloseImg2PdfEvent.
     */
    override fun registerRxBus() {
        super.registerRxBus()
        viewModel.registerBus(
            CloseImg2PdfEvent::class.java as Class<CloseImg2PdfEvent?>?
        ) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Decoding runs off the main thread. All UI changes, whether success or failure, go back
     * through postToMainThread.
     */
    fun dealBitmaps(){
        showLoadingPage(true)
        TinyTaskExecutor.execute {
            try {
                for (media in viewModel.mediaList) {
                    // Scale the media size down to fit the screen, keeping the aspect ratio
                    if (screenWidth != 0 && screenHeight != 0) {
                        // Height is fitted first, then width. Example on a 1080x2400 screen:
                        // 3000x4000 becomes 1800x2400, then 1080x1440, keeping the 3:4 ratio.
                        if (media.height > screenHeight) {
                            media.width = (media.width.toFloat() / (media.height.toFloat() / screenHeight)).toInt()
                            media.height = screenHeight
                        }
                        if (media.width > screenWidth) {
                            media.height = (media.height.toFloat() / (media.width.toFloat() / screenWidth)).toInt()
                            media.width = screenWidth
                        }
                    }
                    // The scaled size is written back into each LocalMedia. The list passed to the
                    // save screen therefore carries these reduced sizes. A null bitmap throws,
                    // which ends the loop in the catch below.
                    viewModel.imgList.add(ImageUtils.getBitmap(media.realPath,media.width,media.height)
                        ?: throw java.lang.Exception("Cannot decode image: " + media.realPath))
                    viewModel.imgSizeList.add(Point(media.width,media.height))
                }
            }catch (e:java.lang.Exception){
                e.printStackTrace()
                TinyTaskExecutor.postToMainThread {
                    viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "图片加载错误！")
                    showLoadingPage(false)
                    showFailPage(true)
                }
                return@execute
            }catch (e:OutOfMemoryError){
                e.printStackTrace()
                TinyTaskExecutor.postToMainThread {
                    viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "图片过大，加载失败！")
                    showLoadingPage(false)
                    showFailPage(true)
                }
                return@execute
            }
            // Reached only when every media item decoded, so imgList and imgSizeList have equal
            // length here.
            TinyTaskExecutor.postToMainThread {
                initRecyclerView()
                showLoadingPage(false)
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()

        viewModel.uChange.myOnClick.observe(this, Observer {
            when(it) {
                R.id.original -> {
                    viewModel.format = 1
                    selectFormat()
                    // The adapter is created only after background decoding finishes. A tap before
                    // then must not touch the lateinit field.
                    if (::quickAdapter.isInitialized)
                        quickAdapter.notifyDataSetChanged()
                }
                R.id.a4 -> {
                    viewModel.format = 2
                    selectFormat()
                    if (::quickAdapter.isInitialized)
                        quickAdapter.notifyDataSetChanged()
                }
                R.id.save -> {
                    if (viewModel.imgList.isNotEmpty()) {
                        // The cover bitmap goes through GlobalData rather than the intent. Only
                        // the media list and format are put in the extras.
                        GlobalData.showCover = viewModel.imgList[0]
                        startActivity(viewModel.getIntent(this, Img2PdfSaveActivity::class.java)
                            .putParcelableArrayListExtra(IMG_LIST_DATA, viewModel.mediaList)
                            .putExtra("IMG_TO_PDF_FORMAT",viewModel.format)
                            .putExtra("MODEL",1)
                            .build())
                    } else {
                        viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "数据异常！")
                    }
                }
            }
        })

    }

    fun initRecyclerView() {
        binding.RecyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter holds viewModel.imgList itself, so later notifyDataSetChanged calls redraw
        // the same data.
        quickAdapter = QuickAdapter(R.layout.item_img2pdf_preview_list, viewModel.imgList)
        binding.RecyclerView.adapter = quickAdapter
        MyUtils.clearAnimation(binding.RecyclerView)
    }

    /**
     * Highlights the chosen format button in green and greys the other. Values other than 1 or 2
     * leave both unchanged.
     */
    fun selectFormat(){
        if (viewModel.format == 1) {
            binding.original.setBorderColor(Color.parseColor("#FF2BBF8F"))
            binding.original.setTextColor(Color.parseColor("#FF03A675"))
            binding.a4.setBorderColor(Color.parseColor("#FFE7E7E7"))
            binding.a4.setTextColor(Color.parseColor("#FF333333"))
        } else if (viewModel.format == 2) {
            binding.a4.setBorderColor(Color.parseColor("#FF2BBF8F"))
            binding.a4.setTextColor(Color.parseColor("#FF03A675"))
            binding.original.setBorderColor(Color.parseColor("#FFE7E7E7"))
            binding.original.setTextColor(Color.parseColor("#FF333333"))
        }
    }

    inner class QuickAdapter(layoutId:Int, data: ArrayList<Bitmap>) : BaseQuickAdapter<Bitmap, BaseViewHolder>(layoutId, data) {


        /**
         * Sets each row's height from the current format. This is why a format change needs
         * notifyDataSetChanged.
         */
        override fun convert(helper: BaseViewHolder, item: Bitmap) {
            val img = helper.getView<ImageView>(R.id.img)
            img.setImageBitmap(item)
            if (viewModel.format == 1) {
                val layoutParams = img.layoutParams

                // layoutPosition indexes imgSizeList because both lists were filled in the same
                // loop order.
                val point = viewModel.imgSizeList[helper.layoutPosition] ?: return
                if (screenWidth != 0)
                    // Stretches the row to full screen width at the image's ratio. Example: a
                    // 540x720 size on a 1080-wide screen gives 720 / 0.5 = 1440.
                    layoutParams.height = (point.y.toFloat() / (point.x.toFloat() / screenWidth)).toInt();
                img.layoutParams = layoutParams
            } else if (viewModel.format == 2) {
                val layoutParams = img.layoutParams

                val point = viewModel.imgSizeList[helper.layoutPosition] ?: return
                // The row height is the A4 height for the full screen width.
                layoutParams.height = a4Height;
                img.layoutParams = layoutParams
            }
        }

    }

    /**
     * Tells the base class which view model type to create for this screen.
     */
    override fun createViewModel(): Class<Img2PdfPreviewViewModel> {
        return Img2PdfPreviewViewModel::class.java
    }

    companion object{
        const val TAG = "Img2PdfPreviewActivity_"
        const val IMG_LIST_DATA = "IMG_LIST_DATA"
    }
}
