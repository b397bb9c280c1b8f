/*
 * Stand-in for SegmentedControlView (com.dld.view), which no registry here serves.
 * Written from its callers: a row of equal segments in a rounded outline, one of them selected.
 * A tap selects a segment and tells the OnSegItemClickListener; setSelectedItem only selects.
 */
package com.dld.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SegmentedControlView extends LinearLayout {

    private static final int COLOR = Color.parseColor("#FF09C981");

    private final List<SegmentedControlItem> items = new ArrayList<>();
    private int selected = -1;
    private OnSegItemClickListener listener;

    public interface OnSegItemClickListener {
        void onItemClick(SegmentedControlItem item, int index);
    }

    public SegmentedControlView(Context context) {
        this(context, null);
    }

    public SegmentedControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable outline = new GradientDrawable();
        outline.setStroke(dp(1), COLOR);
        outline.setCornerRadius(dp(4));
        setBackground(outline);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void addItems(List<SegmentedControlItem> newItems) {
        for (SegmentedControlItem item : newItems) {
            final int index = items.size();
            items.add(item);
            TextView view = new TextView(getContext());
            view.setText(item.getName());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setPadding(dp(8), dp(6), dp(8), dp(6));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedItem(index);
                    if (listener != null) {
                        listener.onItemClick(items.get(index), index);
                    }
                }
            });
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        refresh();
    }

    public void setSelectedItem(int index) {
        selected = index;
        refresh();
    }

    public void setOnSegItemClickListener(OnSegItemClickListener listener) {
        this.listener = listener;
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            boolean on = i == selected;
            view.setSelected(on);
            view.setTextColor(on ? Color.WHITE : COLOR);
            if (on) {
                GradientDrawable fill = new GradientDrawable();
                fill.setColor(COLOR);
                fill.setCornerRadius(dp(4));
                view.setBackground(fill);
            } else {
                view.setBackground(null);
            }
        }
    }
}
