/*
 * Declares a single no-argument callback, touchMove, for implementers to supply.
 */
package com.github.barteksc.pdfviewer.listener;

public interface PageTouchMove {
    void touchMove();
}
