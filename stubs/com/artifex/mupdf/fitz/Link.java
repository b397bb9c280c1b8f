package com.artifex.mupdf.fitz;

/** Stand-in for MuPDF's Link: a link area in page space and its target ("#page=N..." for pages of this document). */
public class Link {
    public Rect bounds;
    public String uri;

    Link(Rect bounds, String uri) {
        this.bounds = bounds;
        this.uri = uri;
    }
}
