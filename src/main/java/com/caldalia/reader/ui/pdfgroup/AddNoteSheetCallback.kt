/*
 * Reacts to state changes of the add-note bottom sheet in PdfAnnotationActivity by keeping it
 * expanded or closing it. Each branch reads activity.addNoteDialog with a non-null assertion, so
 * that dialog must exist before any state change arrives.
 */
package com.caldalia.reader.ui.pdfgroup

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.caldalia.reader.databinding.DialogAddNoteTextBinding

class AddNoteSheetCallback(private val activity: PdfAnnotationActivity) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING -> {
                val inputNote = (activity.addNoteDialog!!.getmBinding() as DialogAddNoteTextBinding).inputNote
                // While the activity reports that the note input can still scroll vertically, a
                // drag is turned back into full expansion so it does not pull the sheet down.
                if (activity.canVerticalScroll(inputNote)) {
                    activity.addNoteDialog!!.getBehavior().state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            // A half-expanded sheet is treated like a hidden one and dismissed.
            BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                activity.addNoteDialog!!.dismiss()
            }
            // Collapsing is undone at once, so the sheet never rests at its peek height.
            BottomSheetBehavior.STATE_COLLAPSED -> {
                activity.addNoteDialog!!.getBehavior().state = BottomSheetBehavior.STATE_EXPANDED
            }
            else -> {
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

}
