package com.github.barteksc.pdfviewer.data;

import android.view.MotionEvent;

/**
 * A copy of the parts of a MotionEvent that the edit gestures read, so they can be handled after
 * the system has recycled the event.
 */
public class MyMotionEvent {
    private int action = -1;
    private float x, y, rawX, rawY;

    public void set(MotionEvent event) {
        action = event.getActionMasked();
        x = event.getX();
        y = event.getY();
        rawX = event.getRawX();
        rawY = event.getRawY();
    }

    public int getAction() {
        return action;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getRawX() {
        return rawX;
    }

    public float getRawY() {
        return rawY;
    }
}
