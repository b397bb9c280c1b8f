/*
 * Wraps a replaceable CountDownLatch so one thread can block until others count down. Call obtain
 * first; until then, wait returns -2 at once and countDown does nothing.
 */
package com.caldalia.reader.helper

import java.util.concurrent.CountDownLatch

class CountDownLatchHelper {
    private var countDown: CountDownLatch? = null

    fun obtain(i: Int) {
        countDown = CountDownLatch(i)
    }

    /**
     * Returns 1 once the count reaches zero, or -1 if interrupted.
     */
    fun wait(): Int {
        // Reading the field once keeps the null check and await on the same latch.
        val count = countDown
        return if (count != null) {
            try {
                count.await()
                1
            } catch (e: InterruptedException) {
                e.printStackTrace()
                -1
            }
        } else -2
    }

    fun countDown() {
        val count = countDown
        if (count != null) {
            count.countDown()
        }
    }

}
