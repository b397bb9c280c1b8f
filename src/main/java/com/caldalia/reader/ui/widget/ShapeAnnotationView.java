/*
 * Draws one annotation shape inside the view's padded area, chosen by type: 1 a rectangle, 2 an
 * oval, 3 a straight line, 4 an arrow; any other value draws nothing. Colours, dash style, stroke
 * width and alpha are public fields read on each onDraw, so a change shows after the next redraw.
 * Colour parsing, dash patterns and arrow-head geometry come from ShapeCalcUtils.
 */
package com.caldalia.reader.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.github.barteksc.pdfviewer.util.ShapeCalcUtils;

public class ShapeAnnotationView extends View {
    public String interiorColor;
    public int type = 1;//注释类型
    public float shapeWidth;
    public float shapeHeight;
    public String strokeColor;
    public int dashType = 1;
    public float strokeWidth = ConvertUtils.dp2px(5);
    public float alpha = 1;
    private Paint paint = new Paint();
    /**
     * Holds the bounds of the last rectangle or oval drawn; types 3 and 4 leave it unchanged.
     */
    public RectF rectf = new RectF();


    public ShapeAnnotationView(Context context) {
        super(context);
    }

    public ShapeAnnotationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeAnnotationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShapeAnnotationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on every draw, overwriting any value set from outside. Example: a 200x100
        // view with 10px padding on each side gives 180x80, so left 10, top 10, right 190, bottom
        // 90.
        shapeWidth = getWidth() - (getPaddingLeft() + getPaddingRight());
        shapeHeight = getHeight() - (getPaddingTop() + getPaddingBottom());


        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = left + shapeWidth;
        float bottom = top + shapeHeight;

        // Clears the dash effect and the join left by an earlier draw, since the path effect is
        // only set when the line is dashed.
        paint.reset();
        paint.setAntiAlias(true);
        setAlpha(alpha);
        switch (type) {
            case 1: //矩形
                rectf.set(left, top, right, bottom);
                // The fill goes first so the stroke is drawn over its edge. The stroke is centred
                // on that edge, so half of strokeWidth lies outside the shape and can be clipped
                // if the padding is smaller.
                if (interiorColor != null) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(ShapeCalcUtils.parseColor(interiorColor));
                    canvas.drawRect(rectf, paint);
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(ShapeCalcUtils.parseColor(strokeColor));
                // A value of 1 or less keeps a solid line.
                if (dashType > 1) {
                    paint.setPathEffect(ShapeCalcUtils.getDashPathEffect(dashType));
                }
                canvas.drawRect(rectf, paint);
                break;

            case 2: //椭圆
                rectf.set(left, top, right, bottom);
                if (interiorColor != null) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(ShapeCalcUtils.parseColor(interiorColor));
                    canvas.drawOval(rectf, paint);
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(ShapeCalcUtils.parseColor(strokeColor));
                if (dashType > 1) {
                    paint.setPathEffect(ShapeCalcUtils.getDashPathEffect(dashType));
                }
                canvas.drawOval(rectf, paint);
                break;

            case 3: //直线
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(ShapeCalcUtils.parseColor(strokeColor));
                if (dashType > 1) {
                    paint.setPathEffect(ShapeCalcUtils.getDashPathEffect(dashType));
                }
                // Runs from bottom-left to top-right; with the example bounds, from (10,90) to
                // (190,10).
                canvas.drawLine(left, bottom, right, top, paint);

                break;

            case 4: //箭头
                //画出线段 再在终点画出箭头的两条边
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(ShapeCalcUtils.parseColor(strokeColor));
                if (dashType > 1) {
                    paint.setPathEffect(ShapeCalcUtils.getDashPathEffect(dashType));
                }
                Path path = new Path();
                path.moveTo(left, bottom);
                path.lineTo(right, top);
                // Slope of the shaft toward the tip, given as rise (negative, since y grows
                // downward) and run.
                float[] ks = ShapeCalcUtils.calcSlope(top - bottom, right - left);
                //计算两个箭头
                PointF pf1 = ShapeCalcUtils.calcArrows(ks, strokeWidth, 1.5f, 1);
                PointF pf2 = ShapeCalcUtils.calcArrows(ks, strokeWidth, 1.5f, -1);
                // The calcArrows offsets are relative to the tip, so adding right and top places
                // both head ends around it.
                path.moveTo(pf1.x+right, pf1.y+top);
                path.lineTo(right, top);
                path.lineTo(pf2.x+right, pf2.y+top);
                paint.setStrokeJoin(Paint.Join.MITER);
                canvas.drawPath(path, paint);

                break;

            default: {
            }

        }
    }
}
