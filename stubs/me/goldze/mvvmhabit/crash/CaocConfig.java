/*
 * Stand-in for MVVMHabit (a locally modified fork, not served): crash handling. apply() installs an
 * uncaught-exception handler that, when enabled, restarts restartActivity in a new process, unless
 * the last crash was less than minTimeBetweenCrashesMs ago or (backgroundMode 0, silent) the app
 * was in the background; otherwise the previous handler gets the crash.
 */
package me.goldze.mvvmhabit.crash;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;

import me.goldze.mvvmhabit.utils.Utils;

public class CaocConfig {

    private static final String PREFS = "mvvmhabit_caoc";
    private static final String LAST_CRASH = "last_crash_ms";

    private int backgroundMode;
    private boolean enabled = true;
    private int minTimeBetweenCrashesMs = 3000;
    private Class<? extends Activity> restartActivity;

    private void install() {
        if (!enabled) {
            return;
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            boolean restarted = false;
            try {
                restarted = restart();
            } catch (RuntimeException ignored) {
                // Handing the crash on matters more than the restart.
            }
            if (restarted) {
                Process.killProcess(Process.myPid());
                System.exit(10);
            } else if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }

    /**
     * @return whether restartActivity was started
     */
    private boolean restart() {
        Context context = Utils.getContext();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long last = prefs.getLong(LAST_CRASH, 0);
        prefs.edit().putLong(LAST_CRASH, now).commit();
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        boolean foreground = info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
        if (restartActivity == null || now - last < minTimeBetweenCrashesMs || (backgroundMode == 0 && !foreground)) {
            return false;
        }
        context.startActivity(new Intent(context, restartActivity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        return true;
    }

    public static class Builder {

        private final CaocConfig config = new CaocConfig();

        public static Builder create() {
            return new Builder();
        }

        /**
         * 0 (silent): a crash in the background does not restart the app.
         */
        public Builder backgroundMode(int backgroundMode) {
            config.backgroundMode = backgroundMode;
            return this;
        }

        public Builder enabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder minTimeBetweenCrashesMs(int minTimeBetweenCrashesMs) {
            config.minTimeBetweenCrashesMs = minTimeBetweenCrashesMs;
            return this;
        }

        public Builder restartActivity(Class<? extends Activity> restartActivity) {
            config.restartActivity = restartActivity;
            return this;
        }

        public void apply() {
            config.install();
        }
    }
}
