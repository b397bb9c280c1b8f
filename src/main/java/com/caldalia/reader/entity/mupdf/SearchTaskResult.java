/*
 * Carries one search result: the query text, a page number, a two-dimensional array of MuPDF Quad
 * boxes and, optionally, line data. Through get and set it also keeps one static current result
 * that every caller shares.
 */
package com.caldalia.reader.entity.mupdf;

import com.artifex.mupdf.fitz.Quad;

public class SearchTaskResult {
    public final String txt;
    public final int pageNumber;
    public final Quad[][] searchBoxes;
    public SearchPdfLineData lineData;
    /**
     * Null until set is called; set replaces it for every caller.
     */
    static private SearchTaskResult singleton;

    /**
     * Leaves lineData null.
     */
    public SearchTaskResult(String _txt, int _pageNumber, Quad[][] _searchBoxes) {
        txt = _txt;
        pageNumber = _pageNumber;
        searchBoxes = _searchBoxes;
    }

    public SearchTaskResult(String _txt, int _pageNumber, Quad[][] _searchBoxes, SearchPdfLineData _lineData) {
        txt = _txt;
        pageNumber = _pageNumber;
        searchBoxes = _searchBoxes;
        lineData = _lineData;
    }

    static public SearchTaskResult get() {
        return singleton;
    }

    static public void set(SearchTaskResult r) {
        singleton = r;
    }
}
