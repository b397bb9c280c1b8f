package com.artifex.mupdf.fitz.android;

import android.graphics.Bitmap;

/**
 * Stand-in for MuPDF's AndroidDrawDevice: a target bitmap whose pixel (0,0) sits at device point (originX, originY).
 * DisplayList.run draws into it through pdfbox-android.
 */
public final class AndroidDrawDevice {
    public final Bitmap bitmap;
    public final int originX, originY;

    public AndroidDrawDevice(Bitmap bitmap, int originX, int originY) {
        this.bitmap = bitmap;
        this.originX = originX;
        this.originY = originY;
    }

    /** Drawing is finished when run returns; nothing is pending. */
    public void close() {
    }

    /** Holds no native resources; the bitmap stays with the caller. */
    public void destroy() {
    }
}
