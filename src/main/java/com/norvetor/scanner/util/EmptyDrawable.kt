/*
 * A stateless drawable singleton that draws nothing and ignores every setter, bounds change,
 * scheduling, inflation and invalidation request, so it can stand wherever a Drawable is required.
 */
package com.norvetor.scanner.util

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import org.xmlpull.v1.XmlPullParser

object EmptyDrawable : Drawable() {
    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun setAlpha(alpha: Int) {}

    override fun getOpacity(): Int {
        // 0 equals PixelFormat.UNKNOWN.
        return 0
    }

    override fun draw(canvas: Canvas) {}

    /**
     * Because this one object is shared, the four-int setBounds does nothing, so no caller can
     * change the bounds that another caller sees.
     */
    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {}

    override fun scheduleSelf(what: Runnable, `when`: Long) {}

    override fun unscheduleSelf(what: Runnable) {}

    override fun setState(stateSet: IntArray): Boolean {
        // Returning false tells callers that the state change did not alter the drawing, so no
        // redraw follows.
        return false
    }

    override fun inflate(r: Resources, parser: XmlPullParser, attrs: AttributeSet, theme: Resources.Theme?) {}

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        return false
    }

    override fun invalidateSelf() {}
}
