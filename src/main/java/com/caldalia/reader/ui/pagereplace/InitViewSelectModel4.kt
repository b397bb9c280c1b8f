/*
 * Sets selectModel to 4 first, then starts PDF selection.
 */
package com.caldalia.reader.ui.pagereplace

class InitViewSelectModel4(private val activity: PageReplaceActivity) {
    operator fun invoke() {
        activity.selectModel = 4
        activity.startSelectPdf()
    }
}
