/*
 * An empty type with no fields and a no-argument constructor.
 */
package com.caldalia.reader.entity.event;

public class ResCoverEvent {
    public ResCoverEvent() {
    }
}
