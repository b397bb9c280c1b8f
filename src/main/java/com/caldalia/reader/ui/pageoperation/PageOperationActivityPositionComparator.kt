/*
 * Orders SelectImg2PdfData items by ascending position using compareValues, so positions 3, 1, 2
 * come out as 1, 2, 3.
 */
package com.caldalia.reader.ui.pageoperation

import com.caldalia.reader.entity.server.SelectImg2PdfData
import java.util.Comparator
import kotlin.comparisons.compareValues

class PageOperationActivityPositionComparator : Comparator<SelectImg2PdfData> {
    override fun compare(o1: SelectImg2PdfData, o2: SelectImg2PdfData): Int {
        return compareValues(o1.position, o2.position)
    }
}
