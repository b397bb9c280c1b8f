package com.syvetor.draggabletreeview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a DraggableTreeView: any data object, a parent and an ordered, mutable list of
 * children. The root is not shown; its children are the first level.
 */
public class TreeNode {
    /**
     * Set by the caller on a node it has just added; the adapter reads and clears it.
     */
    public boolean isAdd;

    private Object data;
    private TreeNode parent;
    private final List<TreeNode> children = new ArrayList<>();
    private boolean expanded = true;
    private View view;

    public TreeNode(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void addChild(TreeNode child) {
        addChild(children.size(), child);
    }

    void addChild(int index, TreeNode child) {
        child.parent = this;
        children.add(index, child);
    }

    public TreeNode getParent() {
        return parent;
    }

    /**
     * The live list: removing from it takes the node out of the tree at the next notifyAllData.
     */
    public List<TreeNode> getChildren() {
        return children;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * True while the children are shown, the same as isExpanded(): the name is the one the callers
     * use, and they toggle with setExpanded(!isCollapsed()) and show the open arrow when it is true.
     */
    public boolean isCollapsed() {
        return expanded;
    }

    /**
     * The row the adapter made for this node at the last notifyAllData, or null if it is not shown.
     */
    public View getView() {
        return view;
    }

    void setView(View view) {
        this.view = view;
    }

    boolean isAncestorOf(TreeNode node) {
        for (TreeNode p = node; p != null; p = p.parent) {
            if (p == this) return true;
        }
        return false;
    }
}
