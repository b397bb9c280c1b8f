/*
 * Shows each ImageItem as a page holding a CropImageView, and applies edits made through filter,
 * filterAll and rotate by changing the items and rebinding their pages. Each bind runs
 * loadImageToCrop, which starts a coroutine on the adapter's scope. That coroutine loads the image
 * with Coil, scans a quad once per item when needed, crops, applies the filter, swaps and recycles
 * the displayed bitmap, rotates and sets the quad. The showQuad and showCroppedImage flags are
 * read during every load, so changing either one rebinds all pages. Each view keeps its running
 * load job in a tag, and a new bind cancels it before starting another.
 */
package com.norvetor.scanner.ui.image

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import appx.async.taskQueue
import coil.Coil
import coil.request.ImageRequest
import com.norvetor.edgedetect.CropImageView
import com.norvetor.edgedetect.DocCropper
import com.norvetor.edgedetect.Quad
import com.norvetor.scanner.ui.scan.CameraFragment
import com.norvetor.scanner.util.Log
import com.norvetor.scanner.widget.list.BindingBaseAdapter
import com.norvetor.scanner.widget.list.BindingViewHolder
import com.caldalia.reader.R
import com.caldalia.reader.databinding.ViewpagerImageProcBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImagePagerAdapter :
    BindingBaseAdapter<ImageItem, ViewpagerImageProcBinding>() {

    /**
     * SupervisorJob keeps one failed load from cancelling the others, and the handler logs any
     * uncaught error; Main.immediate keeps view updates on the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() +
                Dispatchers.Main.immediate +
                CoroutineExceptionHandler { _, ex ->
                    Log.e(msg = "ImagePagerAdapter", throwable = ex)
                }
    )

    // The image-loading job currently bound to a view, kept in its tag
    private var View.job: Job?
        get() = getTag(R.id.load_limited_size_bitmap_job) as? Job
        set(value) {
            // Assigning null clears the tag, so a later read of job returns null.
            setTag(R.id.load_limited_size_bitmap_job, value)
        }

    /**
     * Called with the page's adapter position and the boolean passed by the crop view's
     * quad-changed event.
     */
    var onQuadChanged: ((Int, Boolean) -> Unit)? = null
    var onDelete: ((Int) -> Unit)? = null
    var onAdd: (() -> Unit)? = null

    /**
     * Setting the same value does nothing; a new value rebinds every page so the load path sees
     * it.
     */
    var showQuad: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }
    var showCroppedImage: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * An out-of-range pos is ignored; rotateWithAnim is cleared so the rebind restores the
     * rotation without animating.
     */
    fun filter(pos: Int, type: Int) {
        if (currentList.isEmpty()) return
        if (pos < 0 || pos >= currentList.size) return
        val item = getItem(pos) ?: return
        item.filterType = type
        item.rotateWithAnim = false
        notifyItemChanged(pos)
    }

    fun filterAll(type: Int) {
        if (currentList.isEmpty()) return
        currentList.forEach {
            it.filterType = type
            it.rotateWithAnim = false
        }
        notifyDataSetChanged()
    }

    fun rotate(pos: Int, aclk: Boolean) {
        if (currentList.isEmpty()) return
        if (pos < 0 || pos >= currentList.size) return
        val item = getItem(pos) ?: return
        // The angle is never normalised: from 0, two anticlockwise turns give -180 and one
        // clockwise turn gives 90.
        item.rotate = if (aclk) item.rotate - 90 else item.rotate + 90
        item.rotateWithAnim = true
        notifyItemChanged(pos)
    }

    override fun getItemCount(): Int = super.getItemCount()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ViewpagerImageProcBinding> {
        val binding = ViewpagerImageProcBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return BindingViewHolder(binding).apply {
            binding.imageCrop.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
            // The position is read when the event fires, so a recycled holder reports the page it
            // currently shows.
            binding.imageCrop.setOnQuadChanged {
                onQuadChanged?.invoke(bindingAdapterPosition, it)
            }
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ViewpagerImageProcBinding>, position: Int) {
        val imageCrop = holder.binding.imageCrop
        val item = getItem(position) ?: return
        // Restores a recycled holder's rotation and scale to the item's last recorded values, so
        // the rotation in loadImageToCrop starts from this item's angle.
        if (item.lastRotate != imageCrop.imageView.rotation) {
            imageCrop.imageView.rotation = item.lastRotate
            imageCrop.quadView.rotation = item.lastRotate

            imageCrop.imageView.scaleX = item.lastScale
            imageCrop.imageView.scaleY = item.lastScale

            imageCrop.quadView.scaleX = item.lastScale
            imageCrop.quadView.scaleY = item.lastScale
        }
        loadImageToCrop(imageCrop, position, item)
    }

    private fun loadImageToCrop(
        imageCrop: CropImageView, position: Int, item: ImageItem,
        onAnimStart: () -> Unit = {},
        onAnimEnd: () -> Unit = {}
    ) {
        // Cancelling the previous job stops an older page's load from writing into this reused
        // view after the new one.
        imageCrop.job?.cancel()
        imageCrop.job = null
        imageCrop.job = scope.launch {
            val r = ImageRequest.Builder(imageCrop.context)
                .data(item.originUri)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .size(CameraFragment.imgScreenWidth, CameraFragment.imgScreenHeight)
                .build()
            // The size is capped to CameraFragment's screen dimensions; a null drawable is logged
            // and leaves the view unchanged.
            val bm = Coil.imageLoader(imageCrop.context).execute(r).drawable?.toBitmap()
            if (bm == null) {
                Log.e("error", "bm==null!")
                return@launch
            }

            // The value returned by addFilter becomes the bitmap that is displayed.
            val bmNew = let {
                var bmNew = bm
                // The scan runs only once per item, and only when quads are shown and autoCrop is
                // set; the result stays cached in autoQuad.
                if (item.autoQuad == null && this@ImagePagerAdapter.showQuad && item.autoCrop) {
                    item.autoQuad = withContext(Dispatchers.taskQueue) {
                        bmNew.scanQuad()
                    }
                }
                if (this@ImagePagerAdapter.showCroppedImage) {
                    val quad = item.quad
                    // Cropping is skipped when there is no quad or the quad is empty.
                    if (quad != null && !quad.isEmpty) {
                        bmNew = DocCropper.crop(bmNew, quad)
                    }
                }

                val filterType = item.filterType
                bmNew.addFilter(filterType)
            }
            val old = imageCrop.bitmap
            imageCrop.bitmap = bmNew
            // The previous bitmap is recycled only after it has been replaced, and only if it is
            // not already recycled.
            if (old != null && !old.isRecycled) {
                old.recycle()
            }

            // Rotates from the view's current angle to item.rotate, with animation only when
            // rotate() set the flag.
            imageCrop.rotate(
                item.rotate,
                imageCrop.imageView.rotation,
                item.rotateWithAnim,
                onAnimStart,
                onAnimEnd
            )
            // Recorded so the next bind of this item can restore its transform in
            // onBindViewHolder.
            item.lastRotate = item.rotate
            item.lastScale = imageCrop.scale

            if (showQuad) {
                // With autoCrop, every bind begins from a new copy of the scanned quad, or from an
                // empty Quad if no quad was found, so the view never changes autoQuad.
                if (item.autoCrop) {
                    if (item.autoQuad == null) {
                        item.currentQuad = Quad()
                    } else {
                        item.currentQuad = item.autoQuad!!.copy()
                    }
                    imageCrop.setQuad(item.currentQuad!!)
                } else {
                    if (item.currentQuad == null) item.currentQuad = Quad()
                    imageCrop.setQuad(item.currentQuad!!)
                }

                imageCrop.showQuad = true
                //手动调节的
                item.currentQuad = imageCrop.quad
            } else {
                imageCrop.showQuad = false
            }

            // Cleared so later rebinds, such as a filter change, don't play the rotation animation
            // again.
            item.rotateWithAnim = false
        }
    }
}

/**
 * Runs DocCropper.scan on the task queue; any Exception is logged and turned into an empty Quad,
 * so callers always get a Quad.
 */
suspend fun Bitmap.scanQuad(): Quad =
    withContext(Dispatchers.taskQueue) {
       try {
           DocCropper.scan(this@scanQuad)
       }catch (e:Exception){
           Log.e(e)
           Log.d("error","scanQuad error")
           Quad()
       }
    }
