package com.github.barteksc.pdfviewer.util;

import com.caldalia.reader.entity.edit.EditRecordData;

import java.util.ArrayList;
import java.util.List;

public class Constants {

    /**
     * The undo list of the open document's annotation edits, newest last. It is static, so every
     * view and screen shares it.
     */
    public static List<EditRecordData> recordList = new ArrayList<>();

    public static class Pinch {
        /** Pinch zoom limits; the reader lowers the maximum to 3 while annotating. */
        public static float MAXIMUM_ZOOM = 10.0f;
        /** A pinch may go below 1; the view springs back to 1 when the fingers lift. */
        public static float MINIMUM_ZOOM = 0.5f;
    }
}
