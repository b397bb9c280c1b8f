package com.caldalia.reader.config;

import com.blankj.utilcode.util.SPUtils;

/**
 * App-wide settings (view modes, reader state, permission prompts, device info) kept in the
 * SharedPreferences file "app_sp", plus the signed-in flag.
 */
public class AppSP {

    public static final SPUtils SP = SPUtils.getInstance("app_sp");

    private static final String LOGIN = "APP_LOGIN";

    private AppSP() {
    }

    /**
     * True once a sign-in has fetched the user info, until sign-out or a forced logout.
     */
    public static boolean getLogin() {
        return SP.getBoolean(LOGIN, false);
    }

    public static void setLogin(boolean login) {
        SP.put(LOGIN, login);
    }
}
