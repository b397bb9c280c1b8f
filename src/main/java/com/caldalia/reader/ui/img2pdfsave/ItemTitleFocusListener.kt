/*
 * Copies an EditText's text into a split item's title when the field loses focus, so the item sees
 * edits only once the user leaves the field.
 */
package com.caldalia.reader.ui.img2pdfsave

import android.view.View
import android.widget.EditText

import com.caldalia.reader.entity.server.SplitItemData

class ItemTitleFocusListener : View.OnFocusChangeListener {
    private var item: SplitItemData
    private var name: EditText

    constructor(item: SplitItemData, name: EditText) {
        this.item = item
        this.name = name
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            item.title = name.text.toString()
        }
    }
}
