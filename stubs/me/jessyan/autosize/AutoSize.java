/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves.
 * Written from its callers: sets the density of the activity and of the application so that the
 * design size in dp fills the screen (by width for the global design size, or by height).
 */
package me.jessyan.autosize;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class AutoSize {

    private AutoSize() {
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        apply(activity, config.getScreenWidth(activity) / (float) config.getDesignWidthInDp(activity));
    }

    public static void autoConvertDensityBaseOnHeight(Activity activity, float designHeightInDp) {
        apply(activity, AutoSizeConfig.getInstance().getScreenHeight(activity) / designHeightInDp);
    }

    private static void apply(Activity activity, float density) {
        DisplayMetrics system = android.content.res.Resources.getSystem().getDisplayMetrics();
        float scaled = density * (system.scaledDensity / system.density);
        set(activity.getResources().getDisplayMetrics(), density, scaled);
        set(activity.getApplication().getResources().getDisplayMetrics(), density, scaled);
    }

    private static void set(DisplayMetrics metrics, float density, float scaledDensity) {
        metrics.density = density;
        metrics.densityDpi = Math.round(density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = scaledDensity;
    }
}
