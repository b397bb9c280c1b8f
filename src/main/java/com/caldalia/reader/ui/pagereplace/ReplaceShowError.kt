/*
 * Shows a page-replacement error message through showAsnyMsg, styled as an ERROR toast.
 */
package com.caldalia.reader.ui.pagereplace

import com.caldalia.reader.ui.base.MyBaseViewModel

class ReplaceShowError(private val activity: PageReplaceActivity) {
    operator fun invoke() {
        activity.showAsnyMsg("页面替换错误", MyBaseViewModel.ToastType.ERROR)
    }
}
