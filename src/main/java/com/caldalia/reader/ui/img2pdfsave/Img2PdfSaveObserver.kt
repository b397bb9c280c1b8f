/*
 * Wraps a Kotlin function as a lifecycle Observer that passes every value, null included, straight
 * to that function.
 */
package com.caldalia.reader.ui.img2pdfsave

import androidx.lifecycle.Observer

class Img2PdfSaveObserver<T : Any?>(
    private val function: (T?) -> Unit
) : Observer<T?> {

    override fun onChanged(value: T?) {
        function.invoke(value)
    }

    // Observers wrapping the same function count as equal
    override fun equals(other: Any?): Boolean {
        return other is Img2PdfSaveObserver<*> && function == other.function
    }

    /**
     * Hashes the function alone, so observers that are equal under equals share a hash.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
