/*
 * An EditText that, while isDragLine is true, draws a dashed selection frame over its text, with
 * two small white square handles centred on the frame's left and right edges. Each onDraw
 * recomputes the frame from the current view size, scale and selectAnnotationStroke, converting
 * every dp size to pixels through myCalc2. It reuses one Paint and one RectF for the frame and
 * both handles, so each draw step resets style, colour and width before use.
 */
package com.github.barteksc.pdfviewer.annotation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.EditText;

import com.github.barteksc.pdfviewer.util.Util;

public class TextAttEditText extends EditText {
    //绘制的部分的偏移量
    private float handleOffset;

    //背景框的宽度的一半,给背景框 padding
    private float strokeHalf;
    public boolean isDragLine=false;


    //----左侧中间的拖动方块
    //左、上边界 x1 y1,右、下边界 x2 y2
    private float leftHandleX1, leftHandleX2, leftHandleY1, leftHandleY2;
    //----右侧中间的拖动方块
    //左、上边界 x1 y1,右、下边界 x2 y2
    private float rightHandleX1, rightHandleX2, rightHandleY1, rightHandleY2;
    public float zoom=1f;
    public float scale=1f;

    private PathEffect pathEffect = new PathEffect();
    /**
     * Field initializers run after the super constructor, so getContext() already works here;
     * these zero values are replaced by lineScale before any drawing.
     */
    private float[] effects = {myCalc2(0), myCalc2(0)};
    private float phase = myCalc2(0);
    private DashPathEffect dashPathEffect = new DashPathEffect(effects, phase);

    private Paint paint=new Paint();
    private RectF rectf=new RectF();
    public int selectAnnotationColor1= Color.parseColor("#2572AC");
    /**
     * Stroke width in dp. It sets both the line width and the vertical inset of the frame.
     */
    public int selectAnnotationStroke=1;




    public TextAttEditText(Context context) {
        super(context);
    }

    public TextAttEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextAttEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public TextAttEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Converts dp to pixels with the view's context. Every size drawn in onDraw goes through here.
     */
    public float myCalc2(float dp){
        return Util.dp2px(this.getContext(),dp);
    }

    /**
     * Gives a 4dp dash and a 2dp gap, shifted by 1dp, and builds a new effect from the updated
     * array on every draw.
     */
    private void lineScale(){
        effects[0]=myCalc2(4);
        effects[1]=myCalc2(2);
        phase=myCalc2(1);
        dashPathEffect=new DashPathEffect(effects,phase);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(this.isDragLine){
            // Insets the frame horizontally by 3dp times scale, leaving room for the handles that
            // stick out past its edges. Vertically it insets by half the stroke so the line isn't
            // clipped; for example, stroke 1dp at density 2 gives 1px.
            handleOffset=myCalc2(3)*scale;
            strokeHalf=myCalc2(selectAnnotationStroke)/2;
            rectf.set(handleOffset,strokeHalf,getWidth()-handleOffset,getHeight()-strokeHalf);


            //虚线边框
            lineScale();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(selectAnnotationColor1);
            paint.setStrokeWidth(myCalc2(selectAnnotationStroke));
            paint.setPathEffect(dashPathEffect);
            canvas.drawRect(rectf,paint);
            // Cleared so the handle outlines below draw solid.
            paint.setPathEffect(null);

            // The same field now holds half a handle's side, not scaled, making a 5dp square
            // centred on each edge midpoint.
            handleOffset=myCalc2(2.5f);
            leftHandleX1 = rectf.left - handleOffset;
            leftHandleX2 = rectf.left + handleOffset;
            leftHandleY1 = rectf.top+rectf.height()/2 - handleOffset;
            leftHandleY2 = rectf.top+rectf.height()/2 + handleOffset;

            rightHandleX1 = rectf.right - handleOffset;
            rightHandleX2 = rectf.right + handleOffset;
            rightHandleY1 = rectf.top+rectf.height()/2 - handleOffset;
            rightHandleY2 = rectf.top+rectf.height()/2 + handleOffset;
            //拖动方块
            rectf.set(leftHandleX1,leftHandleY1,leftHandleX2,leftHandleY2);
            // White fill first, then the coloured outline on the same rect, so the handle covers
            // the dashed line under it.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setAlpha(255);
            paint.setStrokeWidth(0);
            canvas.drawRect(rectf,paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(selectAnnotationColor1);
            paint.setAlpha(255);
            paint.setStrokeWidth(myCalc2(selectAnnotationStroke));
            canvas.drawRect(rectf,paint);

            // Right handle, drawn the same way as the left one.
            rectf.set(rightHandleX1,rightHandleY1,rightHandleX2,rightHandleY2);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setAlpha(255);
            paint.setStrokeWidth(0);
            canvas.drawRect(rectf,paint);

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(selectAnnotationColor1);
            paint.setAlpha(255);
            paint.setStrokeWidth(myCalc2(selectAnnotationStroke));
            canvas.drawRect(rectf,paint);

        }
    }
}
