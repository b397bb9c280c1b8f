package com.norvetor.scanner.util

/**
 * Writes to logcat. Debug and warning lines only when isDebug; errors always. Logcat has no crash
 * reporting, so report is not used here.
 */
internal class Logcat(private val isDebug: Boolean) : ILog {
    override fun d(tag: String, msg: String, e: Throwable?) {
        if (isDebug) android.util.Log.d(tag, msg, e)
    }

    override fun w(tag: String, msg: String, e: Throwable?) {
        if (isDebug) android.util.Log.w(tag, msg, e)
    }

    override fun e(tag: String, msg: String, e: Throwable?, report: Boolean) {
        android.util.Log.e(tag, msg, e)
    }
}
