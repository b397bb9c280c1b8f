package com.caldalia.reader.ui.pagereplace

class LoadPageClampStart(private val activity: PageReplaceActivity) {
    // Lowers the start page to the end page when it lies beyond it
    operator fun invoke() {
        // Empty, null or non-numeric text fails toInt; it is only logged and nothing changes.
        try {
            val startNum: Int = activity.viewModel.srcStartNum.get().toString().toInt()
            val endNum: Int = activity.viewModel.srcEndNum.get().toString().toInt()
            // Example: start 8, end 5 sets start to 5.
            if (startNum > endNum) {
                activity.viewModel.srcStartNum.set(endNum.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
