/*
 * Converts dp and sp values to pixels, wraps click listeners so that rapid repeat clicks are
 * dropped, colors the NestedScrollView edge glow through reflection, and adds font weight and max
 * length properties to TextView. Resource ids are resolved against Utils.getContext(); a failed
 * lookup is logged and replaced by a fallback value. Every pixel conversion goes through
 * ConvertUtils.dp2px, and its result is passed through ceil. WidgetUtils exposes some of these
 * helpers as static methods for Java callers.
 */
package com.norvetor.scanner.util

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.InputFilter
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.EdgeEffect
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.blankj.utilcode.util.ConvertUtils
import kotlin.math.ceil
import me.goldze.mvvmhabit.utils.Utils

const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT

const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT

// converts a dp value to pixels, rounded up.
private fun Number.dp(): Number {
    // Only a value equal to the Int 0 skips the library call; every other value is scaled and then
    // rounded up.
    return if (this == 0) this else ceil(ConvertUtils.dp2px(this.toFloat()).toFloat())
}

fun dp2px(dp: Float): Float {
    return dp.dp().toFloat()
}

// converts the value to pixels with the dp scale, rounded up.
private fun Number.sp(): Number {
    return if (this == 0) this else ceil(ConvertUtils.dp2px(this.toFloat()).toFloat())
}

fun sp2px(sp: Float): Float {
    return sp.sp().toFloat()
}

// converts a dp value to pixels, rounded up.
@JvmName("dp2px")
fun Int.dp(): Int {
    // Because of the JvmName, Java sees this as a static dp2px(int) on the file class, next to the
    // Float overload above.
    return if (this == 0) this else ceil(ConvertUtils.dp2px(this.toFloat()).toFloat()).toInt()
}

// converts the value to pixels with the dp scale, rounded up.
@JvmName("sp2px")
fun Int.sp(): Int {
    return if (this == 0) this else ceil(ConvertUtils.dp2px(this.toFloat()).toFloat()).toInt()
}

/**
 * A null receiver or a parent that is not a ViewGroup leaves everything unchanged, and the
 * callback is not invoked. The callback runs only just before an actual removal.
 */
fun View?.removeFromParent(onRemoveFromParentBefore: () -> Unit = {}) {
    if (null == this) {
        return
    }

    val p = this.parent
    if (p is ViewGroup) {
        onRemoveFromParentBefore()
        p.removeView(this)
    }
}

/**
 * Changes the click listener of the receiver to [block]
 */
inline fun <V : View> V.onClick(allowFast: Boolean = false, crossinline block: (V) -> Unit) {
    if (allowFast) {
        setOnClickListener {
            block(this)
        }
    } else {
        // Each onClick call captures its own timestamp. Because it starts at 0, the first click
        // passes once the time since boot exceeds the timeout.
        var lastClickTime = 0L
        setOnClickListener {
            SystemClock.elapsedRealtime().also {
                val diff = it - lastClickTime
                lastClickTime = it
                // The timestamp is updated even for dropped clicks. With a 300 ms timeout, taps at
                // 1000, 1200 and 1500 ms run, drop and drop, because the diffs are 1000, 200 and
                // 300.
                if (diff <= ViewConfiguration.getDoubleTapTimeout()) {
                    return@setOnClickListener
                }
            }

            block(this)
        }
    }
}

/**
 * Changes the long click listener of the receiver to [block]
 */
inline fun <V : View> V.onLongClick(crossinline block: (V) -> Unit) {
    setOnLongClickListener {
        block(this)
        // Returning true consumes the long press, so no ordinary click follows it.
        return@setOnLongClickListener true
    }
}

inline fun NestedScrollView?.setEdgeEffectColor(color: Int) {
    if (null == this) {
        return
    }

    // the edge glow effects are private fields, so they are reached by reflection
    try {
        // A missing field throws, and the exception is logged. If the top field is missing, the
        // bottom field is never tried. A value that is not an EdgeEffect is simply skipped.
        var field = NestedScrollView::class.java.getDeclaredField("mEdgeGlowTop")
        field.isAccessible = true

        val mEdgeGlowTop = (field.get(this) as? EdgeEffect)
        mEdgeGlowTop?.color = color

        field = NestedScrollView::class.java.getDeclaredField("mEdgeGlowBottom")
        field.isAccessible = true

        val mEdgeGlowBottom = (field.get(this) as? EdgeEffect)
        mEdgeGlowBottom?.color = color
    } catch (e: Exception) {
        Log.e(throwable = e)
    }
}

/**
 * Checked once per process; the result stays cached afterwards.
 */
val fontWeightAvailable by lazy {
    try {
        Typeface::class.java.getDeclaredMethod("getWeight")
        Typeface::class.java.getDeclaredMethod("create", Typeface::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)
        true
    } catch (e: Exception) {
        false
    }
}

inline var TextView.fontWeight
    get() = when {
        fontWeightAvailable -> typeface.weight
        // Without the Typeface methods, the getter can only report 700 or 400, and the setter
        // enables fake bold only for 700 and above, so 600 reads back as 400.
        paint.isFakeBoldText -> fontWeightBold
        else -> fontWeightNormal
    }
    set(value) {
        when {
            fontWeightAvailable -> typeface = Typeface.create(typeface, value, typeface.isItalic)
            else -> paint.isFakeBoldText = value >= fontWeightBold
        }
    }

/**
 * Returns the max of the first LengthFilter, or Int.MAX_VALUE when there are no filters.
 */
inline var TextView.maxLength
    get() = filters
        ?.firstOrNull { it is InputFilter.LengthFilter }
        ?.let { it as InputFilter.LengthFilter }
        ?.max
        ?: Int.MAX_VALUE
    set(maxLength) {
        if (maxLength > 0) {
            // Replaces every existing filter with this single one. Zero or a negative value leaves
            // the filters unchanged.
            filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
    }

inline val fontWeightThin get() = 100

inline val fontWeightExtraLight get() = 200

inline val fontWeightLight get() = 300

inline val fontWeightNormal get() = 400

inline val fontWeightMedium get() = 500

inline val fontWeightSemiBold get() = 600

inline val fontWeightBold get() = 700

inline val fontWeightExtraBold get() = 800

inline val fontWeightExtraBlack get() = 900

/**
 * An invalid id is logged and yields Color.TRANSPARENT.
 */
inline val Int.asColor: Int
    get() = try {
        ContextCompat.getColor(Utils.getContext(), this)
    } catch (e: Exception) {
        Log.e(throwable = e)
        Color.TRANSPARENT
    }

inline val Int.asDrawable: Drawable
    get() = try {
        // A null drawable fails the !! check, and that failure also falls back to EmptyDrawable.
        ContextCompat.getDrawable(Utils.getContext(), this)!!
    } catch (e: Exception) {
        Log.e(throwable = e)
        EmptyDrawable
    }

/**
 * The conversions above under the names the scanner code calls them by.
 */
object WidgetUtils {
    /**
     * The Int overload rounds to an Int through Int.dp. The Float overload goes through the
     * private Number.dp.
     */
    @JvmStatic fun dp2px(dp: Int): Int = dp.dp()

    @JvmStatic fun dp2px(dp: Float): Float = dp.dp().toFloat()

    @JvmStatic fun getAsColor(id: Int): Int = id.asColor
}
