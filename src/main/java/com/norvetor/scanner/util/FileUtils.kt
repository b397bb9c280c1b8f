/*
 * Shared subdirectory names and file extensions, each extension with its leading dot.
 */
package com.norvetor.scanner.util

object FileUtils {
    const val DocsDir = "docs"
    const val TxtExt = ".txt"
    const val PdfExt = ".pdf"
    const val DocExt = ".docx"
    const val ZipExt = ".zip"
    const val ImgExt = ".jpg"

    const val ApkDir = "pkg"
    const val TempDir = "temp"
}
