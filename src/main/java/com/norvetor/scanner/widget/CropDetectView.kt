/*
 * Draws a detected document outline as a filled and stroked path that slides between successive
 * detections. onMeasure stores a rectangle covering the whole view, and updateQuad uses it as the
 * first starting shape. Each later valid quad starts a 200 ms animation from the previous valid
 * quad. That animation rebuilds the shared path on every frame, and onDraw paints it.
 */
package com.norvetor.scanner.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.norvetor.edgedetect.Quad
import com.norvetor.scanner.util.WidgetUtils

class CropDetectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Rectangle covering the whole view, rebuilt on every measure; it is null until the first
     * measure pass.
     */
    private var _max: Quad? = null
    private var notDraw = false
    /**
     * Holds only valid quads and serves as the start point of the next animation.
     */
    private var lastValidQuad: Quad? = null
    private var animator: Animator? = null


    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = WidgetUtils.dp2px(2f)
    }

    var quad: Quad? = null

    fun updateQuad(quad: Quad) {
        this.quad = quad
        val isValid = quad.isValid
        notDraw = !isValid

        // On the first call this seeds the start from the full-view rectangle, so the first
        // outline shrinks in from the view edges. If measure has not run yet, it stays null and
        // the method returns without invalidating.
        if (lastValidQuad == null) {
            lastValidQuad = _max?.copy()
        }

        val last = lastValidQuad ?: return

        if (isValid) {
            lastValidQuad = quad
        }

        // An invalid quad, or one equal to the last valid quad, starts no animation and leaves the
        // path unchanged.
        if (isValid && last != quad) {
            // Reused for every animation frame
            val temp = Quad(measuredWidth, measuredHeight)

            // Cancelling first stops the old animation from writing into the path while the new
            // one runs.
            animator?.cancel()

            val animator = ObjectAnimator.ofObject(TypeEvaluator<Any> { fraction, start, end ->
                val sQuad = start as Quad
                val eQuad = end as Quad

                // Linear blend per corner, for example start x 0, end x 100 and fraction 0.25 give
                // x 25.
                temp.points.forEachIndexed { index, pointF ->
                    pointF.x = sQuad.points[index].x + (eQuad.points[index].x - sQuad.points[index].x) * fraction
                    pointF.y = sQuad.points[index].y + (eQuad.points[index].y - sQuad.points[index].y) * fraction
                }

                // The path is rebuilt only here, so onDraw shows whichever frame was produced
                // last.
                path.reset()
                path.moveTo(temp.points[0].x, temp.points[0].y)
                path.lineTo(temp.points[1].x, temp.points[1].y)
                path.lineTo(temp.points[2].x, temp.points[2].y)
                path.lineTo(temp.points[3].x, temp.points[3].y)
                path.close()

                // Points quad at the shared temp object, so onDraw's validity check is made on the
                // interpolated corners.
                this.quad = temp

                invalidate()
            }, last, quad)
            animator.duration = 200L
            animator.start()
            this.animator = animator
        }

        invalidate()
    }

    private val path = Path()

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Reads this view's own visibility flag rather than the argument, so a change on an
        // ancestor does not change notDraw.
        notDraw = (this.visibility != VISIBLE)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = measuredWidth
        val h = measuredHeight
        val quad = Quad(w, h).also {
            it.points[0].set(0f, 0f)
            it.points[1].set(w.toFloat(), 0f)
            it.points[2].set(w.toFloat(), h.toFloat())
            it.points[3].set(0f, h.toFloat())
        }
        _max = quad
    }

    /**
     * Fills the path with a faint colour, then strokes the same path with the 2 dp outline.
     */
    override fun onDraw(canvas: Canvas) {
        if (notDraw) return
        val quad = quad ?: return
        if (!quad.isValid) return
        paint.style = Paint.Style.FILL
        paint.color = 0x0A6DFFF6
        canvas.drawPath(path, paint)
        paint.style = Paint.Style.STROKE
        paint.color = 0xFF50FFDF.toInt()
        canvas.drawPath(path, paint)
    }
}
