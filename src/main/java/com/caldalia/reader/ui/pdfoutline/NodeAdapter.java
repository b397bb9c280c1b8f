package com.caldalia.reader.ui.pdfoutline;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.caldalia.reader.entity.node.NodeEditState;
import com.caldalia.reader.entity.node.OutlineFirstNode;

import java.util.List;

/**
 * The outline list of PdfOutlineFragment: first-level rows (type 1, OutlineFirstNode) with their
 * second-level children (type 2) below them while expanded.
 */
public class NodeAdapter extends BaseNodeAdapter {

    public NodeAdapter(NodeEditState state, EditOutlineCallBack callBack) {
        super(null);
        addNodeProvider(new FirstNodeProvider(state, callBack));
        addNodeProvider(new SecondNodeProvider(state, callBack));
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        return data.get(position) instanceof OutlineFirstNode ? 1 : 2;
    }
}
