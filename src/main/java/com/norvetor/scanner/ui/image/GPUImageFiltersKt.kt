/*
 * Bitmap extensions that apply a scanner filter away from the caller's thread. The type version
 * maps null to type 0 and builds the filter with GPUImageFilters.from. The filter version returns
 * the same bitmap for null or the shared raw filter, and otherwise renders a new bitmap on the
 * Default dispatcher.
 */
@file:JvmName("GPUImageFiltersKt")

package com.norvetor.scanner.ui.image

import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.goldze.mvvmhabit.utils.Utils

suspend fun Bitmap.addFilter(filterType:Int?) = addFilter(GPUImageFilters.from(filterType ?: 0))

suspend fun Bitmap.addFilter(filter: GPUImageFilter?): Bitmap {
    if (filter == null) return this
    if (filter == GPUImageFilters.raw) return this
    return _applyFilter(filter)
}

private suspend fun Bitmap._applyFilter(filter: GPUImageFilter): Bitmap {
    return withContext(Dispatchers.Default) {
        GPUImage(Utils.getContext()).apply {
            setFilter(filter)
            setImage(this@_applyFilter)
        }.bitmapWithFilterApplied
    }
}
