package com.caldalia.reader.extend

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores a second click on the same view within 500 ms.
 */
fun View.onClick(action: () -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 500) {
            last = now
            action()
        }
    }
}
