/*
 * Holds one int type, set by the constructor and publicly writable.
 */
package com.caldalia.reader.entity.event;

public class WifiTransportEvent {
    public int type;

    public WifiTransportEvent(int type) {
        this.type = type;
    }
}
