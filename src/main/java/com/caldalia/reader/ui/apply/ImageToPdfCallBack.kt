/*
 * Callback that receives a single integer state value.
 */
package com.caldalia.reader.ui.apply

interface ImageToPdfCallBack {
    fun call(sate: Int)
}
