/*
 * Declares one callback receiving a page index and a MuPDF PDFAnnotation.
 */
package com.github.barteksc.pdfviewer.listener;

import com.artifex.mupdf.fitz.PDFAnnotation;

public interface OnPageClickAnnotationListener {
    void onPageClickAnnotation(int page, PDFAnnotation pdfAnnotation);
}
