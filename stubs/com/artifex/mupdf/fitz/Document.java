package com.artifex.mupdf.fitz;

import android.content.Context;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import java.io.File;

/**
 * Stand-in for MuPDF's Document: the permission codes and the static openers. Every document opened here is a
 * PDF read through pdfbox-android, so openDocument returns a PDFDocument.
 */
public abstract class Document {
    public static final int PERMISSION_PRINT = 'p';
    public static final int PERMISSION_COPY = 'c';
    public static final int PERMISSION_EDIT = 'e';
    public static final int PERMISSION_ANNOTATE = 'n';

    public static Document openDocument(String filename) {
        return new PDFDocument(new File(filename), null);
    }

    public static Document openDocument(byte[] buffer, String magic) {
        return new PDFDocument(null, buffer);
    }

    /** pdfbox-android reads its fonts and cmaps from assets, so it needs the application's context once. */
    static void initPdfBox() {
        if (PDFBoxResourceLoader.isReady()) return;
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) PDFBoxResourceLoader.init((Context) app);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
