package com.caldalia.reader.config;

/**
 * WeChat and QQ app ids. No WeChat or QQ app is registered for this build, so the login ids are
 * empty; the pay id is set from each order before paying.
 */
public class AppConfig {

    public static String APP_ID_WECAHT = "";

    public static String APP_ID_WECAHT_LOGIN = "";

    public static String APP_ID_QQ = "";

    private AppConfig() {
    }
}
