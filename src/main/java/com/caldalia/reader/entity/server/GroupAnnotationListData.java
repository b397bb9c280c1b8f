/*
 * Groups PDFAnnotationCopy items under a page number, a sum and an integer type. childs starts as
 * an empty list.
 */
package com.caldalia.reader.entity.server;

import com.caldalia.reader.entity.edit.PDFAnnotationCopy;

import java.util.ArrayList;
import java.util.List;

public class GroupAnnotationListData {
    public int type;
    public int page;
    public int sum;

    public GroupAnnotationListData(int page, int sum, int type) {
        this.page = page;
        this.sum = sum;
        this.type = type;
    }

    /**
     * Stores the given list itself, replacing the default, so a null argument leaves childs null.
     */
    public GroupAnnotationListData(int page, int sum, int type, List<PDFAnnotationCopy> childs) {
        this.page = page;
        this.sum = sum;
        this.type = type;
        this.childs = childs;
    }

    public List<PDFAnnotationCopy> childs = new ArrayList<>();
}
