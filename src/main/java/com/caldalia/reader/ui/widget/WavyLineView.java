/*
 * Draws one S-shaped wave across the vertical middle of the view as two quadratic curves, inset
 * 50px from each side; setColor and setStrokeWidth trigger a redraw.
 */
package com.caldalia.reader.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WavyLineView extends View {

    private int color = Color.RED;

    private float width = 20;

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setStrokeWidth(float width){
        // The stored width is twice the argument, so setStrokeWidth(3) draws a 6px stroke.
        this.width = width*2;
        invalidate();
    }

    public WavyLineView(Context context) {
        super(context);
    }

    public WavyLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WavyLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WavyLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint mPaint = new Paint();    //画笔
        mPaint.setColor(color);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(width);
        mPaint.setStyle(Paint.Style.STROKE); //不填充

        Path path = new Path();

        // Example: a 300x100 view gives viewWidth 200. The wave starts at (50,50); the first curve
        // ends at (150,50) with control (100,100), the second at (250,50) with control (200,0).
        // Integer division truncates, so odd sizes shift points by up to a pixel.
        int viewWidth = getWidth() - 100;
        int viewHeight = getHeight();

        path.moveTo(50, viewHeight / 2); //波浪起始点

        // A quadratic curve gets only halfway to its control point, so in the example the first
        // hump dips to y 75, not 100.
        float y2 = viewHeight;     //第二个点的y坐标，也就是控制点的y坐标
        path.quadTo(50 + viewWidth / 4, y2, 50 + viewWidth / 2, viewHeight/2);

        path.moveTo(50 + viewWidth / 2, viewHeight/2);
        float y22 = 0;
        path.quadTo(50 + viewWidth / 4 * 3, y22, viewWidth + 50, viewHeight/2);
        canvas.drawPath(path, mPaint);
    }
}
