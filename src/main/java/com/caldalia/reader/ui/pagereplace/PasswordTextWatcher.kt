/*
 * Resets a password field's error display whenever its text changes. The error label becomes
 * invisible and the underline returns to GlobalData's green colour. The before and after callbacks
 * do nothing.
 */
package com.caldalia.reader.ui.pagereplace

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.caldalia.reader.data.GlobalData

class PasswordTextWatcher(
    private val error: TextView,
    private val line: View
) : TextWatcher {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        error.visibility = View.INVISIBLE
        line.setBackgroundColor(GlobalData.GREEN_UNDER_LINE_COLOR)
    }

    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }
}
