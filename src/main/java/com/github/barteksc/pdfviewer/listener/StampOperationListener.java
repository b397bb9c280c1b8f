/*
 * Declares two no-argument callbacks, startDrag and addStamp, returning nothing.
 */
package com.github.barteksc.pdfviewer.listener;

public interface StampOperationListener {
    void startDrag();

    void addStamp();
}
