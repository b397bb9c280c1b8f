/*
 * Passes each log call, with its arguments unchanged, to every wrapped ILog in the order given. An
 * exception thrown by one sink stops the sinks after it.
 */
package com.norvetor.scanner.util

internal class Logs(private vararg val logs: ILog) : ILog {
    override fun d(tag: String, msg: String, e: Throwable?) {
        logs.forEach { it.d(tag, msg, e) }
    }

    override fun w(tag: String, msg: String, e: Throwable?) {
        logs.forEach { it.w(tag, msg, e) }
    }

    override fun e(tag: String, msg: String, e: Throwable?, report: Boolean) {
        logs.forEach { it.e(tag, msg, e, report) }
    }
}
