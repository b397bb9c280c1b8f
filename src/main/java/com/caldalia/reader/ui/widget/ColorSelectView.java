/*
 * Draws a round color swatch centered in the view from up to four filled concentric circles,
 * colored from a four-entry array. isWhite adds an outer rim in colors[0] around the colors[1]
 * body, and the selected state stacks colors[2] and colors[3] inside it; each setter triggers a
 * redraw.
 */
package com.caldalia.reader.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ColorSelectView extends View {
    /**
     * onDraw reads indexes 0 to 3, so the array must keep exactly four entries.
     */
    private int[] colors = {Color.parseColor("#CAEBD3"),Color.parseColor("#FFFFFF"), Color.parseColor("#8AB6F7"),
            Color.parseColor("#8AB6F7")};
    private Paint paint = new Paint();

    public boolean isWhite = false;
    private boolean isSelect = false;

    public ColorSelectView(Context context) {
        super(context);
    }

    public ColorSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ColorSelectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setColors(int[] colors) {
        // Arrays of any other length are ignored, which keeps those indexes in range; the clone
        // keeps later edits to the caller's array out of the view.
        if (colors.length == 4) {
            this.colors = colors.clone();
            invalidate();
        }
    }

    public void setSelect(boolean select) {
        isSelect = select;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // radius fits the shorter side: a 100 by 80 view gives a center of (50, 40) and a radius
        // of 40.
        float row = getWidth() / 2f;
        float col = getHeight() / 2f;
        float radius = Math.min(row, col);
        if (!isSelect) {
            if (isWhite) {
                paint.setColor(colors[0]);//设置画笔颜色
                paint.setAntiAlias(true);//抗锯齿
                paint.setStyle(Paint.Style.FILL);//实心
                canvas.drawCircle(row, col, radius, paint);//画同心圆
                paint.setColor(colors[1]);//设置画笔颜色
                // Painted over the first circle, this leaves a colors[0] rim one tenth of the
                // radius wide; a radius of 40 gives an inner circle of 36.
                canvas.drawCircle(row, col, radius - radius / 10, paint);//画同心圆
            } else {
                paint.setColor(colors[1]);//设置画笔颜色
                paint.setAntiAlias(true);//抗锯齿
                paint.setStyle(Paint.Style.FILL);//实心
                canvas.drawCircle(row, col, radius, paint);//画同心圆
            }
        } else {
            if (isWhite) {
                //最大同心圆
                paint.setColor(colors[0]);//设置画笔颜色
                paint.setAntiAlias(true);//抗锯齿
                paint.setStyle(Paint.Style.FILL);//实心
                canvas.drawCircle(row, col, radius, paint);//画同心圆
                //第二个同心圆
                paint.setColor(colors[1]);//设置画笔颜色
                canvas.drawCircle(row, col, radius - radius / 10, paint);//画同心圆
                //第三个同心圆
                paint.setColor(colors[2]);//设置画笔颜色
                // The radii are 1, 0.9, 0.8 and 0.6 times radius, each circle painted over the
                // last; with a radius of 40 they are 40, 36, 32 and 24.
                canvas.drawCircle(row, col, radius - radius / 5, paint);//画同心圆
                //第四个同心圆
                paint.setColor(colors[3]);//设置画笔颜色
                canvas.drawCircle(row, col, radius - radius * 2 / 5, paint);//画同心圆
            } else {
                //第一个同心圆
                paint.setColor(colors[1]);//设置画笔颜色
                paint.setAntiAlias(true);//抗锯齿
                paint.setStyle(Paint.Style.FILL);//实心
                canvas.drawCircle(row, col, radius, paint);//画同心圆

                //第二个同心圆
                paint.setColor(colors[2]);//设置画笔颜色
                canvas.drawCircle(row, col, radius - radius / 10, paint);//画同心圆
                //第三个同心圆
                paint.setColor(colors[3]);//设置画笔颜色
                // With no rim here, the innermost circle is 0.7 of the radius, so a radius of 40
                // gives circles of 40, 36 and 28.
                canvas.drawCircle(row, col, radius - radius / 10 - radius / 5, paint);//画同心圆
            }
        }
    }
}
