/*
 * Passes the path and the source-or-target flag straight to the activity's needAccess handler.
 */
package com.caldalia.reader.ui.pagereplace

class CheckAccessNeedAccessAgain(
    private val activity: PageReplaceActivity,
    private val path: String,
    private val isSrcLoad: Boolean
) {
    operator fun invoke() {
        activity.needAccess(path, isSrcLoad)
    }
}
