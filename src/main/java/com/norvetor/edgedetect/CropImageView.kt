package com.norvetor.edgedetect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.math.hypot
import kotlin.math.min

/**
 * Shows a bitmap fitted to the view and, when showQuad is set, a quad over it whose corners and
 * edge midpoints can be dragged. The quad is kept in bitmap pixels (frame = bitmap size) and is
 * edited in place, so a holder of the instance set by setQuad sees the edits.
 */
class CropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val imageView: ImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    val quadView: View = QuadView(context)

    private var onQuadChanged: ((Boolean) -> Unit)? = null
    private var rotateAnim: Animator? = null
    // The rotation last asked for, and the scale that fits the bitmap at that rotation
    private var targetRotation = 0f
    var scale = 1f
        private set

    var bitmap: Bitmap? = null
        set(value) {
            field = value
            imageView.setImageBitmap(value)
            quadView.invalidate()
        }

    private var _quad = Quad()
    val quad: Quad
        get() = _quad

    var showQuad: Boolean = false
        set(value) {
            field = value
            quadView.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(quadView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        quadView.visibility = View.GONE
    }

    /**
     * Edits this quad from now on. A quad without a frame gets the bitmap's size, and an empty one
     * starts as the whole bitmap.
     */
    fun setQuad(quad: Quad) {
        val bm = bitmap
        if (bm != null) {
            if (quad.isFrameNone) {
                quad.frameW = bm.width
                quad.frameH = bm.height
            }
            if (quad.isEmpty) {
                val w = quad.frameW.toFloat()
                val h = quad.frameH.toFloat()
                quad.points[0].set(0f, 0f)
                quad.points[1].set(w, 0f)
                quad.points[2].set(w, h)
                quad.points[3].set(0f, h)
            }
        }
        _quad = quad
        quadView.invalidate()
    }

    /**
     * The listener gets true once a drag has moved a point.
     */
    fun setOnQuadChanged(listener: (Boolean) -> Unit) {
        onQuadChanged = listener
    }

    /**
     * Turns the image and the quad from `from` to `to` degrees, scaled to fit the view at `to`.
     */
    fun rotate(to: Float, from: Float, anim: Boolean, onStart: () -> Unit, onEnd: () -> Unit) {
        rotateAnim?.cancel()
        targetRotation = to
        val fromScale = imageView.scaleX
        scale = fitScale(to)
        if (!anim || from == to) {
            onStart()
            applyRotation(to, scale)
            onEnd()
            return
        }
        rotateAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200L
            addUpdateListener {
                val f = it.animatedValue as Float
                applyRotation(from + (to - from) * f, fromScale + (scale - fromScale) * f)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    onStart()
                }

                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }
            })
            start()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (rotateAnim?.isRunning != true) {
            scale = fitScale(targetRotation)
            applyRotation(targetRotation, scale)
        }
    }

    private fun applyRotation(degrees: Float, s: Float) {
        for (v in arrayOf(imageView, quadView)) {
            v.rotation = degrees
            v.scaleX = s
            v.scaleY = s
        }
    }

    private fun fitScale(degrees: Float): Float {
        val bm = bitmap ?: return 1f
        if (width == 0 || height == 0 || bm.width == 0 || bm.height == 0) return 1f
        // Only quarter turns change which side of the bitmap meets which side of the view.
        if (Math.floorMod(Math.round(degrees / 90f), 2) == 0) return 1f
        val w = width.toFloat()
        val h = height.toFloat()
        val fit = min(w / bm.width, h / bm.height)
        val fitTurned = min(w / bm.height, h / bm.width)
        return fitTurned / fit
    }

    /**
     * Draws the quad over the fitted bitmap and moves the point nearest to a touch.
     */
    private inner class QuadView(context: Context) : View(context) {
        private val density = resources.displayMetrics.density
        private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 2 * density
            color = 0xFF50FFDF.toInt()
        }
        private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = 0xFF50FFDF.toInt()
        }
        private val path = Path()
        private val touchRadius = 24 * density

        // index into quad.points (0-3) or quad.edgeMidPoints (4-7); -1 when nothing is held
        private var dragging = -1
        private var lastX = 0f
        private var lastY = 0f
        private var moved = false

        // bitmap pixels to view pixels: view = bitmap * ratio + offset
        private var ratio = 1f
        private var ratioY = 1f
        private var offsetX = 0f
        private var offsetY = 0f

        private fun updateMapping(): Boolean {
            val bm = bitmap ?: return false
            if (width == 0 || height == 0 || quad.isFrameNone) return false
            val fit = min(width.toFloat() / bm.width, height.toFloat() / bm.height)
            // The quad's frame may differ from the bitmap; its points are stretched onto it.
            ratio = fit * bm.width / quad.frameW
            ratioY = fit * bm.height / quad.frameH
            offsetX = (width - bm.width * fit) / 2
            offsetY = (height - bm.height * fit) / 2
            return true
        }

        private fun handle(i: Int): PointF = if (i < 4) quad.points[i] else quad.edgeMidPoints[i - 4]

        override fun onDraw(canvas: Canvas) {
            if (!updateMapping()) return
            val p = quad.points
            path.reset()
            path.moveTo(vx(p[0].x), vy(p[0].y))
            for (i in 1..3) path.lineTo(vx(p[i].x), vy(p[i].y))
            path.close()
            canvas.drawPath(path, linePaint)
            for (i in 0 until 8) {
                val h = handle(i)
                canvas.drawCircle(vx(h.x), vy(h.y), (if (i < 4) 8 else 5) * density, handlePaint)
            }
        }

        private fun vx(x: Float) = x * ratio + offsetX
        private fun vy(y: Float) = y * ratioY + offsetY

        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (!showQuad || !updateMapping()) return false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    dragging = -1
                    var best = touchRadius
                    for (i in 0 until 8) {
                        val h = handle(i)
                        val d = hypot(vx(h.x) - event.x, vy(h.y) - event.y)
                        if (d <= best) {
                            best = d
                            dragging = i
                        }
                    }
                    if (dragging < 0) return false
                    lastX = event.x
                    lastY = event.y
                    moved = false
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    if (dragging < 0) return false
                    val dx = (event.x - lastX) / ratio
                    val dy = (event.y - lastY) / ratioY
                    lastX = event.x
                    lastY = event.y
                    if (dx == 0f && dy == 0f) return true
                    if (dragging < 4) {
                        movePoint(dragging, dx, dy)
                    } else {
                        // An edge moves both of its corners: left 0-3, top 0-1, right 1-2, bottom 2-3.
                        val m = quad.edgeMidPoints[dragging - 4] as Quad.MidPoint
                        movePoint(m.i1, dx, dy)
                        movePoint(m.i2, dx, dy)
                    }
                    moved = true
                    invalidate()
                    return true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (dragging < 0) return false
                    dragging = -1
                    parent?.requestDisallowInterceptTouchEvent(false)
                    if (moved) onQuadChanged?.invoke(true)
                    return true
                }
            }
            return dragging >= 0
        }

        // Points stay inside the frame.
        private fun movePoint(i: Int, dx: Float, dy: Float) {
            val p = quad.points[i]
            p.set(
                (p.x + dx).coerceIn(0f, quad.frameW.toFloat()),
                (p.y + dy).coerceIn(0f, quad.frameH.toFloat())
            )
        }
    }
}
