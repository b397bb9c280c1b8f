/*
 * The constructor reads the styled attributes once into two stroke paints and the gradient fields.
 * onSizeChanged then fits a square oval centered in the padded area and, when both gradient colors
 * were given, installs a sweep shader centered on it. onDraw paints the full ring first, then the
 * progress arc on a canvas turned by -90 degrees. setProgress clamps and invalidates, so the next
 * onDraw shows the new arc.
 */
package com.caldalia.reader.ui.widget.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.caldalia.reader.R;

/**
 * A ring with a progress arc from 12 o'clock, clockwise, for progress 0 to 100. Attributes:
 * backColor/backWidth for the ring, progColor/progWidth for the arc, progStartColor and
 * progFirstColor for an arc shaded from the one to the other instead of progColor, and progress.
 */
public class CircularProgressView extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progStartColor;
    private int progFirstColor;
    /**
     * True only when both gradient attributes are present; one alone leaves the arc in progColor.
     */
    private boolean gradient;
    /**
     * Kept within 0..100, because every write passes through clamp.
     */
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default stroke widths are 4 dp, turned into pixels with this density.
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setColor(a.getColor(R.styleable.CircularProgressView_backColor, Color.LTGRAY));
        backPaint.setStrokeWidth(a.getDimension(R.styleable.CircularProgressView_backWidth, 4 * density));
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setColor(a.getColor(R.styleable.CircularProgressView_progColor, Color.BLUE));
        progPaint.setStrokeWidth(a.getDimension(R.styleable.CircularProgressView_progWidth, 4 * density));
        gradient = a.hasValue(R.styleable.CircularProgressView_progStartColor)
                && a.hasValue(R.styleable.CircularProgressView_progFirstColor);
        progStartColor = a.getColor(R.styleable.CircularProgressView_progStartColor, 0);
        progFirstColor = a.getColor(R.styleable.CircularProgressView_progFirstColor, 0);
        progress = clamp(a.getInt(R.styleable.CircularProgressView_progress, 0));
        // Recycled after the last read; nothing uses the TypedArray afterwards.
        a.recycle();
    }

    public void setProgress(int progress) {
        this.progress = clamp(progress);
        invalidate();
    }

    private static int clamp(int progress) {
        // For example, 130 gives 100 and -5 gives 0.
        return Math.max(0, Math.min(100, progress));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Inset by half the wider stroke, so a stroke centered on the oval's edge stays inside the
        // view; strokes of 8 and 12 px give an inset of 6.
        float inset = Math.max(backPaint.getStrokeWidth(), progPaint.getStrokeWidth()) / 2;
        // The oval is a square of the smaller padded side, centered along the other side; 300 by
        // 200 with no padding gives a 200 square at left 50.
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        // The shader is rebuilt on each size change, because its center moves with the oval.
        if (gradient) {
            // The sweep starts at 3 o'clock, and the arc at 12, which onDraw reaches by turning the
            // canvas.
            progPaint.setShader(new SweepGradient(oval.centerX(), oval.centerY(), progStartColor, progFirstColor));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background ring is a full circle drawn before the rotation.
        canvas.drawArc(oval, 0, 360, false, backPaint);
        canvas.save();
        // Turning the canvas also turns the sweep shader, so the first gradient color sits where
        // the arc begins.
        canvas.rotate(-90, oval.centerX(), oval.centerY());
        // The sweep is progress in degrees, computed in float so fractions stay: 25 gives 90 and
        // 33 gives 118.8.
        canvas.drawArc(oval, 0, 360f * progress / 100, false, progPaint);
        // Restoring undoes the rotation, so nothing drawn on this canvas afterwards is turned.
        canvas.restore();
    }
}
