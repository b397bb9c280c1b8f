/*
 * Declares two native routines, one post-processing model output and one cropping a bitmap, from
 * the library "edgedetect", loaded on first use.
 */
package com.norvetor.edgedetect

import android.graphics.Bitmap

object CApi {
    external fun tensorPostProc(ptIdx: IntArray, ptScore: FloatArray, mapScore: FloatArray): FloatArray
    external fun imageCrop(inBm: Bitmap, points: FloatArray, outBm: Bitmap)
    init {
        System.loadLibrary("edgedetect")
    }
}
