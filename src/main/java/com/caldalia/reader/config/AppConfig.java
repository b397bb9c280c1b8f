package com.caldalia.reader.config;

/**
 * WeChat app ids. No WeChat app is registered for this build, so the login id is empty; the pay
 * id is set from each order before paying.
 */
public class AppConfig {

    public static String APP_ID_WECAHT = "";

    public static String APP_ID_WECAHT_LOGIN = "";

    private AppConfig() {
    }
}
