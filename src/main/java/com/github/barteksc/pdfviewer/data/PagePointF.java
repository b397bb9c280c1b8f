/*
 * Mutable point tied to a page: page index plus x and y, all public and zero after the no-argument
 * constructor.
 */
package com.github.barteksc.pdfviewer.data;

public class PagePointF {
    public float x;
    public float y;
    public int page;

    public PagePointF() {

    }

    public PagePointF(int page, float x, float y) {
        this.page = page;
        this.x = x;
        this.y = y;
    }

    /**
     * Overwrites all three fields in place; a null other throws NullPointerException.
     */
    public void copy(PagePointF other) {
        this.page = other.page;
        this.x = other.x;
        this.y = other.y;
    }

    @Override
    public String toString() {
        return "PagePointF{" +
                "page=" + page +
                ", x=" + x +
                ", y=" + y +
                '}';
    }
}
