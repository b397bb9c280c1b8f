/*
 * Data class wrapping one page number; equal pages give equal instances.
 */
package com.caldalia.reader.entity.event

data class PdfSearchJumpEvent(
    val page: Int
)
