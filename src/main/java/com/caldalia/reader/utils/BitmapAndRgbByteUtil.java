package com.caldalia.reader.utils;

import android.graphics.Bitmap;

/**
 * Turns a pixmap's samples (rows of width pixels, no padding) into an ARGB_8888 bitmap. The name
 * tells the channel count: 1 gray, 3 RGB, 4 RGBA. Too few samples, or an empty size, give null.
 */
public class BitmapAndRgbByteUtil {

    public static Bitmap rgb2BitmapFor123(byte[] samples, int width, int height) {
        return toBitmap(samples, width, height, 1);
    }

    public static Bitmap rgb2BitmapFor323(byte[] samples, int width, int height) {
        return toBitmap(samples, width, height, 3);
    }

    public static Bitmap rgb2BitmapFor423(byte[] samples, int width, int height) {
        return toBitmap(samples, width, height, 4);
    }

    private static Bitmap toBitmap(byte[] samples, int width, int height, int n) {
        if (samples == null || width <= 0 || height <= 0 || samples.length < (long) width * height * n) {
            return null;
        }
        int[] colors = new int[width * height];
        for (int i = 0, j = 0; i < colors.length; i++, j += n) {
            int r = samples[j] & 0xFF;
            int g = n == 1 ? r : samples[j + 1] & 0xFF;
            int b = n == 1 ? r : samples[j + 2] & 0xFF;
            int a = n == 4 ? samples[j + 3] & 0xFF : 0xFF;
            colors[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        return Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
    }
}
