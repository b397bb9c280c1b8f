/*
 * Declares one callback that passes a DragPinchManager.ClickArea value to implementers.
 */
package com.github.barteksc.pdfviewer.listener;

import com.github.barteksc.pdfviewer.DragPinchManager;

public interface PageClickArea {
    void clickArea(DragPinchManager.ClickArea area);
}
