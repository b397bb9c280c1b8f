/*
 * Shared flag set tracking annotation selection and per-kind operation modes; the booleans are
 * volatile so a write on one thread is visible on others, while the four int status counters are
 * plain fields. Callers set flags directly, and the methods clear fixed groups together or OR the
 * per-kind flags.
 */
package com.github.barteksc.pdfviewer.helper;

public class PdfViewOperationState {
    /*选中标记*/
    public volatile boolean haveSelectAnnotation = false;
    public volatile boolean clickSelectAnnotation = false;
    public volatile boolean callSelectAnnotation = false;
    public volatile boolean isSelectTextAnnotation = false;
    public volatile boolean isSelectNoteAnnotation = false;
    public volatile boolean isSelectStampAnnotation = false;
    public volatile boolean isSelectShapeAnnotation = false;
    public volatile boolean isSelectPenAnnotation = false;

    /*操作*/
    public volatile boolean isTextOperation = false;
    public volatile boolean isNoteOperation = false;
    public volatile boolean isStampOperation = false;
    public volatile boolean isShapeOperation = false;
    public volatile boolean isPenOperation = false;

    /**
     * Second operation flags, with no text entry; resetSelectAnnotation clears all four.
     */
    public volatile boolean isNoteOperation2 = false;
    public volatile boolean isStampOperation2 = false;
    public volatile boolean isShapeOperation2 = false;
    public volatile boolean isPenOperation2 = false;

    /**
     * onBitmapRenderedFinish clears the note, stamp, shape and pen refresh flags but not
     * isBuildTextAttRefresh, which no method here resets.
     */
    public volatile boolean isBuildTextAttRefresh = false;
    public volatile boolean isBuildNoteRefresh = false;
    public volatile boolean isBuildStampRefresh = false;
    public volatile boolean isBuildShapeRefresh = false;
    public volatile boolean isBuildPenRefresh = false;

    /**
     * No method in this class sets or clears these four.
     */
    public volatile boolean isBuildTextAnnotation = false;
    public volatile boolean isBuildShapeAnnotation = false;
    public volatile boolean isBuildPenAnnotation = false;
    public volatile boolean isBuildStampAnnotation = false;



    /**
     * Zeroed together by resetBuildStatus; there is no shape counter.
     */
    public int buildTextAttStatus = 0;
    public int buildNoteStatus = 0;
    public int buildStampStatus = 0;
    public int buildPenStatus = 0;

    public void resetBuildStatus() {
        buildTextAttStatus = 0;
        buildNoteStatus = 0;
        buildStampStatus = 0;
        buildPenStatus = 0;
    }

    /**
     * So isShapeOperation2 survives only while isShapeOperation is true; likewise for stamp, note
     * and pen.
     */
    public void onBitmapRenderedFinish() {
        isBuildNoteRefresh = false;
        isBuildStampRefresh = false;
        isBuildShapeRefresh = false;
        isBuildPenRefresh = false;

        if (!isShapeOperation) {
            isShapeOperation2 = false;
        }
        if (!isStampOperation) {
            isStampOperation2 = false;
        }
        if (!isNoteOperation) {
            isNoteOperation2 = false;
        }
        if (!isPenOperation) {
            isPenOperation2 = false;
        }
    }

    /**
     * Sets the three general selection flags but no per-kind flag; resetSelectAnnotation does not
     * clear callSelectAnnotation.
     */
    public void buildSelectAnnotation() {
        clickSelectAnnotation = true;
        haveSelectAnnotation = true;
        callSelectAnnotation = true;
    }

    public void resetSelectAnnotation() {
        haveSelectAnnotation = false;
        clickSelectAnnotation = false;
        isSelectPenAnnotation = false;
        isSelectTextAnnotation = false;
        isSelectNoteAnnotation = false;
        isSelectStampAnnotation = false;
        isSelectShapeAnnotation = false;
        isNoteOperation2 = false;
        isStampOperation2 = false;
        isShapeOperation2 = false;
        isPenOperation2 = false;
    }

    /**
     * Clears only the five per-kind selection flags, leaving haveSelectAnnotation,
     * clickSelectAnnotation and the second-set operation flags untouched.
     */
    public void buildIsSelectAnnotation() {
        isSelectStampAnnotation= false;
        isSelectPenAnnotation =false;
        isSelectTextAnnotation = false;
        isSelectNoteAnnotation=false;
        isSelectShapeAnnotation=false;
    }

    /**
     * isSelectNoteAnnotation is not checked, so a note-only selection returns false.
     */
    public boolean isSelectOperationAnnotation() {
        return isSelectTextAnnotation || isSelectStampAnnotation || isSelectShapeAnnotation || isSelectPenAnnotation;
    }

    /**
     * isNoteOperation is not checked, so note mode alone returns false.
     */
    public boolean isOperationAnnotation() {
        return isTextOperation || isStampOperation || isShapeOperation || isPenOperation;
    }

}
