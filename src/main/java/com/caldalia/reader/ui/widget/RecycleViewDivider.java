/*
 * getItemOffsets reserves size pixels after each item, below it or to its right, and onDraw paints
 * a rectangle into that gap for each attached child. Both methods branch on the same orientation
 * value, so the space made and the line drawn always match.
 */
package com.caldalia.reader.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given thickness and color after each item: HORIZONTAL gives lines under the items
 * of a vertical list, VERTICAL lines right of the items of a horizontal one. The padding
 * (left, top, right, bottom) shortens the lines at their ends.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Indexes 0 and 2 trim the horizontal lines, 1 and 3 the vertical ones; setPadding must pass
     * at least four entries.
     */
    private int[] padding = {0, 0, 0, 0};

    public RecycleViewDivider(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setPadding(int[] padding) {
        // The array is kept as passed, so later writes to it show up on the next draw.
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item gets the gap, the last one included, so a line also follows the final item.
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are visited, so lines are drawn only for items currently laid
        // out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.HORIZONTAL) {
                // Adding the translation makes the line follow an item while it animates; for
                // example, bottom 200, margin 8 and translationY -10.4 put the line at 198.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                // The line spans the list's inner width, less the left and right padding entries.
                c.drawRect(parent.getPaddingLeft() + padding[0], top,
                        parent.getWidth() - parent.getPaddingRight() - padding[2], top + size, paint);
            } else {
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop() + padding[1],
                        left + size, parent.getHeight() - parent.getPaddingBottom() - padding[3], paint);
            }
        }
    }
}
