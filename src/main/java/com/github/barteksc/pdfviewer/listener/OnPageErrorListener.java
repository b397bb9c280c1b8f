package com.github.barteksc.pdfviewer.listener;

/**
 * Told which page could not be rendered and why.
 */
public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
