package com.artifex.mupdf.fitz;

/** Stand-in for MuPDF's Point: a point in page space (origin top-left, y down, units of 1/72 inch). */
public class Point implements Cloneable {
    public float x, y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public Point clone() {
        return new Point(x, y);
    }

    @Override
    public String toString() {
        return "[" + x + " " + y + "]";
    }
}
