/*
 * Pairs an int page with an int type, both public fields.
 */
package com.caldalia.reader.entity.event;

public class ReloadPdfPageEvent {
    public int page;
    public int type;

    public ReloadPdfPageEvent(int page, int type) {
        this.page = page;
        this.type = type;
    }
}
