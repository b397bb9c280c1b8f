/*
 * Declares one callback that hands implementers a MuPDF Rect.
 */
package com.github.barteksc.pdfviewer.listener;

import com.artifex.mupdf.fitz.Rect;

public interface DesignateTextListener {
    void showDesignateTextPopu(Rect rect);
}
