/*
 * Names seven image filter codes, 0 to 6, as an IntDef so lint can check int values annotated with
 * ImageFilterType; the annotation exists only in source.
 */
package com.norvetor.scanner.config

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    ImageFilterType.Raw,
    ImageFilterType.Brighten,
    ImageFilterType.EnhanceSharpen,
    ImageFilterType.GrayScale,
    ImageFilterType.BlackWhite,
    ImageFilterType.SaveInk,
    ImageFilterType.NoShadow,
)
annotation class ImageFilterType {
    companion object {
        const val Raw = 0
        const val Brighten = 1
        const val EnhanceSharpen = 2
        const val GrayScale = 3
        const val BlackWhite = 4
        const val SaveInk = 5
        const val NoShadow = 6
    }
}
