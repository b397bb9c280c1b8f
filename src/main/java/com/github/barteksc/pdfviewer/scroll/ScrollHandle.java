package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * A handle along the edge of the PDF view that shows and sets the scroll position.
 */
public interface ScrollHandle {

    /** Moves the handle to position, the scroll progress from 0 to 1. */
    void setScroll(float position);

    /** Adds the handle to the view; called once the document is loaded. */
    void setupLayout(PDFView pdfView);

    /** Removes the handle from the view. */
    void destroyLayout();

    /** Shows the current page number (1-based). */
    void setPageNum(int pageNum);

    boolean shown();

    void show();

    void hide();

    void hideDelayed();
}
