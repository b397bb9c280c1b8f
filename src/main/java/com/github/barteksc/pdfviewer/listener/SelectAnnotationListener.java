/*
 * Declares four callbacks: showStyle gets a build type, the selected annotation copies and a Rect;
 * updateEditIcon and hideStyle take nothing; showCopy gets a screen point, a page point and one
 * copy.
 */
package com.github.barteksc.pdfviewer.listener;

import android.graphics.PointF;

import com.artifex.mupdf.fitz.Rect;
import com.github.barteksc.pdfviewer.data.PagePointF;
import com.caldalia.reader.entity.edit.PDFAnnotationCopy;

import java.util.List;

public interface SelectAnnotationListener {
    void showStyle(int buildType, List<PDFAnnotationCopy> pdfAnnotationCopys, Rect selectRect);

    void updateEditIcon();

    void hideStyle();

    void showCopy(PointF newEvent, PagePointF tmpPagePointF, PDFAnnotationCopy selectCopy);
}
