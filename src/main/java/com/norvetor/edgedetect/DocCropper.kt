/*
 * Finds the four corners of a document in a bitmap with a TensorFlow Lite line-detection model,
 * and cuts that region out. scan shrinks the image to 320x320 and packs its pixels into a float
 * input buffer. It runs the interpreter into three preallocated output buffers, hands them to
 * native post-processing, and scales the returned coordinates back into a Quad sized w x h. crop
 * maps a Quad from its frame size onto the bitmap and has native code fill an output sized from
 * the averaged edge lengths. init must run before the first scan, because the lazily built
 * interpreter loads its model through the stored AssetManager. Every scan call writes into the
 * same shared buffers.
 */
package com.norvetor.edgedetect

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import kotlin.math.pow
import kotlin.math.round as rint
import kotlin.math.sqrt
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.nnapi.NnApiDelegate

object DocCropper {

    private const val MODEL_PATH = "models/M-LSD_320_tiny_fp32.tflite"

    /**
     * Side length in pixels of the square model input; the score map output is half this size per
     * side.
     */
    private const val ImgSize = 320

    private const val PointCount = 200

    // Model Inputs

    private val dataIn = Data(1, ImgSize, ImgSize, 4)
    /**
     * Input index 0 is a 1x320x320x4 float tensor, so 409600 floats or 1,638,400 bytes.
     */
    private val inputs = arrayOf(dataIn.buffer)

    // Model Outputs

    private val dataOut0 = Data(1, PointCount, 2)
    /**
     * Holds one score for each of the 200 candidate points, while dataOut0 holds an x,y pair for
     * each.
     */
    private val dataOut1 = Data(1, PointCount)
    private val dataOut2 = Data(1, ImgSize / 2, ImgSize / 2, 4)

    /**
     * Keys are the model's output indices, and each key must match the order in which the model
     * emits its tensors.
     */
    private val outputs = mapOf(
        0 to dataOut0.buffer,
        1 to dataOut1.buffer,
        2 to dataOut2.buffer
    )

    /**
     * Stays null until init runs, and loadModelFile then fails with "Check call init() method".
     */
    private var assets: AssetManager? = null
    var screenW = 0
    var screenH = 0

    @JvmStatic
    fun init(applicationContext: Context) {
        assets = applicationContext.assets
        screenW = applicationContext.resources.displayMetrics.widthPixels
        screenH = applicationContext.resources.displayMetrics.heightPixels
    }

    /**
     * w and h name the frame that the returned Quad's coordinates are expressed in; they default
     * to the bitmap's own size.
     */
    @JvmStatic
    @JvmOverloads
    fun scan(bitmap: Bitmap, w: Int = bitmap.width, h: Int = bitmap.height): Quad {
        // clear resets each buffer's position and limit, so the data is written and read from the
        // start; the contents are not zeroed.
        dataIn.clear()
        dataOut0.clear()
        dataOut1.clear()
        dataOut2.clear()

        val ratioW = w.toFloat() / ImgSize
        val ratioH = h.toFloat() / ImgSize

        // Scaling ignores the aspect ratio, so the separate ratioW and ratioH undo it per axis.
        val bmScaled = Bitmap.createScaledBitmap(bitmap, ImgSize, ImgSize, false)

        convertBuffer(bmScaled, dataIn.buffer)

        // The first call here triggers the lazy model load.
        tflite.runForMultipleInputsOutputs(inputs, outputs)

        val ptIdx = dataOut0.intArray
        val ptScore = dataOut1.floatArray
        val mapScore = dataOut2.floatArray

        // The native code returns flat x,y pairs in 320-pixel model space.
        val pts = CApi.tensorPostProc(ptIdx, ptScore, mapScore)

        val quad = Quad(w, h)
        repeat(pts.size / 2) {
            val i0 = it * 2
            // rint is kotlin.math.round, which rounds half to even; with w=1280, ratioW is 4, so
            // x=80.4 becomes round(321.6)=322.
            val x = rint(pts[i0] * ratioW)
            val y = rint(pts[i0 + 1] * ratioH)
            quad.points[it] = PointF(x, y)
        }

        return quad
    }

    /**
     * A null quad or one with all corners at the origin returns the input bitmap itself, not a
     * copy.
     */
    @JvmStatic
    fun crop(bm: Bitmap, quad: Quad?): Bitmap {
        if (quad == null || quad.isEmpty) return bm

        var quadScaled = quad
        // A zero frame size means the quad's coordinates are taken as already being in bm's
        // pixels.
        if (quad.frameW != 0 && quad.frameH != 0) {
            // For example, a 1280x960 frame over a 2560x1920 bitmap gives ratios of 2, so the
            // corner (100,50) maps to (200,100).
            val ratioW = bm.width.toFloat() / quad.frameW
            val ratioH = bm.height.toFloat() / quad.frameH
            if (ratioW != 1f || ratioH != 1f) {
                val src = quad.toArray()
                val dst = FloatArray(8)
                Matrix().apply {
                    setScale(ratioW, ratioH)
                    mapPoints(dst, src)
                }
                quadScaled = Quad(bm.width, bm.height)
                quadScaled.fromArray(dst)
            }
        }

        // Sums the top and bottom edge lengths, which are halved below into an average; top 400
        // and bottom 380 give a width of 390. A result that truncates to 0 makes createBitmap
        // throw.
        val w = (quadScaled.points[0].distance(quadScaled.points[1]) + quadScaled.points[3].distance(quadScaled.points[2]))
        val h = (quadScaled.points[0].distance(quadScaled.points[3]) + quadScaled.points[1].distance(quadScaled.points[2]))
        val outBm = Bitmap.createBitmap((w / 2).toInt(), (h / 2).toInt(), Bitmap.Config.ARGB_8888)
        CApi.imageCrop(bm, quadScaled.toArray(), outBm)
        return outBm
    }

    /**
     * byteSize holds the product of the shape, which is the element count; the direct buffer gets
     * 4 bytes per element in native byte order.
     */
    class Data(vararg shape: Int) {
        private val byteSize: Int
        val buffer: ByteBuffer
            get() = _buffer

        private val _buffer: ByteBuffer
        /**
         * Returns a fresh copy of the whole buffer read as ints, rewinding first so that the
         * position left by the interpreter does not matter.
         */
        val intArray: IntArray
            get() {
                val out = IntArray(byteSize).apply {
                    _buffer.rewind()
                    _buffer.asIntBuffer().get(this)
                }
                return out
            }
        val floatArray: FloatArray
            get() {
                val out = FloatArray(byteSize).apply {
                    _buffer.rewind()
                    _buffer.asFloatBuffer().get(this)
                }
                return out
            }

        fun clear() {
            _buffer.clear()
        }

        fun rewind() {
            _buffer.rewind()
        }

        init {
            byteSize = shape.fold(1) { acc, i ->
                acc * i
            }
            _buffer = ByteBuffer.allocateDirect(byteSize * 4).apply { order(ByteOrder.nativeOrder()) }
        }
    }

    /**
     * Built on first access. API 28 and newer add an NNAPI delegate; older versions run with the
     * default options.
     */
    private val tflite by lazy {
        val tfliteModel = loadModelFile(MODEL_PATH)
        val tfliteOptions = Interpreter.Options()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val nnApiDelegate = NnApiDelegate()
            tfliteOptions.addDelegate(nnApiDelegate)
        }

        Interpreter(tfliteModel, tfliteOptions)
    }

    fun PointF.distance(p: PointF): Float {
        return calcPointsDistance(this, p)
    }

    fun calcPointsDistance(p1: PointF, p2: PointF): Float {
        return calcPointsDistance(p1.x, p1.y, p2.x, p2.y)
    }

    /**
     * Euclidean distance; for example, (0,0) to (3,4) gives 5.
     */
    fun calcPointsDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        return sqrt((x1 - x2).pow(2f) + (y1 - y2).pow(2f))
    }

    /**
     * The asset's start offset and declared length locate the model inside the package file. The
     * read-only mapping stays valid after the descriptor and stream are closed.
     */
    private fun loadModelFile(path: String): MappedByteBuffer {
        val assetManager = checkNotNull(assets) { "Check call init() method" }

        val fd = assetManager.openFd(path)
        val inputStream = FileInputStream(fd.fileDescriptor)
        val fileChannel = inputStream.channel
        val startOffset = fd.startOffset
        val declaredLength = fd.declaredLength
        return fd.use { inputStream.use { fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength) } }
    }

    /**
     * Writes red, green and blue as unscaled floats from 0 to 255, plus a fourth channel of 0. At
     * 320x320 this puts 102400 pixels x 16 bytes into the buffer and fills it exactly. The final
     * rewind lets the interpreter read from the start.
     */
    private fun convertBuffer(bm: Bitmap, buff: ByteBuffer) {
        buff.clear()
        getPixels(bm).forEach {
            buff.putFloat((0xFF and (it shr 16)).toFloat())
            buff.putFloat((0xFF and (it shr 8)).toFloat())
            buff.putFloat((0xFF and it).toFloat())
            buff.putFloat(0f)
        }
        buff.rewind()
    }

    /**
     * getPixels returns packed ARGB ints in row-major order with a stride equal to the width.
     */
    private fun getPixels(bitmap: Bitmap): IntArray {
        val width = bitmap.width
        val height = bitmap.height
        return IntArray(width * height).also {
            bitmap.getPixels(it, 0, width, 0, 0, width, height)
        }
    }

}
