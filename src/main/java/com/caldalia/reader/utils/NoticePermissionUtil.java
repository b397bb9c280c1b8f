/*
 * Reports whether the app may post notifications, choosing a path by platform level: from Android
 * O on it asks the notification service's internal binder, and below that it asks the app-ops
 * service. Both paths reach members outside the public SDK through reflection. Each path reads the
 * app's uid and package name from the Context and passes them to the hidden check. Any reflection
 * or invocation failure makes the result true, so callers treat a state that cannot be checked as
 * enabled.
 */
package com.caldalia.reader.utils;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NoticePermissionUtil {
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    public static boolean isNotifyEnabled(Context context) {
        // Dispatches on SDK_INT; the O-and-later branch also covers every newer level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return isEnableV26(context);
        } else {
            return isEnabledV19(context);
        }
    }

    private static boolean isEnabledV19(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            // Looks up the method by name and by parameter types (int op, int uid, String
            // package).
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            int value = (int) opPostNotificationValue.get(Integer.class);
            // The op number comes from the named field; only MODE_ALLOWED gives true and any other
            // mode gives false.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private static boolean isEnableV26(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Method getService = mNotificationManager.getClass().getDeclaredMethod("getService");
            getService.setAccessible(true);
            //获得NotificationManager类的隐藏函数getService对象
            Object iNotificationManager = getService.invoke(mNotificationManager);

            // If getService yields null, the Method stays null, so the invoke below throws and the
            // catch turns that into true as well.
            Method areNotificationsEnabledForPackage = null;
            if (iNotificationManager != null) {
                areNotificationsEnabledForPackage = iNotificationManager.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
                areNotificationsEnabledForPackage.setAccessible(true);
            }
            //得到隐藏的函数areNotificationsEnabledForPackage对象
            return (boolean) areNotificationsEnabledForPackage.invoke(iNotificationManager, pkg, uid);//invoke  执行获得到的函数
        } catch (Exception e) {
            return true;
        }
    }

}
