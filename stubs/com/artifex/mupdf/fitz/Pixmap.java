package com.artifex.mupdf.fitz;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Stand-in for MuPDF's Pixmap over an Android bitmap. getPixels gives ARGB ints; getSamples gives bytes of
 * getNumberOfComponents channels per pixel: 1 gray, 3 RGB or 4 RGBA.
 */
public class Pixmap {
    private Bitmap bitmap;
    private final int n, width, height;
    /** False when the bitmap is pdfbox's cached decode of a page image, which must stay usable. */
    private final boolean owned;

    Pixmap(Bitmap bitmap, int n, boolean owned) {
        this.bitmap = bitmap;
        this.n = n;
        this.owned = owned;
        width = bitmap == null ? 0 : bitmap.getWidth();
        height = bitmap == null ? 0 : bitmap.getHeight();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getNumberOfComponents() {
        return n;
    }

    public int[] getPixels() {
        int[] pixels = new int[width * height];
        if (bitmap != null) bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }

    public byte[] getSamples() {
        int[] pixels = getPixels();
        byte[] samples = new byte[pixels.length * n];
        for (int i = 0, j = 0; i < pixels.length; i++) {
            int p = pixels[i];
            if (n == 1) {
                // pdfbox-android may hand a gray image back as white with the level in the alpha channel.
                int a = Color.alpha(p);
                samples[j++] = (byte) (a < 255 ? a : (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000);
                continue;
            }
            samples[j++] = (byte) Color.red(p);
            samples[j++] = (byte) Color.green(p);
            samples[j++] = (byte) Color.blue(p);
            if (n == 4) samples[j++] = (byte) Color.alpha(p);
        }
        return samples;
    }

    public void destroy() {
        if (bitmap != null && owned) bitmap.recycle();
        bitmap = null;
    }
}
