/*
 * Fluent wrapper around one Bundle: each put writes into that same Bundle and returns this, so
 * calls chain, and build hands back the Bundle itself.
 */
package com.caldalia.reader.extend;

import android.os.Bundle;

import java.io.Serializable;

public class MyBundle {
    private Bundle bundle;

    public MyBundle() {
        bundle = new Bundle();
    }


    /**
     * Returns the live Bundle rather than a copy, so puts made after build still change it.
     */
    public Bundle build() {
        return bundle;
    }

    /**
     * Putting a key that is already present replaces its value, even when the new value has a
     * different type.
     */
    public MyBundle putByte(String key, byte value) {
        bundle.putByte(key, value);
        return this;
    }

    public MyBundle putChar(String key, char value) {
        bundle.putChar(key, value);
        return this;
    }

    public MyBundle putShort(String key, short value) {
        bundle.putShort(key, value);
        return this;
    }

    public MyBundle putFloat(String key, float value) {
        bundle.putFloat(key, value);
        return this;
    }

    public MyBundle putBoolean(String key, boolean value) {
        bundle.putBoolean(key,value);
        return this;
    }

    public MyBundle putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public MyBundle putLong(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public MyBundle putDouble(String key, double value) {
        bundle.putDouble(key, value);
        return this;
    }

    public MyBundle putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    /**
     * Strings also match this type, but a String argument binds to putString as the more specific
     * overload.
     */
    public MyBundle putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }
}
