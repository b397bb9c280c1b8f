/*
 * Holds the main-thread handler and two shared DispatchQueue threads, with shortcuts to post or
 * cancel work on them. Both queues are created lazily under one lock, and first use starts the
 * thread.
 */
package appx.async

import android.os.Handler
import android.os.Looper

/**
 * Selectors for Runnable.cancel; any other value cancels nothing.
 */
const val RunMainThread = 1
const val RunTaskQueue = 2
const val RunStorageQueue = 3

private val lock = Any()

val mainHandlerInternal =
    Handler(Looper.getMainLooper())

val taskQueueInternal: DispatchQueue by lazy(lock) {
    DispatchQueue("TaskQueue")
}

val storageQueueInternal: DispatchQueue by lazy(lock) {
    DispatchQueue("StorageQueue")
}

fun mainThread(delayMillis: Long = 0, run: () -> Unit) {
    mainHandlerInternal.postDelayed({ run.invoke() }, delayMillis)
}

fun mainThread(delayMillis: Long = 0, runnable: Runnable) {
    mainHandlerInternal.postDelayed(runnable, delayMillis)
}

fun mainThread(runnable: Runnable) {
    mainHandlerInternal.postDelayed(runnable, 0)
}

fun storageQueue(delayMillis: Long = 0, run: () -> Unit) {
    // run is wrapped in a new Runnable, so Runnable.cancel cannot remove this work.
    storageQueueInternal.postRunnable(delayMillis) {
        run.invoke()
    }
}

fun storageQueue(delayMillis: Long = 0, runnable: Runnable) {
    storageQueueInternal.postRunnable(delayMillis, runnable)
}

fun storageQueue(runnable: Runnable) {
    storageQueueInternal.postRunnable(0, runnable)
}

val storageQueueThreadId: Long
    get() = storageQueueInternal.id

fun cleanStorageQueue() {
    storageQueueInternal.clean()
}

fun Runnable.cancel(type: Int) {
    when (type) {
        RunMainThread -> mainHandlerInternal.removeCallbacks(this)
        RunTaskQueue -> taskQueueInternal.removeRunnable(this)
        RunStorageQueue -> storageQueueInternal.removeRunnable(this)
    }
}
