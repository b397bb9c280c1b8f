/*
 * Lets the user draw a crop rectangle over a rendered PDF page and passes the result back to the
 * shared MuPDF core. initParam takes the core and the page index. initView sets up the cropper and
 * renders the page once the view has its size, and the page's initial rectangle becomes the crop
 * window. A bottom sheet chooses between two crop ways. On completion, calcPoint converts the
 * window from view pixels to page units, writes it and a crop mode into the core, sets that mode
 * as the activity result and finishes.
 */
package com.caldalia.reader.ui.croppdf

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.blankj.utilcode.util.ConvertUtils
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.theartofdev.edmodo.cropper.CropImageView
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityCropPdfBinding
import com.caldalia.reader.manager.convert.AsynGetThumb
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.ui.base.MyBottomSheetDialog
import com.caldalia.reader.ui.base.design.BaseActivityDesign
import com.caldalia.reader.utils.MyUtils

class CropPdfActivity : BaseActivityDesign<ActivityCropPdfBinding, CropPdfViewModel>() {
    companion object {
        const val TAG = "CropPdfActivity_"
    }

    /**
     * Taken from GlobalData in initParam; null marks a read error, and later code dereferences it
     * with !!.
     */
    internal var pdfCore: MuPDFCore? = null
    internal var page: Int = 0
    /**
     * The page's starting rectangle, filled only after the thumbnail loads; until then the auto
     * button does nothing.
     */
    private var cropRect: Rect? = null
    /**
     * Either 1 or 2, chosen in the bottom sheet; 2 makes calcPoint also store a horizontally
     * mirrored rectangle and use crop mode 3.
     */
    private var cropWay = 0
    private var selectViewDialog: MyBottomSheetDialog? = null
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_crop_pdf
    }

    /**
     * Without a shared core it only sets isPageError, which initView reads, so this must run
     * before initView.
     */
    override fun initParam() {
        super.initParam()
        page = intent.getIntExtra("DATA1", 0)
        pdfCore = GlobalData.muPDFCore
        if (pdfCore == null) {
            viewModel.isPageError = true
            return
        }
        pdfCore?.setDrawPageModel(0)
        // Starts every visit on crop way 1, so the dialog opens with the first option selected.
        cropWay = 1
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setBack()
        title = ""
        // On error, the cropper is never configured and no page is rendered.
        if (viewModel.isPageError) {
            showFailPage(true, "pdf读取错误！")
            return
        }
        initCropImageView()
        initPageImage()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uChange.myOnClick.observe(this) {
            when (it) {
                R.id.close -> {
                    finish()
                }
                R.id.auto -> {
                    // Ignores the tap while the thumbnail has not arrived yet.
                    if (null == cropRect) {
                        return@observe
                    }
                    setCropRect(cropRect!!)
                }
                R.id.setting -> {
                    showSelectView()
                }
                R.id.complete -> {
                    calcPoint()
                }
            }
        }
    }

    override fun registerRxBus() {
        super.registerRxBus()
    }

    private fun initPageImage() {
        // Posting waits for layout, so the width and height below are the measured size rather
        // than zero.
        binding.cropImageView.post {
            val viewWidth = binding.cropImageView.width
            val viewHeight = binding.cropImageView.height
            ConvertManager.asynGetThumb(page, pdfCore, viewWidth, viewHeight, object : AsynGetThumb {
                override fun setThumb(bitmap: Bitmap?) {
                    if (null == bitmap) {
                        showFailPage(true, "页面读取错误！")
                        return
                    }
                    binding.cropImageView.setImageBitmap(bitmap)
                    // The core supplies the starting rectangle; it is kept so the auto button can
                    // restore it after the user drags.
                    cropRect = pdfCore!!.getPagePoint(page)
                    setCropRect(cropRect!!)
                }
            })
        }
    }

    private fun initCropImageView() {
        // calcPoint maps crop coordinates by subtracting only the centering offset, which assumes
        // an unscaled bitmap; the CENTER scale type, disabled auto zoom and max zoom of 1 set here
        // go with that.
        binding.cropImageView.scaleType = CropImageView.ScaleType.CENTER
        binding.cropImageView.cropShape = CropImageView.CropShape.RECTANGLE
        binding.cropImageView.guidelines = CropImageView.Guidelines.OFF
        binding.cropImageView.setAspectRatio(1, 1)
        binding.cropImageView.setFixedAspectRatio(false)
        binding.cropImageView.setMultiTouchEnabled(false)
        binding.cropImageView.setShowCropOverlay(true)
        binding.cropImageView.setShowProgressBar(false)
        binding.cropImageView.setAutoZoomEnabled(false)
        binding.cropImageView.maxZoom = 1
        binding.cropImageView.setFlippedHorizontally(false)
        binding.cropImageView.setFlippedVertically(false)
        binding.cropImageView.setMinCropResultSize(200, 200)
    }

    internal fun setCropRect(rect: Rect) {
        binding.cropImageView.setCropRect(rect)
    }

    //设置弹出框
    protected fun showSelectView() {
        // Closes any earlier sheet before a new one is built, so two never stack.
        if (null != selectViewDialog) {
            if (selectViewDialog!!.isShowing) {
                selectViewDialog!!.dismiss()
            }
        }
        val rootInflater = LayoutInflater.from(this)
        val rootViewConvert = rootInflater.inflate(R.layout.dialog_crop_way, null, false)

        val flipView = rootViewConvert.findViewById<View>(R.id.flipView)
        val back = rootViewConvert.findViewById<View>(R.id.back1)!!
        val flipBg = rootViewConvert.findViewById<View>(R.id.flipBg)!!

        val evenPage = rootViewConvert.findViewById<View>(R.id.evenPage)!!
        val evenPageSelect = rootViewConvert.findViewById<View>(R.id.evenPageSelect)!!
        val flipPage = rootViewConvert.findViewById<View>(R.id.flipPage)!!
        val flipPageSelect = rootViewConvert.findViewById<View>(R.id.flipPageSelect)!!

        flipBg.background = MyUtils.createRectangleDrawable(
                Color.parseColor("#FFFFFFFF"),
                Color.parseColor("#FFFFFFFF"),
                ConvertUtils.dp2px(1f), ConvertUtils.dp2px(6f))

        back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                selectViewDialog!!.dismiss()
            }
        })
        // Marks whichever option matches cropWay; each click below updates cropWay and both marks
        // together.
        evenPageSelect.visibility = if (cropWay == 1) View.VISIBLE else View.GONE
        flipPageSelect.visibility = if (cropWay == 1) View.GONE else View.VISIBLE
        evenPage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                cropWay = 1
                evenPageSelect.visibility = if (cropWay == 1) View.VISIBLE else View.GONE
                flipPageSelect.visibility = if (cropWay == 1) View.GONE else View.VISIBLE
            }
        })
        flipPage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                cropWay = 2
                evenPageSelect.visibility = if (cropWay == 1) View.VISIBLE else View.GONE
                flipPageSelect.visibility = if (cropWay == 1) View.GONE else View.VISIBLE
            }
        })

        // The dialog is created before show, so the back listener's !! finds it set.
        selectViewDialog = MyBottomSheetDialog(this, R.style.BottomSheetDialogBg)
        selectViewDialog!!.setCanceledOnTouchOutside(true)
        selectViewDialog!!.setContentView(rootViewConvert)
        selectViewDialog!!.show()
    }

    private fun calcPoint() {
        val rectF: RectF = binding.cropImageView.getCropWindowRect()
        val bitmap: Bitmap = binding.cropImageView.getmBitmap()?: return
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height

        val cropViewWidth = binding.cropImageView.width
        val cropViewHeight = binding.cropImageView.height

        // Centering offset of the bitmap inside the view; for example, a 1080x1500 view with a
        // 1000x1400 bitmap gives 40 and 50, so a window left edge of 140 becomes 100 in bitmap
        // pixels.
        val deltaX = (cropViewWidth - bitmapWidth) / 2.0f
        val deltaY = (cropViewHeight - bitmapHeight) / 2.0f
        val rectFTure = RectF(rectF.left - deltaX, rectF.top - deltaY,
                rectF.right - deltaX, rectF.bottom - deltaY)
        //从pdf裁剪
        val scaleX = pdfCore!!.xscale
        val scaleY = pdfCore!!.yscale
        val zoom = pdfCore!!.zoom
        // Undoes the render scaling to reach page units; with xscale 2 and zoom 1, a bitmap x of
        // 100 becomes 50.
        val pdfRect = com.artifex.mupdf.fitz.Rect(rectFTure.left / scaleX / zoom, rectFTure.top / scaleY / zoom,
                rectFTure.right / scaleX / zoom, rectFTure.bottom / scaleY / zoom)
        if (cropWay == 2) {
            val pdfSize = pdfCore!!.getPageSize(page)
            // Mirrors across the page width; with a width of 600 and x from 50 to 300, the mirror
            // runs from 300 to 550 with the same y.
            val symPdfRect = com.artifex.mupdf.fitz.Rect(pdfSize.x - pdfRect.x1, pdfRect.y0,
                    pdfSize.x - pdfRect.x0, pdfRect.y1)
            pdfCore!!.cropRect = pdfRect
            pdfCore!!.symmetryRect = symPdfRect
            pdfCore!!.setCropMode(3)
            // Records whether the current page number is even; for example, page 4 gives true.
            pdfCore!!.isEven = page % 2 == 0
            // The result code matches the crop mode written to the core, so the caller can tell
            // which way was used.
            setResult(3)
        } else {
            pdfCore!!.cropRect = pdfRect
            pdfCore!!.setCropMode(2)
            setResult(2)
        }
        finish()
    }

    override fun createViewModel(): Class<CropPdfViewModel> {
        return CropPdfViewModel::class.java
    }
}
