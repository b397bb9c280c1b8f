package com.artifex.mupdf.fitz;

/** Stand-in for MuPDF's DefaultAppearance: font name, size and colour parsed from an annotation's /DA string. */
public class DefaultAppearance {
    private final String font;
    private final float size;
    private final float[] color;

    DefaultAppearance(String font, float size, float[] color) {
        this.font = font;
        this.size = size;
        this.color = color;
    }

    public String getFont() {
        return font;
    }

    public float getSize() {
        return size;
    }

    public float[] getColor() {
        return color;
    }
}
