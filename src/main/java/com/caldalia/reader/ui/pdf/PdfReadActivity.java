package com.caldalia.reader.ui.pdf;

/**
 * PDF文件阅读 (the older reader; its tag stays "PdfReadActivity")
 */
public class PdfReadActivity extends PdfReadCoreActivity {
}
