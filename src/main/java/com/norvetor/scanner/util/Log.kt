/*
 * Sends debug, warning and error messages to one replaceable ILog sink, which starts as a Logcat
 * built with the debug flag off. The shorter overloads fill in the shared TAG, turn a null or
 * absent message into an empty string, and pass a null throwable and report=false. They then
 * forward to the three full-signature methods, and only those methods touch the sink. After custom
 * swaps the sink, every later call uses the new one.
 */
package com.norvetor.scanner.util

object Log {
    val isDebug = false

    private val logcat = Logcat(isDebug)
    private var log: ILog = logcat

    /**
     * Passing no sinks changes nothing. With isOverride=false the given sinks and logcat all
     * receive each message. With true, logcat is dropped, and a single sink is used directly
     * without a Logs wrapper.
     */
    fun custom(vararg custom: ILog, isOverride: Boolean = false) {
        if (custom.isEmpty()) return

        log = if (isOverride) {
            if (custom.size == 1) {
                custom[0]
            } else {
                Logs(*custom)
            }
        } else {
            Logs(*custom, logcat)
        }
    }

    @JvmStatic fun d(tag: String, msg: String, e: Throwable?) {
        log.d(tag, msg, e)
    }

    @JvmStatic fun d(msg: String, e: Throwable?) {
        d(tag = TAG, msg, e)
    }

    @JvmStatic fun d(tag: String, msg: String?) {
        d(tag, msg.orEmpty(), null)
    }

    @JvmStatic fun d() {
        d(tag = TAG, "", null)
    }

    @JvmStatic fun d(msg: String) {
        d(TAG, msg, null)
    }

    @JvmStatic fun w(tag: String, msg: String, e: Throwable?) {
        log.w(tag, msg, e)
    }

    @JvmStatic fun w(msg: String, e: Throwable?) {
        w(tag = TAG, msg, e)
    }

    @JvmStatic fun w(tag: String, msg: String?) {
        w(tag = tag, msg.orEmpty(), null)
    }

    @JvmStatic fun w() {
        w(tag = TAG, "", null)
    }

    @JvmStatic fun w(msg: String) {
        w(TAG, msg, null)
    }

    @JvmStatic fun e(tag: String, msg: String, e: Throwable?, report: Boolean) {
        log.e(tag, msg, e, report)
    }

    @JvmStatic fun e(msg: String, throwable: Throwable?) {
        e(TAG, msg, throwable, false)
    }

    @JvmStatic fun e(throwable: Throwable?) {
        e(TAG, "", throwable, false)
    }

    @JvmStatic fun e(tag: String, msg: String?) {
        e(tag, msg.orEmpty(), null, false)
    }

    @JvmStatic fun e() {
        e(TAG, "", null, false)
    }

    @JvmStatic fun e(msg: String) {
        e(TAG, msg, null, false)
    }
}
