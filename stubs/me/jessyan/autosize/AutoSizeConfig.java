/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves.
 * Written from its callers: the screen size the density is worked out from, and the design width.
 * The design width is read from the manifest's application meta-data "design_width_in_dp" when
 * present (360 otherwise).
 */
package me.jessyan.autosize;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private int screenWidth;
    private int screenHeight;
    private int designWidthInDp = 360;
    private boolean metaRead;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }

    public AutoSizeConfig setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
        return this;
    }

    int getScreenWidth(Context context) {
        return screenWidth > 0 ? screenWidth : context.getResources().getDisplayMetrics().widthPixels;
    }

    int getScreenHeight(Context context) {
        return screenHeight > 0 ? screenHeight : context.getResources().getDisplayMetrics().heightPixels;
    }

    int getDesignWidthInDp(Context context) {
        readMeta(context);
        return designWidthInDp;
    }

    private synchronized void readMeta(Context context) {
        if (metaRead) {
            return;
        }
        metaRead = true;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                designWidthInDp = meta.getInt("design_width_in_dp", designWidthInDp);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // The defaults stay.
        }
    }
}
