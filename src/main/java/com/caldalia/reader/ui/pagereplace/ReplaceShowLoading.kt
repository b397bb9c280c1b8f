/*
 * Shows the loading indicator with a replacing-in-progress message.
 */
package com.caldalia.reader.ui.pagereplace

class ReplaceShowLoading(private val activity: PageReplaceActivity) {
    operator fun invoke() {
        activity.showLoading("替换中...")
    }
}
