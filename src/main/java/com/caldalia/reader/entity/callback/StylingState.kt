/*
 * Holds a type, a position and optional color data; the shorter constructors default position to 0
 * and colorData to null.
 */
package com.caldalia.reader.entity.callback

import com.caldalia.reader.entity.server.AnnotationStylingColorData

data class StylingState(
    val type: Int,
    val position: Int,
    val colorData: AnnotationStylingColorData?
) {

    constructor(type: Int) : this(type, 0, null)

    constructor(type: Int, position: Int) : this(type, position, null)

    constructor(type: Int, colorData: AnnotationStylingColorData) : this(type, 0, colorData)
}
