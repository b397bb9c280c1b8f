/*
 * Resets the password dialog's error state after any edit. Once the text changes, the underline
 * goes back to GREEN_UNDER_LINE_COLOR and errorMsg becomes INVISIBLE, which keeps its layout
 * space.
 */
package com.caldalia.reader.helper

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.DialogInputPassword3Binding

class PasswordDialogTextWatcher(private val binding: DialogInputPassword3Binding) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Runs on every change, including deleting the text down to empty.
     */
    override fun afterTextChanged(s: Editable?) {
        binding.line.setBackgroundColor(GlobalData.GREEN_UNDER_LINE_COLOR)
        binding.errorMsg.visibility = View.INVISIBLE
    }

}
