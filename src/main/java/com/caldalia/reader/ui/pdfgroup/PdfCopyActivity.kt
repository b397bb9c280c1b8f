/*
 * Reuses the PDF reading screen and gives it its own page tag after the parent's setup.
 */
package com.caldalia.reader.ui.pdfgroup

/**
 * PDF文件阅读
 */
class PdfCopyActivity : PdfActivity() {
    override fun initParam() {
        super.initParam()
        // 设置页面标识
        activityTag = "PdfReadActivity2"
    }
}
