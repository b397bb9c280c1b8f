package appx.async

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.HandlerDispatcher

/**
 * The task queue's dispatcher under the lower-case name the scanner code imports; the same queue
 * as Dispatchers.TaskQueue.
 */
val Dispatchers.taskQueue: HandlerDispatcher
    get() = taskQueueInternal.dispatcher
