/*
 * Declares a single no-argument startDrag callback, same signature as PenOperationListener's.
 */
package com.github.barteksc.pdfviewer.listener;

public interface ShapeOperationListener {
    void startDrag();
}
