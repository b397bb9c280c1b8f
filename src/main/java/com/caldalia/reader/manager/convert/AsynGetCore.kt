package com.caldalia.reader.manager.convert

import com.github.barteksc.pdfviewer.mupdf.MuPDFCore

/**
 * <pre>
 *     desc   : 异步解析文件
 * </pre>
 */
interface AsynGetCore {
    /**
     * mCore is nullable, so implementations must handle a null core.
     */
    fun getCore(mCore: MuPDFCore?)
}
