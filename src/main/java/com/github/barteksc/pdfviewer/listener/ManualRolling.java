/*
 * Declares a single no-argument callback, scroll, for implementers to supply.
 */
package com.github.barteksc.pdfviewer.listener;

public interface ManualRolling {
    void scroll();
}
