/*
 * Stand-in for the IOSSwitchButton widget (com.jackwang.ioscheck), which no registry here serves.
 * Written from its callers: a rounded on/off switch. A tap flips it and tells the SwitchListener;
 * setCheck only sets the state shown.
 */
package com.jackwang.ioscheck;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class IOSSwitchButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean check;
    private SwitchListener listener;

    public IOSSwitchButton(Context context) {
        this(context, null);
    }

    public IOSSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        setCheck(!check);
        if (listener != null) {
            listener.changeCheck(check);
        }
        return super.performClick();
    }

    public void setCheck(boolean check) {
        this.check = check;
        invalidate();
    }

    public void setSwitchListener(SwitchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(51 * d), widthMeasureSpec),
                resolveSize(Math.round(31 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float r = Math.min(w, h) / 2f;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        paint.setColor(check ? Color.parseColor("#FF4CD964") : Color.parseColor("#FFE5E5E5"));
        canvas.drawRoundRect(rect, r, r, paint);
        float inset = Math.max(1f, r / 12f);
        float cx = check ? rect.right - r : rect.left + r;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, rect.centerY(), r - inset, paint);
    }
}
