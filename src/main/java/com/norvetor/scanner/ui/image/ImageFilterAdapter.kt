/*
 * Shows a horizontal choice of image filters, each drawn as a small preview of one source image.
 * setBitmap scales the image down to a fixed thumbnail box, then a main-thread coroutine builds
 * one filtered copy per filter type into bitmapThumbs and refreshes the list. onBindViewHolder
 * loads each copy through Coil and highlights the selected row. selectedItem (a row index) and
 * selectedFilterType (a type) are kept in step. Clicks update both and report the type through
 * onItemClick.
 */
package com.norvetor.scanner.ui.image

import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.norvetor.scanner.config.UserSettings
import com.norvetor.scanner.util.WidgetUtils
import com.norvetor.scanner.widget.list.BindingBaseAdapter
import com.norvetor.scanner.widget.list.BindingViewHolder
import com.caldalia.reader.databinding.RecyclerviewImageFilterBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ImageFilterAdapter : BindingBaseAdapter<Int, RecyclerviewImageFilterBinding>() {

    /**
     * The item list is fixed here because submitList is blocked, so every index in selectedItem
     * refers to this list.
     */
    override var currentList: List<Int> = listOf(0, 1, 3, 4)

    var onItemClick: ((type: Int) -> Unit)? = null

    private var bitmap: Bitmap? = null

    /**
     * Filtered thumbnails keyed by filter type. setBitmap fills it and onBindViewHolder reads it.
     */
    private val bitmapThumbs = ArrayMap<Int, Bitmap>()

    /**
     * The Main dispatcher makes notifyDataSetChanged run on the UI thread. SupervisorJob stops one
     * failing job from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var thumbJob: Job? = null

    fun getBitmap(): Bitmap? {
        return bitmap
    }


    fun setBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            val w: Int
            val h: Int

            // KEEP_WIDTH_RATION is about 1.39. A 1000x2000 image has ratio 0.5, so its width is
            // fixed at 64dp and its height becomes 128dp worth of pixels. A 2000x1000 image has
            // ratio 2, so its height is 46dp and its width 92dp.
            val ratio = bitmap.width / bitmap.height.toFloat()
            if (KEEP_WIDTH_RATION >= ratio) { // 保持宽度，重算高度
                w = WidgetUtils.dp2px(64)
                h = (bitmap.height * w * 1.0f / bitmap.width).toInt()
            } else {// 保持高度，重算宽度
                h = WidgetUtils.dp2px(46)
                w = (bitmap.width * h * 1.0f / bitmap.height).toInt()
            }

            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, w, h, false)
            this.bitmap = scaledBitmap

            // A pending job from an earlier bitmap is cancelled before the map is cleared. This
            // keeps it from putting the old image's thumbnails back.
            thumbJob?.cancel()
            this.bitmapThumbs.clear()

            if (currentList.isNotEmpty()) {
                // The loop has no suspension point. It builds every thumbnail in one pass before
                // the single refresh.
                thumbJob = scope.launch {
                    currentList.forEach { type ->
                        val filterBitmap = scaledBitmap.addFilter(type)
                        bitmapThumbs[type] = filterBitmap
                    }
                    notifyDataSetChanged()
                }
            } else {
                notifyDataSetChanged()
            }
        } else {
            // Only the scaled bitmap is dropped. Old thumbnails stay in bitmapThumbs and no
            // refresh is requested.
            this.bitmap = null
        }
    }


    /**
     * 选中的tab
     */
    var selectedItem = currentList.indexOf(UserSettings.defaultImageFilterType).coerceAtLeast(0)
        set(value) {
            // Clamping turns an out-of-range index, such as -1, into a valid row. Both the old row
            // and the new row rebind, so exactly one row keeps the highlight.
            val newValue = value.coerceIn(currentList.indices)
            val old = field
            if (old != newValue) {
                field = newValue
                notifyItemChanged(old)
                notifyItemChanged(newValue)
            }
        }

    var selectedFilterType = UserSettings.defaultImageFilterType
        set(value) {
            field = value

            // A type that is not in currentList is still stored but leaves the highlighted row
            // unchanged.
            val index = currentList.indexOf(value)
            if (index >= 0) {
                selectedItem = index
            }
        }

    override fun submitList(data: List<Int>?, commitCallback: Runnable?) {
        error("Don't invoke this method")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<RecyclerviewImageFilterBinding> {
        val binding = RecyclerviewImageFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = BindingViewHolder(binding)

        binding.root.setOnClickListener(object : View.OnClickListener {
            // The click time is kept per row view and updated on every click. Each click that
            // comes within the double-tap timeout of the previous one is ignored.
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                val currentTime = SystemClock.elapsedRealtime()
                val interval = currentTime - lastClickTime
                lastClickTime = currentTime
                if (interval <= ViewConfiguration.getDoubleTapTimeout()) {
                    return
                }

                selectedItem = holder.bindingAdapterPosition
                getItem(selectedItem)?.let {
                    this@ImageFilterAdapter.selectedFilterType = it
                    onItemClick?.invoke(it)
                }
            }
        })

        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RecyclerviewImageFilterBinding>, position: Int) {
        val itemData = getItem(position) ?: return

        val binding = holder.binding

        //选中
        if (selectedItem == position) {
            binding.cardView.strokeColor = Color.parseColor("#07BE8B")
            binding.textType.setTextColor(Color.parseColor("#07BE8B"))
        } else {
            binding.cardView.strokeColor = Color.parseColor("#000000")
            binding.textType.setTextColor(Color.WHITE)
        }

        try {
            val imageView =  binding.gpuView
            // This is null until the thumbnail job for the current bitmap has finished.
            val model = bitmapThumbs[itemData]

            val imageLoader = Coil.imageLoader(imageView.context)
            val builder = ImageRequest.Builder(imageView.context)
                .data(model)
                .target(imageView)
                .apply {
                    crossfade(true)
                    // Only the top two corners are rounded.
                    transformations(
                        RoundedCornersTransformation(
                            topLeft = WidgetUtils.dp2px(6f),
                            topRight = WidgetUtils.dp2px(6f)
                        )
                    )
                }
            imageLoader.enqueue(builder.build())
        }catch (e : Exception){
            e.printStackTrace();
        }

        binding.textType.text = getFilterText(itemData)
    }

    private fun getFilterText(type: Int): String {
        // Types 2, 5 and 6 have labels although the default list omits them. Any other type gets
        // an empty label.
        return when (type) {
            0 -> {
                "原图"
            }

            1 -> {
                "增强"
            }

            2 -> {
                "增亮并锐化"
            }

            3 -> {
                "灰度"
            }

            4 -> {
                "黑白"
            }

            5 -> {
                "省墨"
            }

            6 -> {
                "去阴影"
            }

            else -> ""
        }
    }

    companion object {
        /**
         * The thumbnail box is 64dp wide and 46dp tall. Wider images are fitted by height instead
         * of width.
         */
        private const val KEEP_WIDTH_RATION = 64f / 46f
    }
}
