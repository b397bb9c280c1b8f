/*
 * Stand-in for WheelView (com.contrarywind), which no registry here serves.
 * Written from its callers: a vertical picker showing the adapter's entries, the current one in
 * the middle between two lines. Dragging scrolls it; on release it settles on the nearest entry,
 * which becomes the current item, and the listener is told.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private float scrollOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Text size in pixels. */
    public void setTextSize(float size) {
        // The library's WheelView multiplies size by the display density, but this stub applies
        // size as pixels unchanged.
        if (size > 0) {
            paint.setTextSize(size);
            requestLayout();
            invalidate();
        }
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = 0;
        scrollOffset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = Math.max(0, Math.min(currentItem, count() - 1));
        scrollOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return paint.getTextSize() * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.round(itemHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        paint.setColor(Color.parseColor("#FFD5D5D5"));
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
        int first = (int) Math.floor((-centerY + scrollOffset) / h) + currentItem - 1;
        int last = (int) Math.ceil((centerY + scrollOffset) / h) + currentItem + 1;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = Math.max(0, first); i <= Math.min(count() - 1, last); i++) {
            float y = centerY + (i - currentItem) * h - scrollOffset;
            boolean center = Math.abs(y - centerY) < h / 2;
            paint.setColor(center ? Color.parseColor("#FF2A2A2A") : Color.parseColor("#FFA8A8A8"));
            canvas.drawText(String.valueOf(adapter.getItem(i)), cx, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float h = itemHeight();
                scrollOffset += lastY - event.getY();
                lastY = event.getY();
                // Keep the offset within the first and last entries.
                scrollOffset = Math.max(-currentItem * h, Math.min(scrollOffset, (count() - 1 - currentItem) * h));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target = Math.round(currentItem + scrollOffset / itemHeight());
                setCurrentItem(target);
                if (listener != null) {
                    listener.onItemSelected(currentItem);
                }
                return true;
            default:
                return true;
        }
    }
}
