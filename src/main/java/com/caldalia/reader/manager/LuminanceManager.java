/*
 * Reads and changes screen brightness through Android system settings and the current window.
 * setBrightness changes only the calling window and needs no permission. autoBrightness and
 * saveBrightness write system settings, which needs the permission that canWrite checks for and
 * that startSetting lets the user grant.
 */
package com.caldalia.reader.manager;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.WindowManager;

public class LuminanceManager {

    //查询是否开启了自动亮度
    public static boolean isAutoBrightness(Context context) {
        // Stays false when the mode setting is missing, so a mode that cannot be read counts as
        // manual.
        boolean autoBrightness = false;
        ContentResolver contentResolver = context.getContentResolver();
        try {
            autoBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return autoBrightness;
    }

    /**
     * 获取系统当前亮度（0-255）
     */
    public static int getScreenBrightness(Context context) {
        // Returns 0 when the setting cannot be read, and callers cannot tell that apart from a
        // real minimum brightness.
        int value = 0;
        ContentResolver cr = context.getContentResolver();
        try {
            value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 修改当前窗口的亮度。
     *
     * @param activity   调用修改亮度的Activity
     * @param brightness 亮度值
     */
    public static void setBrightness(final Activity activity, final int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Maps the 0-255 system scale to the window's 0-1 float, so a brightness of 128 gives
        // about 0.502.
        lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 判断是否有修改系统设置的权限
     *
     * @param context 上下文
     * @return 是否有修改系统设置的权限
     */
    public static boolean canWrite(Context context) {
        return Settings.System.canWrite(context);
    }

    /**
     * 跳转到权限页面，请求修改系统设置权限
     *
     * @param context 上下文
     */
    public static void startSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The package: URI opens the permission page for this app rather than the list of all
        // apps.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // Needed because the context may not be an Activity, and Android requires a new task to
        // start an activity from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 设置自动模式
     *
     * @param context 上下文
     * @return 是否写入成功
     */
    public static boolean autoBrightness(Context context, boolean value) {
        // The result is putInt's success flag; true selects automatic mode and false selects
        // manual.
        boolean autoBrightness = false;
        ContentResolver contentResolver = context.getContentResolver();

        if (value) {
            autoBrightness = Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        } else {
            autoBrightness = Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        }
        return autoBrightness;
    }

    // 保存亮度设置状态
    public static void saveBrightness(Context context, int brightness) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Settings.System.getUriFor("screen_brightness");
        Settings.System.putInt(resolver, "screen_brightness", brightness);
        // Notifies observers of the brightness URI so that listeners see the new value at once.
        resolver.notifyChange(uri, null);
    }


}
