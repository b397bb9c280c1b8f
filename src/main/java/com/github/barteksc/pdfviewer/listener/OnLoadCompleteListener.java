package com.github.barteksc.pdfviewer.listener;

/**
 * Told the page count once the document is laid out and shown.
 */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
