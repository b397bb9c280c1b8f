package com.caldalia.reader.ui.img2pdfsave

class ClearMergePwdsAction (private val activity: Img2PdfSaveActivity): (() -> Unit) {

    override fun invoke() {
        // Empties the view model's list in place, so anything holding that same list also sees no
        // passwords.
        activity.viewModel.mergePwds.clear()
    }
}
