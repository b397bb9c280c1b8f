package com.artifex.mupdf.fitz;

/** Stand-in for MuPDF's RectI: an integer rectangle covering a Rect (edges rounded outwards). */
public class RectI {
    public int x0, y0, x1, y1;

    public RectI(Rect r) {
        x0 = (int) Math.floor(r.x0 + 0.001f);
        y0 = (int) Math.floor(r.y0 + 0.001f);
        x1 = (int) Math.ceil(r.x1 - 0.001f);
        y1 = (int) Math.ceil(r.y1 - 0.001f);
    }
}
