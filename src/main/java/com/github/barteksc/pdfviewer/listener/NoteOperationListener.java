/*
 * Declares a single no-argument callback, addNote, for implementers to supply.
 */
package com.github.barteksc.pdfviewer.listener;

public interface NoteOperationListener {
    void addNote();
}
