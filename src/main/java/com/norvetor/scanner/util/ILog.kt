package com.norvetor.scanner.util

/**
 * A sink for Log. report asks the sink to pass an error on to crash reporting where it has one.
 */
interface ILog {
    fun d(tag: String, msg: String, e: Throwable?)

    fun w(tag: String, msg: String, e: Throwable?)

    fun e(tag: String, msg: String, e: Throwable?, report: Boolean)
}
