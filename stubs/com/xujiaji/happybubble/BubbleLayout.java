/*
 * Stand-in for HappyBubble (com.xujiaji.happybubble), which no registry here serves.
 * Written from its callers: a FrameLayout drawn as a rounded white bubble with a small arrow
 * (the "look") on its bottom edge, or on its top edge after setLook(Look.TOP). The arrow starts
 * lookPosition pixels from the left; by default it is centred. Children are padded clear of it.
 */
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    public enum Look {
        TOP, BOTTOM
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF body = new RectF();
    private final int lookWidth;
    private final int lookLength;
    private final int radius;
    private Look look = Look.BOTTOM;
    private int lookPosition = -1;
    private final int basePadLeft, basePadTop, basePadRight, basePadBottom;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        lookWidth = Math.round(8 * d);
        lookLength = Math.round(6 * d);
        radius = Math.round(8 * d);
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
        basePadLeft = getPaddingLeft();
        basePadTop = getPaddingTop();
        basePadRight = getPaddingRight();
        basePadBottom = getPaddingBottom();
        applyPadding();
    }

    public void setLook(Look look) {
        this.look = look;
        applyPadding();
        invalidate();
    }

    public void setLookPosition(int lookPosition) {
        this.lookPosition = lookPosition;
        invalidate();
    }

    private void applyPadding() {
        setPadding(basePadLeft, basePadTop + (look == Look.TOP ? lookLength : 0),
                basePadRight, basePadBottom + (look == Look.BOTTOM ? lookLength : 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        body.set(0, look == Look.TOP ? lookLength : 0, w, look == Look.BOTTOM ? h - lookLength : h);
        float start = lookPosition < 0 ? (w - lookWidth) / 2f : lookPosition;
        start = Math.max(radius, Math.min(start, w - radius - lookWidth));
        path.reset();
        path.addRoundRect(body, radius, radius, Path.Direction.CW);
        if (look == Look.TOP) {
            path.moveTo(start, body.top);
            path.lineTo(start + lookWidth / 2f, 0);
            path.lineTo(start + lookWidth, body.top);
        } else {
            path.moveTo(start, body.bottom);
            path.lineTo(start + lookWidth / 2f, h);
            path.lineTo(start + lookWidth, body.bottom);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
