/*
 * Bundles a path, the integer list sData and a password, all read-only.
 */
package com.caldalia.reader.entity.event

class PdfReplacePageEvent(val path: String, val sData: ArrayList<Int>, val password: String)
