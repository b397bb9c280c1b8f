/*
 * Converts between width and height at a fixed A4 ratio, truncating the result; for example,
 * height 1000 gives width 707.
 */
package com.caldalia.reader.manager.convert

class BitmapToPdfManager {

    companion object {
        // A4 width / height ratio
        const val a4: Float = 0.7070707f

        fun getShowA4Width(height: Int): Int{
            return (a4 * height).toInt()
        }

        fun getShowA4Height(width: Int): Int{
            return (width / a4).toInt()
        }
    }
}
