/*
 * Runs a named background thread with its own Looper and lets other threads post runnables or
 * messages to it through a Handler. The constructor starts the thread; run() prepares the looper,
 * builds the handler, then releases a latch, so each public call blocks until the handler exists.
 * Errors while posting are logged rather than thrown, but loadDispatcher throws
 * IllegalStateException.
 */
package appx.async

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.norvetor.scanner.util.Log
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

open class DispatchQueue(name: String) : Thread(name) {

    @Volatile
    private lateinit var handler: Handler

    /**
     * Built on first access, which blocks the caller until the looper thread has created its
     * handler.
     */
    val dispatcher: HandlerDispatcher by lazy { loadDispatcher() }

    // Released once the looper thread has created its handler
    private val latch = CountDownLatch(1)

    init {
        // The thread starts as soon as the object is constructed, so callers never start it
        // themselves.
        start()
    }

    @JvmOverloads
    fun postRunnable(delayMillis: Long = 0, runnable: Runnable) {
        try {
            // If the calling thread is interrupted while waiting, the exception is caught and
            // logged, and the runnable is not posted.
            latch.await()
            handler.postDelayed(runnable, delayMillis)
        } catch (ex: Exception) {
            if (delayMillis <= 0) {
                Log.e(msg = "$name postRunnable", throwable = ex)
            } else {
                Log.e(msg = "$name postRunnable delay $delayMillis", throwable = ex)
            }
        }
    }

    fun removeRunnable(runnable: Runnable) {
        try {
            latch.await()
            handler.removeCallbacks(runnable)
        } catch (ex: Exception) {
            Log.e(msg = "$name cancel", throwable = ex)
        }
    }

    fun sendMessage(msg: Message, delayMillis: Long = 0) {
        try {
            latch.await()
            handler.sendMessageDelayed(msg, delayMillis)
        } catch (ex: Exception) {
            if (delayMillis <= 0) {
                Log.e(msg = "$name sendMessage", throwable = ex)
            } else {
                Log.e(msg = "$name sendMessage delay $delayMillis", throwable = ex)
            }
        }
    }

    open fun handleMessage(msg: Message) {}

    fun clean() {
        try {
            latch.await()
            // A null token removes every pending runnable and message on this handler.
            handler.removeCallbacksAndMessages(null)
        } catch (ex: Exception) {
            Log.e(msg = "$name clean", throwable = ex)
        }
    }

    fun recycle() {
        try {
            latch.await()
            // Quitting the looper lets Looper.loop() return and ends the thread, so work posted
            // afterwards is not run.
            handler.looper.quit()
        } catch (ex: Exception) {
            Log.e(msg = "$name recycle", throwable = ex)
        }
    }

    /**
     * Final so subclasses cannot override the start that init calls.
     */
    final override fun start() {
        super.start()
    }

    override fun run() {
        Looper.prepare()
        handler = object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(msg: Message) {
                this@DispatchQueue.handleMessage(msg)
            }
        }
        // Counted down only after the handler is assigned, so waiting threads never read an
        // uninitialised handler.
        latch.countDown()
        Looper.loop()
    }

    private fun loadDispatcher(): HandlerDispatcher {
        try {
            latch.await()
            return handler.asCoroutineDispatcher(name)
        } catch (ex: Exception) {
            Log.e(throwable = ex)
            throw IllegalStateException()
        }
    }

}
