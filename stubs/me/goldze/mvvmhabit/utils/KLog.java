/*
 * Stand-in for MVVMHabit (a locally modified fork, not served): logging through android.util.Log,
 * switched off by init(false).
 */
package me.goldze.mvvmhabit.utils;

import android.util.Log;

public final class KLog {

    private static final String TAG = "KLog";
    private static boolean isShowLog = true;

    private KLog() {
    }

    public static void init(boolean isShowLog) {
        KLog.isShowLog = isShowLog;
    }

    public static void d(Object msg) {
        d(TAG, msg);
    }

    public static void d(String tag, Object msg) {
        if (isShowLog) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(Object msg) {
        if (isShowLog) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
