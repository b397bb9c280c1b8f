/*
 * Pairs an integer state code with a message string.
 */
package com.caldalia.reader.entity.filesync;

public class FileSyncState {
    public int state;
    /**
     * Starts empty, so the one-argument constructor leaves a non-null message.
     */
    public String msg = "";

    public FileSyncState(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    public FileSyncState(int state) {
        this.state = state;
    }
}
