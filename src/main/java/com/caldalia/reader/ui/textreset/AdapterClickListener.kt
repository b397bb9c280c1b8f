/*
 * Callbacks for a tap on a page item and for each bind of a loaded page.
 */
package com.caldalia.reader.ui.textreset

import android.view.View
import com.caldalia.reader.entity.textreset.TextPageData

interface AdapterClickListener {
    fun onItemClick(view: View?, position: Int, data: TextPageData?)
    fun onItemLoadSuccess(position: Int, data: TextPageData?)
}
