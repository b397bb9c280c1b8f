/*
 * Binds top-level outline rows (view type 1) of a node adapter to the item_first_outline_view7
 * layout. Each bind reads the shared NodeEditState. In edit mode the title is an editable field
 * with delete and clear buttons; in read mode it is plain text with an expand arrow for nodes that
 * have children. Title focus and Done-key events go to the optional EditOutlineCallBack, and the
 * node's isNotifi and isAdd flags make first-bind and newly-added behaviour happen only once.
 */
package com.caldalia.reader.ui.pdfoutline;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.barteksc.pdfviewer.util.Util;
import com.caldalia.reader.R;
import com.caldalia.reader.entity.node.NodeEditState;
import com.caldalia.reader.entity.node.OutlineFirstNode;

public class FirstNodeProvider extends BaseNodeProvider {
    public NodeEditState state;
    public EditOutlineCallBack callBack;

    public FirstNodeProvider(NodeEditState state, EditOutlineCallBack callBack) {
        this.state = state;
        this.callBack = callBack;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_first_outline_view7;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        OutlineFirstNode entity = (OutlineFirstNode) data;

        // isNotifi becomes true at the end of every convert, so this default applies only on a
        // node's first bind: nodes without children start expanded and the others collapsed, and
        // later binds keep whatever expansion the node has.
        if(!entity.isNotifi) {
            if (entity.childNode == null || entity.childNode.isEmpty()) {
                entity.setExpanded(true);
            } else {
                entity.setExpanded(false);
            }
        }

        // The mode is read on each bind, so a switch only shows after the rows are bound again.
        if(state.getEditState() == true) {
            helper.setEnabled(R.id.title, true);
            helper.setVisible(R.id.delete, true);
            helper.setGone(R.id.move, true);
            helper.setVisible(R.id.clear, false);

            helper.setGone(R.id.state, true);
            helper.setGone(R.id.titleText, true);
            helper.setVisible(R.id.title, true);

            final EditText editText = helper.getView(R.id.title);
            editText.setHint(entity.item.title);
            // Recycled holders get their listeners replaced here, so each listener acts on the
            // entity bound now.
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if(actionId == EditorInfo.IME_ACTION_DONE) {
                        if(callBack != null) callBack.onEditorAction(1, entity, editText);
                        return true;
                    }
                    return false;
                }
            });
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    helper.setVisible(R.id.clear, hasFocus);
                    if(callBack != null) callBack.onFocusChange(1, hasFocus, entity, editText);
                }
            });
            helper.itemView.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editText.setText("");
                }
            });

            // isAdd is cleared before the delayed task runs, so a later rebind does not select the
            // text and raise the keyboard again; after 300 ms the whole title is selected.
            if(entity.isAdd == true) {
                entity.isAdd = false;
                editText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editText.setSelection(0, editText.getText().length());
                        Util.showSoftInput(editText);
                    }
                }, 300);
            }
        } else {
            helper.setEnabled(R.id.title, false);
            helper.setGone(R.id.delete, true);
            helper.setGone(R.id.move, true);
            helper.setGone(R.id.clear, true);

            helper.setGone(R.id.title, true);
            helper.setVisible(R.id.titleText, true);

            // The arrow shows only for nodes with children; its icon points down when the node is
            // expanded and right when it is collapsed.
            if (entity.childNode == null || entity.childNode.isEmpty()) {
                helper.setVisible(R.id.state, false);
            } else {
                helper.setVisible(R.id.state, true);
            }
            if (entity.isExpanded()) {
                helper.setImageResource(R.id.state, R.mipmap.icon_arrow_down);
            } else {
                helper.setImageResource(R.id.state, R.mipmap.icon_arrow_right);
            }
        }

        // Top-level rows get an empty indent; second-level rows fill it from their item.
        helper.setText(R.id.indent, "");
        helper.setText(R.id.title, entity.item.title);
        helper.setText(R.id.titleText, entity.item.title);

        entity.isNotifi = true;

        // Pages are stored zero-based and shown one-based, so page 0 reads 1; any negative page
        // shows blank.
        if(entity.item.page < 0) helper.setText(R.id.page, "");
        else helper.setText(R.id.page, ""+(entity.item.page+1));
    }
}
