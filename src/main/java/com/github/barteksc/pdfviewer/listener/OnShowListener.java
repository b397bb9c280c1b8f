/*
 * Declares two no-argument callbacks, calcSizeStart and calcSizeEnd, returning nothing.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnShowListener {
    void calcSizeStart();

    void calcSizeEnd();
}
