/*
 * Declares a single no-argument callback, onScale, for implementers to supply.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnScaleListener {

    void onScale();
}
