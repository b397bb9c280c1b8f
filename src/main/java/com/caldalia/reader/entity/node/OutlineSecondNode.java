/*
 * Leaf node of the outline list that wraps an Item. It starts collapsed and returns null from
 * getChildNode, so it has no child list.
 */
package com.caldalia.reader.entity.node;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.caldalia.reader.entity.mupdf.Item;

import java.util.List;

/**
 * 书签列表
 */
public class OutlineSecondNode extends BaseExpandNode {


    public Item item;

    public OutlineSecondNode(Item item) {
        this.item = item;
        setExpanded(false);
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

}
