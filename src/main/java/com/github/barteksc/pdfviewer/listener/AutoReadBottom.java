/*
 * Declares a single no-argument callback, arriveBottom, for implementers to supply.
 */
package com.github.barteksc.pdfviewer.listener;

public interface AutoReadBottom {
    void arriveBottom();
}
