/*
 * Wraps an int state, which is 0 when the no-argument constructor is used.
 */
package com.caldalia.reader.entity.server;

public class PdfEditData {
    public int state = 0;

    public PdfEditData(int state) {
        this.state = state;
    }

    public PdfEditData() {
    }
}
