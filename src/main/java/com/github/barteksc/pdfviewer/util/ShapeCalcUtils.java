package com.github.barteksc.pdfviewer.util;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.PathEffect;
import android.graphics.PointF;

/**
 * Helpers for the shape annotations: colours, the dash pattern of each line model and the barbs
 * of an arrow.
 */
public class ShapeCalcUtils {

    /** Length of one dash unit on screen, in pixels. */
    private static final float DASH_UNIT = 3f;

    /** Like Color.parseColor, but null or bad input gives transparent instead of throwing. */
    public static int parseColor(String color) {
        if (color == null) {
            return Color.TRANSPARENT;
        }
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.TRANSPARENT;
        }
    }

    /**
     * The PDF dash array of a line model: 1 solid (empty), 2 to 4 dashes of that length, 5 dash-dot
     * and 6 long dash-dot. EditPdfUtils reads the model back from these same arrays.
     */
    public static int[] getPDFAnnotationDash(int model) {
        switch (model) {
            case 2:
                return new int[]{2, 2};
            case 3:
                return new int[]{3, 3};
            case 4:
                return new int[]{4, 4};
            case 5:
                return new int[]{6, 3, 2, 3};
            case 6:
                return new int[]{4, 3, 16, 3};
            default:
                return new int[0];
        }
    }

    /** The dash of a model for drawing on screen; null for a solid line. */
    public static PathEffect getDashPathEffect(int model) {
        return getDashPathEffect(model, DASH_UNIT);
    }

    /** As getDashPathEffect(model), with each dash unit drawn unit pixels long. */
    public static PathEffect getDashPathEffect(int model, float unit) {
        int[] dash = getPDFAnnotationDash(model);
        if (dash.length == 0) {
            return null;
        }
        float[] intervals = new float[dash.length];
        for (int i = 0; i < dash.length; i++) {
            intervals[i] = dash[i] * unit;
        }
        return new DashPathEffect(intervals, 0);
    }

    /**
     * The unit direction {cos, sin} of a segment whose end lies dx across and dy down from its
     * start; {1, 0} for a zero-length segment.
     */
    public static float[] calcSlope(float dy, float dx) {
        float len = (float) Math.hypot(dx, dy);
        if (len == 0) {
            return new float[]{1f, 0f};
        }
        return new float[]{dx / len, dy / len};
    }

    /**
     * One barb of an arrow head, as an offset from the tip: it points back along the shaft,
     * turned 30 degrees to one side (sign 1) or the other (-1), and is strokeWidth * ratio * 2
     * long.
     */
    public static PointF calcArrows(float[] ks, float strokeWidth, float ratio, int sign) {
        float len = strokeWidth * ratio * 2f;
        double a = sign * Math.PI / 6;
        float bx = -ks[0];
        float by = -ks[1];
        float x = (float) (bx * Math.cos(a) - by * Math.sin(a));
        float y = (float) (bx * Math.sin(a) + by * Math.cos(a));
        return new PointF(x * len, y * len);
    }
}
