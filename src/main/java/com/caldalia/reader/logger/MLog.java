package com.caldalia.reader.logger;

import android.util.Log;

/**
 * The app's one-argument logger: every message goes to logcat under one tag, d at debug level and
 * e at error level.
 */
public class MLog {
    private static final String TAG = "MLog";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
