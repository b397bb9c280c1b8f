package com.artifex.mupdf.fitz;

/** Stand-in for MuPDF's Matrix: the affine map [a b c d e f] (x' = a*x + c*y + e, y' = b*x + d*y + f). */
public class Matrix {
    public float a, b, c, d, e, f;

    public Matrix() {
        this(1, 1);
    }

    public Matrix(float sx, float sy) {
        a = sx;
        d = sy;
    }

    /** Scales before this matrix (page units are scaled first); returns this. */
    public Matrix scale(float sx, float sy) {
        a *= sx;
        b *= sx;
        c *= sy;
        d *= sy;
        return this;
    }

    /** Translates before this matrix (the offset is in the units this matrix maps from); returns this. */
    public Matrix translate(float tx, float ty) {
        e += tx * a + ty * c;
        f += tx * b + ty * d;
        return this;
    }

    android.graphics.Matrix toAndroid() {
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.setValues(new float[]{a, c, e, b, d, f, 0, 0, 1});
        return m;
    }
}
