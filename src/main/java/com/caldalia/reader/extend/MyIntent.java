/*
 * Fluent wrapper around one explicit Intent aimed at cls. Each putExtra overload passes straight
 * through to Intent and returns this, and Java picks the overload from the argument's static type.
 * build returns the same Intent, so extras added later still reach it.
 */
package com.caldalia.reader.extend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class MyIntent {

    private Intent intent;

    public MyIntent(Context context, Class cls) {
        intent = new Intent(context, cls);
    }


    /**
     * Returns the wrapped Intent itself, not a copy.
     */
    public Intent build() {
        return intent;
    }

    public MyIntent putExtra(String name, byte value) {
        intent.putExtra(name, value);
        return this;
    }

    public MyIntent putExtra(String name, char value) {
        intent.putExtra(name, value);
        return this;
    }

    public MyIntent putExtra(String name, short value) {
        intent.putExtra(name, value);
        return this;
    }

    public MyIntent putExtra(String name, float value) {
        intent.putExtra(name, value);
        return this;
    }

    public MyIntent putExtra(String name, boolean value) {
        intent.putExtra(name, value);
        return this;
    }

    public MyIntent putExtra(String name, int value) {
        intent.putExtra(name, value);
        return this;
    }

    public MyIntent putExtra(String name, long value) {
        intent.putExtra(name, value);
        return this;
    }

    public MyIntent putExtra(String name, double value) {
        intent.putExtra(name, value);
        return this;
    }

    /**
     * String also implements Serializable, but the compiler picks this overload as the more
     * specific one.
     */
    public MyIntent putExtra(String name, String value) {
        intent.putExtra(name, value);
        return this;
    }

    /**
     * An argument whose static type is both Serializable and Parcelable matches this overload and
     * the next, and the call does not compile without a cast.
     */
    public MyIntent putExtra(String name, Serializable value) {
        intent.putExtra(name, value);
        return this;
    }

    public MyIntent putExtra(String name, Parcelable value) {
        intent.putExtra(name, value);
        return this;
    }

    /**
     * Stores the whole list as one extra under name.
     */
    public MyIntent putParcelableArrayListExtra(String name, ArrayList<? extends Parcelable> value) {
        intent.putParcelableArrayListExtra(name, value);
        return this;
    }

    /**
     * Stores the Bundle as a single nested extra under name; its keys are not merged into the
     * Intent's own extras.
     */
    public MyIntent putExtra(String name, Bundle value) {
        intent.putExtra(name, value);
        return this;
    }
}
