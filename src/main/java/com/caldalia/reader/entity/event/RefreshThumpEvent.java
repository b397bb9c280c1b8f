/*
 * Carries one public path string, set by its only constructor.
 */
package com.caldalia.reader.entity.event;

public class RefreshThumpEvent {
    public String path;

    public RefreshThumpEvent(String path) {
        this.path = path;
    }
}
