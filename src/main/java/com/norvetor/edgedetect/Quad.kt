/*
 * Holds four corner points together with the frame size that their coordinates refer to. Index 0
 * to 3 run top-left, top-right, bottom-right, bottom-left, and the named accessors, toArray and
 * fromArray all use this order. The flat 8-float form is what gets passed to Matrix mapping and to
 * the native crop. Edge midpoints are live views computed from the current corners. scaled and
 * equality compare or convert a quad relative to its frame.
 */
package com.norvetor.edgedetect

import android.graphics.Matrix
import kotlin.math.abs

class Quad(
    var frameW: Int = 0,
    var frameH: Int = 0,
    @JvmField val points: Array<PointF> = Array(4) { PointF() }
) {
    // Reads points[i1] and points[i2] on every access, so the midpoint still follows the corners
    // after fromArray or a setter replaces the PointF objects. Writes to it are discarded.
    inner class MidPoint(val i1: Int, val i2: Int) : PointF() {
        val p1: PointF
            get(): PointF = points[i1]
        val p2: PointF
            get(): PointF = points[i2]

        override var x: Float
            get(): Float = (p1.x + p2.x) / 2
            set(value: Float) {}

        override var y: Float
            get(): Float = (p1.y + p2.y) / 2
            set(value: Float) {}
    }

    var topLeft: PointF
        get() = points[0]
        set(value) {
            points[0] = value
        }
    var topRight: PointF
        get() = points[1]
        set(value) {
            points[1] = value
        }
    var bottomRight: PointF
        get() = points[2]
        set(value) {
            points[2] = value
        }
    var bottomLeft: PointF
        get() = points[3]
        set(value) {
            points[3] = value
        }

    // The order is left, top, right, bottom, and the left midpoint joins indices 0 and 3; with TL
    // at (0,0) and BL at (0,100), midLeft is (0,50).
    val edgeMidPoints: Array<PointF> = arrayOf(
        MidPoint(0, 3),
        MidPoint(0, 1),
        MidPoint(1, 2),
        MidPoint(2, 3)
    )
    val midLeft: PointF
        get() = edgeMidPoints[0]
    val midTop: PointF
        get() = edgeMidPoints[1]
    val midRight: PointF
        get() = edgeMidPoints[2]
    val midBottom: PointF
        get() = edgeMidPoints[3]

    val isFrameNone: Boolean
        get() = frameW == 0 || frameH == 0

    // True only when every one of the four corners sits exactly at (0,0).
    val isEmpty: Boolean
        get() = points.all { it.x == 0f && it.y == 0f }
    // Checks only the top edge's x span and the left edge's y span, and both must exceed 100; TL
    // (10,10), TR (150,12) and BL (12,90) give 140 and 80, so the result is false.
    val isValid: Boolean
        get() = when (true) {
            isEmpty -> false
            else -> (abs(points[0].x - points[1].x) > 100 && abs(points[0].y - points[3].y) > 100)
        }

    // Uses exact float equality against the full frame's corners.
    val isMax: Boolean
        get() {
            val a = points[0]
            val b = points[1]
            val c = points[2]
            val d = points[3]
            return (
                (a.x == 0f && a.y == 0f) &&
                    b.x == frameW.toFloat() && b.y == 0f &&
                    c.x == frameW.toFloat() && c.y == frameH.toFloat() &&
                    d.x == 0f && d.y == frameH.toFloat()
                )
        }

    // Writes into the new quad's own PointF instances instead of sharing this quad's.
    fun copy(): Quad {
        val q = Quad(frameW, frameH)
        q.points[0].copy(points[0])
        q.points[1].copy(points[1])
        q.points[3].copy(points[3])
        q.points[2].copy(points[2])
        return q
    }
    // Returns this, not a copy, when any size is non-positive or both ratios are 1. Going from a
    // 320x240 frame to 640x480 maps (10,20) to (20,40).
    fun scaled(w: Int = frameW, h: Int = frameH): Quad {
        if (w <= 0 || h <= 0 || frameW <= 0 || frameH <= 0) return this
        val ratioW = w.toFloat() / frameW
        val ratioH = h.toFloat() / frameH

        val quad = if (ratioW == 1f && ratioH == 1f) {
            this
        } else {
            val src = toArray()
            val dst = FloatArray(8)
            Matrix().apply {
                setScale(ratioW, ratioH)
                mapPoints(dst, src)
            }
            Quad(w, h).apply {
                fromArray(dst)
            }
        }
        return quad
    }

    fun toArray(): FloatArray {
        val arr = FloatArray(points.size * 2)
        for (i in points.indices) {
            val point = points[i]
            arr[i * 2] = point.x
            arr[i * 2 + 1] = point.y
        }
        return arr
    }

    // Arrays shorter than 8 are ignored without error, and entries past 8 are unused. New PointF
    // objects replace the old ones, so earlier references to the corners stop tracking this quad.
    fun fromArray(arr: FloatArray) {
        if (arr.size < points.size * 2) return
        repeat(points.size) {
            points[it] = PointF(arr[it * 2], arr[it * 2 + 1])
        }
    }

    // The two deleteCharAt calls strip the trailing ", " before the closing bracket.
    override fun toString(): String {
        return StringBuilder().apply {
            append("Contour[w $frameW h $frameH, ")
            points.forEach { point -> append("(${point.x}, ${point.y}), ") }
            deleteCharAt(length - 1)
            deleteCharAt(length - 1)
            append("]")
        }.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Quad

        if (frameW != other.frameW) return false
        if (frameH != other.frameH) return false
        if (points[0] != other.points[0]) return false
        if (points[1] != other.points[1]) return false
        if (points[2] != other.points[2]) return false
        if (points[3] != other.points[3]) return false

        return true
    }

    // Leaves the frame size out of the hash, which stays consistent with equals because equal
    // quads also have equal points.
    override fun hashCode(): Int {
        var result = points[0].hashCode()
        result = 31 * result + points[1].hashCode()
        result = 31 * result + points[2].hashCode()
        result = 31 * result + points[3].hashCode()
        return result
    }
}
