/*
 * Greys the complete button's text while the note is empty and turns it black once it holds any
 * text; the two other watcher callbacks do nothing.
 */
package com.caldalia.reader.ui.pdfgroup

import android.text.Editable
import android.text.TextWatcher

import com.caldalia.reader.databinding.DialogAddNoteTextBinding

class AddNoteTextWatcher(
    private val binding: DialogAddNoteTextBinding,
    private val activity: PdfAnnotationActivity
) : TextWatcher{

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        //s为改变前的字符串 start为字符串开始位置 count为改变的字符个数 after为改变后字符的个数
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        //s为改变后的字符串 start为字符串开始位置 before为改变前的字符个数 count为改变后字符个数
    }

    override fun afterTextChanged(editable: Editable) {
        // This runs after every edit, so the colour follows the current text, including after
        // deleting it back to empty.
        if(editable.isEmpty()){
            binding.complete.setTextColor(activity.parseColor("#999999"))
        }else{
            binding.complete.setTextColor(activity.parseColor("#000000"))
        }
        //s为改变后的字符串
    }
}
