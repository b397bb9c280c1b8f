/*
 * Binds second-level outline rows (view type 2) to the same layout as FirstNodeProvider, with the
 * same edit and read split driven by the shared NodeEditState. Unlike the first level, it never
 * shows an expand arrow, takes its indent text from the item, and has no first-bind or newly-added
 * handling.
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
import com.caldalia.reader.R;
import com.caldalia.reader.entity.node.NodeEditState;
import com.caldalia.reader.entity.node.OutlineSecondNode;

public class SecondNodeProvider extends BaseNodeProvider {
    public NodeEditState state;
    public EditOutlineCallBack callBack;

    public SecondNodeProvider(NodeEditState state, EditOutlineCallBack callBack) {
        this.state = state;
        this.callBack = callBack;
    }

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_first_outline_view7;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        OutlineSecondNode entity = (OutlineSecondNode) data;

        // Edit mode is read on every bind, so a change appears only after the rows are rebound.
        if(state.getEditState() == true) {
            helper.setEnabled(R.id.title, true);
            helper.setVisible(R.id.delete, true);
            helper.setGone(R.id.move, true);
            // Clear stays hidden until the title field gains focus, and hides again when it loses
            // it.
            helper.setVisible(R.id.clear, false);

            helper.setGone(R.id.titleText, true);
            helper.setVisible(R.id.title, true);

            final EditText editText = helper.getView(R.id.title);
            editText.setHint(entity.item.title);
            // Only the Done action is consumed; other actions return false and keep their default
            // handling.
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if(actionId == EditorInfo.IME_ACTION_DONE) {
                        // The type sent is 1, the same as for first-level rows.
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
        } else {
            helper.setEnabled(R.id.title, false);
            helper.setGone(R.id.delete, true);
            helper.setGone(R.id.move, true);
            helper.setGone(R.id.clear, true);

            helper.setGone(R.id.title, true);
            helper.setVisible(R.id.titleText, true);
        }

        // The indent comes from the item, while first-level rows always get an empty one.
        helper.setText(R.id.indent, entity.item.indent);
        helper.setText(R.id.title, entity.item.title);
        helper.setText(R.id.titleText, entity.item.title);

        // The arrow is hidden in both modes, so these rows never show as expandable.
        helper.setVisible(R.id.state, false);

        // The zero-based page is shown one-based, so page 2 reads 3; a negative page shows blank.
        if(entity.item.page < 0) helper.setText(R.id.page, "");
        else helper.setText(R.id.page, ""+(entity.item.page+1));
    }
}
