package com.github.barteksc.pdfviewer.util;

/**
 * How a page is scaled to the view at zoom 1: to the view's width, to its height, or whole page
 * inside the view.
 */
public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
