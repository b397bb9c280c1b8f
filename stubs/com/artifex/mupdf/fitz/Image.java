package com.artifex.mupdf.fitz;

import android.graphics.Bitmap;

import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImage;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.IOException;

/**
 * Stand-in for MuPDF's Image: either an image file (to be added with PDFDocument.addImage) or an image a page draws,
 * decoded by pdfbox-android.
 */
public class Image {
    final String path;
    private final PDImage image;
    private final boolean mask;

    public Image(String path) {
        if (!new java.io.File(path).isFile()) throw new IllegalArgumentException("cannot open image " + path);
        this.path = path;
        this.image = null;
        this.mask = false;
    }

    Image(PDImage image, boolean mask) {
        this.path = null;
        this.image = image;
        this.mask = mask;
    }

    /** The soft mask (or stencil mask) of a page image, or null. */
    public Image getMask() {
        if (!(image instanceof PDImageXObject)) return null;
        try {
            PDImageXObject m = ((PDImageXObject) image).getSoftMask();
            if (m == null) m = ((PDImageXObject) image).getMask();
            return m == null ? null : new Image(m, true);
        } catch (IOException e) {
            return null;
        }
    }

    /** The decoded pixels: gray for a mask, RGB otherwise; an empty pixmap when the image cannot be decoded. */
    public Pixmap toPixmap() {
        Bitmap bm = null;
        try {
            bm = image != null ? image.getImage() : android.graphics.BitmapFactory.decodeFile(path);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        return new Pixmap(bm, mask ? 1 : 3, image == null);
    }

    /** Nothing native to free. */
    public void destroy() {
    }
}
