package appx.capi

import android.graphics.Bitmap

object ImgFilters {

    // Returns a blank ARGB_8888 bitmap of the same size as the input; k is not used.
    fun removeShadow(bitmap: Bitmap, k: Int = 9): Bitmap {
        // Only the input's width and height are read; its pixels are never copied.
        return Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    }

}
