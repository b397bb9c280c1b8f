package com.caldalia.reader.ui.pagereplace

class LoadPageClampEnd(private val activity: PageReplaceActivity) {
    // Raises the end page to the start page when it lies before it
    operator fun invoke() {
        // Empty, null or non-numeric text fails toInt; it is only logged and nothing changes.
        try {
            val startNum: Int = activity.viewModel.srcStartNum.get().toString().toInt()
            val endNum: Int = activity.viewModel.srcEndNum.get().toString().toInt()
            // Example: start 8, end 5 sets end to 8.
            if (startNum > endNum) {
                activity.viewModel.srcEndNum.set(startNum.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
