package com.artifex.mupdf.fitz;

/** Stand-in for MuPDF's Rect: a rectangle in page space (origin top-left, y down). */
public class Rect implements Cloneable {
    public float x0, y0, x1, y1;

    public Rect() {
    }

    public Rect(float x0, float y0, float x1, float y1) {
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
    }

    public Rect(Rect r) {
        this(r.x0, r.y0, r.x1, r.y1);
    }

    /** Replaces this rect by the bounding box of its corners mapped through m; returns this. */
    public Rect transform(Matrix m) {
        float[] xs = {x0, x1, x0, x1}, ys = {y0, y0, y1, y1};
        float nx0 = Float.MAX_VALUE, ny0 = Float.MAX_VALUE, nx1 = -Float.MAX_VALUE, ny1 = -Float.MAX_VALUE;
        for (int i = 0; i < 4; i++) {
            float x = xs[i] * m.a + ys[i] * m.c + m.e, y = xs[i] * m.b + ys[i] * m.d + m.f;
            nx0 = Math.min(nx0, x);
            ny0 = Math.min(ny0, y);
            nx1 = Math.max(nx1, x);
            ny1 = Math.max(ny1, y);
        }
        x0 = nx0;
        y0 = ny0;
        x1 = nx1;
        y1 = ny1;
        return this;
    }

    /** Grows this rect to cover r; returns this. */
    public Rect union(Rect r) {
        x0 = Math.min(x0, r.x0);
        y0 = Math.min(y0, r.y0);
        x1 = Math.max(x1, r.x1);
        y1 = Math.max(y1, r.y1);
        return this;
    }

    public boolean contains(float x, float y) {
        return x >= x0 && x < x1 && y >= y0 && y < y1;
    }

    @Override
    public Rect clone() {
        return new Rect(this);
    }

    @Override
    public String toString() {
        return "[" + x0 + " " + y0 + " " + x1 + " " + y1 + "]";
    }
}
