package com.github.barteksc.pdfviewer.listener;

/**
 * Told the current page (0-based) and the page count whenever the page in view changes.
 */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
