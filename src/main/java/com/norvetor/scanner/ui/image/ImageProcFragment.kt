/*
 * Lets the user review the shared list of captured scan images in a ViewPager2, where they can
 * rotate, crop, filter and delete pages, and then exports every image as one page of a new PDF.
 * `CameraFragment.imageList` holds the `ImageItem` objects that the pager shows, so edits made
 * here change those shared objects directly. The `state` field selects the mode (0 normal, 1
 * cropping, 2 filter menu), and `updateState` switches the toolbars to match. Crop and filter
 * edits are staged: working fields (`currentQuad`, `autoCrop`, `filterType`) are copied into
 * committed ones (`quad`, `lastAutoCrop`, `lastFilterType`) on complete and restored from them on
 * cancel. Export loads each image with its committed crop, then applies the filter, rotation and
 * downsampling before writing it to the PDF.
 */
package com.norvetor.scanner.ui.image

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import coil.Coil
import coil.request.ImageRequest
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norvetor.edgedetect.DocCropper
import com.norvetor.scanner.data.ImageCropChangeEvent
import com.norvetor.scanner.data.ImageListChangeEvent
import com.norvetor.scanner.ui.base.BaseFragmentScan
import com.norvetor.scanner.ui.scan.CameraFragment
import com.norvetor.scanner.util.Log
import com.norvetor.scanner.util.rotate
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.FragmentImageProcBinding
import com.caldalia.reader.entity.event.CloseImg2PdfEvent
import com.caldalia.reader.entity.event.Img2PdfSizeEvent
import com.caldalia.reader.entity.server.FileItemData
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.folder.Folder7Activity
import com.caldalia.reader.ui.pdfgroup.PdfActivity
import com.caldalia.reader.utils.DateUtil
import com.caldalia.reader.utils.MyUtils
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.utils.Utils

class ImageProcFragment : BaseFragmentScan<FragmentImageProcBinding, ImageProcViewModel>() {
    /**
     * These companion fields outlive each fragment instance. `filterAll` is -1 when filters are
     * set per page; otherwise it holds the one filter type given to every page. `lastFilterAll` is
     * the committed value that cancel restores. `addImagePosition` remembers the page to reopen
     * on.
     */
    companion object {
        const val TAG = "ImageProcFragment_"
        var filterAll = -1
        var addImagePosition = 0
        var lastFilterAll = -1
    }

    /**
     * Index of the visible page in the adapter and in `imageList`; `pageChange` keeps it in step
     * with the pager.
     */
    private var currentItem = 0
    /**
     * Set only through `updateState`; `onBackPressed` reads it to choose between cancelling a
     * crop, cancelling a filter, or leaving.
     */
    private var state = 0
    /**
     * Used as the denominator of the title; it is refreshed at `initParam` and again after a
     * delete.
     */
    private var totalItem = 0
    /**
     * Folder descriptor passed only to `openNewFolder`; its path is the same directory that
     * `export` writes into.
     */
    private val otherFolder = FileItemData(
        "我的文件",
        GlobalData.appPath + "/我的文件",
        3
    )
    /**
     * Holds the running slide animation of the filter menu, so each new show or hide can cancel it
     * before starting another.
     */
    private var filterMenuAnim: android.animation.Animator? = null

    private fun isFilterMenuShowing(): Boolean {
        // A menu that is still sliding out counts as showing, because its visibility becomes GONE
        // only when the hide animation ends.
        return binding.linearFilter.visibility == android.view.View.VISIBLE
    }

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): Int {
        return R.layout.fragment_image_proc
    }

    override fun initParam() {
        super.initParam()
        totalItem = CameraFragment.imageList.size
    }

    override fun initView() {
        super.initView()
        initTitle()
        initViewPager()
        initFilterView()
    }

    override fun onBackPressed() {
        // 返回时按当前状态做出类似取消的响应
        when (state) {
            1 -> handleCancelCrop()
            2 -> handleFilterCancel()
            else -> super.onBackPressed()
        }
    }

    private fun initFilterView() {
        // With no item animator, `notifyItemChanged` on the filter list rebinds rows at once,
        // without the default change animation.
        binding.recyclerFilter.itemAnimator = null
        binding.recyclerFilter.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerFilter.adapter = filterAdapter
    }

    /**
     * These adapters are created as property initializers, so they exist before `initView` and
     * `initClick` attach and configure them.
     */
    private val pagerAdapter = ImagePagerAdapter()
    private val filterAdapter = ImageFilterAdapter()

    private fun initTitle() {
        // The page number is shown 1-based: `currentItem` 0 of 3 images reads "1/3".
        binding.title.text = "${currentItem + 1}/$totalItem"
    }

    private fun cropToggleModel() {
        val currentImage = pagerAdapter.getItem(currentItem) ?: return
        // The label follows the `autoCrop` flag of the current page, which `handleToggleModel`
        // flips; it is refreshed on every page change.
        binding.toggleModel.text = if (currentImage.autoCrop) {
            "还原尺寸"
        } else {
            "自动识别"
        }
    }

    /**
     * 加载图片，并在 quad 非空时按 quad 裁剪。
     */
    private suspend fun loadBitmap(item: ImageItem): Bitmap? {
        // Coil decodes at most at the camera screen size in ARGB_8888, so previews and export
        // never work on full-resolution bitmaps.
        val request = ImageRequest.Builder(Utils.getContext())
            .data(item.originUri)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .size(CameraFragment.imgScreenWidth, CameraFragment.imgScreenHeight)
            .build()
        // `execute` suspends until loading finishes; a failed request leaves the drawable null,
        // and this function then returns null, which each caller checks.
        val raw = Coil.imageLoader(Utils.getContext()).execute(request).drawable?.toBitmap()
            ?: return null
        // Only the committed `quad` is used, never `currentQuad`, so crop edits that have not been
        // completed do not reach filter previews or export.
        return if (item.quad != null && !item.quad!!.isEmpty) {
            DocCropper.crop(raw, item.quad!!)
        } else {
            raw
        }
    }

    @SuppressLint("SetTextI18n")
    private fun filterToggleModel() {
        // Filter thumbnails are reloaded on a page change only while the menu is open;
        // `showFilterMenu` loads them when the menu opens.
        if (!isFilterMenuShowing()) return
        lifecycleScope.launch {
            val currentImage = pagerAdapter.getItem(currentItem) ?: return@launch
            // 设置选中的滤镜
            filterAdapter.selectedFilterType = currentImage.filterType
            // 设置原始图片
            val bitmap = loadBitmap(currentImage)
            filterAdapter.setBitmap(bitmap)
        }
    }

    override fun initClick() {
        super.initClick()
        // Both buttons just close this fragment; any edits are already stored in the shared
        // `ImageItem` objects.
        binding.back.setOnClickListener { finishFragment(this) }
        binding.add.setOnClickListener { finishFragment(this) }
        binding.rotate.setOnClickListener {
            pagerAdapter.rotate(currentItem, false)
        }
        binding.crop.setOnClickListener {
            // Entering crop mode shows the uncropped image with the quad handles that
            // `updateState(1)` enables. `cropToggleModel` then replaces the fixed label set by
            // `updateState` with the one that matches this page.
            updateState(1)
            pagerAdapter.showCroppedImage = false
            cropToggleModel()
        }

        binding.filter.setOnClickListener { showFilterMenu(!isFilterMenuShowing()) }

        binding.cropCancel.setOnClickListener { handleCancelCrop() }
        binding.toggleModel.setOnClickListener { handleToggleModel() }
        binding.completeCrop.setOnClickListener { handleCompleteCrop() }

        binding.filterCancel.setOnClickListener { handleFilterCancel() }
        binding.allImage.setOnClickListener { handleAllImage() }
        binding.completeFilter.setOnClickListener { handleCompleteFilter() }

        binding.delete.setOnClickListener { handleDelete() }

        filterAdapter.onItemClick = { filterType ->
            handleItemClick(filterType)
        }

        binding.export.setOnClickListener { export() }
    }

    /**
     * Called from the IO coroutine in `export`, so it switches to Main before touching the loading
     * dialog or showing the error toast.
     */
    private suspend fun exportFail(loadFail: String) = withContext(Dispatchers.Main) {
        hideLoading()
        viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, loadFail)
    }

    private fun export() {
        // The whole export runs on IO; only the UI calls switch back to Main. Pages follow the
        // order of `CameraFragment.imageList`.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                showLoading("导出中...")
            }
            val document = PDDocument()
            try {
                for (image in CameraFragment.imageList) {
                    // 加载 + 裁剪
                    var bm = loadBitmap(image)
                    // Any failed image aborts the whole export and closes the document, so no
                    // partial PDF is saved.
                    if (bm == null) {
                        Log.e(TAG, "bm==null!")
                        document.close()
                        exportFail("图片获取失败！")
                        return@launch
                    }
                    // 应用滤镜
                    bm = bm.addFilter(image.filterType)

                    val finalBm = bm.rotate(image.rotate)
                    // A sample size of 2 roughly halves each side, for example 1080x1404 becomes
                    // about 540x702. The rotated bitmap is recycled here because only the
                    // compressed copy is used after this point.
                    val compressedBm = ImageUtils.compressBySampleSize(finalBm, 2)
                    finalBm.recycle()

                    // `LosslessFactory` stores the pixels without lossy compression, so the
                    // downsampling above is what keeps the file small.
                    val pdImage = LosslessFactory.createFromImage(document, compressedBm)
                    if (pdImage == null) {
                        Log.e(TAG, "image==null!")
                        document.close()
                        exportFail("创建图片Page失败！")
                        return@launch
                    }

                    var w = pdImage.width
                    var h = pdImage.height
                    // Each dimension is clamped to at least 1 so a page box can never have zero
                    // width or height.
                    if (w == 0) w = 1
                    if (h == 0) h = 1

                    // The page is sized to the image's pixel counts in PDF points, so a 540x702
                    // image gives a 540x702-point page, and the image is drawn from the origin to
                    // fill it.
                    val rect = PDRectangle(0f, 0f, w.toFloat(), h.toFloat())
                    val page = PDPage(rect)
                    // `use` closes the content stream before the page is added, which finishes the
                    // drawing operators for that page.
                    PDPageContentStream(document, page).use { contentStream ->
                        contentStream.drawImage(pdImage, 0f, 0f, w.toFloat(), h.toFloat())
                    }
                    //对应的page添加到文档中
                    document.addPage(page)
                }
                // The file name is built from the current time to the minute and passed through
                // `MyUtils.dealRepeatFile` together with the target folder; the returned name is
                // then joined to that same folder.
                val fileName =
                    MyUtils.dealRepeatFile(
                        GlobalData.appPath + File.separator + "我的文件", "扫描 " +
                                DateUtil.format(Date(), "yyyy-MM-dd HH.mm") + ".pdf"
                    )
                val realPath =
                    GlobalData.appPath + File.separator + "我的文件" + File.separator + fileName
                // With this flag set, PDFBox saves the document without any encryption.
                document.isAllSecurityToBeRemoved = true
                document.save(realPath)
                document.close()
                // 移除缓存目录文件
                FileUtils.delete(GlobalData.scannerTmpPath)
                // Back on Main, the size and close events are posted and the new PDF is opened
                // before the hosting activity finishes.
                withContext(Dispatchers.Main) {
                    hideLoading()
                    RxBus.getDefault().post(Img2PdfSizeEvent())
                    RxBus.getDefault().post(CloseImg2PdfEvent())
                    openNewPdf(realPath)
                    requireActivity().finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "export Exception!")
                // `runCatching` keeps an error from `close()` from hiding the original failure,
                // which is then reported to the user.
                runCatching { document.close() }
                exportFail("导出失败！")
            }
        }
    }

    private fun openNewFolder() {
        // `otherFolder` is cast to `Parcelable` for the extra, so `FileItemData` must implement
        // it.
        startActivity(
            viewModel.getIntent(requireContext(), Folder7Activity::class.java)
                .putExtra("FOLDER_MODE", 1)
                .putExtra("FOLDER_DATA", otherFolder as Parcelable)
                .build()
        )
    }

    // 新建文档完成直接打开pdf
    internal fun openNewPdf(realPath: String) {
        // The activity is named explicitly, while `ACTION_VIEW` and the file Uri tell it which PDF
        // to show.
        val intent = Intent(requireActivity(), PdfActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        // 设置数据Uri
        intent.data = Uri.fromFile(File(realPath))
        startActivity(intent)
    }

    // 滤镜item点击事件
    @SuppressLint("NotifyDataSetChanged")
    private fun handleItemClick(filterType: Int) {
        // 全选模式作用于所有ImageItem，否则作用于当前ImageItem
        if (filterAll != -1) {
            // In all-pages mode the picked filter becomes `filterAll` and is written to every
            // item; `rotateWithAnim` is cleared before the full rebind, as in every other bulk
            // rebind here.
            filterAll = filterType
            for (i in pagerAdapter.currentList) {
                i.filterType = filterAll
                i.rotateWithAnim = false
            }
            pagerAdapter.notifyDataSetChanged()
        } else {
            // Otherwise only the current page's filter changes, through the adapter.
            pagerAdapter.filter(currentItem, filterType)
        }
    }

    // 删除点击事件
    @SuppressLint("NotifyDataSetChanged")
    private fun handleDelete() {
        // Guards against a stale index after earlier deletes.
        if (currentItem >= CameraFragment.imageList.size) return
        // The shared list is changed first, then the pager is told that the same index is gone, so
        // both stay aligned.
        CameraFragment.imageList.removeAt(currentItem)
        RxBus.getDefault().post(ImageListChangeEvent())
        pagerAdapter.notifyItemRemoved(currentItem)
        if (CameraFragment.imageList.size == 0) {
            finishFragment(this)
            return
        }
        // adapter移除item后，totalItem更新，切换selectedPosition
        binding.viewPager.post {
            totalItem = CameraFragment.imageList.size
            pageChange(binding.viewPager.currentItem)
        }
    }

    // 完成点击事件
    @SuppressLint("NotifyDataSetChanged")
    private fun handleCompleteFilter() {
        // The pager is rebound only when the all-pages choice differs from the last committed one,
        // for example -1 to 4 or 4 to 2.
        val isChanged = lastFilterAll != filterAll
        lastFilterAll = filterAll
        // 将结果保存给所有ImageItem
        for (i in pagerAdapter.currentList) {
            // Commit: in all-pages mode every item takes `filterAll` in both fields; otherwise
            // each item's own `filterType` becomes its committed value.
            if (filterAll != -1) {
                i.filterType = filterAll
                i.lastFilterType = filterAll
            } else {
                i.lastFilterType = i.filterType
            }
            i.rotateWithAnim = false
        }
        if (isChanged) {
            pagerAdapter.notifyDataSetChanged()
        }
        // 点击完成，filterMenu回退
        showFilterMenu(!isFilterMenuShowing())
    }

    // 全图点击事件
    @SuppressLint("NotifyDataSetChanged")
    private fun handleAllImage() {
        // Turning all-pages on copies the current page's filter to every page. Turning it off only
        // clears the flag, so pages keep that filter until cancel or a new pick changes them.
        if (filterAll == -1) {
            // 设置当前图片的filterType给filterAll
            val currentImage = pagerAdapter.getItem(currentItem) ?: return
            filterAll = currentImage.filterType
            // 给所有图片设置上filterAll
            for (i in pagerAdapter.currentList) {
                i.filterType = filterAll
                i.rotateWithAnim = false
            }
            pagerAdapter.notifyDataSetChanged()
        } else {
            // 取消全图所有item
            filterAll = -1
        }
        // Updates the checkbox icon to match the new `filterAll`.
        setAllImageShow()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun handleFilterCancel() {
        // Restores the committed mode. For example, if nothing was committed in all-pages mode and
        // the user picked filter 3 for all, each page returns to its own `lastFilterType`.
        filterAll = lastFilterAll
        for (i in pagerAdapter.currentList) {
            if (filterAll != -1) {
                i.filterType = filterAll
                i.lastFilterType = filterAll
            } else {
                i.filterType = i.lastFilterType
            }
            i.rotateWithAnim = false
        }
        pagerAdapter.notifyDataSetChanged()
        // 点击取消，filterMenu回退
        showFilterMenu(!isFilterMenuShowing())
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun handleCompleteCrop() {
        // Commit applies to every page, not just the current one. `quad` receives
        // `currentQuad.copy()` rather than the same reference; a null `currentQuad` clears the
        // crop.
        for (i in pagerAdapter.currentList) {
            i.lastAutoCrop = i.autoCrop
            // 完成后，将currentQuad的副本赋值给quad
            i.quad = i.currentQuad?.copy()
        }
        updateState(0)
        pagerAdapter.showCroppedImage = true
        // 当前为最后一张时，通知裁剪已变化
        if (currentItem == pagerAdapter.currentList.size - 1) {
            RxBus.getDefault().post(ImageCropChangeEvent())
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun handleCancelCrop() {
        // This reverses `handleCompleteCrop`: the working quad and auto flag return to their
        // committed values for every page.
        for (i in pagerAdapter.currentList) {
            // 还原四角的数据
            i.currentQuad = i.quad?.copy()
            i.autoCrop = i.lastAutoCrop
        }
        updateState(0)
        pagerAdapter.showCroppedImage = true
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun handleToggleModel() {
        val currentImage = pagerAdapter.getItem(currentItem) ?: return
        currentImage.autoCrop = !currentImage.autoCrop
        // Switching auto off drops the working quad; the committed `quad` is untouched until crop
        // is completed.
        if (!currentImage.autoCrop) {
            currentImage.currentQuad = null
        }
        cropToggleModel()
        // Only the current page is rebound to show the new quad mode.
        pagerAdapter.notifyItemChanged(currentItem)
    }

    // 更新状态，切换功能
    @SuppressLint("NotifyDataSetChanged")
    private fun updateState(type: Int) {
        // State 0 shows the normal toolbar, 1 shows only the crop bar with quad handles, and 2
        // hides every bar so the filter menu stands alone. Callers rebind the pager where needed.
        state = type
        when (state) {
            0 -> {
                binding.back.visibility = View.VISIBLE
                binding.export.visibility = View.VISIBLE
                binding.operationGroup.visibility = View.VISIBLE
                binding.cropOperation.visibility = View.GONE
                pagerAdapter.showQuad = false
            }
            1 -> {
                binding.back.visibility = View.GONE
                binding.export.visibility = View.GONE
                binding.operationGroup.visibility = View.GONE
                binding.cropOperation.visibility = View.VISIBLE
                binding.toggleModel.text = "还原尺寸"
                pagerAdapter.showQuad = true
            }
            2 -> {
                binding.back.visibility = View.GONE
                binding.export.visibility = View.GONE
                binding.operationGroup.visibility = View.GONE
                binding.cropOperation.visibility = View.GONE
                pagerAdapter.showQuad = false
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initViewPager() {
        // A saved position beyond the list is clamped to the last index, for example 5 with 3
        // images becomes 2.
        if (addImagePosition >= CameraFragment.imageList.size) {
            addImagePosition = CameraFragment.imageList.size - 1
        }
        currentItem = addImagePosition
        binding.viewPager.apply {
            adapter = pagerAdapter
            // Page 0 is a placeholder until the list is submitted; the real position is applied in
            // the post below.
            setCurrentItem(0, false)
            (getChildAt(0) as? RecyclerView)?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

                override fun onPageSelected(position: Int) {
                    pageChange(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
        // When the user drags a corner on the visible page, auto mode turns off and the label
        // changes to offer auto detection again.
        pagerAdapter.onQuadChanged = { position, changed ->
            if (changed) {
                if (position == currentItem) {
                    val currentImage = pagerAdapter.getItem(position)
                    if (currentImage?.autoCrop == true) {
                        currentImage.autoCrop = false
                        binding.toggleModel.text = "自动识别"
                    }
                }
            }
        }
        // imageList准备好后，submitList
        binding.viewPager.post {
            pagerAdapter.submitList(CameraFragment.imageList)
            binding.viewPager.setCurrentItem(currentItem, false)
            binding.viewPager.layoutParams = binding.viewPager.layoutParams.apply {
                width = ScreenUtils.getScreenWidth()
                height = (ScreenUtils.getScreenWidth() * 1.3f).toInt()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun pageChange(position: Int) {
        // `currentItem` must change first because the three calls below all read it.
        currentItem = position
        initTitle()
        cropToggleModel()
        filterToggleModel()
    }

    private fun setAllImageShow() {
        // The checkbox icon reflects `filterAll`. `setCompoundDrawables` uses the drawable's own
        // bounds, so those are set to its minimum size first, or it would not be drawn.
        if (filterAll != -1) {
            val allImageDrawable = ResourcesCompat.getDrawable(resources, R.mipmap.login_check_box_select, null)
            allImageDrawable?.setBounds(
                0,
                0,
                allImageDrawable.minimumWidth,
                allImageDrawable.minimumHeight
            )
            binding.allImage.setCompoundDrawables(allImageDrawable, null, null, null)
        } else {
            val allImageDrawable = ResourcesCompat.getDrawable(resources, R.mipmap.login_check_box_no, null)
            allImageDrawable?.setBounds(
                0,
                0,
                allImageDrawable.minimumWidth,
                allImageDrawable.minimumHeight
            )
            binding.allImage.setCompoundDrawables(allImageDrawable, null, null, null)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showFilterMenu(show: Boolean, withAnim: Boolean = true) {
        // Cancelling first stops an earlier slide from still writing `translationY` while the new
        // one runs.
        filterMenuAnim?.cancel()
        filterMenuAnim = null
        // Opening loads the thumbnails for the current page asynchronously, enters state 2,
        // rebinds the pager and refreshes the checkbox icon.
        if (show) {
            lifecycleScope.launch {
                val currentImage = pagerAdapter.getItem(currentItem) ?: return@launch
                // 设置选中的滤镜
                filterAdapter.selectedFilterType = currentImage.filterType
                // 设置原始图片
                val bitmap = loadBitmap(currentImage)
                filterAdapter.setBitmap(bitmap)
            }
            updateState(2)
            pagerAdapter.notifyDataSetChanged()
            setAllImageShow()
        }

        val menuHeight = binding.linearFilter.height.toFloat()
        if (withAnim) {
            if (show) {
                // Showing starts one menu height below the final position and slides up to 0 over
                // 200 ms.
                binding.linearFilter.visibility = View.VISIBLE
                binding.linearFilter.translationY = menuHeight

                val anim = ValueAnimator.ofFloat(menuHeight, 0f)
                anim.duration = 200L
                anim.addUpdateListener {
                    binding.linearFilter.translationY = it.animatedValue as Float
                }
                anim.addListener(object : android.animation.Animator.AnimatorListener {
                    override fun onAnimationStart(animation: android.animation.Animator) {}
                    override fun onAnimationEnd(animation: android.animation.Animator) {}
                    override fun onAnimationCancel(animation: android.animation.Animator) {}
                    override fun onAnimationRepeat(animation: android.animation.Animator) {}
                })
                anim.start()
                filterMenuAnim = anim
            } else {
                // Hiding starts from the current offset, so a half-finished slide continues from
                // where it stopped rather than jumping.
                val anim = ValueAnimator.ofFloat(binding.linearFilter.translationY, menuHeight)
                anim.duration = 200L
                anim.addUpdateListener {
                    binding.linearFilter.translationY = it.animatedValue as Float
                }
                anim.addListener(object : android.animation.Animator.AnimatorListener {
                    override fun onAnimationStart(animation: android.animation.Animator) {}
                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        // Only after the slide ends is the menu hidden, its offset reset and the
                        // normal mode restored with a pager rebind.
                        binding.linearFilter.visibility = View.GONE
                        binding.linearFilter.translationY = 0f
                        updateState(0)
                        pagerAdapter.notifyDataSetChanged()
                    }
                    override fun onAnimationCancel(animation: android.animation.Animator) {}
                    override fun onAnimationRepeat(animation: android.animation.Animator) {}
                })
                anim.start()
                filterMenuAnim = anim
            }
        } else {
            // Without animation the same end states are applied at once.
            if (show) {
                binding.linearFilter.visibility = View.VISIBLE
                binding.linearFilter.translationY = 0f
            } else {
                binding.linearFilter.visibility = View.GONE
                binding.linearFilter.translationY = 0f
                updateState(0)
                pagerAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 这里记录了用户浏览的位置，方便下次进入时回到上次位置
        addImagePosition = currentItem
    }

    /**
     * Tells the base fragment which ViewModel class to create for this screen.
     */
    override fun createViewModel(): Class<ImageProcViewModel> {
        return ImageProcViewModel::class.java
    }
}
