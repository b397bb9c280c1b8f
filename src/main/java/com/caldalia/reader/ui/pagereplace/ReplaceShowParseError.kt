/*
 * Shows the activity's parse error by delegating to showParseError2.
 */
package com.caldalia.reader.ui.pagereplace

class ReplaceShowParseError(private val activity: PageReplaceActivity) {
    operator fun invoke() {
        activity.showParseError2()
    }
}
