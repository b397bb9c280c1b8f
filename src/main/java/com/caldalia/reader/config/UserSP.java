package com.caldalia.reader.config;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.caldalia.reader.entity.server.UserInfoDataEntity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Optional;

/**
 * The signed-in user's data in the SharedPreferences file "user_sp": the session token the server
 * issued, its server key, and the user info (as JSON).
 */
public class UserSP {

    private static final SPUtils SP = SPUtils.getInstance("user_sp");
    private static final String TOKEN = "USER_TOKEN";
    private static final String SERVER_KEY = "USER_SERVER_KEY";
    private static final String USER_INFO = "USER_INFO";
    /**
     * Cookie name under which the token is sent; the server reads the value of any pair.
     */
    private static final String COOKIE_NAME = "token";

    private UserSP() {
    }

    /**
     * The raw token, "" when signed out.
     */
    public static String getToken() {
        return SP.getString(TOKEN, "");
    }

    public static void saveToken(String token) {
        SP.put(TOKEN, token == null ? "" : token);
    }

    public static void removeToken() {
        SP.remove(TOKEN);
    }

    /**
     * The Cookie header value for authenticated calls, "" when signed out.
     */
    public static String getSessionToken() {
        String token = getToken();
        return TextUtils.isEmpty(token) ? "" : COOKIE_NAME + "=" + token;
    }

    public static String getServerKey() {
        return SP.getString(SERVER_KEY, "");
    }

    public static void saveServerKey(String key) {
        SP.put(SERVER_KEY, key == null ? "" : key);
    }

    /**
     * Empty when no user info was saved or the saved JSON cannot be read.
     */
    public static Optional<UserInfoDataEntity> getUserInfo() {
        String json = SP.getString(USER_INFO, "");
        if (TextUtils.isEmpty(json)) {
            return Optional.empty();
        }
        try {
            return Optional.ofNullable(new Gson().fromJson(json, UserInfoDataEntity.class));
        } catch (JsonParseException e) {
            return Optional.empty();
        }
    }

    public static void saveUserInfo(UserInfoDataEntity userInfo) {
        if (userInfo == null) {
            SP.remove(USER_INFO);
        } else {
            SP.put(USER_INFO, new Gson().toJson(userInfo));
        }
    }

    /**
     * Forgets token, server key and user info.
     */
    public static void clear() {
        SP.clear();
    }
}
