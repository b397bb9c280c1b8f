package com.artifex.mupdf.fitz;

/** Stand-in for MuPDF's ColorSpace; pixmaps here are always Android ARGB, so only the constant callers name is kept. */
public class ColorSpace {
    public static final ColorSpace DeviceBGR = new ColorSpace();
}
