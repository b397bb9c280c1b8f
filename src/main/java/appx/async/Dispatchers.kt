/*
 * Exposes the two lazily created queue threads as coroutine dispatchers on Dispatchers.
 */
package appx.async

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.HandlerDispatcher

val Dispatchers.TaskQueue: HandlerDispatcher
    get() = taskQueueInternal.dispatcher

val Dispatchers.StorageQueue: HandlerDispatcher
    get() = storageQueueInternal.dispatcher
