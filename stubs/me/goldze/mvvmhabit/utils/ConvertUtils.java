/*
 * Stand-in for MVVMHabit (a locally modified fork, not served): unit conversion with the
 * application's display density.
 */
package me.goldze.mvvmhabit.utils;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    /**
     * dp to px, rounded to the nearest pixel: 6 at density 3 gives 18, -5 gives -15.
     */
    public static int dp2px(float dpValue) {
        return Math.round(dpValue * Utils.getContext().getResources().getDisplayMetrics().density);
    }
}
