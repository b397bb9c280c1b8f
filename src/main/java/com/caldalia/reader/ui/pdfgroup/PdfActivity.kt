/*
 * Open subclass of PdfDeclaimActivity that adds only a mutable activityTag string.
 */
package com.caldalia.reader.ui.pdfgroup

open class PdfActivity : PdfDeclaimActivity() {
    var activityTag: String = "PdfReadActivity"
}
