/*
 * Records one edit step on a page: an int type and page plus cloned annotation snapshots, so later
 * changes to the objects passed in do not reach the record.
 */
package com.caldalia.reader.entity.edit;

import java.util.ArrayList;
import java.util.List;

public class EditRecordData {

    public int type;
    public int page;
    public List<PDFAnnotationCopy> list = new ArrayList<>();
    public PDFAnnotationCopy pdfAnnotationCopy;

    public EditRecordData(int type, int page, PDFAnnotationCopy pdfAnnotationCopy) {
        this.type = type;
        this.page = page;
        this.list.add(pdfAnnotationCopy.clone());
    }

    /**
     * Keeps the old state in list and the new one in pdfAnnotationCopy; both arguments must be
     * non-null or the clone() call throws NullPointerException.
     */
    public EditRecordData(int type, int page, PDFAnnotationCopy pdfAnnotationCopyOld, PDFAnnotationCopy pdfAnnotationCopyNew) {
        this.type = type;
        this.page = page;
        this.list.add(pdfAnnotationCopyOld.clone());
        this.pdfAnnotationCopy = pdfAnnotationCopyNew.clone();
    }

    public EditRecordData(int type, int pageNow, List<PDFAnnotationCopy> list) {
        this.type = type;
        this.page = pageNow;
        this.list = new ArrayList<>(list.size());
        for (PDFAnnotationCopy pdfAnnotationCopy : list) {
            this.list.add(pdfAnnotationCopy.clone());
        }
    }
}
