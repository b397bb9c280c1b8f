/*
 * Keeps four page-space corners as public floats; the rect constructor and toRect convert to and
 * from axis-aligned bounds.
 */
package com.artifex.mupdf.fitz;

/** Stand-in for MuPDF's Quad: four corners (upper-left, upper-right, lower-left, lower-right) in page space. */
public class Quad implements Cloneable {
    public float ul_x, ul_y, ur_x, ur_y, ll_x, ll_y, lr_x, lr_y;

    public Quad(float ul_x, float ul_y, float ur_x, float ur_y, float ll_x, float ll_y, float lr_x, float lr_y) {
        this.ul_x = ul_x;
        this.ul_y = ul_y;
        this.ur_x = ur_x;
        this.ur_y = ur_y;
        this.ll_x = ll_x;
        this.ll_y = ll_y;
        this.lr_x = lr_x;
        this.lr_y = lr_y;
    }

    public Quad(Rect r) {
        this(r.x0, r.y0, r.x1, r.y0, r.x0, r.y1, r.x1, r.y1);
    }

    public Rect toRect() {
        return new Rect(Math.min(Math.min(ul_x, ur_x), Math.min(ll_x, lr_x)), Math.min(Math.min(ul_y, ur_y), Math.min(ll_y, lr_y)),
                Math.max(Math.max(ul_x, ur_x), Math.max(ll_x, lr_x)), Math.max(Math.max(ul_y, ur_y), Math.max(ll_y, lr_y)));
    }

    @Override
    public Quad clone() {
        return new Quad(ul_x, ul_y, ur_x, ur_y, ll_x, ll_y, lr_x, lr_y);
    }

    @Override
    public String toString() {
        return "[" + ul_x + " " + ul_y + " " + ur_x + " " + ur_y + " " + ll_x + " " + ll_y + " " + lr_x + " " + lr_y + "]";
    }
}
