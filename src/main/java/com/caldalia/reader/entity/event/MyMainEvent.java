/*
 * Carries an int type and int params, optionally with an Android Intent.
 */
package com.caldalia.reader.entity.event;

import android.content.Intent;

public class MyMainEvent {
    public int type;
    public int params;
    public Intent data;

    /**
     * data stays null with this constructor.
     */
    public MyMainEvent(int type, int params) {
        this.type = type;
        this.params = params;
    }

    public MyMainEvent(int type, int params, Intent data) {
        this.type = type;
        this.params = params;
        this.data = data;
    }
}
