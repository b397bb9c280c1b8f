/*
 * Bridges the picture library's camera result listener to a suspended coroutine, resuming it once
 * with either the captured media list or a failure State.
 */
package com.norvetor.scanner.util

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.norvetor.scanner.base.State
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class OpenCameraResultCallback(
    private val continuation: Continuation<State<ArrayList<LocalMedia>>>
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia> ) {
        continuation.resume(
            State(result)
        )
    }

    /**
     * A cancel resumes with a failure State (code 0) rather than throwing, so the awaiting caller
     * branches on the State it gets back.
     */
    override fun onCancel() {
        continuation.resume(
            State(State.Failure(0, ""))
        )
    }

}
