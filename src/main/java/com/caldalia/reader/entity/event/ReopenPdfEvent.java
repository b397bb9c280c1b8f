/*
 * Holds a single path string given to the constructor, publicly writable.
 */
package com.caldalia.reader.entity.event;

public class ReopenPdfEvent {
    public String path;

    public ReopenPdfEvent(String path) {
        this.path = path;
    }
}
