/*
 * Holds one image's editing state: filter, rotation, scale and crop edges. Each "last" field sits
 * beside its current value, and there are three sets of crop edges.
 */
package com.norvetor.scanner.ui.image

import android.net.Uri
import com.norvetor.edgedetect.Quad

class ImageItem(val originUri: Uri) {

    /**
     * 滤镜
     */
    @ImageFilter
    var filterType = 0

    var lastFilterType = 0

    /**
     * 旋转
     */
    var rotate = 0f

    var lastRotate = 0f

    var lastScale = 0f

    /**自动边缘检测**/
    var autoCrop = false
    var lastAutoCrop = false

    // 自动边缘检测算法获取的矩形边
    var autoQuad: Quad? = null

    var quad: Quad? = null

    // 当前应用矩形边
    var currentQuad: Quad? = null

    var rotateWithAnim = false
}
