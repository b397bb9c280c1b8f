/*
 * Groups SearchPdfTxtData entries under a type, page and sum. childs starts as an empty list
 * unless a constructor replaces it.
 */
package com.caldalia.reader.entity.server;

import java.util.ArrayList;
import java.util.List;

public class GroupSearchPdfData {

    public int type;
    public int page;
    public int sum;

    public GroupSearchPdfData() {
    }

    /**
     * The parameter order is type, page, sum, unlike GroupAnnotationListData, which takes page,
     * sum, type.
     */
    public GroupSearchPdfData(int type, int page, int sum) {
        this.page = page;
        this.sum = sum;
        this.type = type;
    }

    public GroupSearchPdfData(int type, int page, int sum, List<SearchPdfTxtData> childs) {
        this.page = page;
        this.sum = sum;
        this.type = type;
        this.childs = childs;
    }

    public List<SearchPdfTxtData> childs = new ArrayList<>();
}
