/*
 * Declares four callbacks; showMsgToast takes an int and a String, the others nothing.
 */
package com.github.barteksc.pdfviewer.listener;

public interface TextAttOperationListener {
    void textToView();

    void showMsgToast(int fail, String textattfail);

    void resetTextParams();

    void recordTextAtt();
}
