/*
 * Restricts an Int to the seven ImageFilterType constants through IntDef, so lint can flag any
 * other value; the annotation is kept in source only.
 */
package com.norvetor.scanner.ui.image

import androidx.annotation.IntDef
import com.norvetor.scanner.config.ImageFilterType

/**
 * 滤镜类型, 取值见 ImageFilterType
 */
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
annotation class ImageFilter
