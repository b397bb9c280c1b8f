package com.norvetor.edgedetect

/**
 * A mutable point of a Quad. Unlike android.graphics.PointF, x and y are open, so a subclass can
 * compute them (Quad.MidPoint). Two points are equal when their coordinates are.
 */
open class PointF(x: Float = 0f, y: Float = 0f) {
    open var x: Float = x
    open var y: Float = y

    fun set(x: Float, y: Float) {
        this.x = x
        this.y = y
    }

    /**
     * Takes the coordinates of p; this instance stays the one held by its Quad.
     */
    fun copy(p: PointF) {
        set(p.x, p.y)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointF) return false
        return x == other.x && y == other.y
    }

    override fun hashCode(): Int = 31 * x.hashCode() + y.hashCode()

    override fun toString(): String = "PointF($x, $y)"
}
