/*
 * Runs CameraX preview, capture and analysis on the back camera, sends analysis frames through
 * page detection to the outline overlay, and turns each shot or gallery pick into an ImageItem
 * appended to the shared imageList. Shots come from CameraX when binding succeeded, otherwise from
 * device.Camera, and both paths end in addImage, which re-enables the shutter and refreshes the
 * thumbnail. RxBus events and showing the fragment again refresh the thumbnail too. Flash mode and
 * auto crop are read from and written to UserSettings, so the next bind and each new item start
 * from them. DocCropper is initialised in initView before anything here crops.
 */
package com.norvetor.scanner.ui.scan

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import com.luck.picture.lib.basic.PictureSelector
import com.norvetor.edgedetect.DocCropper
import com.norvetor.edgedetect.Quad
import com.norvetor.scanner.config.UserSettings
import com.norvetor.scanner.data.ImageCropChangeEvent
import com.norvetor.scanner.data.ImageListChangeEvent
import com.norvetor.scanner.ui.base.BaseFragmentScan
import com.norvetor.scanner.ui.image.ImageItem
import com.norvetor.scanner.ui.image.ImageProcFragment
import com.norvetor.scanner.ui.image.scanQuad
import com.norvetor.scanner.util.Log
import com.norvetor.scanner.util.openGallery
import com.norvetor.scanner.util.rotate
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.FragmentCameraBinding
import device.Camera
import io.reactivex.functions.Consumer
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The scanner's camera: a live preview with the detected page outlined, flash (off, on, auto) and
 * auto crop switches, the shutter, the gallery, and the last shot with the count, which opens
 * ImageProcFragment. Shots go to GlobalData.scannerTmpPath and into imageList, gallery pictures into imageList.
 */
class CameraFragment : BaseFragmentScan<FragmentCameraBinding, CameraViewModel>() {
    companion object {
        const val TAG = "CameraFragment_"

        /**
         * The shots of this scan, shared with ImageProcFragment; HomeScannerActivity empties it.
         */
        val imageList: MutableList<ImageItem> = mutableListOf()

        /**
         * The size pictures are loaded at for showing and exporting.
         */
        val imgScreenWidth: Int
            get() = Resources.getSystem().displayMetrics.widthPixels
        /**
         * Like the width, read from the system display metrics on each access; Coil takes these as
         * bounds and keeps the picture's aspect ratio.
         */
        val imgScreenHeight: Int
            get() = Resources.getSystem().displayMetrics.heightPixels
    }

    /**
     * Set only after CameraX binding succeeds and cleared by noCamera; while it is null, takePhoto
     * goes to device.Camera.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Runs the analyzer; made in startCamera and shut down in onDestroyView.
     */
    private var analysisExecutor: ExecutorService? = null

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): Int {
        return R.layout.fragment_camera
    }

    override fun initView() {
        super.initView()
        // Initialised before updatePreImage, two lines below, may call DocCropper.crop.
        DocCropper.init(requireContext().applicationContext)
        // The flash menu starts closed; the flashlight button toggles it and choosing a mode
        // closes it.
        binding.flashlightGroup.visibility = View.GONE
        showFlashMode()
        showAutoCrop()
        updatePreImage()
        startCamera()
    }

    override fun initClick() {
        super.initClick()
        binding.cancel.setOnClickListener { onBackPressed() }
        binding.flashlight.setOnClickListener {
            binding.flashlightGroup.visibility =
                if (binding.flashlightGroup.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.close.setOnClickListener { setFlashMode(ImageCapture.FLASH_MODE_OFF) }
        binding.open.setOnClickListener { setFlashMode(ImageCapture.FLASH_MODE_ON) }
        binding.auto.setOnClickListener { setFlashMode(ImageCapture.FLASH_MODE_AUTO) }
        binding.autoCrop.setOnClickListener {
            // The setting flips first, so showAutoCrop and the tip read the new value; detect
            // checks it on each frame, so detection stops or resumes at once.
            UserSettings.autoCrop = !UserSettings.autoCrop
            showAutoCrop()
            binding.tipShow.text = if (UserSettings.autoCrop) "自动裁剪已开启" else "自动裁剪已关闭"
        }
        binding.takePhoto.setOnClickListener { takePhoto() }
        binding.root.findViewById<View>(R.id.photo).setOnClickListener { openGallery() }
        // Both groups open the editor; openImageProc ignores the tap while imageList is empty.
        binding.preImageGroup.setOnClickListener { openImageProc() }
        binding.preNextGroup.setOnClickListener { openImageProc() }
    }

    override fun registerRxBus() {
        super.registerRxBus()
        // Either event rebuilds the thumbnail and the count from imageList.
        viewModel.registerBus(ImageListChangeEvent::class.java, Consumer { updatePreImage() })
        viewModel.registerBus(ImageCropChangeEvent::class.java, Consumer { updatePreImage() })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Refreshes when shown again, since imageList may have changed while the fragment was
        // hidden.
        if (!hidden) updatePreImage()
    }

    override fun onDestroyView() {
        // After shutdown the executor takes no new frames; an analysis already running finishes.
        analysisExecutor?.shutdown()
        analysisExecutor = null
        super.onDestroyView()
    }

    override fun createViewModel(): Class<CameraViewModel> {
        return CameraViewModel::class.java
    }

    /**
     * Binds preview, capture and analysis to the view's lifecycle. Without a camera the tip says so
     * and the shutter takes what the device stand-in sees, if anything.
     */
    private fun startCamera() {
        val context = requireContext()
        // getInstance can throw IllegalStateException when CameraX cannot be set up; the no-camera
        // tip is shown and takePhoto falls back to device.Camera.
        val future = try {
            ProcessCameraProvider.getInstance(context)
        } catch (e: IllegalStateException) {
            noCamera(e)
            return
        }
        future.addListener({
            // The future can complete after the view is destroyed, when the binding's views are
            // gone, so the listener stops there.
            if (view == null) return@addListener
            try {
                val provider = future.get()
                val preview = Preview.Builder().build().also {
                    it.setSurfaceProvider(binding.preview.surfaceProvider)
                }
                val capture = ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .setFlashMode(UserSettings.flashMode)
                    .build()
                // Kept in the field so onDestroyView can shut it down.
                val executor = Executors.newSingleThreadExecutor().also { analysisExecutor = it }
                // Keeping only the latest frame means frames arriving while detect is busy replace
                // each other instead of queueing.
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                    .also { it.setAnalyzer(executor, ::detect) }
                // Clears earlier use cases so binding the same kinds again does not fail.
                provider.unbindAll()
                // Tied to the view's lifecycle, so the camera stops when the view is destroyed
                // even if the fragment lives on.
                provider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture, analysis)
                // Reached only when binding succeeded; if bindToLifecycle throws, noCamera clears
                // imageCapture instead.
                imageCapture = capture
            } catch (e: Exception) {
                noCamera(e)
            }
        }, ContextCompat.getMainExecutor(context))
    }

    private fun noCamera(e: Exception) {
        Log.e(msg = "startCamera", throwable = e)
        // With no capture, takePhoto uses device.Camera, and returns at once when that is
        // unavailable as well.
        imageCapture = null
        binding.tipShow.text = "相机不可用"
    }

    /**
     * Finds the page in a preview frame while auto crop is on and outlines it over the preview.
     * The search runs on the task queue; frames arriving while one runs are dropped.
     */
    private fun detect(image: ImageProxy) {
        val frame = try {
            // Returning inside try still runs finally, so each frame is closed; ImageAnalysis
            // delivers no further frame until the current one is closed.
            if (!UserSettings.autoCrop || viewModel.isDetecting) return
            // The frame is turned upright like the preview: a 640 by 480 frame with 90 degrees
            // becomes 480 by 640, and those sizes go to toViewQuad.
            image.toBitmap().rotate(image.imageInfo.rotationDegrees.toFloat())
        } catch (e: Exception) {
            Log.e(msg = "detect", throwable = e)
            return
        } finally {
            image.close()
        }
        // Set before launching, so frames that arrive meanwhile return early; cleared in the
        // coroutine when the search ends, found or not.
        viewModel.isDetecting = true
        // lifecycleScope dispatches to the main thread, where the overlay view may be updated.
        lifecycleScope.launch {
            // Without the edge detection natives no page is found; the preview goes on.
            val quad = runCatching { frame.scanQuad() }.getOrNull()
            viewModel.isDetecting = false
            val view = binding.imageDetect
            // A null result leaves the last outline on screen; the overlay's current size is the
            // target of the mapping.
            if (quad != null) view.updateQuad(toViewQuad(quad, frame.width, frame.height, view.width, view.height))
        }
    }

    /**
     * The preview fills the view and is centered, cut on the longer side, so frame points are
     * scaled by the larger ratio and shifted by half the cut.
     */
    private fun toViewQuad(quad: Quad, frameW: Int, frameH: Int, viewW: Int, viewH: Int): Quad {
        val out = Quad(viewW, viewH)
        // An empty quad or a zero-sized frame returns the empty output; the size check keeps the
        // ratios below from dividing by zero.
        if (quad.isEmpty || frameW == 0 || frameH == 0) return out
        // Example: a 480 by 640 frame in a 1080 by 1920 view gives s = max(2.25, 3.0) = 3.0; the
        // scaled frame is 1440 by 1920, so x shifts by (1080 − 1440) / 2 = −180 and y by 0, and
        // the point (100, 200) lands at (120, 600).
        val s = max(viewW.toFloat() / frameW, viewH.toFloat() / frameH)
        val pts = quad.toArray()
        Matrix().apply {
            setScale(s, s)
            // postTranslate applies after the scale, so the shift is in view pixels.
            postTranslate((viewW - frameW * s) / 2, (viewH - frameH * s) / 2)
            mapPoints(pts)
        }
        out.fromArray(pts)
        return out
    }

    private fun takePhoto() {
        val capture = imageCapture
        // With neither CameraX nor device.Camera able to shoot, nothing happens and the shutter
        // stays enabled.
        if (capture == null && !Camera.available()) return
        val dir = File(GlobalData.scannerTmpPath)
        dir.mkdirs()
        // Each shot is named after the current time in milliseconds, inside scannerTmpPath.
        val file = File(dir, "${System.currentTimeMillis()}.jpg")
        // The shutter stays disabled until addImage finishes or the capture fails, so taps during
        // a capture are ignored.
        binding.takePhoto.isEnabled = false
        // The scrim shows fully opaque and fades out over 200 ms as shutter feedback, then is
        // hidden.
        binding.scrimView.visibility = View.VISIBLE
        binding.scrimView.alpha = 1f
        binding.scrimView.animate().alpha(0f).setDuration(200L).withEndAction {
            binding.scrimView.visibility = View.GONE
        }.start()
        if (capture == null) {
            // No CameraX camera here: the device stand-in writes the shot, as the capture would.
            runCatching { Camera.takePicture(file) }
                .onSuccess { lifecycleScope.launch { addImage(Uri.fromFile(file)) } }
                .onFailure { binding.takePhoto.isEnabled = true; binding.tipShow.text = "拍照失败" }
            return
        }
        // Callbacks run on the main executor so they can touch the views; addImage runs in a
        // coroutine because it loads and scans the saved file.
        capture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    lifecycleScope.launch { addImage(Uri.fromFile(file)) }
                }

                override fun onError(exception: ImageCaptureException) {
                    Log.e(msg = "takePicture", throwable = exception)
                    // A failed capture only re-enables the shutter and shows the tip; no item is
                    // added.
                    binding.takePhoto.isEnabled = true
                    binding.tipShow.text = "拍照失败"
                }
            })
    }

    /**
     * Adds the pictures picked in the gallery, in the order picked, as shots.
     */
    private fun openGallery() {
        lifecycleScope.launch {
            // A null result ends the coroutine with nothing added.
            val picked = PictureSelector.create(this@CameraFragment).openGallery().dataOrNull ?: return@launch
            // Each pick is loaded and scanned before the next is added, so imageList keeps the
            // picked order.
            for (media in picked) {
                // A path containing :// is parsed as a URI as it stands, such as a content URI;
                // any other is taken as a file path.
                val path = media.availablePath
                addImage(if (path.contains("://")) Uri.parse(path) else Uri.fromFile(File(path)))
            }
        }
    }

    /**
     * Adds a shot with the default filter; with auto crop on, the detected page becomes its crop.
     */
    private suspend fun addImage(uri: Uri) {
        val item = ImageItem(uri).apply {
            filterType = UserSettings.defaultImageFilterType
            lastFilterType = filterType
            autoCrop = UserSettings.autoCrop
            lastAutoCrop = autoCrop
        }
        if (item.autoCrop) {
            // The page is searched on the picture loaded within imgScreenWidth by imgScreenHeight,
            // so the quad's points are in that bitmap's pixels.
            val bm = loadBitmap(uri, imgScreenWidth, imgScreenHeight)
            // A failed load or a scan that throws leaves the item with no crop.
            val quad = bm?.let { runCatching { it.scanQuad() }.getOrNull() }
            // Only a valid quad is stored; otherwise the item keeps no crop although autoCrop is
            // on.
            if (quad != null && quad.isValid) {
                item.autoQuad = quad
                item.quad = quad.copy()
                item.currentQuad = quad.copy()
            }
        }
        imageList.add(item)
        // Re-enables the shutter takePhoto disabled; the item is already in the list when the
        // thumbnail refresh reads it.
        binding.takePhoto.isEnabled = true
        updatePreImage()
    }

    private fun openImageProc() {
        if (imageList.isEmpty()) return
        binding.flashlightGroup.visibility = View.GONE
        // The editor opens on the newest shot: with three shots the position is 2.
        ImageProcFragment.addImagePosition = imageList.size - 1
        startFragment(ImageProcFragment())
    }

    private fun setFlashMode(mode: Int) {
        UserSettings.flashMode = mode
        // Applied to the live capture when there is one; otherwise the saved value takes effect at
        // the next bind in startCamera.
        imageCapture?.flashMode = mode
        binding.flashlightGroup.visibility = View.GONE
        showFlashMode()
    }

    private fun showFlashMode() {
        val mode = UserSettings.flashMode
        // Any mode other than on or off shows the auto icon.
        binding.flashlight.setImageResource(
            when (mode) {
                ImageCapture.FLASH_MODE_ON -> R.mipmap.icon_flashon
                ImageCapture.FLASH_MODE_OFF -> R.mipmap.icon_flashoff
                else -> R.mipmap.icon_flashauto
            }
        )
        // Exactly one option is selected when the mode is off, on or auto, and none otherwise.
        binding.close.isSelected = mode == ImageCapture.FLASH_MODE_OFF
        binding.open.isSelected = mode == ImageCapture.FLASH_MODE_ON
        binding.auto.isSelected = mode == ImageCapture.FLASH_MODE_AUTO
    }

    private fun showAutoCrop() {
        val on = UserSettings.autoCrop
        binding.autoCrop.setImageResource(if (on) R.mipmap.icon_autocut else R.mipmap.icon_autocut_off)
        // The overlay hides while auto crop is off, when detect skips every frame.
        binding.imageDetect.visibility = if (on) View.VISIBLE else View.GONE
    }

    /**
     * Shows the last shot, cropped when it has a crop, and the number of shots.
     */
    private fun updatePreImage() {
        val last = imageList.lastOrNull()
        val visibility = if (last == null) View.GONE else View.VISIBLE
        binding.preImageGroup.visibility = visibility
        binding.preNextGroup.visibility = visibility
        // The count is written even for an empty list, whose groups are hidden.
        binding.cornerMark.text = imageList.size.toString()
        if (last == null) {
            // Clears the picture so an emptied list leaves no old thumbnail behind.
            binding.preImage.setImageDrawable(null)
            return
        }
        lifecycleScope.launch {
            // A quarter of the screen size is used for the thumbnail; a failed load ends here and
            // leaves the previous picture.
            var bm = loadBitmap(last.originUri, imgScreenWidth / 4, imgScreenHeight / 4) ?: return@launch
            val quad = last.quad
            if (quad != null && !quad.isEmpty) {
                // Cropping runs off the main thread; if it throws, the uncropped bitmap is shown.
                bm = withContext(Dispatchers.Default) {
                    runCatching { DocCropper.crop(bm, quad) }.getOrDefault(bm)
                }
            }
            // The item's rotation is applied after cropping.
            binding.preImage.setImageBitmap(bm.rotate(last.rotate))
        }
    }

    private suspend fun loadBitmap(uri: Uri, w: Int, h: Int): Bitmap? {
        val request = ImageRequest.Builder(requireContext())
            .data(uri)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .size(w, h)
            .build()
        // Null when Coil's result carries no drawable, as on a failed load without an error
        // drawable.
        return Coil.imageLoader(requireContext()).execute(request).drawable?.toBitmap()
    }
}
