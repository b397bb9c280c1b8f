/*
 * Builds one row per shown node inside a single vertical LinearLayout, recursing only into
 * expanded nodes and tagging each row with its node. A long press hands the node to startDrag;
 * from then dispatchTouchEvent owns the gesture, auto-scrolling near the edges and calling dragTo,
 * which finds the row under the finger and the drop kind. On release endDrag moves the node in the
 * TreeNode lists at the index positionFor gives, rebuilds every row through notifyAllData and
 * reports to the callback. While dragging, dispatchDraw outlines the drop place. The drag fields
 * are shared by these methods and all reset together in endDrag.
 */
package com.syvetor.draggabletreeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A scrolling vertical tree of the rows a TreeViewAdapter makes, indented by level; a node's
 * children are shown while it is expanded. With long press on, a long press on a row picks the node
 * up: it follows the finger, and letting go on another row puts it above or below that row (top
 * and bottom quarter) or makes it that row's last child (middle). The tree is changed, redrawn and
 * the move reported to the DragItemCallback.
 */
public class DraggableTreeView extends ScrollView {

    /**
     * cancel also covers no row under the finger and a drop into the dragged node's own subtree.
     */
    public enum Drop {
        cancel, above_sibling, below_sibling, child
    }

    public interface DragItemCallback {
        void onStartDrag(View item, TreeNode node);

        /**
         * @param parent   the node the drop is relative to: the sibling for above_sibling and
         *                 below_sibling, the new parent for child; for cancel, the node's own parent
         * @param position the node's index among its new siblings, -1 for cancel
         */
        void onEndDrag(View item, TreeNode child, TreeNode parent, int position, Drop drop);

        /**
         * While dragging, each time the drop place changes; position is as in onEndDrag.
         */
        void onChangedPosition(View item, TreeNode child, TreeNode parent, int position);
    }

    /**
     * The one child a ScrollView allows; every row is a direct child of it, in display order.
     */
    private final LinearLayout container;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TreeViewAdapter adapter;
    private DragItemCallback dragItemCallback;
    /**
     * Off by default, so long presses start no drag until setLongPress(true).
     */
    private boolean longPress;

    // The drag in progress: the node, its row and where the drop would go
    private TreeNode dragNode;
    private View dragRow;
    /**
     * Touch y in content coordinates at the long press; the row's offset is measured from it.
     */
    private float dragStartY;
    /**
     * Last touch y in view coordinates, kept for startDrag, which runs from a long-click callback
     * that has no event of its own.
     */
    private float lastTouchY;
    /**
     * Whether the row's views have already been sent this drag's single ACTION_CANCEL.
     */
    private boolean rowCancelled;
    private TreeNode dropTarget;
    private View dropRow;
    private Drop drop = Drop.cancel;

    public DraggableTreeView(Context context) {
        this(context, null);
    }

    public DraggableTreeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableTreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // As wide as the scroll view and as tall as its rows.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        // Dashes of 6 dp with 4 dp gaps, stroked 2 dp thick.
        paint.setPathEffect(new DashPathEffect(new float[]{6 * density, 4 * density}, 0));
        setWillNotDraw(false);
    }

    public void setAdapter(TreeViewAdapter adapter) {
        this.adapter = adapter;
        // Setting an adapter rebuilds the rows at once.
        notifyAllData();
    }

    public TreeViewAdapter getAdapter() {
        return adapter;
    }

    public void setOnDragItemListener(DragItemCallback callback) {
        this.dragItemCallback = callback;
    }

    public boolean isLongPress() {
        return longPress;
    }

    /**
     * Whether a long press on a row starts a drag.
     */
    public void setLongPress(boolean longPress) {
        this.longPress = longPress;
    }

    /**
     * Makes every shown row anew from the adapter.
     */
    public void notifyAllData() {
        // Old rows are dropped first, so a null adapter or root leaves the view empty.
        container.removeAllViews();
        if (adapter == null || adapter.getRoot() == null) return;
        // The root gets no row; its children are level 1.
        addRows(adapter.getRoot(), 1);
    }

    public void scrollToBottom() {
        // Posted so container's height reflects the latest layout.
        post(new Runnable() {
            @Override
            public void run() {
                // With 1500 px of rows, an 800 px view and 20 px padding top and bottom, it
                // scrolls to 1500 − 800 + 40 = 740; shorter content clamps to 0.
                scrollTo(0, Math.max(0, container.getHeight() - getHeight() + getPaddingTop() + getPaddingBottom()));
            }
        });
    }

    private void addRows(TreeNode parent, int level) {
        for (final TreeNode node : parent.getChildren()) {
            // hasChildren counts all children, so a collapsed node with children still passes
            // true.
            View view = adapter.createTreeView(getContext(), node, node.getData(), level, !node.getChildren().isEmpty());
            // Each rebuild replaces the node's view, so a view from an earlier getView is stale
            // after notifyAllData.
            node.setView(view);
            FrameLayout row = new FrameLayout(getContext());
            row.setTag(node);
            // Indent is 16 dp per level below the first: level 1 gets 0, level 3 gets 32 dp.
            row.setPadding((int) (16 * density * (level - 1)), 0, 0, 0);
            row.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The listener sits on the adapter's view, not on the row; returning startDrag's
            // result leaves the long click unconsumed when no drag starts.
            view.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return startDrag(node);
                }
            });
            container.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A collapsed node adds no rows for its subtree.
            if (node.isExpanded()) addRows(node, level + 1);
        }
    }

    private View rowOf(TreeNode node) {
        for (int i = 0; i < container.getChildCount(); i++) {
            // Matched by identity against each row's tag; null when the node has no row, as under
            // a collapsed parent.
            if (container.getChildAt(i).getTag() == node) return container.getChildAt(i);
        }
        return null;
    }

    private boolean startDrag(TreeNode node) {
        // Refused while dragging is off or another drag runs.
        if (!longPress || dragNode != null) return false;
        dragNode = node;
        dragRow = rowOf(node);
        // A node with no row cannot be dragged; the field is reset so no drag seems to be running.
        if (dragRow == null) {
            dragNode = null;
            return false;
        }
        // lastTouchY is in view coordinates, so the scroll is added to match the content y that
        // dragTo receives.
        dragStartY = lastTouchY + getScrollY();
        dragRow.setAlpha(0.6f);
        rowCancelled = false;
        // Asks the ancestors not to intercept, so no parent takes the gesture while the row
        // follows the finger.
        requestDisallowInterceptTouchEvent(true);
        if (dragItemCallback != null) dragItemCallback.onStartDrag(node.getView(), node);
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded for every event before any dispatch, so startDrag can read the latest position
        // before the long press.
        lastTouchY = ev.getY();
        // With no drag running, touches behave as in a plain ScrollView.
        if (dragNode == null) return super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // autoScroll runs first, so dragTo adds the updated scroll offset.
                autoScroll(ev.getY());
                dragTo(ev.getY() + getScrollY());
                break;
            case MotionEvent.ACTION_UP:
                // The drop place is computed from the release point before endDrag applies it.
                dragTo(ev.getY() + getScrollY());
                endDrag(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag(true);
                break;
            default:
                break;
        }
        // The row that saw the long press gets no more of this gesture.
        if (!rowCancelled) {
            rowCancelled = true;
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            // Sent through super so it reaches the child views that saw the long press.
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
        // Every event is consumed during a drag, so ScrollView's own touch scrolling is off until
        // it ends.
        return true;
    }

    private void autoScroll(float y) {
        // Within 48 dp of the top or bottom, each move scrolls by 8 dp; scrollBy stays inside the
        // content.
        float edge = 48 * density;
        if (y < edge) {
            scrollBy(0, (int) -(8 * density));
        } else if (y > getHeight() - edge) {
            scrollBy(0, (int) (8 * density));
        }
    }

    // y is in content coordinates
    private void dragTo(float y) {
        // Translation does not change the row's layout slot, so the hit test below uses rest
        // positions.
        dragRow.setTranslationY(y - dragStartY);
        TreeNode target = null;
        View targetRow = null;
        Drop newDrop = Drop.cancel;
        for (int i = 0; i < container.getChildCount(); i++) {
            View row = container.getChildAt(i);
            // The dragged row is skipped, so it is never its own target.
            if (row == dragRow) continue;
            float top = container.getTop() + row.getTop();
            if (y >= top && y < top + row.getHeight()) {
                target = (TreeNode) row.getTag();
                targetRow = row;
                // On a 100 px row, 20 px down gives 0.2, above_sibling; 50 gives child; 80 gives
                // below_sibling. Math.max keeps a zero-height row from dividing by zero.
                float r = (y - top) / Math.max(1, row.getHeight());
                newDrop = r < 0.25f ? Drop.above_sibling : r > 0.75f ? Drop.below_sibling : Drop.child;
                break;
            }
        }
        // A node cannot go into its own subtree.
        if (target != null && dragNode.isAncestorOf(target)) newDrop = Drop.cancel;
        // The callback fires only when the target or drop kind changes, not on every move.
        if (target != dropTarget || newDrop != drop) {
            dropTarget = target;
            dropRow = targetRow;
            drop = newDrop;
            if (dragItemCallback != null && target != null && newDrop != Drop.cancel) {
                dragItemCallback.onChangedPosition(dragNode.getView(), dragNode, target, positionFor(dragNode, target, newDrop));
            }
        }
        // Redrawn on every move so the outline follows the finger.
        invalidate();
    }

    // The index node would have among its new siblings
    private static int positionFor(TreeNode node, TreeNode target, Drop d) {
        if (d == Drop.child) {
            // Appended as last child: a parent with 3 children gives 3, or 2 when the node is
            // already one of them, since it is removed first.
            return target.getChildren().size() - (node.getParent() == target ? 1 : 0);
        }
        int i = target.getParent().getChildren().indexOf(target);
        // Indices are taken before the node leaves its list; when it sits before target among the
        // same siblings, its removal moves target down by one.
        if (node.getParent() == target.getParent() && target.getParent().getChildren().indexOf(node) < i) i--;
        // Siblings A, B, C, D with B dropped below D: D is at 3, B at 1 lowers it to 2, below adds
        // 1 to give 3, and A, C, D without B takes B at 3.
        return d == Drop.below_sibling ? i + 1 : i;
    }

    private void endDrag(boolean cancelled) {
        TreeNode node = dragNode;
        TreeNode target = dropTarget;
        // A release over no row counts as cancel.
        Drop d = cancelled || target == null ? Drop.cancel : drop;
        dragRow.setTranslationY(0);
        dragRow.setAlpha(1f);
        // Drag state is cleared before the tree changes and the callback runs, so the callback
        // sees no drag in progress.
        dragNode = null;
        dragRow = null;
        dropTarget = null;
        dropRow = null;
        drop = Drop.cancel;
        requestDisallowInterceptTouchEvent(false);
        invalidate();

        int position = -1;
        if (d == Drop.cancel) {
            // On cancel the callback gets the node's current parent and position -1; tree and rows
            // stay as they were.
            target = node.getParent();
        } else {
            // Computed before the removal below, which positionFor already allows for.
            position = positionFor(node, target, d);
            TreeNode newParent = d == Drop.child ? target : target.getParent();
            node.getParent().getChildren().remove(node);
            newParent.addChild(position, node);
            // The target is expanded so the moved node has a row after the rebuild.
            if (d == Drop.child) target.setExpanded(true);
            // The rebuild gives the node a new view before the callback reads node.getView().
            notifyAllData();
        }
        if (dragItemCallback != null) dragItemCallback.onEndDrag(node.getView(), node, target, position, d);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the outline lies over the rows.
        super.dispatchDraw(canvas);
        if (dragNode == null || dropRow == null) return;
        // One colour marks a row the node cannot go into, its own subtree, the other a valid drop.
        paint.setColor(drop == Drop.cancel ? Color.parseColor("#E53935") : Color.parseColor("#1F50D6"));
        float top = container.getTop() + dropRow.getTop();
        float bottom = top + dropRow.getHeight();
        // Starts at the row's indent, so the mark lines up with that row's content.
        float left = dropRow.getPaddingLeft();
        float right = dropRow.getWidth();
        if (drop == Drop.above_sibling) {
            canvas.drawLine(left, top, right, top, paint);
        } else if (drop == Drop.below_sibling) {
            canvas.drawLine(left, bottom, right, bottom, paint);
        } else {
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }
}
