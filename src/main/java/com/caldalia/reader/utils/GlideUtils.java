/*
 * Each call starts a Glide request bound to context's lifecycle, loading url into imageView
 * asynchronously.
 */
package com.caldalia.reader.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading through Glide.
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
