package com.artifex.mupdf.fitz;

/** Stand-in for the tree's XDRect (from its modified MuPDF): a content box as origin plus size, in page space. */
public class XDRect {
    public float x, y, w, h;

    public XDRect(float x, float y, float w, float h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }
}
