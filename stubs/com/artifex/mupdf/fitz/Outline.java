package com.artifex.mupdf.fitz;

/** Stand-in for MuPDF's Outline: one bookmark with its title, target uri and children (null when none). */
public class Outline {
    public String title;
    public String uri;
    public Outline[] down;

    Outline(String title, String uri, Outline[] down) {
        this.title = title;
        this.uri = uri;
        this.down = down;
    }
}
