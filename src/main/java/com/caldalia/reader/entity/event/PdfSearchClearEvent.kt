/*
 * Data class wrapping one search string; equal texts give equal instances.
 */
package com.caldalia.reader.entity.event

data class PdfSearchClearEvent(
    val searchText: String
)
