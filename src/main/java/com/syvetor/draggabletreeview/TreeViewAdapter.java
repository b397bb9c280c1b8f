package com.syvetor.draggabletreeview;

import android.content.Context;
import android.view.View;

/**
 * Makes the row of each shown node of the tree under root.
 */
public abstract class TreeViewAdapter {
    private final Context context;
    private final TreeNode root;

    public TreeViewAdapter(Context context, TreeNode root) {
        this.context = context;
        this.root = root;
    }

    public Context getContext() {
        return context;
    }

    public TreeNode getRoot() {
        return root;
    }

    /**
     * @param level       1 for the root's children, one more per level below
     * @param hasChildren whether the node has children, shown or not
     */
    public abstract View createTreeView(Context context, TreeNode node, Object data, int level, boolean hasChildren);
}
