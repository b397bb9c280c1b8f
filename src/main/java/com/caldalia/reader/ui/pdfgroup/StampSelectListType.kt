/*
 * Carries the full generic type of a StampSelectData list for Gson.
 */
package com.caldalia.reader.ui.pdfgroup

import com.github.barteksc.pdfviewer.data.StampSelectData
import com.google.gson.reflect.TypeToken

class StampSelectListType : TypeToken<MutableList<StampSelectData>>()
