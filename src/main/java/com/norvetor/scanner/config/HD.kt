/*
 * Declares quality levels 1 to 4 for annotated int values, plus four Size values, width by height,
 * growing from 968x1296 to 2448x3264.
 */
package com.norvetor.scanner.config

import android.util.Size
import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(HD.Lv1, HD.Lv2, HD.Lv3, HD.Lv4)
annotation class HD {
    companion object {

        const val Lv1 = 1
        const val Lv2 = 2
        const val Lv3 = 3
        const val Lv4 = 4

        val size1 = Size(968, 1296)
        val size2 = Size(1549, 2074)
        val size3 = Size(1936, 2592)
        val size4 = Size(2448, 3264)
    }
}
