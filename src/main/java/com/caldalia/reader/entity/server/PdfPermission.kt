/*
 * Permission flags for a PDF, all false by default; type defaults to 3.
 */
package com.caldalia.reader.entity.server

import java.io.Serializable

data class PdfPermission(
    var type: Int = 3,       //-1-有输入框 0-有输入框 1-无输入框 2-无输入框 3-是否显示
    var print: Boolean = false,
    var copy: Boolean = false,
    var annotation: Boolean = false,
    var edit: Boolean = false
): Serializable
