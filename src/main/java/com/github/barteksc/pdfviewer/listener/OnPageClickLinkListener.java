package com.github.barteksc.pdfviewer.listener;

import com.artifex.mupdf.fitz.Link;

/**
 * link is the mupdf Link passed along with the tapped page.
 */
public interface OnPageClickLinkListener {

    /**
     * Called when a link on a page is tapped
     *
     * @param page page index that has been tapped
     */
    void onPageClickLink(int page, Link link);
}
