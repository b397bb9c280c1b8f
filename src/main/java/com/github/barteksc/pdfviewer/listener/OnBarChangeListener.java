/*
 * Declares two no-argument callbacks: showBar and hideBarDelayed, both returning nothing.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnBarChangeListener {
    void showBar();
    void hideBarDelayed();
}
