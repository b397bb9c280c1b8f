/*
 * Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid), which no registry here serves.
 * Written from its callers. The OAID comes from phone makers' identifier services, and none is
 * present here, so the callback is told on the main thread that the OAID is unavailable.
 */
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class DeviceID {

    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
            }
        });
    }
}
