/*
 * Holds, for one page number, two string line lists that start empty.
 */
package com.caldalia.reader.entity.mupdf;

import java.util.ArrayList;
import java.util.List;

public class SearchPdfLineData {
    public int page;
    public List<String> containLines = new ArrayList<>();
    public List<String> allLines = new ArrayList<>();
}
