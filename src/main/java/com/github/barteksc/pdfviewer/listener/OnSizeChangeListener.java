/*
 * Declares a single no-argument callback, onSizeChange, for implementers to supply.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnSizeChangeListener {
    void onSizeChange();
}
