/*
 * Resets the password field's error state after every edit: the underline goes back to
 * GlobalData.GREEN_UNDER_LINE_COLOR and errorMsg becomes INVISIBLE. The before and during
 * callbacks do nothing.
 */
package com.caldalia.reader.helper

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.DialogInputPassword3Binding

internal class PasswordDialog2TextWatcher(
    private val binding: DialogInputPassword3Binding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        binding.line.setBackgroundColor(GlobalData.GREEN_UNDER_LINE_COLOR)
        binding.errorMsg.visibility = View.INVISIBLE
    }
}
