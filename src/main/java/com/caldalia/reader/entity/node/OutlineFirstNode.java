/*
 * Top-level node of an expandable outline list built on the adapter library's node API. It wraps
 * an Item and exposes childNode as its children.
 */
package com.caldalia.reader.entity.node;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.caldalia.reader.entity.mupdf.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * 书签列表
 */
public class OutlineFirstNode extends BaseExpandNode {

    public Item item;
    public boolean isNotifi = false;
    /**
     * Only the two-argument constructor creates this list. The three-argument one leaves it null,
     * so getChildNode returns null for those nodes.
     */
    public List<BaseNode> childNode;
    public boolean isAdd = false;

    public OutlineFirstNode(Item item, boolean isExpanded) {
        childNode = new ArrayList<>();
        this.item = item;
        // isNotifi keeps a copy of the initial expanded state alongside setExpanded.
        isNotifi = isExpanded;
        setExpanded(isExpanded);
    }

    public OutlineFirstNode(Item item, boolean isExpanded, boolean isAdd) {
        this.item = item;
        isNotifi = isExpanded;
        setExpanded(isExpanded);
        this.isAdd = isAdd;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
