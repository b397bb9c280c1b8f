/*
 * Stand-in for the TickView widget (com.github.chengang.library), which no registry here serves.
 * Written from its callers: a round check mark, drawn as a grey ring when unchecked and as a
 * filled circle with a white tick when checked.
 */
package com.github.chengang.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TickView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;

    public TickView(Context context) {
        this(context, null);
    }

    public TickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Jumps straight to the checked or unchecked drawing with no animation, unlike the library's
     * TickView, which animates the tick as it becomes checked.
     */
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float stroke = Math.max(1f, r / 8f);
        paint.setStrokeWidth(stroke);
        if (!checked) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#FFCCCCCC"));
            canvas.drawCircle(cx, cy, r - stroke, paint);
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FFFFBD44"));
        canvas.drawCircle(cx, cy, r, paint);
        tick.reset();
        tick.moveTo(cx - r * 0.45f, cy);
        tick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
        tick.lineTo(cx + r * 0.45f, cy - r * 0.3f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawPath(tick, paint);
    }
}
