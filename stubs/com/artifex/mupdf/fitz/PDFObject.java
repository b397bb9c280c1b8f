package com.artifex.mupdf.fitz;

import com.tom_roush.pdfbox.cos.COSDictionary;

/** Stand-in for MuPDF's PDFObject: a handle on one PDF dictionary (a page or an outline item) of a pdfbox document. */
public class PDFObject {
    final COSDictionary dict;

    PDFObject(COSDictionary dict) {
        this.dict = dict;
    }
}
