/*
 * Stand-in for the QQ connect SDK (com.tencent.tauth), which no registry here serves.
 * QQ sign-in is an outside service and is not rebuilt: QQ is reported as not installed, there is
 * never a session, and a login attempt fails through the listener.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ is not installed", "QQ sign-in is not available"));
        }
        return -1;
    }
}
