/*
 * Wraps a single int state assigned by the one constructor.
 */
package com.caldalia.reader.entity.event;

public class OpenMemberState {
    public int state;

    public OpenMemberState(int state) {
        this.state = state;
    }
}
