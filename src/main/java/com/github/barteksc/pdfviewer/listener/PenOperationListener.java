/*
 * Declares a single no-argument startDrag callback, same signature as ShapeOperationListener's.
 */
package com.github.barteksc.pdfviewer.listener;

public interface PenOperationListener {
    void startDrag();
}
