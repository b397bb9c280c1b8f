/*
 * Stand-in for MVVMHabit (a locally modified fork, not served): holds the application context,
 * set by BaseApplication.onCreate.
 */
package me.goldze.mvvmhabit.utils;

import android.content.Context;

public final class Utils {

    private static Context context;

    private Utils() {
    }

    public static void init(Context context) {
        Utils.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * @throws NullPointerException before init has run
     */
    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("Utils.init has not been called; BaseApplication.onCreate calls it");
        }
        return context;
    }
}
