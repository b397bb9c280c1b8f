/*
 * Extension helpers that read images from file or content URIs into bitmaps and transform them by
 * rotation, quad crop or mask overlay. Each loader runs on the IO dispatcher and wraps the stream
 * in an okio buffer. A peeked copy of that buffer is read first for bounds (and for EXIF
 * orientation in the raw loader), so the one full decode still starts at the first byte. When the
 * estimated pixel bytes exceed half the heap, the loader decodes at half size. Failures are logged
 * and give null rather than an exception.
 */
package com.norvetor.scanner.util

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.util.Size
import appx.async.taskQueue
import androidx.exifinterface.media.ExifInterface
import com.norvetor.edgedetect.DocCropper
import com.norvetor.edgedetect.Quad
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.goldze.mvvmhabit.utils.Utils
import okio.buffer
import okio.source

fun Bitmap.rotate(rotate: Float): Bitmap {
    // The angle is truncated before the check, so 0.5f, 360f or -720f return the receiver itself,
    // while 450f rotates by 450, which matches 90.
    return if (rotate.toInt() % 360 == 0) this else
        this.let { bitmap ->
            val matrix = Matrix()
            matrix.setRotate(
                rotate
            )
            // filter=false gives nearest-neighbour sampling; the result is a new bitmap and the
            // receiver is not modified.
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
        }
}

suspend fun Bitmap.crop(quad: Quad?): Bitmap {
    // A null or empty quad returns the receiver unchanged; otherwise the crop runs on the
    // taskQueue dispatcher.
    return if (quad == null || quad.isEmpty) this else withContext(Dispatchers.taskQueue) {
        DocCropper.crop(this@crop, quad)
    }
}

fun Bitmap.copyMut(): Bitmap {
    // Falls back to ARGB_8888 when config is null; true makes the copy mutable.
    return copy(config ?: Bitmap.Config.ARGB_8888, true)
}

fun Bitmap.addMask(mask:Bitmap?):Bitmap{
    if(mask==null) return this
    // Scales the mask to the receiver's exact size so it covers the whole image.
    val maskbmp= Bitmap.createScaledBitmap(mask, width, height, true)
    // A Canvas needs a mutable bitmap, so an immutable receiver is copied and left untouched,
    // while a mutable one is drawn on in place.
    val target= if(isMutable) this else this.copyMut()
    val canvas= Canvas(target)
    canvas.drawBitmap(maskbmp, 0f, 0f, null)
    return target
}

suspend fun Uri.loadBitmap(): Bitmap? {
    // Half the max heap in whole megabytes, for example a 512 MB heap gives 256.
    val maxMemoryMB=Runtime.getRuntime().maxMemory()/1024/1024/2

    return withContext(Dispatchers.IO){
        try{
            // A file URI opens its path directly; other schemes go through the content resolver,
            // and a null stream ends the whole call with null.
            val source=if(this@loadBitmap.scheme==ContentResolver.SCHEME_FILE) {
                File(this@loadBitmap.path!!).source()
            }
            else {
                Utils.getContext().contentResolver.openInputStream(this@loadBitmap)?.source() ?: return@withContext null
            }.buffer()

            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            options.inJustDecodeBounds = true
            // Bounds-only pass on a peek, which fills outWidth/outHeight without allocating pixels
            // or consuming the buffer.
            BitmapFactory.decodeStream(source.peek().inputStream(), null, options)
            options.inJustDecodeBounds = false
            // The result is immutable, so addMask will copy it.
            options.inMutable = false
            // At 2 bytes per pixel, a 4000×3000 image is 24,000,000 bytes; with a 256 MB budget
            // (268,435,456 bytes) that decodes at full size, but with a 16 MB budget it decodes at
            // 2000×1500.
            options.inSampleSize = if (options.outWidth * options.outHeight * 2 > maxMemoryMB * 1024 * 1024) 2 else 1
            source.use{
                BitmapFactory.decodeStream(it.inputStream(), null, options)
            }
        }catch (e:Exception){
            // Any exception, including a missing file, is logged and gives null.
            Log.e(e)
            null
        }
    }

}

private fun Uri.inputStream(): InputStream? =
    if (this.scheme == ContentResolver.SCHEME_FILE)
        File(this.path!!).inputStream()
    else
        Utils.getContext().contentResolver.openInputStream(this)


suspend fun Uri.loadBitmapRaw(): Bitmap? {
    return withContext(Dispatchers.IO){
        (inputStream() ?: return@withContext null).source().buffer().let{
            // Rotation in degrees; it stays 0 if EXIF reading fails, so the image is then decoded
            // unrotated.
            var caleSize = 0f;
            try {
                caleSize = it.peek().inputStream().use { _ ->
                    val exifInterface=ExifInterface(it.peek().inputStream())
                    val orientation = exifInterface.getAttributeInt(
                        androidx.exifinterface.media.ExifInterface.TAG_ORIENTATION,
                        androidx.exifinterface.media.ExifInterface.ORIENTATION_NORMAL
                    )
                    // Only the three pure rotations are mapped; mirrored or transposed
                    // orientations fall to 0.
                    val degree: Float = when (orientation) {
                        androidx.exifinterface.media.ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                        androidx.exifinterface.media.ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                        androidx.exifinterface.media.ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                        else -> 0f
                    }
                    degree
                }
            }catch (e:Exception){
                Log.e(e)
            }

            val matriax= Matrix()
            matriax.setRotate(caleSize)

            try{
                val m= Runtime.getRuntime().maxMemory()
                val maxHeapSizeInBytes=m/2

                val options = BitmapFactory.Options()
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                // Mutable result, unlike loadBitmap.
                options.inMutable=true
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(it.peek().inputStream(), null, options)
                options.inJustDecodeBounds = false
                // Assumes 4 bytes per pixel against half the heap, for example 4000×3000×4 =
                // 48,000,000, which is under 134,217,728 for a 256 MB heap, so the sample is 1.
                options.inSampleSize=if(options.outWidth*options.outHeight*4>maxHeapSizeInBytes)2 else 1

                // Decodes, then applies the EXIF rotation through createBitmap with filtering; a
                // failed decode yields null.
                it.use{ source ->
                    BitmapFactory.decodeStream(source.inputStream(), null, options)
                }?.let { bmp->
                    Bitmap.createBitmap(bmp, 0,0, bmp.width, bmp.height, matriax, true)
                }
            }catch (e:Exception){
                Log.e(e)
                null
            }
        }
    }
}

/**
 * Reads only the header, so it allocates no pixels; for undecodable data BitmapFactory leaves the
 * size at -1 by -1 rather than returning null.
 */
suspend fun Uri.loadBitmapSize(): Size? {
    return withContext(Dispatchers.IO){
        (inputStream() ?: return@withContext null).source().buffer().let { source ->
            try {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                source.use{ source ->
                    BitmapFactory.decodeStream(source.inputStream(), null, options)
                }
                Size(options.outWidth, options.outHeight)
            } catch (e: Exception) {
                Log.e(e)
                null
            }
        }
    }
}
