/*
 * Makes near-white pixels transparent. Every pixel is read from the source and written into a
 * mutable ARGB_8888 copy, either unchanged or as fully transparent white. Null input or a failed
 * copy returns null, and the source bitmap is left as it was.
 */
package com.caldalia.reader.utils

import android.graphics.Bitmap
import android.graphics.Color

class BitmapAndRgbByteUtil2 {

    companion object {

        fun dealBackground(bm: Bitmap?): Bitmap? {
            if (bm == null) {
                return null
            }
            val newBm = bm.copy(Bitmap.Config.ARGB_8888, true) ?: return null
            val w = bm.width
            val h = bm.height
            var p: Int
            var r: Int
            var g: Int
            var b: Int
            for (x in 0 until w) {
                for (y in 0 until h) {
                    p = bm.getPixel(x, y)
                    r = Color.red(p)
                    g = Color.green(p)
                    b = Color.blue(p)
                    // All three channels must exceed 240: (241, 250, 255) turns transparent, but
                    // (240, 255, 255) stays.
                    if (r > 240 && g > 240 && b > 240) {
                        newBm.setPixel(x, y, Color.argb(0, 255, 255, 255))
                    } else {
                        newBm.setPixel(x, y, p)
                    }
                }
            }
            return newBm
        }

    }
}
