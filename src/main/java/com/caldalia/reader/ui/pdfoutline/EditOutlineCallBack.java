/*
 * Focus and Done-key events from the title field of FirstNodeProvider and SecondNodeProvider rows,
 * both of which send type 1.
 */
package com.caldalia.reader.ui.pdfoutline;

import android.widget.EditText;

import com.chad.library.adapter.base.entity.node.BaseNode;

public interface EditOutlineCallBack {

    void onFocusChange(int type, boolean hasFocus, BaseNode entity, EditText editText);

    void onEditorAction(int type, BaseNode entity, EditText editText);
}
