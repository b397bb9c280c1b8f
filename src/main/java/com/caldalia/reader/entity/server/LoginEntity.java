package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

/**
 * Sign-in answer: the session token and the server key of that session.
 */
public class LoginEntity extends MyBaseModel {

    @SerializedName("token")
    private String token;
    @SerializedName("key")
    private String key;

    public String getToken() {
        return token;
    }

    public String getKey() {
        return key;
    }
}
