/*
 * Bridges the gallery picker's result listener to a suspended coroutine, resuming it once with the
 * picked media list or, on cancel, a failure State.
 */
package com.norvetor.scanner.util

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.norvetor.scanner.base.State
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class OpenGalleryResultCallback(
    private val continuation: Continuation<State<ArrayList<LocalMedia>>>
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia> ) {
        continuation.resume(
            State(result)
        )
    }

    /**
     * A continuation from suspendCoroutine throws if resumed twice, so each picker launch needs
     * its own fresh callback instance.
     */
    override fun onCancel() {
        continuation.resume(
            State(State.Failure(0, ""))
        )
    }
}
