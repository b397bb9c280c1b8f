/*
 * Events from OutlineTreeViewAdapter rows, each carrying its TreeNode; that adapter sends type 1,
 * and onState also gets whether the node has children.
 */
package com.caldalia.reader.ui.pdfoutline;

import android.widget.EditText;

import com.syvetor.draggabletreeview.TreeNode;

public interface EditOutline7CallBack {

    void onFocusChange(int type, boolean hasFocus, TreeNode entity, EditText editText);

    void onEditorAction(int type, TreeNode entity, EditText editText);

    void onDelete(TreeNode data);

    void onClick(TreeNode data);

    void onState(TreeNode data, boolean ret);
}
