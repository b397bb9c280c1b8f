/*
 * Downsamples a bitmap by round-tripping it through PNG bytes. A bounds-only decode gives the
 * size, Blankj's ImageUtils picks an inSampleSize for the maximum width and height, and a second
 * decode builds the smaller bitmap. Null or zero-sized input returns null.
 */
package com.caldalia.reader.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.ImageUtils;

import java.io.ByteArrayOutputStream;

public class ImageUtils2 {

    public static Bitmap compressBySampleSize(Bitmap src, int maxWidth, int maxHeight, boolean recycle) {
        if (src == null || src.getWidth() == 0 || src.getHeight() == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        options.inSampleSize = ImageUtils.calculateInSampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;

        // The source is recycled only after its PNG bytes exist, so the final decode does not need
        // it.
        if (recycle && !src.isRecycled()) src.recycle();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }


}
