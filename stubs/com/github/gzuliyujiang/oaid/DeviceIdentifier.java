/*
 * Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid), which no registry here serves.
 * Written from its callers: the Android ID from Settings.Secure, a random GUID made once and kept
 * in SharedPreferences, and an empty IMEI (apps cannot read it on current Android).
 */
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public final class DeviceIdentifier {

    private static final String PREFS = "oaid_device_identifier";
    private static final String KEY_GUID = "guid";

    private DeviceIdentifier() {
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static synchronized String getGUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String guid = sp.getString(KEY_GUID, null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_GUID, guid).apply();
        }
        return guid;
    }

    public static String getIMEI(Context context) {
        return "";
    }
}
