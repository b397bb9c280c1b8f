/*
 * Shows the loading indicator with a permission-check message while the check runs.
 */
package com.caldalia.reader.ui.pagereplace

class CheckAccessShowLoading(private val activity: PageReplaceActivity) {
    operator fun invoke() {
        activity.showLoading("权限校验中...")
    }
}
