package com.github.barteksc.pdfviewer.listener;

/**
 * Implementations receive only the page index, never the tap position.
 */
public interface OnPageClickListener {

    /**
     * Called when single tapping
     *
     * @param page page index that has been tapped on
     */
    void onPageClick(int page);
}
