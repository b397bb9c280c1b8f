/*
 * Builds the rows of a draggable tree view, inflating a fresh item_first_outline_view7 view for
 * each TreeNode, whose payload object must be an Item. The constructor does not set the public
 * state and callBack fields. state is read without a null check on every row, so it has to be
 * assigned before the tree draws; callBack is optional and is checked on each event. Edit mode
 * shows an editable title with delete and move controls and forwards focus, Done and delete
 * events. Read mode shows plain text, an arrow for nodes with children, and forwards arrow and row
 * taps.
 */
package com.caldalia.reader.ui.pdfoutline;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.draggabletreeview.TreeNode;
import com.syvetor.draggabletreeview.TreeViewAdapter;
import com.github.barteksc.pdfviewer.util.Util;
import com.google.android.material.card.MaterialCardView;
import com.caldalia.reader.R;
import com.caldalia.reader.entity.mupdf.Item;
import com.caldalia.reader.entity.node.NodeEditState;

public class OutlineTreeViewAdapter extends TreeViewAdapter {
    public EditOutline7CallBack callBack;
    public NodeEditState state;

    public OutlineTreeViewAdapter(Context context, TreeNode treeNode) {
        super(context, treeNode);
    }

    @Override
    public View createTreeView(final Context context, final TreeNode node, final Object object, int level, final boolean hasChildren) {
        // No view is reused, so every row gets new listeners and none need clearing.
        View view = View.inflate(context, R.layout.item_first_outline_view7, null);
        final Item outline = (Item) object;

        MaterialCardView card = view.findViewById(R.id.card);
        if (card != null) {
            // The color has alpha 00, so the card stroke is fully transparent.
            card.setStrokeColor(Color.parseColor("#00000000"));
        }

        final EditText editText = view.findViewById(R.id.title);
        final ImageView clear = view.findViewById(R.id.clear);
        final ImageView delete = view.findViewById(R.id.delete);
        final TextView titleText = view.findViewById(R.id.titleText);
        final TextView page = view.findViewById(R.id.page);
        final ImageView stateImage = view.findViewById(R.id.state);

        if (state.getEditState() == true) {
            delete.setVisibility(View.VISIBLE);
            view.findViewById(R.id.move).setVisibility(View.VISIBLE);
            // The clear button starts INVISIBLE, which keeps its space, and becomes visible only
            // while the title has focus.
            clear.setVisibility(View.INVISIBLE);
            titleText.setVisibility(View.GONE);
            stateImage.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
            editText.setEnabled(true);
            editText.setHint(outline.title);
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if(actionId == EditorInfo.IME_ACTION_DONE) {
                        if(callBack != null) callBack.onEditorAction(1, node, editText);
                        return true;
                    }
                    return false;
                }
            });
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    clear.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                    if(callBack != null) callBack.onFocusChange(1, hasFocus, node, editText);
                }
            });
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editText.setText("");
                }
            });
            // This code does not remove the node itself; it only reports it to the callback.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(callBack != null) callBack.onDelete(node);
                }
            });

            // isAdd is a one-shot flag on the node: it is cleared at once, then 300 ms later the
            // title is fully selected and the keyboard is shown.
            if(node.isAdd == true) {
                node.isAdd = false;
                editText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editText.selectAll();
                        Util.showSoftInput(editText);
                    }
                }, 300);
            }
        } else {
            delete.setVisibility(View.GONE);
            view.findViewById(R.id.move).setVisibility(View.GONE);
            clear.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
            editText.setVisibility(View.GONE);
            editText.setEnabled(false);

            // The arrow appears only when hasChildren is true; its icon follows
            // node.isCollapsed().
            if (hasChildren) {
                stateImage.setVisibility(View.VISIBLE);
                if (node.isCollapsed()) {
                    stateImage.setImageResource(R.mipmap.icon_arrow_down);
                } else {
                    stateImage.setImageResource(R.mipmap.icon_arrow_right);
                }
            } else {
                stateImage.setVisibility(View.GONE);
            }

            // The arrow listener passes the hasChildren value captured when this row was built,
            // and it is set even when the arrow is hidden.
            stateImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) callBack.onState(node, hasChildren);
                }
            });
            // Row taps are reported only in read mode; edit-mode rows have no row listener.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) callBack.onClick(node);
                }
            });
        }

        // The title fills both the field and the plain text in either mode; the page shows
        // one-based, and blank when negative.
        editText.setText(outline.title);
        titleText.setText(outline.title);
        if (outline.page < 0) {
            page.setText("");
        } else {
            page.setText("" + (outline.page + 1));
        }

        return view;
    }
}
