package com.norvetor.scanner.ui.image

import android.graphics.Bitmap
import appx.async.taskQueue
import com.norvetor.edgedetect.DocCropper
import com.norvetor.edgedetect.Quad
import com.norvetor.scanner.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Never throws Exception: a failed scan is logged and yields an empty Quad().
 */
suspend fun Bitmap.scanQuad(): Quad =
    withContext(Dispatchers.taskQueue) {
       try {
           DocCropper.scan(this@scanQuad)
       }catch (e:Exception){
           Log.e(e)
           Log.d("error","scanQuad error")
           Quad()
       }
    }
