/*
 * Wraps only the integer list sData; the ArrayList itself stays mutable.
 */
package com.caldalia.reader.entity.event

class ReplacePageEvent(val sData: ArrayList<Int>)
