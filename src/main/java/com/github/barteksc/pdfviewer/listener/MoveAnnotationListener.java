/*
 * Declares one callback receiving a page index and a PDFAnnotationCopy.
 */
package com.github.barteksc.pdfviewer.listener;

import com.caldalia.reader.entity.edit.PDFAnnotationCopy;

public interface MoveAnnotationListener {
    void setNeedUpdateAnnotation(int pageIdx, PDFAnnotationCopy annotationCopy);
}
