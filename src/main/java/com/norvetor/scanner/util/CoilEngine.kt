/*
 * Hands each PictureSelector image request to Coil's ImageView.load: plain loads as they are,
 * bounded loads at maxWidth by maxHeight, and album covers and grid cells at a fixed square size,
 * grid cells fading in.
 */
package com.norvetor.scanner.util

import android.content.Context
import android.widget.ImageView
import coil.load
import com.luck.picture.lib.engine.ImageEngine

/**
 * PictureSelector's image loading done by Coil. Coil has no pause, so pause and resume do nothing.
 */
class CoilEngine : ImageEngine {
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        imageView.load(url)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        imageView.load(url) {
            size(maxWidth, maxHeight)
        }
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        imageView.load(url) {
            size(THUMB_SIZE, THUMB_SIZE)
        }
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        imageView.load(url) {
            size(THUMB_SIZE, THUMB_SIZE)
            crossfade(true)
        }
    }

    override fun pauseRequests(context: Context) {}

    override fun resumeRequests(context: Context) {}

    private companion object {
        /**
         * Pixels per side of the square size at which covers and grid cells are requested.
         */
        const val THUMB_SIZE = 200
    }
}
