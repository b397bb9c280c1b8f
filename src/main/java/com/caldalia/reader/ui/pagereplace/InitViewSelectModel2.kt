/*
 * Sets selectModel to 2 first, then starts PDF selection.
 */
package com.caldalia.reader.ui.pagereplace

class InitViewSelectModel2(private val activity: PageReplaceActivity) {
    operator fun invoke() {
        activity.selectModel = 2
        activity.startSelectPdf()
    }
}
